package unnamed

import android.app.Activity
import android.os.vo.CoinReward
import androidx.appcompat.app.AlertDialog
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R

/** Shows an invite reward's credits; Claim closes it and calls onDismiss, whose path claims the reward. */
class CoinRewardDialog(activity: Activity, private val reward: CoinReward, private val onDismiss: () -> Unit) {
    fun show(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.coin_reward_fmt, reward.credit))
            .setCancelable(false)
            .setPositiveButton(R.string.coin_reward_claim) { _, _ -> onDismiss() }
            .show()
    }
}
