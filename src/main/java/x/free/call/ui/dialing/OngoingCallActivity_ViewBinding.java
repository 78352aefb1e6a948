/*
 * Binds the ongoing-call screen's views into fields of an OngoingCallActivity and wires its click
 * handlers through ButterKnife lookups on the source view. All the work happens in the
 * constructor, in one pass. Each required lookup throws if its id is missing from the layout or
 * the view has the wrong type. The hold and add-call buttons are looked up as optional and may be
 * left null. Each clickable view is fetched into the shared local, cast into the target's field,
 * then given a debouncing listener that forwards to a target method.
 */
package x.free.call.ui.dialing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OngoingCallActivity_ViewBinding implements Unbinder {
  /**
   * Call this only after the layout holding all these ids is in source. The quoted string in each
   * lookup only names the field or method in the exception thrown when that lookup fails.
   */
  public OngoingCallActivity_ViewBinding(OngoingCallActivity target, View source) {
    View view;
    target.mEditSms = Utils.findRequiredViewAsType(source, R.id.edit_sms, "field 'mEditSms'", TextInputEditText.class);
    target.mStatusText = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mStatusText'", TextView.class);
    target.mCallerText = Utils.findRequiredViewAsType(source, R.id.text_caller, "field 'mCallerText'", TextView.class);
    target.mRejectCallTimerText = Utils.findRequiredViewAsType(source, R.id.text_reject_call_timer_desc, "field 'mRejectCallTimerText'", TextView.class);
    target.mAnswerCallTimerText = Utils.findRequiredViewAsType(source, R.id.text_answer_call_timer_desc, "field 'mAnswerCallTimerText'", TextView.class);
    target.mActionTimeLeftText = Utils.findRequiredViewAsType(source, R.id.text_action_time_left, "field 'mActionTimeLeftText'", TextView.class);
    target.mTimerIndicatorText = Utils.findRequiredViewAsType(source, R.id.text_timer_indicator, "field 'mTimerIndicatorText'", TextView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.text_stopwatch, "field 'mTimeText'", TextView.class);
    target.mLineSecureText = Utils.findRequiredViewAsType(source, R.id.text_secure, "field 'mLineSecureText'", TextView.class);
    target.mTimeRemainingText = Utils.findRequiredViewAsType(source, R.id.text_remaining, "field 'mTimeRemainingText'", TextView.class);
    target.mAnswerButton = Utils.findRequiredViewAsType(source, R.id.answer_btn, "field 'mAnswerButton'", FloatingActionButton.class);
    target.mRejectButton = Utils.findRequiredViewAsType(source, R.id.reject_btn, "field 'mRejectButton'", FloatingActionButton.class);
    target.mPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.image_placeholder, "field 'mPlaceholderImage'", ImageView.class);
    target.mPhotoImage = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'mPhotoImage'", ImageView.class);
    // Optional lookup: if the layout has no button_hold, mHoldButton stays null, so code using it
    // has to check for null first.
    target.mHoldButton = Utils.findOptionalViewAsType(source, R.id.button_hold, "field 'mHoldButton'", ImageView.class);
    // The view is first fetched as a plain View so the same instance can be cast into the field
    // and also given the listener. The description names the method because that binding is what
    // makes the view required.
    view = Utils.findRequiredView(source, R.id.button_mute, "method 'toggleMute'");
    target.mMuteButton = Utils.castView(view, R.id.button_mute, "field 'mMuteButton'", ImageView.class);
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending. A fast double tap on mute therefore reaches toggleMute once rather than
    // toggling twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toggleMute(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_keypad, "method 'toggleKeypad'");
    target.mKeypadButton = Utils.castView(view, R.id.button_keypad, "field 'mKeypadButton'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toggleKeypad(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_speaker, "method 'toggleSpeaker'");
    target.mSpeakerButton = Utils.castView(view, R.id.button_speaker, "field 'mSpeakerButton'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toggleSpeaker(clickedView);
      }
    });
    // Like the hold button, add-call is optional and gets no click listener from this binding.
    target.mAddCallButton = Utils.findOptionalViewAsType(source, R.id.button_add_call, "field 'mAddCallButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_send_sms, "field 'mSendSmsButton' and method 'sendSMS'");
    target.mSendSmsButton = Utils.castView(view, R.id.button_send_sms, "field 'mSendSmsButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendSMS(clickedView);
      }
    });
    // Reject-timer floating button: a tap calls startEndCallTimer, so the field name and the
    // handler name differ. Keep the id, field and method in step when renaming any of them.
    view = Utils.findRequiredView(source, R.id.button_floating_reject_call_timer, "field 'mFloatingRejectCallTimerButton' and method 'startEndCallTimer'");
    target.mFloatingRejectCallTimerButton = Utils.castView(view, R.id.button_floating_reject_call_timer, "field 'mFloatingRejectCallTimerButton'", FloatingActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startEndCallTimer(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_floating_answer_call_timer, "field 'mFloatingAnswerCallTimerButton' and method 'startAnswerCallTimer'");
    target.mFloatingAnswerCallTimerButton = Utils.castView(view, R.id.button_floating_answer_call_timer, "field 'mFloatingAnswerCallTimerButton'", FloatingActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startAnswerCallTimer(clickedView);
      }
    });
    // Tapping this button calls setSmsOverlay, which presumably brings up the SMS overlay bound
    // below as mSendSmsOverlay.
    view = Utils.findRequiredView(source, R.id.button_floating_send_sms, "field 'mFloatingSendSMSButton' and method 'setSmsOverlay'");
    target.mFloatingSendSMSButton = Utils.castView(view, R.id.button_floating_send_sms, "field 'mFloatingSendSMSButton'", FloatingActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSmsOverlay(clickedView);
      }
    });
    // Bound as a field only; unlike the floating buttons around it, it gets no listener here.
    target.mFloatingCancelOverlayButton = Utils.findRequiredViewAsType(source, R.id.button_floating_cancel_overlay, "field 'mFloatingCancelOverlayButton'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.button_cancel_sms, "field 'mFloatingCancelSMS' and method 'cancelSMS'");
    target.mFloatingCancelSMS = Utils.castView(view, R.id.button_cancel_sms, "field 'mFloatingCancelSMS'", FloatingActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelSMS(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel_timer, "field 'mFloatingCancelTimerButton' and method 'cancelTimer'");
    target.mFloatingCancelTimerButton = Utils.castView(view, R.id.button_cancel_timer, "field 'mFloatingCancelTimerButton'", FloatingActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelTimer(clickedView);
      }
    });
    // The container and overlay views are bound last, and none of them gets a listener.
    // mDialerFrame is kept as a plain View because no type is requested for it.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mRootView'", ViewGroup.class);
    target.mDialerFrame = Utils.findRequiredView(source, R.id.dialer_fragment, "field 'mDialerFrame'");
    target.mOngoingCallLayout = Utils.findRequiredViewAsType(source, R.id.ongoing_call_layout, "field 'mOngoingCallLayout'", ConstraintLayout.class);
    target.mBottomButtonContainer = Utils.findRequiredViewAsType(source, R.id.bottom_button_container, "field 'mBottomButtonContainer'", ConstraintLayout.class);
    target.mRejectCallOverlay = Utils.findRequiredViewAsType(source, R.id.overlay_reject_call_options, "field 'mRejectCallOverlay'", ViewGroup.class);
    target.mAnswerCallOverlay = Utils.findRequiredViewAsType(source, R.id.overlay_answer_call_options, "field 'mAnswerCallOverlay'", ViewGroup.class);
    target.mActionTimerOverlay = Utils.findRequiredViewAsType(source, R.id.overlay_action_timer, "field 'mActionTimerOverlay'", ViewGroup.class);
    target.mSendSmsOverlay = Utils.findRequiredViewAsType(source, R.id.overlay_send_sms, "field 'mSendSmsOverlay'", ViewGroup.class);
    target.mButtonsContainer = Utils.findRequiredViewAsType(source, R.id.buttons_container, "field 'mButtonsContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
