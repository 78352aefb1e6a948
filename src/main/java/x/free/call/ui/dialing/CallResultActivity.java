package x.free.call.ui.dialing;

import unnamed.BaseActivity;

/** Hosts CallResultComponent, the result of the call that just ended. */
public final class CallResultActivity extends BaseActivity {
    public CallResultActivity() {
        addComponent(new CallResultComponent(this));
    }
}
