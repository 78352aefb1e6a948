/*
 * Opens the privacy policy address stored in a string resource with an ACTION_VIEW intent, and the
 * system picks a browser or other handler for it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import x.free.call.ui.invite.AboutComponent;

/** Opens the app's privacy policy page. */
public final class PrivacyPolicyLauncher {
    public static void launch(Activity activity, AboutComponent component) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}
