/*
 * Logs a Rate event with the page name, then opens the app's listing through the store app's link.
 * When no app can handle that link, it falls back to the web listing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens the app's store page for rating. */
public final class StoreUtils {
    public static void openRating(Activity activity, String pageName) {
        CallLogger.logEvent("Rate", pageName);
        String id = activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + id));
        }
        activity.startActivity(intent);
    }
}
