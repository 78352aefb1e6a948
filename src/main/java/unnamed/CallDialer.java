package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import okhttp3.HttpUrl;
import standin.VoiceEngine;
import x.free.call.ui.dialing.CallResultActivity;
import x.free.call.ui.dialing.OngoingCallActivity;

/** Places calls on the voice path, keeps the last one and settles it when it ends. */
public class CallDialer {
    public static Runnable onChange;
    static VoiceEngine engine;
    private static FutureCall lastCall;

    public static void dial(FutureCall call) {
        lastCall = call;
        VoiceEngine e = engine = new VoiceEngine();
        e.connect(call.country.getCode() + call.phoneNumber, state -> onState(e, call, state));
        Context c = AppContextHolder.INSTANCE.get();
        ActivityLauncher.startActivity(c, new Intent(c, OngoingCallActivity.class));
    }

    private static void onState(VoiceEngine e, FutureCall call, int state) {
        if (state == VoiceEngine.CONNECTED && call.answeredTime == 0) {
            call.answeredTime = SystemClock.elapsedRealtime();
        }
        if (state >= VoiceEngine.ENDED) {
            if (engine == e) {
                engine = null;
            }
            call.endTime = SystemClock.elapsedRealtime();
            call.minutes = CallTimeUtils.INSTANCE.getMinutes(call.answeredTime, call.endTime);
            call.integral = call.minutes * call.creditsPerMinute;
            CreditManager.INSTANCE.deduct(call.integral);
            call.status = state == VoiceEngine.FAILED ? 1002 : 1001;
            EventBus.INSTANCE.post(934734009, call);
            Context c = AppContextHolder.INSTANCE.get();
            ActivityLauncher.startActivity(c, new Intent(c, CallResultActivity.class).putExtra("int", call.creditsPerMinute));
        }
        if (onChange != null) {
            onChange.run();
        }
    }

    public static void answer() {
        if (engine != null) {
            engine.answer();
        }
    }

    public static void hangUp() {
        if (engine != null) {
            engine.hangUp();
        }
    }

    public static FutureCall getLastCall() {
        return lastCall;
    }

    public static boolean isServerAvailable() {
        return HttpUrl.parse(AppSettings.INSTANCE.getServerUrl()) != null;
    }

    public static int getSimSlot(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY ? 0 : -1;
    }
}
