/*
 * Drives AboutActivity, reached from the dial screen's menu or built directly, by clicking its
 * rows. It then checks the intents it starts, the dialog it shows and the toasts it posts. The
 * field about holds the activity under test. tap clicks a view in it, runs queued main-looper work
 * and pops the next started intent, so each tap consumes at most one intent. The second test also
 * checks that the handler added when the test mode turns on stops reacting once the activity is
 * destroyed.
 */
package x.free.call.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CreditManager;
import unnamed.EventBus;
import x.free.call.TestEnv;
import x.free.call.ui.dialing.DialActivity;

/** About from the dial menu; version, privacy, bug report, rating and the test mode. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    /**
     * Each test sets this before calling tap, which reads the activity from here.
     */
    Activity about;

    /**
     * Returns null when the click started no activity, which the bug-report row relies on because
     * it opens a dialog instead.
     */
    Intent tap(int id) {
        about.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(about).getNextStartedActivity();
    }

    /**
     * Depth-first search that returns the first EditText under v, checking v itself first. It
     * descends only while v is a ViewGroup, so a leaf that is not an EditText yields null.
     */
    static EditText edit(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void aboutFromDialMenu() throws Exception {
        TestEnv.start();
        Activity dial = Robolectric.buildActivity(DialActivity.class).setup().get();
        shadowOf(dial).clickMenuItem(R.id.action_about);
        // About is built from the intent that the menu click queued on the dial activity, so the
        // menu's target is tested along with the screen.
        about = Robolectric.buildActivity(AboutActivity.class, shadowOf(dial).getNextStartedActivity()).setup().get();
        assertTrue(TestEnv.texts(about.findViewById(R.id.about_version)).contains("2.3.0 (520)"));

        Intent page = tap(R.id.about_privacy);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://callglobal.example.com/privacy", page.getDataString());

        // The bug row starts nothing by itself; the mail intent appears only after the dialog's
        // positive button is clicked.
        assertEquals(null, tap(R.id.about_bugs));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        edit(dialog.getWindow().getDecorView()).setText("Calls drop");
        // Clicking OK sends the typed text as the mail body, and the idle lets the queued start
        // run before it is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals("mailto:feedback@callglobal.example.com", mail.getDataString());
        assertEquals("Calls drop", mail.getStringExtra(Intent.EXTRA_TEXT));

        Intent store = tap(R.id.about_rate);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the suffix is checked, so the store's host may vary, but the package id must match.
        assertTrue(store.getDataString().endsWith("details?id=" + about.getPackageName()));
    }

    @Test
    public void sixteenthVersionTapToastsBalance() throws Exception {
        TestEnv.start();
        CreditManager.INSTANCE.add(37);
        ActivityController<AboutActivity> c = Robolectric.buildActivity(AboutActivity.class).setup();
        about = c.get();
        // Fifteen taps must post no toast.
        for (int i = 0; i < 15; i++) tap(R.id.about_version);
        assertEquals(0, ShadowToast.shownToastCount());
        // The sixteenth tap turns the test mode on and toasts the 37 credits added above as the
        // latest toast.
        tap(R.id.about_version);
        assertEquals("37", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ShadowToast.shownToastCount()); // two "vs1" events reach the bus handler
        assertTrue(ShadowLog.getLogsForTag("CallLogger").stream().anyMatch(l -> l.msg.equals("User_Test=1")));
        // Destroying About through its controller runs its teardown before the event is posted
        // below.
        c.destroy();
        EventBus.INSTANCE.post(934734005, null);
        assertEquals(3, ShadowToast.shownToastCount()); // the test mode's handler left with About
    }
}
