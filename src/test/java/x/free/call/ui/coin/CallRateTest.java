/*
 * Opens the rates screen from the home screen's rates button. It checks that the rows, each a
 * letter header, a country name and a credit range, match ROWS in order and that a fast scroller
 * is present. The second test stops the test API server before opening, so the screen shows its
 * error state. It then restarts the server and taps the error view to retry. A very tall screen
 * qualifier lets every row lay out at once, so the whole of ROWS can be compared, and there the
 * fast scroller is gone.
 */
package x.free.call.ui.coin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ApiServer;
import x.free.call.TestEnv;
import x.free.call.message.HomeActivity;

/** Call rates from the server, letter headers, fast scroller, error state and retry. */
@RunWith(RobolectricTestRunner.class)
public class CallRateTest {
    static final List<String> ROWS = List.of("A", "Australia", "3 - 10 credits/min", "B", "Brazil", "4 - 14 credits/min",
            "C", "China", "2 - 8 credits/min", "F", "France", "2 - 8 credits/min", "G", "Germany", "2 - 7 credits/min",
            "I", "India", "3 - 10 credits/min", "Indonesia", "5 - 17 credits/min", "Italy", "3 - 9 credits/min",
            "J", "Japan", "4 - 12 credits/min", "M", "Mexico", "3 - 12 credits/min", "N", "Netherlands", "3 - 9 credits/min",
            "Nigeria", "8 - 24 credits/min", "P", "Philippines", "6 - 18 credits/min", "R", "Russia", "5 - 15 credits/min",
            "S", "South Korea", "4 - 11 credits/min", "Spain", "3 - 8 credits/min", "Sweden", "3 - 10 credits/min",
            "Switzerland", "4 - 12 credits/min", "T", "Turkey", "5 - 16 credits/min", "U", "United Arab Emirates",
            "6 - 20 credits/min", "United Kingdom", "2 - 6 credits/min", "United States", "1 - 3 credits/min");

    /**
     * The rates screen is built from the intent that home queued, with visible() so the list gets
     * a real layout and binds rows.
     */
    Activity open() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_rates).performClick();
        return Robolectric.buildActivity(CallRateActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
    }

    @Test
    public void ratesFromServerInNameOrder() throws Exception {
        TestEnv.start();
        Activity a = open();
        View list = a.findViewById(R.id.recycler_view);
        // More than six texts means more than two header, name and rate groups have been bound.
        TestEnv.await(() -> TestEnv.texts(list).size() > 6);
        List<String> shown = TestEnv.texts(list);
        // Only rows that fit the default screen are bound, so the shown texts must be a prefix of
        // ROWS of the same length.
        assertEquals(ROWS.subList(0, shown.size()), shown);
        assertEquals(View.VISIBLE, a.findViewById(R.id.fast_scroller).getVisibility());
    }

    /**
     * The h3000dp qualifier makes the screen tall enough to bind all rows, which the final
     * comparison with the full ROWS needs.
     */
    @Test
    @Config(qualifiers = "h3000dp")
    public void serverDownShowsErrorAndTapRetries() throws Exception {
        ApiServer server = TestEnv.start();
        // Stopping before the screen opens makes its first fetch fail.
        server.stop();
        Activity a = open();
        View error = a.findViewById(R.id.empty_state);
        TestEnv.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(List.of("Network error, please try again"), TestEnv.texts(error));
        server.start();
        // The error view itself is the retry control. The server is up again by then, so the
        // second fetch succeeds.
        error.performClick();
        View list = a.findViewById(R.id.recycler_view);
        // isShown keeps the check from passing while the list is still hidden behind the error
        // state.
        TestEnv.await(() -> list.isShown() && !TestEnv.texts(list).isEmpty());
        assertEquals(ROWS, TestEnv.texts(list));
        // With every row on screen the fast scroller is GONE, unlike in the default-height test.
        assertEquals(View.GONE, a.findViewById(R.id.fast_scroller).getVisibility());
    }
}
