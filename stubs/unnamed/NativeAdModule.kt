// Stand-in for the ad network SDK: a native ad placement holding one loaded ad.
package unnamed

import android.content.Context

class NativeAdModule(context: Context, request: AdRequest) : AdModule(context, request.name) {
    fun peekAd() = if (isAdLoaded()) NativeAdWrapper(this) else null

    fun load(callback: (Any?, Int) -> Unit) {
        loadAd()
        val ad = peekAd()
        callback(ad, if (ad == null) 1 else 0)
    }
}
