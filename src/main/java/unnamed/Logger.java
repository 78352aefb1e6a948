/*
 * Logs a String.format message as a warning under the tag "Logger".
 */
package unnamed;

import android.util.Log;

/** Formatted log warnings. */
public final class Logger {
    public static void w(String format, Object... args) { Log.w("Logger", String.format(format, args)); }
}
