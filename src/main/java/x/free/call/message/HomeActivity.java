/*
 * Sets up the home layout with its toolbar and the contacts fragment, and routes button clicks to
 * the other screens. start uses CLEAR_TOP and SINGLE_TOP, so an existing HomeActivity in the task
 * is reused. The tab extra therefore arrives either in onCreate or in onNewIntent, and both pass
 * it to openTab, which opens the invite screen for tab 2.
 */
package x.free.call.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import unnamed.ActivityLauncher;

import x.free.call.ui.about.AboutActivity;
import x.free.call.ui.coin.CallRateActivity;
import x.free.call.ui.contact.HomeContactsFragment;
import x.free.call.ui.dialing.DialActivity;
import x.free.call.ui.invite.InviteActivity;
import x.free.call.ui.settings.SettingsActivity;

/** The start screen: contacts and buttons to the other screens. */
public class HomeActivity extends AppCompatActivity {

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, HomeActivity.class).putExtra("tab", tab)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityLauncher.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setSupportActionBar(findViewById(R.id.home_toolbar));
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the contacts fragment itself and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_contacts, new HomeContactsFragment()).commit();
        }
        openTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest intent and its extras for later reads.
        setIntent(intent);
        openTab(intent);
    }

    private void openTab(Intent intent) {
        if (intent.getIntExtra("tab", 0) == 2) {
            startActivity(new Intent(this, InviteActivity.class));
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home_dial) {
            DialActivity.start(this);
        } else if (id == R.id.home_rates) {
            CallRateActivity.companion.start(this);
        } else if (id == R.id.home_invite) {
            startActivity(new Intent(this, InviteActivity.class));
        } else if (id == R.id.home_about) {
            AboutActivity.start(this);
        } else {
            startActivity(new Intent(this, SettingsActivity.class));
        }
    }
}
