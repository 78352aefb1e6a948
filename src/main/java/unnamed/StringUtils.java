/*
 * Static helpers: a theme colour attribute with a fallback colour resource, number normalising
 * through PhoneNumberFormatter, a short toast of any object's string form, and an assertion that
 * throws AssertionError.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/** Small helpers: theme colours, numbers, toasts. */
public final class StringUtils {
    public static int getThemeColor(Context context, int attr, int defaultColorRes) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        int color = a.getColor(0, ContextCompat.getColor(context, defaultColorRes));
        // The TypedArray has to be recycled after reading, which is why the colour is first held
        // in a local.
        a.recycle();
        return color;
    }

    public static String normalizeNumber(String number) { return PhoneNumberFormatter.INSTANCE.normalize(number); }
    public static void showToast(Context context, Object message) { Toast.makeText(context, String.valueOf(message), Toast.LENGTH_SHORT).show(); }

    public static void assertTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError();
        }
    }
}
