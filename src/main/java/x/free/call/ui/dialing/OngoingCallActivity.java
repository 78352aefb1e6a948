/*
 * Runs the in-call screen for CallDialer's last call. refresh, hooked as CallDialer.onChange,
 * switches between calling and connected and closes the screen once the call has an end time. All
 * timing runs on one main-thread Handler: a stopwatch that ticks each second while connected, and
 * a five-second countdown that hangs up or answers. Buttons and overlays cover mute, speaker, a
 * lazily added keypad, SMS to the callee and the timers, and onDestroy drops pending runnables and
 * the hook.
 */
package x.free.call.ui.dialing;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import unnamed.CallDialer;
import unnamed.CallTimeUtils;
import unnamed.FutureCall;
import unnamed.PhoneNumberFormatter;
import unnamed.StringResolver;

/** Screen of the call in progress: callee, status, stopwatch, audio, keypad, SMS and timers. */
public class OngoingCallActivity extends AppCompatActivity {
    TextInputEditText mEditSms;
    TextView mStatusText, mCallerText, mRejectCallTimerText, mAnswerCallTimerText, mActionTimeLeftText,
            mTimerIndicatorText, mTimeText, mLineSecureText, mTimeRemainingText;
    FloatingActionButton mAnswerButton, mRejectButton, mFloatingRejectCallTimerButton, mFloatingAnswerCallTimerButton,
            mFloatingSendSMSButton, mFloatingCancelOverlayButton, mFloatingCancelSMS, mFloatingCancelTimerButton;
    ImageView mPlaceholderImage, mPhotoImage, mHoldButton, mMuteButton, mKeypadButton, mSpeakerButton, mAddCallButton;
    Button mSendSmsButton;
    ViewGroup mRootView, mRejectCallOverlay, mAnswerCallOverlay, mActionTimerOverlay, mSendSmsOverlay, mButtonsContainer;
    View mDialerFrame;
    ConstraintLayout mOngoingCallLayout, mBottomButtonContainer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held in a field so onDestroy can tell by identity whether the hook still belongs to this
     * screen.
     */
    private final Runnable refresher = this::refresh;
    private FutureCall call;
    private AudioManager audio;
    /**
     * Mute state at creation, restored in refresh when the call ends so a mute toggled here does
     * not outlast the call.
     */
    private boolean micWasMuted;
    private Runnable timerAction;
    private int timeLeft;

