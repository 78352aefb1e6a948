package unnamed

import android.content.Context
import android.os.vo.Country
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat

/** Phone-number parsing and formatting with libphonenumber. */
object PhoneNumberFormatter {
    private val util = PhoneNumberUtil.getInstance()

    fun normalize(number: String): String = PhoneNumberUtil.normalizeDiallableCharsOnly(number)

    /** The number with its 00 prefix written as +. */
    fun international(number: String) = normalize(number).replaceFirst(Regex("^00"), "+")

    /** The calling code of a number written with + or 00; one without is in the user's country; 0 if none. */
    fun getCountryCode(context: Context, number: String): Int {
        return try {
            util.parse(international(number), NationHelper.getNation(context)).countryCode
        } catch (e: NumberParseException) {
            0
        }
    }

    /** The national number of an international number; any other number as it is. */
    fun format(number: String): String = try {
        util.getNationalSignificantNumber(util.parse(international(number), null))
    } catch (e: NumberParseException) {
        number
    }

    fun format(number: String, country: Country): String = try {
        util.format(util.parse(number, country.fileName), PhoneNumberFormat.INTERNATIONAL)
    } catch (e: NumberParseException) {
        number
    }

    fun formatToE164PhoneNumber(number: String, country: Country): String = try {
        util.format(util.parse(number, country.fileName), PhoneNumberFormat.E164)
    } catch (e: NumberParseException) {
        "+" + country.code + normalize(number)
    }
}
