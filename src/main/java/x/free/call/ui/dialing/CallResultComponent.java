/*
 * Shows the result screen after a call ends: the last call's number, credits earned and duration,
 * a rating prompt and a native ad. onCreate sets the layout, binds the view fields, then runs
 * initViews and loadAd, in that order, because initViews writes to the bound fields. initViews
 * fills the screen from CallDialer.getLastCall and subscribes to the app event channel, so later
 * events of the matching type re-render the screen through updateDetails. Both the inline rating
 * bar and the rate dialog's bar report to onRatingChanged, which sends scores above 4 to the store
 * and lower scores to a feedback dialog.
 */
package x.free.call.ui.dialing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import java.util.Objects;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import unnamed.AdManager;
import unnamed.AppContextHolder;
import unnamed.BusEvent;
import unnamed.CallDialer;
import unnamed.CallTimeUtils;
import unnamed.ComponentHost;
import unnamed.CreditManager;
import unnamed.FeedbackDialog;
import unnamed.EventBus;
import unnamed.FutureCall;
import unnamed.LayoutDialog;
import unnamed.MessageDialog;
import unnamed.NativeAdModule;
import unnamed.NativeAdWrapper;
import unnamed.PhoneNumberFormatter;
import unnamed.StoreUtils;
import unnamed.StringResolver;
import kotlin.Unit;
import x.ad.NativeAdContainerView;
import x.free.call.message.HomeActivity;
import x.free.call.ui.AbsAppBarComponent;

