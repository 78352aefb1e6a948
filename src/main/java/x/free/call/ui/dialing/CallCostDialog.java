/*
 * Shows the per-minute credit cost of calling a number in the selected country, with the
 * destination, its local time, the balance and the affordable minutes, and lets the user place the
 * call. show() fills the shared FutureCall with country, number and contact, starts the fee query,
 * shows the popup and ties it to a lifecycle owner, while onDismiss drops the bus subscription and
 * that lifecycle link and cancels the request. A fee response either stores creditsPerMinute and
 * availableMinutes and enables the call button, or goes to showErrorMessage, whose two flags
 * decide what the OK button does next.
 */
package x.free.call.ui.dialing;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.vo.CallFee;
import android.os.vo.CommRespone;
import android.os.vo.Country;
import android.os.vo.QueryCallFeeBody;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import java.util.Collections;
import java.util.Date;

import razerdp.basepopup.BasePopupSupporterLifeCycle;

import unnamed.AppContextHolder;
import unnamed.AppSettings;
import unnamed.BaseContext;
import unnamed.BasePopup;
import unnamed.BusEvent;
import unnamed.BusSubscription;
import unnamed.CallDialer;
import unnamed.CallLogger;
import unnamed.ContactInfo;
import unnamed.ContactsUtils;
import unnamed.CreditManager;
import unnamed.DateFormatter;
import unnamed.EventBus;
import unnamed.FeeRequester;
import unnamed.FlagBitmapLoader;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.FutureCall;
import unnamed.LifecycleListener;
import androidx.lifecycle.LifecycleOwner;
import unnamed.LoadingListener;
import unnamed.PhoneNumberFormatter;
import unnamed.RequestObserver;
import unnamed.StringResolver;
import kotlin.Unit;

import x.free.call.message.HomeActivity;
import x.free.call.ui.country.ChooseCountryActivity;

@SuppressLint("LogNotTimber")
public final class CallCostDialog extends BasePopup implements LifecycleListener {

    public final BaseContext hostContext;
    public final Function2<Country, String, Unit> onCall;
    public final FeeRequester feeRequester;
    public final FutureCall futureCall;
    public final LoadingListener loadingCallback;
    public TextView phoneNumberText;
    public ImageView countryIcon;
    public TextView countryName;
    public TextView nationalTimeText;
    public TextView accountBalanceText;
    public TextView callFeeText;
    public TextView availableTimeText;
    public TextView callButton;
    public TextView okButton;
    public View loadingView;
    public View errorView;
    public TextView errorMessageText;
    /**
     * Replaced each time the country row is tapped; the previous one is unsubscribed first so at
     * most one country listener is active, and onDismiss unsubscribes the last one.
     */
    public BusSubscription busSubscription;
    public BasePopupSupporterLifeCycle popupLifeCycle;
    public LifecycleOwner lifecycleOwner;
    /**
     * Set only by showErrorMessage for the insufficient-credit message; the OK button then
     * dismisses and opens HomeActivity.
     */
    public boolean insufficientCredit;
    /**
     * Set only for the network-error message; the OK button then clears it and reruns queryCallFee
     * instead of dismissing.
     */
    public boolean retryPending;
    /**
     * Set once the call button is pressed and never cleared here, so from then on dismiss() is
     * ignored and only dismissNow() can close the popup.
     */
    public boolean callInProgress;
    public ProgressBar callProgressBar;
    public View shadowCallButton;

