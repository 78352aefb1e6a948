/*
 * Delivers integer-typed events with an optional payload to handlers kept in one shared list, and
 * always runs those handlers on the main thread. post hands an event straight to deliver when the
 * caller is already on the main looper, and otherwise queues it there through a Handler. subscribe
 * and observe both go through add. add appends a BusSubscription and, when the owner is a
 * LifecycleOwner (or, for an AbsAppBarComponent, its activity is), removes that subscription on
 * ON_DESTROY. A subscription with a null type receives every event.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList
import x.free.call.ui.AbsAppBarComponent

/** A bus event: type, payload and source. */
class BusEvent(@JvmField val type: Int, private val payload: Any?) {
    var source: Any? = null

    fun withSource(s: Any?): BusEvent {
        source = s
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getData(): T? = payload as T?

    override fun toString() = "BusEvent(type=$type, payload=$payload, source=$source)"
}

/** A handler registered on the bus; [unsubscribe] removes it. */
class BusSubscription internal constructor(internal val type: Int?, internal val handler: (BusEvent) -> Unit) {
    fun unsubscribe() {
        EventBus.subs.remove(this)
    }
}

/** The app's one event bus; handlers run on the main thread. */
object EventBus {
    /**
     * The list is copy-on-write, so a handler may subscribe or unsubscribe during deliver without
     * breaking the loop, which keeps iterating over the list as it was when it began.
     */
    internal val subs = CopyOnWriteArrayList<BusSubscription>()

    fun post(event: BusEvent) {
        if (Looper.myLooper() == Looper.getMainLooper()) deliver(event) else Handler(Looper.getMainLooper()).post { deliver(event) }
    }

    fun post(type: Int, payload: Any?) = post(BusEvent(type, payload))

    private fun deliver(event: BusEvent) {
        for (s in subs) if (s.type == null || s.type == event.type) s.handler(event)
    }

    fun subscribe(owner: Any, type: Int, handler: (BusEvent) -> Unit) = add(owner, type, handler)

    fun observe(owner: Any, channel: Any?, handler: (BusEvent) -> Unit) = add(owner, null, handler)

    private fun add(owner: Any, type: Int?, handler: (BusEvent) -> Unit): BusSubscription {
        val s = BusSubscription(type, handler)
        subs.add(s)
        // A screen's component is bound to its activity's lifecycle.
        val life = (owner as? AbsAppBarComponent)?.activity ?: owner
        if (life is LifecycleOwner) life.lifecycle.addObserver(LifecycleEventObserver { _, e ->
            if (e == Lifecycle.Event.ON_DESTROY) s.unsubscribe()
        })
        return s
    }
}
