// Stand-in for the ad network SDK: builds native ad modules.
package unnamed

import android.content.Context

object NativeAdModuleFactory {
    fun create(context: Context, request: AdRequest) = NativeAdModule(context, request)
}
