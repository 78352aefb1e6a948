/*
 * Sets up the app's ad placement modules in one singleton and turns their bus events into logs,
 * server reports and a coin notification. init must run first: it builds each interstitial and
 * native module through createAdRequest, subscribes onAdEvent to its events and starts loading the
 * splash ad. The two reward modules are built lazily for each Activity and rebuilt when the
 * Activity changes, keeping their enabled flag. disableCoinRewardAd switches off groups of modules
 * by place. Opening the lucky-wheel or lucky-bonus ads shows the coin notification, and closing
 * them cancels it.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.os.vo.CommRespone
import android.os.vo.PostAdInfo
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R

@SuppressLint("LogNotTimber", "StaticFieldLeak")
object AdManager {

    /**
     * Assigned in init, so click and impression events that reach onAdEvent before init would hit
     * an uninitialized lateinit and throw.
     */
    private lateinit var accountService: AccountService

    lateinit var splashInterstitialAdModule: InterstitialAdModule
        private set
    lateinit var homeEnterInterstitialAdModule: InterstitialAdModule
        private set
    lateinit var rewardVideoRewardedInterstitialAdModule: InterstitialAdModule
        private set
    lateinit var checkInRewardedInterstitialAdModule: InterstitialAdModule
        private set
    lateinit var luckyWheelInterstitialAdModule: InterstitialAdModule
        private set
    lateinit var imLuckyInterstitialAdModule: InterstitialAdModule
        private set
    /**
     * These three are reachable from outside only through the luckyBonusInterstitialAdModule
     * wrapper, but they are still compared one by one when deciding on the coin notification.
     */
    private lateinit var luckyBonusInterstitialAdModule0: InterstitialAdModule
    private lateinit var luckyBonusInterstitialAdModule1: InterstitialAdModule
    private lateinit var luckyBonusInterstitialAdModule2: InterstitialAdModule
    lateinit var inviteSucceedInterstitialAdModule: InterstitialAdModule
        private set

    lateinit var luckyBonusInterstitialAdModule: LuckyBonusAdModule
        private set
    lateinit var exitAdModule: NativeAdModule
        private set
    lateinit var mainBottomAdModule: NativeAdModule
        private set
    lateinit var rewardVideoPreNativeAdModule: NativeAdModule
        private set
    lateinit var callResultAdModule: NativeAdModule
        private set
    lateinit var callDetailAdModule: NativeAdModule
        private set
    /**
     * Plays nothing until load has been called and the sound has finished loading.
     */
    val soundPlayer = SoundPlayer()

    /**
     * Null until the matching getter first runs, so disabling by place cannot reach a reward
     * module that was never built.
     */
    private var checkInRewardAdModule: RewardAdModule? = null
    private var rewardVideoRewardAdModule: RewardAdModule? = null

    /**
     * Rebuilt whenever the caller passes a different Activity. The enabled flag carries over: with
     * no module yet, null != false gives true, so the first module starts enabled. If the old
     * module was disabled, the new one stays disabled.
     */
    fun getCheckInRewardAdModule(activity: Activity): RewardAdModule {
        if (checkInRewardAdModule == null || checkInRewardAdModule!!.getContext() != activity) {
            val enabled = checkInRewardAdModule?.isEnabled() != false
            checkInRewardAdModule = createRewardAdModule(activity, "ci1", R.string.admob_plid_ci1)
            checkInRewardAdModule!!.setEnabled(enabled)
        }

        return checkInRewardAdModule!!
    }

    fun getRewardVideoRewardAdModule(activity: Activity): RewardAdModule {
        if (rewardVideoRewardAdModule == null || rewardVideoRewardAdModule!!.getContext() != activity) {
            val enabled = rewardVideoRewardAdModule?.isEnabled() != false
            rewardVideoRewardAdModule = createRewardAdModule(activity, "rv1", R.string.admob_plid_rv1)
            rewardVideoRewardAdModule!!.setEnabled(enabled)
        }

        return rewardVideoRewardAdModule!!
    }

    /**
     * Subscribes with the Activity as context, unlike the interstitial and native modules, which
     * subscribe with the application instance.
     */
    private fun createRewardAdModule(activity: Activity, name: String, resId: Int): RewardAdModule {
        val rewardVideo = RewardAdModule(activity, createAdRequest(name, resId))
        AdEventBus.subscribe(activity, ::onAdEvent).addSource(rewardVideo)
        return rewardVideo
    }

    fun createInterstitialAdModule(
            name: String, resId: Int, useTxNativeAd: Boolean = false
    ): InterstitialAdModule {
        val appContext = App.instance
        val adRequest = createAdRequest(name, resId)
        adRequest.setUseTxNativeAd(useTxNativeAd)
        val adModule = InterstitialAdModule(appContext, adRequest)
        AdEventBus.subscribe(appContext, ::onAdEvent).addSource(adModule)
        return adModule
    }

    /**
     * Every native module gets ad type 9 before the factory picks an implementation.
     */
    private fun createNativeAdModule(name: String, resId: Int, useTxNativeAd: Boolean = false): NativeAdModule {
        val appContext = App.instance
        val adRequest = createAdRequest(name, resId)
        adRequest.setAdType(9)
        adRequest.setUseTxNativeAd(useTxNativeAd)
        val adModule = NativeAdModuleFactory.create(appContext, adRequest)
        AdEventBus.subscribe(appContext, ::onAdEvent).addSource(adModule)
        return adModule
    }

    /**
     * Places 2 and 3 only reach the reward modules that have already been built; later builds copy
     * their state from those.
     */
    fun disableAllCoinRewardAds() {
        disableCoinRewardAd(0)
        disableCoinRewardAd(1)
        disableCoinRewardAd(2)
        disableCoinRewardAd(3)
    }

    var adsEnabled = true

    var coinFlag = true

    /**
     * Every lateinit module must be assigned here before onAdEvent, disableCoinRewardAd or the
     * show and close checks run, or they throw.
     */
    fun init(context: Context) {
        accountService = RequestManager.createService(AccountService::class.java)

        // The same instance also serves as homeEnterInterstitialAdModule, so disabling, loading or
        // events from either role affect both.
        splashInterstitialAdModule = createInterstitialAdModule("sp1", R.string.admob_plid_sp1, false)
        //use the same module
        homeEnterInterstitialAdModule = splashInterstitialAdModule

        rewardVideoRewardedInterstitialAdModule =
                createInterstitialAdModule("rvr1", R.string.admob_plid_rvr1, false)
        checkInRewardedInterstitialAdModule =
                createInterstitialAdModule("cir1", R.string.admob_plid_cir1, false)

        luckyWheelInterstitialAdModule = createInterstitialAdModule("lw1", R.string.admob_plid_lw1, false)
        imLuckyInterstitialAdModule = createInterstitialAdModule("lk1", R.string.admob_plid_lk1, false)
        inviteSucceedInterstitialAdModule = createInterstitialAdModule("ins1", R.string.admob_plid_ins1, false)

        // Only the lucky-bonus interstitials and the pre-reward native module pass true for
        // useTxNativeAd.
        luckyBonusInterstitialAdModule0 = createInterstitialAdModule("lb0", R.string.admob_plid_lb0, true)
        luckyBonusInterstitialAdModule1 = createInterstitialAdModule("lb1", R.string.admob_plid_lb1, true)
        luckyBonusInterstitialAdModule2 = createInterstitialAdModule("lb2", R.string.admob_plid_lb2, true)
        val luckyBonusModules = arrayOf<AdModule>(luckyBonusInterstitialAdModule0, luckyBonusInterstitialAdModule1, luckyBonusInterstitialAdModule2)
        // The remote config is read once here, so a later change to isAlternateLuckyBonus has no
        // effect until init runs again.
        luckyBonusInterstitialAdModule = if (AppRemoteConfig.getInstance().isAlternateLuckyBonus) AlternateLuckyBonusAdModule(luckyBonusModules) else DefaultLuckyBonusAdModule(luckyBonusModules)

        exitAdModule = createNativeAdModule("ex1", R.string.admob_plid_ex1, false)
        callResultAdModule = createNativeAdModule("cr2", R.string.admob_plid_cr2, false)
        callDetailAdModule = createNativeAdModule("cd1", R.string.admob_plid_cd1, false)
        rewardVideoPreNativeAdModule = createNativeAdModule("rvpn1", R.string.admob_plid_rvpn1, true)
        // The main-bottom module is built by hand because it also needs style 2 and a 15000 ms (15
        // s) refresh interval, and it uses the passed context rather than App.instance.
        val adRequest = createAdRequest("mb1", R.string.admob_plid_mb1)
        adRequest.setStyle(2)
        adRequest.setAdType(9)
        adRequest.setRefreshInterval(15000L)
        mainBottomAdModule = NativeAdModuleFactory.create(context, adRequest)
        AdEventBus.subscribe(context, ::onAdEvent).addSource(mainBottomAdModule)

        // Only the splash module starts loading here; the others load when their callers request
        // it.
        splashInterstitialAdModule.loadAd()

        // Clears a coin notification that may have been left over from before.
        CoinNotification.cancel(App.instance)

        soundPlayer.load()
    }

    /**
     * Maps the module name to the source code posted with clicks and impressions: "lw1" gives 1,
     * and a module named "ex1" gives 0. The cast throws if the event source is not an IAdModule.
     */
    private fun onAdEvent(event: BusEvent) {
        StringUtils.assertTrue(event.source is IAdModule)
        val adModule = event.source as IAdModule
        val source = when (adModule.name) {
            "lw1" -> 1
            "rv1" -> 2
            "ci1" -> 3
            else -> 0
        }

        // ad bus event type codes
        when (event.type) {
            8800368 -> CallLogger.logAdEvent("Ad_Request", adModule)
            8800360 -> CallLogger.logAdEvent("Ad_Load", adModule)
            // Click and impression events must carry AdInfo data; otherwise the !! throws before
            // anything is posted.
            8800362 -> {
                val nation = NationHelper.getNation(App.instance)
                CallLogger.logAdEvent("Ad_Click", adModule)
                RequestManager.subscribe(
                        accountService.postAdClick(PostAdInfo.of(nation, source, event.getData<AdInfo>()!!.adNetworkType)),
                        null, ClickResponseHandler())
            }
            8800365 -> {
                val nation = NationHelper.getNation(App.instance)
                CallLogger.logAdEvent("Ad_Imp", adModule)
                RequestManager.subscribe(
                        accountService.postAdImpression(PostAdInfo.of(nation, source, event.getData<AdInfo>()!!.adNetworkType)),
                        null, ImpressionResponseHandler())
            }
            // Opening shows the coin notification only for the lucky-bonus and lucky-wheel
            // modules.
            8800363 -> {
                CallLogger.logAdEvent("Ad_Open", adModule)
                showCoinGeneratingNotificationIfPossible(adModule)
            }
            // Closing cancels the notification, for the same set of modules as opening.
            8800364 -> {
                CallLogger.logAdEvent("Ad_Close", adModule)
                onAdClosed(adModule)
            }
            8800361 -> CallLogger.logAdEvent("Ad_Error", adModule, event.getData<AdError>())
            8800366 -> CallLogger.logAdEvent("Ad_Reward", adModule)
            8800367 -> CallLogger.logAdEvent("Ad_Show", adModule)
        }
    }

    /**
     * Builds a click event by hand and sends it through onAdEvent, so it is logged and posted like
     * a bus click. The posted source is 2 only when adModule.name is "rv1".
     */
    fun reportRewardVideoClick(context: Context, adModule: AdModule) {
        val event = BusEvent(8800362, AdInfo(2))
        event.withSource(adModule)
        onAdEvent(event)
    }

    private class ImpressionResponseHandler : RequestObserver<CommRespone<Any>>()

    private class ClickResponseHandler : RequestObserver<CommRespone<Any>>()

    class SoundPlayer {
        private lateinit var soundPool: SoundPool
        private var loaded: Boolean = false
        /**
         * Holds an invalid id until load returns the real sample id.
         */
        private var soundId = Int.MIN_VALUE

        fun play() {
            // loaded turns true only when the load listener reports status 0, so calls made before
            // that are silently dropped.
            if (loaded) {
                try {
                    soundPool.play(soundId, 1f, 1f, 0, 0, 1f)
                } catch (e: Exception) {
                }

            }
        }

        fun load() {
            try {
                // Allows up to 10 streams at once and plays them on the notification audio stream.
                soundPool = SoundPool(10, AudioManager.STREAM_NOTIFICATION, 0)
                // Every completed load overwrites the flag, so a failed load leaves play disabled.
                soundPool.setOnLoadCompleteListener { soundPool, sampleId, status -> loaded = status == 0 }
                soundId = soundPool.load(App.instance, R.raw.coin, 1)

            } catch (e: Exception) {
            }

        }
    }

    /**
     * Passes on to show the notification when the source is any lucky-bonus module, including the
     * wrapper, or the lucky-wheel module; for all other modules it returns.
     */
    private fun showCoinGeneratingNotificationIfPossible(sourceAdModule: IAdModule) {
        if (sourceAdModule != luckyBonusInterstitialAdModule0
                && sourceAdModule != luckyBonusInterstitialAdModule1
                && sourceAdModule != luckyBonusInterstitialAdModule2
                && sourceAdModule != luckyBonusInterstitialAdModule) {

            if (sourceAdModule != luckyWheelInterstitialAdModule) return
        }

        CoinNotification.show(App.instance)
    }

    /**
     * Checks the same five modules as the open path, so open and close stay paired.
     */
    private fun onAdClosed(sourceAdModule: IAdModule) {
        if (sourceAdModule != luckyBonusInterstitialAdModule0
                && sourceAdModule != luckyBonusInterstitialAdModule1
                && sourceAdModule != luckyBonusInterstitialAdModule2
                && sourceAdModule != luckyBonusInterstitialAdModule
                && sourceAdModule != luckyWheelInterstitialAdModule) return

        CoinNotification.cancel(App.instance)
    }

    /**
     * Every module's placement id comes from a string resource resolved at build time.
     */
    private fun createAdRequest(name: String, resId: Int): AdRequest {
        val adRequest = AdRequest(name, 0)
        adRequest.setPlacementId(StringResolver.getString(resId))
        return adRequest
    }

    /**
     * Place 0 is the lucky wheel, 1 the lucky bonus, 2 the reward-video group and 3 the check-in
     * group. Any other value changes nothing.
     */
    fun disableCoinRewardAd(place: Int) {
        when (place) {
            0 -> {
                luckyWheelInterstitialAdModule.setEnabled(false)
            }
            1 -> {
                luckyBonusInterstitialAdModule.setEnabled(false)
            }
            2 -> {
                rewardVideoRewardAdModule?.setEnabled(false)
                rewardVideoPreNativeAdModule.setEnabled(false)
                rewardVideoRewardedInterstitialAdModule.setEnabled(false)
            }
            3 -> {
                checkInRewardAdModule?.setEnabled(false)
                checkInRewardedInterstitialAdModule.setEnabled(false)
            }
        }
    }

}
