package unnamed;

import android.app.Activity;

/** The About screen's name for the feedback dialog. */
public class FeedbackHelper extends FeedbackDialog {
    public FeedbackHelper(Activity activity) {
        super(activity);
    }
}
