/*
 * Binds the About screen's four rows to AboutComponent, after the app-bar superclass binding has
 * run. Each row is looked up as required, so a layout missing any of these ids throws during
 * construction. Only the version row is also stored in a field. Each row gets its own debouncing
 * listener class, which keeps the target and forwards the click to the matching handler.
 */
package x.free.call.ui.invite;

import android.view.View;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x.free.call.ui.AbsAppBarComponent_ViewBinding;
import x.free.call.ui.base.ListItem;

public final class AboutComponent_ViewBinding extends AbsAppBarComponent_ViewBinding {

    /**
     * The four listener classes differ only in which handler they call. Each is built with the
     * target passed to the constructor.
     */
    class VersionClickListener extends DebouncingOnClickListener {
        private final AboutComponent target;

        @Override
        public void doClick(View view) {
            target.onVersionClick(view);
        }

        VersionClickListener(final AboutComponent target) {
            this.target = target;
        }
    }

    class BugReportingClickListener extends DebouncingOnClickListener {
        private final AboutComponent target;

        @Override
        public void doClick(View view) {
            target.openBugReporting(view);
        }

        BugReportingClickListener(final AboutComponent target) {
            this.target = target;
        }
    }

    class RatingClickListener extends DebouncingOnClickListener {
        private final AboutComponent target;

        @Override
        public void doClick(View view) {
            target.openRatingPage(view);
        }

        RatingClickListener(final AboutComponent target) {
            this.target = target;
        }
    }

    class PrivacyPolicyClickListener extends DebouncingOnClickListener {
        private final AboutComponent target;

        @Override
        public void doClick(View view) {
            target.openPrivacyPolicy(view);
        }

        PrivacyPolicyClickListener(final AboutComponent target) {
            this.target = target;
        }
    }


    public AboutComponent_ViewBinding(AboutComponent target, View source) {
        // The superclass binds the shared app-bar views first.
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.about_version, "method 'onVersionClick'");
        // mVersionItem has to be assigned here, because AboutComponent.onCreate reads it right
        // after ButterKnife.bind.
        target.mVersionItem = Utils.castView(view, R.id.about_version, "field 'mVersionItem'", ListItem.class);
        view.setOnClickListener(new VersionClickListener(target));

        // The bug, rate and privacy rows only get listeners; the component keeps no field for
        // them.
        view = Utils.findRequiredView(source, R.id.about_bugs, "method 'openBugReporting'");
        view.setOnClickListener(new BugReportingClickListener(target));

        view = Utils.findRequiredView(source, R.id.about_rate, "method 'openRatingPage'");
        view.setOnClickListener(new RatingClickListener(target));

        view = Utils.findRequiredView(source, R.id.about_privacy, "method 'openPrivacyPolicy'");
        view.setOnClickListener(new PrivacyPolicyClickListener(target));
    }
}
