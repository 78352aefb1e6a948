/*
 * Opens the about screen: the constructor registers an AboutComponent with BaseActivity before
 * creation, and start launches this activity from any activity.
 */
package x.free.call.ui.about;

import android.app.Activity;
import android.content.Intent;

import unnamed.BaseActivity;

import x.free.call.ui.invite.AboutComponent;

/** Hosts AboutComponent. */
public final class AboutActivity extends BaseActivity {
    public AboutActivity() {
        addComponent(new AboutComponent(this));
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
}