    public CallCostDialog(BaseContext context, Function2<? super Country, ? super String, Unit> callback) {
        super(context);
        this.hostContext = context;
        this.onCall = (Function2<Country, String, Unit>) callback;
        this.feeRequester = new FeeRequester();
        this.futureCall = new FutureCall();
        // Handed to feeRequester with each query; onStart disables the call button, which is
        // re-enabled only by a 200 response giving at least one minute.
        this.loadingCallback = new LoadingListener() {
            @Override
            public void onFinish() {
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onStart() {
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
                if (callButton != null) {
                    callButton.setEnabled(false);
                }
            }
        };
        setCancelable(true);
        // Fills the view fields and click listeners through CallCostDialog_ViewBinding; views
        // looked up without the required check can stay null, hence the null checks throughout.
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public String getPopupTag() {
        return "call_cost";
    }

    @Override
    public View createContentView() {
        return this.createPopupById(R.layout.dialog_call_cost);
    }

    @Override
    public void dismiss() {
        if (!this.callInProgress) {
            super.dismiss();
        }

    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.callButton:
                if (callProgressBar != null) {
                    callProgressBar.setVisibility(View.VISIBLE);
                }

                if (shadowCallButton != null) {
                    shadowCallButton.setVisibility(View.INVISIBLE);
                }

                // The flag is set before onCall runs so that a dismiss triggered from the callback
                // is ignored.
                CallDialer.dial(this.futureCall);
                this.callInProgress = true;
                this.onCall.invoke(this.futureCall.country, this.futureCall.phoneNumber);
                break;
            case R.id.ll_country_call:
                BusSubscription subscription = this.busSubscription;
                if (subscription != null) {
                    subscription.unsubscribe();
                }

                // Events of the changed-country type posted on the current activity's bus come
                // back through forwardBusEvent to onCountryChosen.
                this.busSubscription = EventBus.INSTANCE.subscribe(AppContextHolder.INSTANCE.getCurrentActivity(), DialComponent.EVENT_TYPE_CHANGED_COUNTRY, new Function1<BusEvent, Unit>() {
                    @Override
                    public Unit invoke(BusEvent event) {
                        CallCostDialog.forwardBusEvent(CallCostDialog.this, event);
                        return Unit.INSTANCE;
                    }
                });
                // The chooser opens with the call's current country passed in.
                ChooseCountryActivity.companion.open(this.hostContext, 0, this.futureCall.country);
                break;
            case R.id.okButton:
                // The same button retries after a network error, otherwise closes the popup and,
                // for lack of credit, continues to HomeActivity.
                if (this.retryPending) {
                    this.retryPending = false;
                    this.queryCallFee();
                } else if (this.dismissNow()) {
                    if (this.insufficientCredit) {
                        HomeActivity.start(this.hostContext, 2);
                    }
                }
        }

    }

    public static final void forwardBusEvent(CallCostDialog dialog, BusEvent event) {
        dialog.onCountryChosen(event);
    }

    /**
     * The FutureCall must be filled before queryCallFee, which reads its country and number; with
     * no contact, one is built from the number formatted for that country.
     */
    public final void show(LifecycleOwner owner, ContactInfo contactInfo, String phoneNumber) {
        this.futureCall.country = AppSettings.INSTANCE.getCurrentCountry();
        this.futureCall.phoneNumber = phoneNumber;
        String formattedNumber = PhoneNumberFormatter.INSTANCE.format(phoneNumber, this.futureCall.country);
        this.futureCall.contactInfo = contactInfo != null?contactInfo:new ContactInfo(formattedNumber, Collections.singletonList(formattedNumber));
        CallLogger.register(this);
        this.queryCallFee();
        this.showPopup();
        // Kept so onDismiss can detach the lifecycle from the same owner it was attached to.
        this.lifecycleOwner = owner;
        this.popupLifeCycle = new BasePopupSupporterLifeCycle();
        BasePopupSupporterLifeCycle lifeCycle = this.popupLifeCycle;
        if (lifeCycle != null) {
            lifeCycle.attachLifeCycle(this, owner);
        }

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        BusSubscription subscription = this.busSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }

        BasePopupSupporterLifeCycle lifeCycle = this.popupLifeCycle;
        if (lifeCycle != null) {
            lifeCycle.removeLifeCycle(this, this.lifecycleOwner);
        }

        this.lifecycleOwner = null;
        this.feeRequester.cancel();
    }

    /**
     * Calls the base dismiss directly, bypassing the callInProgress guard; it always returns true,
     * so the OK branch always goes on to check insufficientCredit.
     */
    public final boolean dismissNow() {
        super.dismiss();
        return true;
    }

    /**
     * Both flags are cleared first so only the latest message sets the OK button's meaning; any
     * message other than insufficient credit or network error gives a plain OK that just
     * dismisses.
     */
    public final void showErrorMessage(int messageId) {
        if (errorMessageText != null) {
            errorMessageText.setText(messageId);
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }

        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }

