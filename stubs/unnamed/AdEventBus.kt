// Stand-in for the ad network SDK: its event bus, built over the app's one EventBus.
package unnamed

object AdEventBus {
    fun subscribe(owner: Any, handler: (BusEvent) -> Unit): Subscription {
        val subscription = Subscription()
        EventBus.observe(owner, null) { if (it.source in subscription.sources) handler(it) }
        return subscription
    }

    class Subscription {
        val sources = ArrayList<Any?>()

        fun addSource(module: AdModule): Subscription {
            sources.add(module)
            return this
        }
    }
}
