/*
 * Runs the About screen as a component attached to a ComponentHost. onCreate inflates the layout,
 * binds views with ButterKnife and fills in the version row; the view-binding class routes row
 * taps to the four public click handlers. Taps on the version row are counted. Past fifteen taps,
 * each tap creates, loads or shows one interstitial ad, toasts the current credit and logs a test
 * event. Ad events from the event bus reach onAdEvent through AdEventHandler, a Kotlin function
 * reference, via the static dispatchAdEvent bridge.
 */
package x.free.call.ui.invite;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import unnamed.AdManager;
import unnamed.AdModule;
import unnamed.BusEvent;
import unnamed.CallLogger;
import unnamed.ComponentHost;
import unnamed.CreditManager;
import unnamed.EventBus;
import unnamed.FeedbackDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import unnamed.PrivacyPolicyLauncher;
import kotlin.jvm.internal.Reflection;
import unnamed.StringUtils;
import kotlin.Unit;

import x.free.call.ui.AbsAppBarComponent;
import x.free.call.ui.base.ListItem;

public final class AboutComponent extends AbsAppBarComponent {
    /**
     * Never reset, so it only grows while this component lives.
     */
    public int clickCount;

    /**
     * Stays null until the sixteenth version tap creates it; it is reused after that.
     */
    public AdModule interstitialAd;

    public ListItem mVersionItem;

    public AboutComponent(ComponentHost host) {
        super(host);
        // This check runs after super(host), so the superclass constructor sees the argument
        // before it is checked.
        Intrinsics.checkParameterIsNotNull(host, "component");
        this.screenName = "about";
    }

    /**
     * Static bridge that lets AdEventHandler, which holds its target as an untyped receiver, call
     * onAdEvent after a cast.
     */
    public static final void dispatchAdEvent(AboutComponent component, BusEvent event) {
        component.onAdEvent(event);
    }

    @Override
    public void enableHomeButton() {
        super.enableHomeButton();
        // An action bar is required here. If it is missing, the method throws a
        // NullPointerException instead of just skipping the up arrow.
        ActionBar actionBar = supportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    // Hidden test mode: once the version item has been tapped more than 15 times,
    // every further tap loads or shows an interstitial and toasts the balance.
    public final void onVersionClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        clickCount++;
        // With clickCount starting at 0, the sixteenth tap is the first to pass. It creates and
        // loads the ad. Later taps load again until isAdLoaded is true, and the tap after that
        // shows the ad.
        if (clickCount > 15) {
            AdModule ad = this.interstitialAd;
            if (ad == null) {
                this.interstitialAd = AdManager.INSTANCE.createInterstitialAdModule("vs1", R.string.admob_plid_vs1, false);
                // Subscribes this component so bus events are toasted through onAdEvent. This
                // happens only in the branch that creates the ad.
                EventBus.INSTANCE.observe(this, null, new AdEventHandler(this));
                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                }
            } else if (ad == null || !ad.isAdLoaded()) {
                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                }
            } else {
                if (interstitialAd != null) {
                    interstitialAd.show();
                }
            }
            // Runs on every tap past fifteen, whichever ad branch was taken.
            StringUtils.showToast(getActivity(), CreditManager.INSTANCE.getCredit());
            CallLogger.logEvent("User_Test", "1");
        }
    }

    public final void openBugReporting(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        // prepare is called before show here; openRatingPage shows its dialog without calling
        // prepare.
        FeedbackDialog helper = new FeedbackDialog(getActivity());
        helper.prepare();
        helper.show(getActivity());
    }

    public final void openPrivacyPolicy(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        // Ignored while input is locked, the same guard openRatingPage uses. openBugReporting has
        // no such guard.
        if (!isInputLocked()) {
            PrivacyPolicyLauncher.launch(getActivity(), this);
        }
    }

    public final void openRatingPage(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        if (!isInputLocked()) {
            new FeedbackDialog(getActivity()).show(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The no-title window feature has to be requested before setContentView, which is why it
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about);
        // Binding runs against the activity after the layout is set, which fills mVersionItem and
        // hooks up the row clicks. Moving it earlier would make the required view lookups fail.
        ButterKnife.bind(this, getActivity());
        setTitle(R.string.action_about);
        // Throws if binding left mVersionItem null.
        ListItem listItem = this.mVersionItem;
        if (listItem != null) {
            listItem.setDescription("2.3.0 (520)");
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final void onAdEvent(BusEvent event) {
        StringUtils.showToast(getActivity(), event.toString());
    }

    /**
     * Function reference to onAdEvent handed to the event bus. getName, getOwner and getSignature
     * describe that target.
     */
    final class AdEventHandler extends FunctionReference implements Function1 {
        @Override
        public Object invoke(Object event) {
            // Function1's untyped entry point: casts the argument to BusEvent and returns Unit, as
            // Kotlin callers expect.
            invoke((BusEvent) event);
            return Unit.INSTANCE;
        }

        public final void invoke(BusEvent event) {
            Intrinsics.checkParameterIsNotNull(event, "p1");
            AboutComponent.dispatchAdEvent((AboutComponent) receiver, event);
        }

        public AdEventHandler(AboutComponent component) {
            // Arity 1 with the component as receiver; invoke later casts that receiver back to
            // AboutComponent.
            super(1, component);
        }

        @Override
        public final String getName() {
            return "onAdEvent";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(AboutComponent.class);
        }

        @Override
        public final String getSignature() {
            return "onAdEvent(Lx/ipc/BusEvent;)V";
        }
    }
}