    private final Runnable stopwatch = new Runnable() {
        @Override
        public void run() {
            mTimeText.setText(CallTimeUtils.INSTANCE.formatDuration(call.answeredTime, SystemClock.elapsedRealtime()));
            // Reschedules itself each second; refresh removes it before restarting, so only one
            // chain runs.
            handler.postDelayed(this, 1000);
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            mActionTimeLeftText.setText(String.valueOf(timeLeft));
            // Post-decrement shows 5, 4, 3, 2, 1, 0 a second apart; at 0 the timer closes and the
            // action runs, about five seconds after start.
            if (timeLeft-- == 0) {
                cancelTimer(null);
                timerAction.run();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ongoing_call);
        ButterKnife.bind(this);
        call = CallDialer.getLastCall();
        audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        micWasMuted = audio.isMicrophoneMute();
        // A missing call closes the screen before any view uses it.
        if (call == null) {
            finish();
            return;
        }
        mCallerText.setText(call.contactInfo != null ? call.contactInfo.getDisplayName() : call.phoneNumber);
        mTimeRemainingText.setText(StringResolver.format(R.string.call_cost_ava_time_fmt, call.availableMinutes));
        mMuteButton.setActivated(audio.isMicrophoneMute());
        mSpeakerButton.setActivated(audio.isSpeakerphoneOn());
        mRejectButton.setOnClickListener(v -> endCall());
        // Long presses open an overlay to choose a timed hang-up or answer; returning true
        // consumes them.
        mRejectButton.setOnLongClickListener(v -> showOverlay(mRejectCallOverlay));
        mAnswerButton.setOnClickListener(v -> CallDialer.answer());
        mAnswerButton.setOnLongClickListener(v -> showOverlay(mAnswerCallOverlay));
        mFloatingCancelOverlayButton.setOnClickListener(v -> hideOverlays());
        CallDialer.onChange = refresher;
        refresh();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // Cleared only if it is still this screen's refresher, so a newer instance's hook survives
        // this one's destruction.
        if (CallDialer.onChange == refresher) {
            CallDialer.onChange = null;
        }
        super.onDestroy();
    }

    void refresh() {
        // A positive endTime means the call has ended.
        if (call.endTime > 0) {
            audio.setMicrophoneMute(micWasMuted);
            finish();
            return;
        }
        boolean on = call.answeredTime > 0;
        mStatusText.setText(on ? R.string.status_connected : R.string.status_calling);
        mAnswerButton.setVisibility(on ? View.GONE : View.VISIBLE);
        // refresh can run many times; removing first keeps at most one stopwatch chain, and stops
        // it while not connected.
        handler.removeCallbacks(stopwatch);
        if (on) {
            mAnswerCallOverlay.setVisibility(View.GONE);
            stopwatch.run();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave a call that is on: it ends with the end-call button or its timer.
    }

    boolean showOverlay(View overlay) {
        overlay.setVisibility(View.VISIBLE);
        return true;
    }

    void hideOverlays() {
        mRejectCallOverlay.setVisibility(View.GONE);
        mAnswerCallOverlay.setVisibility(View.GONE);
    }

    void endCall() {
        CallDialer.hangUp();
        finish();
    }

    /**
     * The button state is read back from AudioManager after the change, so it shows the actual
     * mute state.
     */
    public void toggleMute(View v) {
        audio.setMicrophoneMute(!audio.isMicrophoneMute());
        v.setActivated(audio.isMicrophoneMute());
    }

    public void toggleSpeaker(View v) {
        audio.setSpeakerphoneOn(!audio.isSpeakerphoneOn());
        v.setActivated(audio.isSpeakerphoneOn());
    }

    public void toggleKeypad(View v) {
        boolean show = mDialerFrame.getVisibility() != View.VISIBLE;
        // The keypad fragment is added only the first time it is shown, in mode 2 so its call and
        // function bars stay hidden; later taps only toggle visibility.
        if (show && getSupportFragmentManager().findFragmentById(R.id.dialer_fragment) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.dialer_fragment, DialpadFragment.newInstance(2)).commit();
        }
        mDialerFrame.setVisibility(show ? View.VISIBLE : View.GONE);
        v.setActivated(show);
    }

    public void setSmsOverlay(View v) {
        hideOverlays();
        mSendSmsOverlay.setVisibility(View.VISIBLE);
    }

    public void cancelSMS(View v) {
        mSendSmsOverlay.setVisibility(View.GONE);
    }

    public void sendSMS(View v) {
        // The number is formatted to E.164 with the call's country before building the smsto URI;
        // the body goes in the sms_body extra.
        String to = PhoneNumberFormatter.INSTANCE.formatToE164PhoneNumber(call.phoneNumber, call.country);
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + to))
                .putExtra("sms_body", String.valueOf(mEditSms.getText())));
        mEditSms.setText(null);
        cancelSMS(v);
    }

    public void startEndCallTimer(View v) {
        startTimer(R.string.timer_hang_up, this::endCall);
    }

    public void startAnswerCallTimer(View v) {
        startTimer(R.string.timer_answer, CallDialer::answer);
    }

    void startTimer(int label, Runnable action) {
        hideOverlays();
        // Dropping a pending tick first makes a second timer restart from 5 instead of running two
        // countdowns.
        handler.removeCallbacks(tick);
        mTimerIndicatorText.setText(label);
        timerAction = action;
        timeLeft = 5;
        mActionTimerOverlay.setVisibility(View.VISIBLE);
        tick.run();
    }

    public void cancelTimer(View v) {
        // tick also calls this before running the action, so the overlay closes first.
        handler.removeCallbacks(tick);
        mActionTimerOverlay.setVisibility(View.GONE);
    }
}
