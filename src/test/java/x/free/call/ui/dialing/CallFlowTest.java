/*
 * Walks the calling path: a number typed on the dial screen, the call key, the fee popup with its
 * price and errors, the call screen's timers and controls, and the result screen with its rating
 * dialog. dial sets the current country, reuses one dial activity through the shared controller,
 * types the number, presses call and awaits an expected text in the latest popup. click and idle
 * advance the main looper, and next pops the application's next started intent, so started screens
 * are read in order. Each test seeds its credit through CreditManager, and the controller is
 * destroyed after each test.
 */
package x.free.call.ui.dialing;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;
import java.lang.reflect.Field;
import java.time.Duration;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import standin.ApiServer;
import standin.VoiceEngine;
import unnamed.*;
import x.free.call.TestEnv;
import x.free.call.message.HomeActivity;
import x.free.call.ui.country.ChooseCountryActivity;
import x.free.call.ui.country.CountriesFragment;

/** The fee dialog from the dial screen and its errors, the call screen and the call result. */
@RunWith(RobolectricTestRunner.class)
public class CallFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * dial creates this on first use and keeps it, so several popups in one test come from the
     * same dial screen. Tests that need a fresh screen destroy it and then null or replace it.
     */
    private ActivityController<DialActivity> dc;

    private View dial(String iso, String number, String expect) throws Exception {
        AppSettings.INSTANCE.setCurrentCountry(CountryRepository.INSTANCE.findByIso(iso));
        if (dc == null) dc = Robolectric.buildActivity(DialActivity.class).setup();
        ((TextView) dc.get().findViewById(R.id.digits_edit_text)).setText(number);
        click(dc.get().findViewById(R.id.button_call));
        // The fee appears in a popup window, read from the application shadow's latest popup
        // rather than from ShadowDialog.
        View v = shadowOf(app).getLatestPopupWindow().getContentView();
        TestEnv.await(() -> TestEnv.texts(v).contains(expect));
        return v;
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances one second at a time, so timers posted during the wait run at their own times.
     */
    private static void idle(int seconds) {
        for (int i = 0; i < seconds; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * The microphone is granted before dialling, so the call key goes straight to the fee popup.
     * callKeyAsksForTheMicrophone skips this helper in order to see the prompt.
     */
    private void start(int credits) throws Exception {
        TestEnv.start();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CreditManager.INSTANCE.add(credits);
    }

    @After
    public void close() {
        if (dc != null) dc.destroy();
    }

    @Test
    public void dialShowsFeeAndPlacesCall() throws Exception {
        start(100);
        // 100 credits at 3 credits/min gives 33 min, since 100 / 3 is 33 when rounded down.
        View v = dial("DE", "301234567", "33 min");
        assertTrue(TestEnv.texts(v).containsAll(asList("+49 30 1234567", "Germany", "100", "3 credits/min")));
        View call = v.findViewById(R.id.callButton);
        assertTrue(call.isEnabled());
        click(call);
        assertEquals(OngoingCallActivity.class.getName(), next().getComponent().getClassName());
        // Placing the call finishes the dial screen.
        assertTrue(dc.get().isFinishing());
    }

    @Test
    public void callKeyAsksForTheMicrophone() throws Exception {
        TestEnv.start();
        CreditManager.INSTANCE.add(100);
        AppSettings.INSTANCE.setCurrentCountry(CountryRepository.INSTANCE.findByIso("DE"));
        dc = Robolectric.buildActivity(DialActivity.class).setup();
        ((TextView) dc.get().findViewById(R.id.digits_edit_text)).setText("301234567");
        // The first pass refuses and expects the permission message with an OK button; the second
        // grants, expects the fee and calls.
        for (boolean grant : new boolean[]{false, true}) {
            click(dc.get().findViewById(R.id.button_call));
            TestEnv.answerPermission(dc.get(), Manifest.permission.RECORD_AUDIO, grant);
            View v = shadowOf(app).getLatestPopupWindow().getContentView();
            TestEnv.await(() -> TestEnv.texts(v).contains(grant ? "33 min" : "Microphone permission is needed to call"));
            click(v.findViewById(grant ? R.id.callButton : R.id.okButton));
        }
        assertEquals(OngoingCallActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void numbersArePricedInTheCountryOfTheirCode() throws Exception {
        start(100);
        // A number typed with +33 is priced for France, although Germany is the chosen country.
        View v = dial("DE", "+33 6 12 34 56 78", "4 credits/min");
        assertTrue(TestEnv.texts(v).containsAll(asList("France", "+33 6 12 34 56 78")));
        // After the call key the pad's code follows the country row.
        assertEquals("+33", ((TextView) dc.get().findViewById(R.id.country_code_text)).getText().toString());
        // A contact saved without a code, for a US user, while Japan is the chosen country.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("us");
        // Restarting the environment mid-test reseeds the contacts with this one entry.
        TestEnv.start("Joe Local", "(202) 555-0147");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        AppSettings.INSTANCE.setCurrentCountry(CountryRepository.INSTANCE.findByIso("JP"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        TestEnv.await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // The old dial screen is destroyed before a new one is built from the contact's tap
        // intent, so the field holds only one live screen.
        dc.destroy();
        dc = Robolectric.buildActivity(DialActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        click(dc.get().findViewById(R.id.button_call));
        View u = shadowOf(app).getLatestPopupWindow().getContentView();
        // The number shows as +1 202-555-0147 and is priced for the United States, not for the
        // chosen Japan.
        TestEnv.await(() -> TestEnv.texts(u).containsAll(asList("United States", "+1 202-555-0147", "2 credits/min")));
        // On the contact's screen a number typed with its own code is priced in that code's country.
        shadowOf(app).getLatestPopupWindow().dismiss();
        ((TextView) dc.get().findViewById(R.id.digits_edit_text)).setText("+33 6 12 34 56 78");
        click(dc.get().findViewById(R.id.button_call));
        View f = shadowOf(app).getLatestPopupWindow().getContentView();
        TestEnv.await(() -> TestEnv.texts(f).containsAll(asList("France", "+33 6 12 34 56 78", "4 credits/min")));
    }

    @Test
    public void feeErrors() throws Exception {
        // The server from this first start is the one stopped and restarted for the network case.
        ApiServer server = TestEnv.start();
        start(0);
        // With zero credit the popup offers coins and disables the call button, and OK opens home.
        View v = dial("DE", "301234567", "Earn coins");
        assertTrue(TestEnv.texts(v).contains("Insufficient credit"));
        assertFalse(v.findViewById(R.id.callButton).isEnabled());
        click(v.findViewById(R.id.okButton));
        Intent home = next();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The tab comes as an int extra whose default here is 0, so the check fails if the extra
        // is missing.
        assertEquals(2, home.getIntExtra("tab", 0));
        // Each error popup is closed with OK before the next dial reuses the same screen.
        click(dial("DE", "12", "This number is not valid").findViewById(R.id.okButton));
        click(dial("EG", "1001234567", "No line to this destination").findViewById(R.id.okButton));
        // A code the app does not know reads as an unsupported line, not as a lack of credit.
        MockWebServer odd = new MockWebServer();
        QueueDispatcher answers = new QueueDispatcher();
        // Fail-fast on an empty queue makes every request get this body with code 500.
        answers.setFailFast(new MockResponse().setBody("{\"code\":500}"));
        odd.setDispatcher(answers);
        // Pointing the app's server URL at this server makes the fee request read that code.
        AppSettings.INSTANCE.setServerUrl(odd.url("/").toString());
        click(dial("DE", "301234567", "No line to this destination").findViewById(R.id.okButton));
        odd.shutdown();
        TestEnv.start();
        CreditManager.INSTANCE.add(10);
        // With the server down, the popup shows Retry and a network error.
        server.stop();
        View n = dial("DE", "2025550100", "Retry");
        assertTrue(TestEnv.texts(n).contains("Network error, please try again"));
        // The popup's country row starts the chooser. The fragment's item click then picks US
        // without the chooser being built.
        click(n.findViewById(R.id.ll_country_call));
        assertEquals(ChooseCountryActivity.class.getName(), next().getComponent().getClassName());
        new CountriesFragment().onItemClick(null, CountryRepository.INSTANCE.findByIso("US"));
        // The server is up again before OK, so the retry succeeds: 10 credits at 2 credits/min
        // gives 5 min, now priced for the United States.
        server.start();
        click(n.findViewById(R.id.okButton));
        TestEnv.await(() -> TestEnv.texts(n).containsAll(asList("United States", "2 credits/min", "5 min")));
        assertTrue(n.findViewById(R.id.callButton).isEnabled());
    }

    @Test
    public void callScreenAndResult() throws Exception {
        start(100);
        click(dial("DE", "301234567", "33 min").findViewById(R.id.callButton));
        OngoingCallActivity on = Robolectric.buildActivity(OngoingCallActivity.class, next()).setup().get();
        assertTrue(TestEnv.texts(on.mRootView).containsAll(asList("+49 30 1234567", "Calling…")));
        // 127 one-second steps; by then the call reads Connected and the timer shows 02:0 followed
        // by one more digit.
        idle(127);
        assertTrue(TestEnv.texts(on.mRootView).contains("Connected") && on.mTimeText.getText().toString().startsWith("02:0"));
        AudioManager am = on.getSystemService(AudioManager.class);
        click(on.mMuteButton);
        click(on.mSpeakerButton);
        // Both buttons change the AudioManager state and mark themselves activated.
        assertTrue(am.isMicrophoneMute() && am.isSpeakerphoneOn() && on.mMuteButton.isActivated() && on.mSpeakerButton.isActivated());
        // Back does not end an ongoing call.
        on.onBackPressed();
        assertFalse(on.isFinishing());
        // A long press on reject, then the floating timer button, starts a countdown: the screen
        // is still open after 4 seconds and finished after the fifth.
        on.mRejectButton.performLongClick();
        click(on.mFloatingRejectCallTimerButton);
        idle(4);
        assertFalse(on.isFinishing());
        idle(1);
        assertTrue(on.isFinishing());
        // Ending the call unmutes the microphone again.
        assertFalse(am.isMicrophoneMute());
        Intent result = next();
        Robolectric.buildActivity(CallResultActivity.class, result).setup();
        // 91 = 100 - 9. The result screen below shows 3 mins and a charge of 9, which is 3
        // credits/min for 3 minutes.
        assertEquals(91, CreditManager.INSTANCE.getCredit());
        // Five stars leads to the store page for this package; three stars opens a feedback dialog
        // instead.
        rate(5);
        assertTrue(next().getDataString().endsWith("details?id=" + app.getPackageName()));
        CallResultActivity res = Robolectric.buildActivity(CallResultActivity.class, result).setup().get();
        assertTrue(TestEnv.texts(res.getWindow().getDecorView()).containsAll(asList("+49301234567", "3 mins", "9")));
        rate(3);
        assertTrue(TestEnv.texts(dialog()).contains("Tell us what went wrong"));
        // A new dial screen is needed because placing the call finished the previous one.
        dc.destroy();
        dc = null;
        // 91 credits at 3 credits/min gives 30 min.
        click(dial("DE", "301234567", "30 min").findViewById(R.id.callButton));
        next();
        idle(3);
        // The voice engine sits in a private static field of CallDialer, so reflection reads it
        // with a null target and makes its network fail mid-call.
        Field f = CallDialer.class.getDeclaredField("engine");
        f.setAccessible(true);
        ((VoiceEngine) f.get(null)).failNetwork();
        // The failure starts the result screen, which reports the network error in a dialog.
        Robolectric.buildActivity(CallResultActivity.class, next()).setup();
        assertTrue(TestEnv.texts(dialog()).contains("Network error, please try again"));
    }

    /**
     * Sets the stars on the latest dialog's rating bar. Callers read the effect through the next
     * started intent or the next dialog.
     */
    private static void rate(int stars) {
        ((RatingBar) dialog().findViewById(R.id.rb_star_rate_us)).setRating(stars);
    }
}
