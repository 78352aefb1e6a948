// Stand-in for the ad network SDK: a full-screen interstitial (opens no screen; close() ends it).
package unnamed

import android.content.Context

class InterstitialAdModule(context: Context, request: AdRequest) : AdModule(context, request.name)
