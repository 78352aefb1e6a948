// Stand-in for the ad network SDK: the ad info carried by click and impression events.
package unnamed

class AdInfo(val adNetworkType: Int)
