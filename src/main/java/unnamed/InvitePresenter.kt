/*
 * Fetches, claims and shows the invite reward and the bonus country lists, reporting each result
 * to an InviteView. Every request goes through call, which passes on the payload when the code is
 * 200 and passes null on any other code or on an error. offered holds a reward only when its
 * credit is above zero. refresh does nothing while offered is set, and reset claims the reward,
 * clears it and then refreshes.
 */
package unnamed

import android.os.vo.CoinReward
import android.os.vo.CommRespone
import io.reactivex.Observable

/** Invite screen logic: the user's reward (reset() claims the one offered), credits, bonus countries. */
class InvitePresenter(private val view: InviteView) {
    private var offered: CoinReward? = null

    private fun api() = RequestManager.createService(InviteApi::class.java)

    private fun uid() = AppSettings.INSTANCE.userId

    fun refresh() {
        if (offered != null) return
        call(api().getReward(uid())) {
            if (it != null) {
                if (it.credit > 0) offered = it
                view.onCoinRewardReady(it)
            }
        }
    }

    fun reset() {
        if (offered == null) return
        call(api().claim(uid())) {
            offered = null
            if (it != null) view.onCoinRewardClaimed(it)
            // Refreshing after the claim asks the server whether another reward is now offered.
            refresh()
        }
    }

    fun addCredits(credit: Int) = CreditManager.add(credit)

    fun loadRecommendedCountries() = call(api().countries()) {
        if (it != null) view.showRecommendedCountries(it["low"] ?: ArrayList(), it["high"] ?: ArrayList())
    }

    private fun <T> call(request: Observable<CommRespone<T>>, done: (T?) -> Unit) =
        RequestManager.subscribe(request, null, object : RequestObserver<CommRespone<T>>(false) {
            override fun onNext(t: CommRespone<T>) = done(if (t.code == 200) t.data else null)

            override fun onError(e: Throwable) = done(null)
        })
}
