package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/** The user's country as an upper-case ISO code: SIM, else network, else locale. */
object NationHelper {
    fun getNation(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return listOf(tm?.simCountryIso, tm?.networkCountryIso, Locale.getDefault().country)
            .firstOrNull { !it.isNullOrEmpty() }.orEmpty().uppercase(Locale.ROOT)
    }
}
