package unnamed

import android.os.vo.CoinReward
import android.os.vo.RecommendCountry

/** The invite screen as InvitePresenter sees it. */
interface InviteView {
    fun onCoinRewardReady(coinReward: CoinReward)
    fun onCoinRewardClaimed(coinReward: CoinReward)
    fun showRecommendedCountries(lowCountries: ArrayList<RecommendCountry>, highCountries: ArrayList<RecommendCountry>)
}
