package unnamed

import java.util.Locale

/** Call length from answer to end, in started minutes or as mm:ss. */
object CallTimeUtils {
    private fun millis(answered: Long, end: Long) = if (answered > 0 && end > answered) end - answered else 0L

    fun getMinutes(answered: Long, end: Long): Int = ((millis(answered, end) + 59999) / 60000).toInt()

    fun formatDuration(answered: Long, end: Long): String {
        val s = millis(answered, end) / 1000
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
    }
}
