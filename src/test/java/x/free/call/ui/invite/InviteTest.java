/*
 * Robolectric tests for the invite screen, run against the ApiServer that TestEnv.start returns.
 * They cover the reward dialog and its one-time claim, the countries dialog filled from the
 * server, sharing, and an unreachable server. Before each test, RxJava's io scheduler is swapped
 * for a pool that counts its tasks. settle then waits until that count is zero and the main looper
 * is idle, so network work the activity started has finished before anything is asserted. Every
 * test reaches InviteActivity through HomeActivity started with 2.
 */
package x.free.call.ui.invite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;
import unnamed.AppSettings;
import unnamed.CreditConfig;
import unnamed.CreditManager;
import x.free.call.TestEnv;
import x.free.call.message.HomeActivity;

/** Invite screen: reward from the server claimed once, recommended countries, share. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    /**
     * Counts io tasks that are queued or running; it rises before the task reaches the pool, so
     * settle cannot see zero in the gap between submit and start.
     */
    private final AtomicInteger busy = new AtomicInteger();

    @Before
    public void countIo() {
        ExecutorService pool = Executors.newCachedThreadPool();
        // Each io scheduler Rx asks for wraps the same pool; the finally keeps the count right
        // even when a task throws.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(r -> {
            busy.incrementAndGet();
            pool.execute(() -> {
                try { r.run(); } finally { busy.decrementAndGet(); }
            });
        }));
    }

    @After
    public void resetIo() {
        // Puts back the default schedulers so the counting handler does not carry into other test
        // classes.
        RxJavaPlugins.reset();
    }

    @Test
    public void recordedInviteRewardIsClaimedOnce() throws Exception {
        // Records one accepted invite for this user on the server, so exactly one bonus is
        // pending.
        TestEnv.start().acceptInvite(AppSettings.INSTANCE.getUserId());
        ActivityController<InviteActivity> c = open();
        // The dialog appears only after a network round trip, so the test polls for it rather than
        // idling once.
        TestEnv.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        String text = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        // Spaces on both sides make the bonus match as a whole word, not as digits inside a larger
        // number.
        assertTrue(text, text.contains(" " + CreditConfig.inviteBonus + " "));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(CreditConfig.inviteBonus, CreditManager.INSTANCE.getCredit());
        // Pausing and resuming reruns the activity's resume work; the same dismissed dialog must
        // stay the latest one, and the credit must not change, so no second reward is offered
        // after the claim.
        c.pause().resume();
        settle();
        assertSame(d, ShadowDialog.getLatestDialog());
        assertFalse(d.isShowing());
        assertEquals(CreditConfig.inviteBonus, CreditManager.INSTANCE.getCredit());
    }

    @Test
    public void secondTipShowsServerCountriesAndItsButtonShares() throws Exception {
        ApiServer server = TestEnv.start();
        InviteActivity a = open().get();
        a.findViewById(R.id.tv_num_2_tip_invite).performClick();
        TestEnv.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected names come straight from the server's countries endpoint, read from the
        // data object of its reply.
        JsonObject lists = new Gson().fromJson(new InputStreamReader(
                new URL(server.baseUrl() + "api/invite/countries").openStream()), JsonObject.class).getAsJsonObject("data");
        assertGrid(names(lists, "high"), d.findViewById(R.id.rv_high_bonus_countries));
        assertGrid(names(lists, "low"), d.findViewById(R.id.rv_low_bonus_countries));
        d.findViewById(R.id.btn_invite_coutries).performClick();
        assertFalse(d.isShowing());
        assertShared(a);
    }

    @Test
    public void menuAndButtonShareTheInvite() throws Exception {
        TestEnv.start();
        InviteActivity a = open().get();
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_share));
        assertShared(a);
        a.findViewById(R.id.btn_invite).performClick();
        assertShared(a);
    }

    @Test
    public void unreachableServerOffersNothing() throws Exception {
        TestEnv.start();
        // The test expects nothing to answer at this local address, so the activity's requests
        // fail.
        AppSettings.INSTANCE.setServerUrl("http://127.0.0.1:1/");
        InviteActivity a = open().get();
        a.findViewById(R.id.tv_num_2_tip_invite).performClick();
        settle();
        // settle lets the failed request finish first; after that, no dialog may have been shown
        // at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Starts HomeActivity with 2 and builds InviteActivity from the intent HomeActivity starts
     * during setup. It returns the controller so a test can drive pause and resume.
     */
    private ActivityController<InviteActivity> open() {
        HomeActivity.start(RuntimeEnvironment.getApplication(), 2);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity h = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        return Robolectric.buildActivity(InviteActivity.class, shadowOf(h).getNextStartedActivity()).setup();
    }

    /**
     * Both conditions are needed: io work can post results to the main looper, and main-thread
     * work can start more io, so only both being quiet at once means done.
     */
    private void settle() throws Exception {
        TestEnv.await(() -> busy.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Keeps the server's order, which the grid check compares against.
     */
    private static List<String> names(JsonObject lists, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : lists.getAsJsonArray(key)) out.add(e.getAsJsonObject().get("name").getAsString());
        return out;
    }

    /**
     * The grid may bind only the rows that fit, so the shown texts are compared with the
     * same-length prefix of the names, while the adapter count must cover every name. An empty
     * shown list fails first, so the prefix check cannot pass with nothing shown.
     */
    private static void assertGrid(List<String> names, RecyclerView grid) {
        List<String> shown = TestEnv.texts(grid);
        assertFalse(shown.isEmpty());
        assertEquals(names.subList(0, shown.size()), shown);
        assertEquals(names.size(), grid.getAdapter().getItemCount());
    }

    /**
     * Consumes the next started intent. It must be a chooser wrapping an ACTION_SEND whose text
     * contains details?id= followed by this package name.
     */
    private static void assertShared(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + a.getPackageName()));
    }
}
