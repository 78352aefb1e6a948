/*
 * Collects feedback text in an AlertDialog and hands it to a mail app, or opens the store rating
 * page instead. prepare builds the dialog, and show checks whether prepare has run; without it,
 * show falls through to StoreUtils.openRating. send reads the app's version name and starts an
 * ACTION_SENDTO intent to the feedback address, with the app name and version as the subject.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

/** Feedback: a dialog whose text goes to the mail app; shown without prepare() it opens the store's rating page. */
public class FeedbackDialog {
    private final Activity activity;
    private AlertDialog dialog;

    public FeedbackDialog(Activity activity) {
        this.activity = activity;
    }

    public void prepare() {
        EditText text = new EditText(activity);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.feedback_title)
                .setView(text)
                .setPositiveButton(R.string.feedback_send, (d, which) -> send(text.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show(FragmentActivity host) {
        // dialog stays null until prepare is called, so this check chooses between the rating page
        // and the feedback form.
        if (dialog == null) {
            StoreUtils.openRating(activity, "about");
        } else {
            dialog.show();
        }
    }

    private void send(String text) {
        String version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        // A mailto: URI with ACTION_SENDTO limits the choice of apps to mail handlers.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + version)
                .putExtra(Intent.EXTRA_TEXT, text));
    }
}
