/*
 * Robolectric tests for the dial screen. Each test builds a DialActivity, either from
 * HomeActivity's dial button or from the intent that DialActivity.startWithNumber records on the
 * application. It then clicks views and idles the main looper, and asserts on field texts, started
 * intents and data posted on EventBus. AppSettings is a shared singleton, so open resets the
 * country before every screen it builds.
 */
package x.free.call.ui.dialing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSettings;
import unnamed.CountryRepository;
import unnamed.EventBus;
import x.free.call.TestEnv;
import x.free.call.message.HomeActivity;

/** The dial screen: keys, call, delete and long presses, tel: numbers, dropdown, coins and menu. */
@RunWith(RobolectricTestRunner.class)
public class DialTest {
    /**
     * Idling the main looper after the click runs whatever the click posted, so the next assertion
     * sees its result.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Each call consumes one started intent from the activity, so calls must follow the clicks in
     * the same order.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Subscribes on EventBus under 934734006, with the activity as owner, and returns a live list
     * of each event's data. It must be called before the click whose post it should record; the
     * handler returns Unit because the callback is a Kotlin function.
     */
    private static List<Object> calls(Activity a) {
        List<Object> calls = new ArrayList<>();
        EventBus.INSTANCE.subscribe(a, 934734006, e -> {
            calls.add(e.getData());
            return Unit.INSTANCE;
        });
        return calls;
    }

    /**
     * Resets the current country to US first, because AppSettings outlives each screen and a +49
     * number moves it to DE. The intent that startWithNumber records on the application is then
     * replayed into a fully set-up DialActivity.
     */
    private static DialActivity open(String number) {
        AppSettings.INSTANCE.setCurrentCountry(CountryRepository.INSTANCE.findByIso("US"));
        DialActivity.startWithNumber(RuntimeEnvironment.getApplication(), number, null);
        return Robolectric.buildActivity(DialActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void dialFromHomeCallPostsNumber() throws Exception {
        TestEnv.start();
        // The permission is granted before any activity starts, so the dial screen finds it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_dial);
        DialActivity a = Robolectric.buildActivity(DialActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Typed one key per click; the field must hold exactly these ten digits in order, and the
        // call event must carry the same string.
        int[] keys = {R.id.key_4, R.id.key_9, R.id.key_3, R.id.key_0, R.id.key_1, R.id.key_2,
                R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6};
        for (int id : keys) click(a, id);
        assertEquals("4930123456", text(a, R.id.digits_edit_text));
        // Subscribed only after typing, so the list can hold only what the call button posts.
        List<Object> calls = calls(a);
        click(a, R.id.button_call);
        assertEquals(List.of("4930123456"), calls);
    }

    @Test
    public void telNumberSelectsItsCountry() {
        // A +49 number switches the current country to DE, drops the spaces and the code from the
        // digits, and shows the code and country name separately.
        DialActivity a = open("+49 30 123456");
        assertEquals("DE", AppSettings.INSTANCE.getCurrentCountry().getFileName());
        assertEquals("30123456", text(a, R.id.digits_edit_text));
        assertEquals("+49", text(a, R.id.country_code_text));
        assertEquals("Germany", text(a, R.id.countryNameBig));
        // With no leading plus, the 0 is kept and the country stays US, because open reset it.
        a = open("030 123");
        assertEquals("030123", text(a, R.id.digits_edit_text));
        assertEquals("United States", text(a, R.id.countryNameBig));
    }

    @Test
    public void deleteAndLongPressEdges() {
        DialActivity a = open("");
        List<Object> calls = calls(a);
        // Delete and call on an empty field must post nothing.
        click(a, R.id.button_delete);
        click(a, R.id.button_call);
        assertTrue(calls.isEmpty());
        click(a, R.id.key_7);
        click(a, R.id.key_star);
        // A long press on 0 enters +, as the expected text 7*+# shows; performLongClick returns
        // true only if a listener handled it.
        assertTrue(a.findViewById(R.id.key_0).performLongClick());
        click(a, R.id.key_hex);
        assertEquals("7*+#", text(a, R.id.digits_edit_text));
        click(a, R.id.button_delete);
        assertEquals("7*+", text(a, R.id.digits_edit_text));
        // Unlike a tap, a long press on delete clears the whole field.
        assertTrue(a.findViewById(R.id.button_delete).performLongClick());
        assertEquals("", text(a, R.id.digits_edit_text));
        assertTrue(a.findViewById(R.id.key_1).performLongClick());
        // A long press on 1 must start an activity whose data is the bare voicemail: URI.
        assertEquals("voicemail:", shadowOf(a).getNextStartedActivity().getDataString());
        // Tapping the function bar hides the keypad, and tapping the digits field shows it again.
        click(a, R.id.dialpad_func_bar);
        assertEquals(View.GONE, a.findViewById(R.id.dialpad_keys).getVisibility());
        click(a, R.id.digits_edit_text);
        assertEquals(View.VISIBLE, a.findViewById(R.id.dialpad_keys).getVisibility());
    }

    @Test
    public void dropdownCoinsAndMenuOpenTheirScreens() {
        DialActivity a = open("");
        click(a, R.id.country_code_dropdown);
        assertEquals("x.free.call.ui.country.ChooseCountryActivity", next(a));
        click(a, R.id.button_coins);
        assertEquals("x.free.call.ui.coin.CallRateActivity", next(a));
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_settings));
        assertEquals("x.free.call.ui.settings.SettingsActivity", next(a));
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_about));
        assertEquals("x.free.call.ui.about.AboutActivity", next(a));
    }
}
