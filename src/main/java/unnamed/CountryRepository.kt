package unnamed

import android.os.vo.Country
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil

/** The countries of assets/countries.json, read once. */
object CountryRepository {
    private val countries: List<Country> by lazy {
        App.instance.assets.open("countries.json").reader().use {
            Gson().fromJson(it, Array<Country>::class.java).toList()
        }
    }

    fun all(): List<Country> = countries

    fun findByIso(iso: String): Country? = countries.firstOrNull { it.fileName.equals(iso, true) }

    /** Several countries share a code: the current country wins, then the code's main region. */
    fun findByCode(code: String): Country? {
        val current = AppSettings.INSTANCE.currentCountry
        if (current?.code == code) return current
        val main = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(code.toIntOrNull() ?: 0)
        val found = countries.filter { it.code == code }
        return found.firstOrNull { it.fileName == main } ?: found.firstOrNull()
    }
}
