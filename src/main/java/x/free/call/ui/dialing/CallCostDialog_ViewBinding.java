/*
 * Finds each dialog view in the inflated content, stores it in the matching CallCostDialog field,
 * and sends clicks on the call button, OK button and country row to the dialog's single onClick,
 * which tells them apart by view id. Views fetched through the Utils required helpers throw when
 * absent, naming the field or method in the message. loadingView, errorView and shadowCallButton
 * use plain findViewById and may be null.
 */
package x.free.call.ui.dialing;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CallCostDialog_ViewBinding implements Unbinder {
    public CallCostDialog_ViewBinding(final CallCostDialog target, View view) {
        target.loadingView = view.findViewById(R.id.loadingView);
        View callButtonView;
        // One lookup serves both the click listener and the typed field, so the button is found
        // only once.
        callButtonView = Utils.findRequiredView(view, R.id.callButton, "method \'onClick\'");
        target.callButton = Utils.castView(callButtonView, R.id.callButton, "field \'callButton\'", TextView.class);
        // Debouncing drops a second tap that arrives before the first is handled, so one press
        // places one call.
        callButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.phoneNumberText = Utils.findRequiredViewAsType(view, R.id.phoneNumberText, "field \'phoneNumberText\'", TextView.class);
        target.countryIcon = Utils.findRequiredViewAsType(view, R.id.countryIcon, "field \'countryIcon\'", ImageView.class);
        target.countryName = Utils.findRequiredViewAsType(view, R.id.countryName, "field \'countryName\'", TextView.class);
        target.nationalTimeText = Utils.findRequiredViewAsType(view, R.id.nationalTimeText, "field \'nationalTimeText\'", TextView.class);
        target.accountBalanceText = Utils.findRequiredViewAsType(view, R.id.accountBalanceText, "field \'accountBalanceText\'", TextView.class);
        target.callFeeText = Utils.findRequiredViewAsType(view, R.id.callFeeText, "field \'callFeeText\'", TextView.class);
        target.availableTimeText = Utils.findRequiredViewAsType(view, R.id.availableTimeText, "field \'availableTimeText\'", TextView.class);
        target.errorMessageText = Utils.findRequiredViewAsType(view, R.id.errorMessageText, "field \'errorMessageText\'", TextView.class);
        target.errorView = view.findViewById(R.id.errorView);
        View okButtonView;
        okButtonView = Utils.findRequiredView(view, R.id.okButton, "method \'onClick\'");
        target.okButton = Utils.castView(okButtonView, R.id.okButton, "field \'okButton\'", TextView.class);
        okButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.callProgressBar = Utils.findRequiredViewAsType(view, R.id.callProgressBar, "field \'callProgressBar\'", ProgressBar.class);
        target.shadowCallButton = view.findViewById(R.id.shadowCallButton);
        // The country row gets only a click listener and is not stored in any field.
        Utils.findRequiredView(view, R.id.ll_country_call, "method \'onClick\'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
