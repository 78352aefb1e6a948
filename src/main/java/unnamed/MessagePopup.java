package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** MessageDialog with the call-result screen's constructor (title and style unused). */
public class MessagePopup extends MessageDialog {
    public MessagePopup(Activity activity, CharSequence message, CharSequence title, int style,
            Function0<Unit> onButton) {
        super(activity, message, onButton);
    }
}
