// Stand-in for the ad network SDK: the error carried by an ad error event.
package unnamed

data class AdError(val code: Int, val message: String)
