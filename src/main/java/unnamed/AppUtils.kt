package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R

/** Small app helpers: private-network check, credit text, sharing the app. */
object AppUtils {
    /** True when the active network runs through a VPN. */
    @JvmStatic
    fun isPrivateNetwork(activity: Activity): Boolean {
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }

    @JvmStatic
    fun formatCredits(credits: Int): CharSequence = String.format("+%,d", credits)

    @JvmStatic
    fun shareApp(activity: Activity) {
        val link = activity.getString(R.string.app_store_link, activity.packageName)
        val text = activity.getString(R.string.app_share_text, activity.getString(R.string.app_name), link)
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.app_share_title)))
    }
}