@SuppressLint("LogNotTimber")
public final class CallResultComponent extends AbsAppBarComponent implements
    View.OnClickListener, RatingBar.OnRatingBarChangeListener {

  /**
   * Fetched once at construction; loadAd first checks it for a cached ad before starting a load.
   */
  public final NativeAdModule adLoader = AdManager.INSTANCE.getCallResultAdModule();

  /**
   * Built in initViews and made non-dismissible, so it closes only through the "no" view click or
   * a rating change.
   */
  public LayoutDialog rateDialog;

  public TextView tv_phone_num_hg;
  public TextView tv_integral_hg;
  public TextView tv_minute_hg;
  public View view_rate_hangup;
  public View ll_result_progress;
  public View ll_result_content;
  public MaterialRatingBar rb_star_hang_up;

  public CallResultComponent(ComponentHost host) {
    super(host);
    pageName = "call_res";
  }

  @Override
  public void onResume() {
    super.onResume();
    ActionBar toolBar = supportActionBar();
    if (toolBar != null) {
      toolBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  public final void loadAd() {
    // A cached ad is shown at once with error code 0; otherwise the load callback passes on the ad
    // and its error code, and showAd ignores a null ad.
    NativeAdWrapper adWrapper = adLoader.peekAd();
    if (adWrapper != null) {
      showAd(adWrapper, 0);
    } else {
      adLoader.load((ad, errorCode) -> {
        showAd((NativeAdWrapper) ad, errorCode);
        return Unit.INSTANCE;
      });
    }
  }

  public final void initViews() {
    // The rating is reset before the listener is attached, so the reset does not trigger
    // onRatingChanged.
    rb_star_hang_up.setRating(0);
    rb_star_hang_up.setOnRatingBarChangeListener(this);

    EventBus.INSTANCE.observe(getActivity(), AppContextHolder.INSTANCE.eventChannel(),
        busEvent -> {
          onBusEvent(busEvent);
          return Unit.INSTANCE;
        });

    FutureCall call = CallDialer.getLastCall();

    rateDialog = new LayoutDialog(getActivity(), "rate", R.style.AppTheme_Dialog,
        R.layout.dialog_rate_us);
    rateDialog.setDismissible(false);
    rateDialog.setOnViewClickListener(R.id.tv_no_rate_us, this);

    Intent intent = getIntent();
    if (intent != null) {
      intent.getBundleExtra("subEntity");
    }
    // Credits per minute, or 0 when there is no intent or no "int" extra; at 0 the credit and
    // rating block below is skipped.
    final int integralRadio = intent != null ? intent.getIntExtra("int", 0) : 0;
    if (call != null) {
      String phoneNumber = PhoneNumberFormatter.INSTANCE.formatToE164PhoneNumber(call.phoneNumber, call.country);
      tv_phone_num_hg.setText(phoneNumber);
      //计算 通话时长
      if (integralRadio != 0) {
        int minute = CallTimeUtils.INSTANCE.getMinutes(call.answeredTime, call.endTime);
        // For example, a 3-minute call with a multiplier of 5 shows 15.
        int integral = minute * integralRadio;
        tv_integral_hg.setText(String.valueOf(integral));
        // The inline rating view is hidden in both branches; only a positive credit amount opens
        // the rate dialog.
        if (integral > 0) {
          view_rate_hangup.setVisibility(View.GONE);
          if (rateDialog != null) {
            rateDialog.show();
          }
          if (rateDialog != null) {
            MaterialRatingBar rateBar =
                rateDialog.findViewById(R.id.rb_star_rate_us);
            if (rateBar != null) {
              // As with the inline bar, the rating is zeroed before the listener below is
              // attached, so the reset does not trigger a callback.
              rateBar.setRating(0);
            }
          }
          if (rateDialog != null) {
            MaterialRatingBar rateBar =
                rateDialog.findViewById(R.id.rb_star_rate_us);
            if (rateBar != null) {
              rateBar.setOnRatingBarChangeListener(this);
            }
          }
        } else {
          view_rate_hangup.setVisibility(View.GONE);
        }
      }
      tv_minute_hg.setText(CallTimeUtils.INSTANCE
          .formatDuration(call.answeredTime, call.endTime));
      // updateDetails overwrites the number, credit and minute texts with the call's own fields
      // unless the call's status is 1002, so the values set above stay visible only in that case.
      updateDetails(call);

    }
    //余额 小于给积分数 提示
    if (CreditManager.INSTANCE.getCredit() < integralRadio) {
      showMessage(R.string.msg_insu_credit);
    }

    setTitle(R.string.call_result);
    ActionBar toolBar = supportActionBar();
    if (toolBar != null) {
      toolBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  public final void showMessage(int msgId) {
    // No dialog is shown once the activity is finishing.
    if (isFinishing()) {
      return;
    }
    new MessageDialog(getActivity(), StringResolver.getString(msgId))
        .show(getActivity());
  }

  @Override
  public void onClick(View v) {
    Integer noRateId = null;
    // When v is null and the dialog's "no" view is not found, both ids are null, Objects.equals
    // returns true and the dialog is still dismissed.
    Integer id = v != null ? Integer.valueOf(v.getId()) : null;
    if (rateDialog != null) {
      TextView noRateView = rateDialog.findViewById(R.id.tv_no_rate_us);
      if (noRateView != null) {
        noRateId = noRateView.getId();
      }
    }
    if (Objects.equals(id, noRateId)) {
      if (rateDialog != null) {
        rateDialog.dismiss();
      }
    }
  }

  @Override
  public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
    // The listener is removed first so that later changes to the same bar do not fire again; both
    // bars use this handler.
    if (ratingBar != null) {
      ratingBar.setOnRatingBarChangeListener(null);
    }
    if (rateDialog != null) {
      rateDialog.dismiss();
    }
    // Only a rating strictly above 4, such as 4.5 or 5, opens the store rating; 4 or below opens
    // the feedback dialog.
    if (v > 4) {
      StoreUtils.openRating(getActivity(), getPageName());
    } else {
      FeedbackDialog feedbackDialog = new FeedbackDialog(getActivity());
      feedbackDialog.prepare();
      feedbackDialog.show(getActivity());
    }
  }

  @Override
  public boolean onBackPressed() {
    // Back always goes to HomeActivity with 2 and finishes this screen; returning true marks the
    // press as handled.
    HomeActivity.start(getActivity(), 2);
    finish();
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setAnimType(1);
    setContentView(R.layout.activity_hang_up);
    ButterKnife.bind(this, getActivity());
    initViews();
    loadAd();
  }

  public final void onBusEvent(BusEvent busEvent) {
    // Events of any other type are ignored; the event data is passed on as a FutureCall.
    if (busEvent.type == 934734009) {
      updateDetails(busEvent.getData());
    }
  }

  public final void updateDetails(FutureCall call) {
    // Status 1002 shows a network-error dialog and leaves the views untouched; 1001 also swaps the
    // progress view for the content; other statuses update the texts but keep the progress view
    // showing.
    if (call.getStatus() == 1002) {
      new MessageDialog(getActivity(),
          StringResolver.getString(R.string.msg_network_error))
          .show(getActivity());
      return;
    }
    String number = PhoneNumberFormatter.INSTANCE
        .formatToE164PhoneNumber(call.phoneNumber, call.country);
    tv_phone_num_hg.setText(number);
    tv_integral_hg.setText(String.valueOf(call.integral));
    tv_minute_hg.setText(StringResolver.format(
        R.string.time_only_mins_fmt, Integer.valueOf(call.minutes)));

    if (call.getStatus() == 1001) {
      ll_result_progress.setVisibility(View.INVISIBLE);
      ll_result_content.setVisibility(View.VISIBLE);
    }
  }

  public final void showAd(NativeAdWrapper adWrapper, int errorCode) {
    if (adWrapper == null) {
      return;
    }
    // Skips attaching the ad once the activity is finishing.
    if (isFinishing()) {
      return;
    }
    NativeAdContainerView adContainerView =
        findViewById(R.id.ad_container);
    adContainerView.setVisibility(View.VISIBLE);
    adWrapper.show(adContainerView);
  }

}
