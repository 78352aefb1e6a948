package unnamed;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import x.free.call.ui.dialing.CallCostDialog;

/** Shows what a call costs and, once it is placed, runs the caller's callback. */
public class CallPerformer {
    private final Activity activity;

    public CallPerformer(Activity activity, Object component) {
        this.activity = activity;
    }

    public void call(ContactInfo contact, String number, Function0<Unit> onDone) {
        new CallCostDialog((BaseContext) activity, (country, n) -> onDone.invoke())
                .show((LifecycleOwner) activity, contact, number);
    }
}