        this.insufficientCredit = false;
        this.retryPending = false;
        switch (messageId) {
            case R.string.msg_insu_credit:
                this.insufficientCredit = true;
                if (okButton != null) {
                    okButton.setText(StringResolver.getString(R.string.earn_coins));
                }
                break;
            case R.string.msg_network_error:
                if (okButton != null) {
                    okButton.setText(StringResolver.getString(R.string.retry));
                }

                this.retryPending = true;
                break;
            default:
                if (okButton != null) {
                    okButton.setText(StringResolver.getString(android.R.string.ok));
                }
        }

    }

    /**
     * The destination is the country code followed by the number, e.g. code 44 and "2071234567"
     * give "442071234567". Without the app's permissions the error is shown and no request is
     * sent.
     */
    public final void queryCallFee() {
        this.updateCountryInfo();
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }

        Country country = this.futureCall.country;
        // Throws when the call has no country or it has no file name.
        if (country == null) {
            throw new NullPointerException();
        }

        String destination = country.getCode() + this.futureCall.phoneNumber;
        String from = country.getFileName();
        if (from == null) {
            throw new NullPointerException();
        }

        QueryCallFeeBody body = new QueryCallFeeBody(destination, from, 0, 4, null);
        body.toString();
        if (!ContactsUtils.hasPermissions(this.hostContext, AppSettings.PERMISSION)) {
            this.showErrorMessage(R.string.warn_perm_denied2);
        } else {
            feeRequester.queryCallFee(body, loadingCallback, new RequestObserver<CommRespone<CallFee>>(false) {

                @Override
                public void onError(Throwable e) {
                    // A failed request is logged with status 0 and shown as a network error, which
                    // arms the retry path.
                    CallLogger.log("Call_Fee", futureCall, 0);
                    showErrorById(CallCostDialog.this, R.string.msg_network_error);
                }

                @Override
                public void onNext(CommRespone<CallFee> value) {
                    super.onNext(value);
                    // A null response counts as code 0 and so lands in the line-not-supported
                    // branch.
                    int code = value != null?value.getCode():0;
                    int status = 200;
                    if (code == status) {
                        if (value != null) {
                            CallFee fee = value.getData();
                            if (null != fee) {
                                futureCall.creditsPerMinute = fee.getCredit();
                                // Integer division rounds down: 250 credits at 30 per minute gives
                                // 8 minutes.
                                futureCall.availableMinutes = CreditManager.INSTANCE.getCredit() / futureCall.creditsPerMinute;
                                refreshUi(CallCostDialog.this);
                            }
                        }
                    } else if (20003 == code) {
                        // Every code but 200 returns early, so it skips the minutes check and is
                        // logged with status 200.
                        showErrorById(CallCostDialog.this, R.string.msg_line_not_support);
                        CallLogger.log("Call_Fee", futureCall, status);
                        return;
                    } else {
                        if (80010 == code) {
                            showErrorById(CallCostDialog.this, R.string.msg_invalid_number);
                            CallLogger.log("Call_Fee", futureCall, status);
                            return;
                        }

                        showErrorById(CallCostDialog.this, R.string.msg_line_not_support);
                        CallLogger.log("Call_Fee", futureCall, status);
                        return;
                    }

                    // Reached only for code 200; 20 credits at 30 per minute gives 0 minutes, so
                    // the insufficient-credit error is shown and the log gets 10010001 instead of
                    // 200.
                    if (futureCall.availableMinutes < 1) {
                        showErrorById(CallCostDialog.this, R.string.msg_insu_credit);
                        status = 10010001;
                    } else if (null != callButton) {
                        callButton.setEnabled(true);
                    }

                    CallLogger.log("Call_Fee", futureCall, status);
                }
            });
        }
    }

    /**
     * Draws the flag, name, formatted number and current local time of the call's country; a
     * country with no file name gets the "US" flag.
     */
    public final void updateCountryInfo() {
        Country country = futureCall.country;
        android.content.Context appContext = AppContextHolder.INSTANCE.get();
        String fileName = country.getFileName();
        if (fileName == null) {
            fileName = "US";
        }

        Bitmap bm = FlagBitmapLoader.INSTANCE.loadFlag(appContext, fileName);
        Date now = new Date();
        String formattedTimeZone = DateFormatter.INSTANCE.formatZone(String.valueOf(country.getTimeZone()));
        if (null != phoneNumberText) {
            phoneNumberText.setText(PhoneNumberFormatter.INSTANCE.format(futureCall.phoneNumber, country));
        }

        if (null != countryIcon) {
            countryIcon.setImageBitmap(bm);
        }

        if (null != countryName) {
            countryName.setText(country.getName());
        }

        if (null != nationalTimeText) {
            nationalTimeText.setText(DateFormatter.INSTANCE.format(now, formattedTimeZone));
        }

    }

    /**
     * Hides the loading and error views and shows the balance, fee and minutes stored on
     * FutureCall by the last successful query.
     */
    public final void updateCreditInfo() {
        int balance = CreditManager.INSTANCE.getCredit();
        int feePerMinute = futureCall.creditsPerMinute;
        int availMinutes = futureCall.availableMinutes;
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }

        if (null != errorView) {
            errorView.setVisibility(View.INVISIBLE);
        }

        if (this.accountBalanceText != null) {
            accountBalanceText.setText(String.valueOf(balance));
        }

        if (this.callFeeText != null) {
            callFeeText.setText(StringResolver.format(R.string.call_cost_credits_min_fmt, feePerMinute));
        }

        if (this.availableTimeText != null) {
            availableTimeText.setText(StringResolver.format(R.string.call_cost_ava_time_fmt, availMinutes));
        }

    }

    /**
     * Ignores other event types; the payload must be a non-null Country, and only the country
     * block is redrawn.
     */
    public final void onCountryChosen(BusEvent d) {
        if (d.type == DialComponent.EVENT_TYPE_CHANGED_COUNTRY) {
            Object payload = d.getData();
            if (payload == null) {
                throw new NullPointerException();
            }

            Country country = (Country)payload;
            this.futureCall.country = country;
            this.updateCountryInfo();
        }

    }

    public static final void refreshUi(CallCostDialog dialog) {
        dialog.updateCreditInfo();
    }

    public static final FutureCall getFutureCall(CallCostDialog dialog) {
        return dialog.futureCall;
    }

    public static final void showErrorById(CallCostDialog dialog, int messageId) {
        dialog.showErrorMessage(messageId);
    }
}
