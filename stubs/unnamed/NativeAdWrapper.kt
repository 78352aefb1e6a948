// Stand-in for the ad network SDK: a loaded native ad, shown as a plain "Ad" placeholder.
package unnamed

import android.widget.TextView
import x.ad.NativeAdContainerView

class NativeAdWrapper(private val module: NativeAdModule) {
    fun show(container: NativeAdContainerView) {
        if (!module.takeAd()) return
        val view = TextView(container.context)
        view.text = "Ad"
        view.setOnClickListener { module.click() }
        container.removeAllViews()
        container.addView(view)
        module.post(8800367, null)
        module.post(8800365, AdInfo(1))
    }
}
