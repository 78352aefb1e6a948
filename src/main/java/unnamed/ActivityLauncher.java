package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Starts an activity from any context. */
public final class ActivityLauncher {
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
