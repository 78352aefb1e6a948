// Stand-in for the ad network SDK: a rewarded video bound to an Activity; the reward comes on close.
package unnamed

import android.app.Activity

class RewardAdModule(activity: Activity, request: AdRequest) : AdModule(activity, request.name) {
    override fun close() {
        if (showing) post(8800366, null)
        super.close()
    }
}
