package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** A dialog showing one layout, with click listeners set per view id. */
public class LayoutDialog extends Dialog {
    public LayoutDialog(Activity activity, String tag, int themeRes, int layoutRes) {
        super(activity, themeRes);
        setContentView(layoutRes);
    }

    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
    }

    public void setOnViewClickListener(int viewId, View.OnClickListener listener) { findViewById(viewId).setOnClickListener(listener); }
}
