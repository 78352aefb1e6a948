package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/** Time-zone labels and clock times in a given zone. */
object DateFormatter {
    fun formatZone(zone: String): String {
        val m = TimeZone.getTimeZone(zone).getOffset(System.currentTimeMillis()) / 60000
        return String.format(Locale.US, "GMT%s%02d:%02d", if (m < 0) "-" else "+", abs(m) / 60, abs(m) % 60)
    }

    fun format(date: Date, zone: String): String =
        SimpleDateFormat("HH:mm", Locale.US).apply { timeZone = TimeZone.getTimeZone(zone) }.format(date)
}
