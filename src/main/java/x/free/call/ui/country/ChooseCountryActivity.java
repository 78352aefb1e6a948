/*
 * A screen for picking a country: its constructor attaches a ChooseCountryComponent, and
 * Companion.open starts it with startActivityForResult, so the caller receives the choice in
 * onActivityResult under the given request code.
 */
package x.free.call.ui.country;

import android.app.Activity;
import android.content.Intent;
import android.os.vo.Country;

import unnamed.BaseActivity;

public final class ChooseCountryActivity extends BaseActivity {

    public ChooseCountryActivity() {
        addComponent(new ChooseCountryComponent(this));
    }

    public static final Companion companion = new Companion();

    public static final class Companion {
        public final void open(Activity activity, int requestCode, Country country) {
            Intent intent = new Intent(activity, ChooseCountryActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }

    }

}
