/*
 * Requests runtime permissions from a fragment. When the result arrives, it opens the app's system
 * settings page if a permission was refused and the system will no longer show a rationale for it.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/** Asks for runtime permissions; a permission denied for good sends the user to the app's settings. */
public class PermissionRequester {

    public static void request(Fragment fragment, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    public static void handleResult(Fragment fragment, String[] permissions, int[] grantResults) {
        // Stops at the first such permission, so settings open at most once per result; an empty
        // result array opens nothing.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                    && !fragment.shouldShowRequestPermissionRationale(permissions[i])) {
                fragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", fragment.requireContext().getPackageName(), null)));
                return;
            }
        }
    }
}
