/*
 * Checks AdManager's ad modules under Robolectric against the test ApiServer. Each show or click
 * must reach the server as a report with type, nation, source and network type. Lucky wheel and
 * lucky bonus modules post a coin notification while shown, and disableCoinRewardAd turns off
 * modules by number.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.media.SoundPool;
import android.telephony.TelephonyManager;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import standin.ApiServer;
import x.free.call.TestEnv;

/** Ads after the app's start: server reports, the coin notification and sound, placements. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final AdManager ads = AdManager.INSTANCE;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.start();
        // Every expected report carries nation "DE", matching this SIM country.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso("de");
    }

    private ShadowNotificationManager notifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
    }

    private void expectReport(Runnable action, String type, int source) throws InterruptedException {
        // Counting matches before the action and waiting for the count to grow means identical
        // reports from earlier tests cannot satisfy the check.
        Map<String, Object> r = Map.of("type", type, "nation", "DE", "source", source, "adNetworkType", 1);
        int n = Collections.frequency(server.adReports(), r);
        action.run();
        TestEnv.await(() -> Collections.frequency(server.adReports(), r) > n);
    }

    @Test
    public void luckyWheelAdReportsAndShowsCoinNotification() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        // The sound pool is read by reflection and told the coin sound has loaded, so playing it
        // counts in wasResourcePlayed.
        SoundPool pool = ReflectionHelpers.getField(ads.getSoundPlayer(), "soundPool");
        shadowOf(pool).notifyResourceLoaded(R.raw.coin, true);
        InterstitialAdModule lw = ads.getLuckyWheelInterstitialAdModule();
        lw.loadAd();
        // Lucky wheel reports use source 1; the impression comes with one notification and the
        // coin sound, and close removes the notification.
        expectReport(lw::show, "impression", 1);
        assertEquals(1, notifications().size());
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.coin));
        lw.close();
        assertEquals(0, notifications().size());
        expectReport(lw::click, "click", 1);
    }

    @Test
    public void onlyLuckyModulesShowCoinNotification() throws Exception {
        InterstitialAdModule lk = ads.getImLuckyInterstitialAdModule();
        lk.loadAd();
        // The ImLucky module reports source 0 but posts no notification; the lucky bonus module,
        // also source 0, does post one.
        expectReport(lk::show, "impression", 0);
        assertEquals(0, notifications().size());
        LuckyBonusAdModule lb = ads.getLuckyBonusInterstitialAdModule();
        lb.loadAd();
        expectReport(lb::show, "impression", 0);
        assertEquals(1, notifications().size());
        lb.close();
        assertEquals(0, notifications().size());
    }

    @Test
    public void disableCoinRewardAdPlaces() {
        InterstitialAdModule lw = ads.getLuckyWheelInterstitialAdModule();
        LuckyBonusAdModule lb = ads.getLuckyBonusInterstitialAdModule();
        // 4 and -1 disable nothing; 0, 1 and 3 then turn off the lucky wheel, lucky bonus and
        // check-in modules, and a disabled module neither loads nor notifies.
        ads.disableCoinRewardAd(4);
        ads.disableCoinRewardAd(-1);
        assertTrue(lw.isEnabled() && lb.isEnabled() && ads.getCheckInRewardedInterstitialAdModule().isEnabled());
        ads.disableCoinRewardAd(0);
        lw.loadAd();
        lw.show();
        assertFalse(lw.isAdLoaded());
        assertEquals(0, notifications().size());
        ads.disableCoinRewardAd(1);
        lb.loadAd();
        assertFalse(lb.isAdLoaded());
        ads.disableCoinRewardAd(3);
        assertFalse(ads.getCheckInRewardedInterstitialAdModule().isEnabled());
    }

    @Test
    public void rewardModuleRebuiltForAnotherActivityKeepsEnabledFlag() throws Exception {
        Activity a1 = Robolectric.buildActivity(Activity.class).create().get();
        Activity a2 = Robolectric.buildActivity(Activity.class).create().get();
        RewardAdModule m1 = ads.getRewardVideoRewardAdModule(a1);
        // Modules are cached per activity; asking for another activity builds a new module bound
        // to it.
        assertSame(m1, ads.getRewardVideoRewardAdModule(a1));
        m1.loadAd();
        expectReport(m1::show, "impression", 2);
        // The flag set by 2 carries into the rebuilt module and the pre-native module; the last
        // line turns the new module back on.
        ads.disableCoinRewardAd(2);
        RewardAdModule m2 = ads.getRewardVideoRewardAdModule(a2);
        assertNotSame(m1, m2);
        assertSame(a2, m2.getContext());
        assertFalse(m2.isEnabled() || ads.getRewardVideoPreNativeAdModule().isEnabled());
        m2.setEnabled(true);
    }
}
