package unnamed;

import android.util.Log;

/** Analytics events, written to the log. */
public final class CallLogger {
    private static final String TAG = "CallLogger";

    public static void logEvent(String name) { Log.i(TAG, name); }
    public static void logEvent(String name, String value) { Log.i(TAG, name + "=" + value); }
    public static void log(String name, FutureCall call, int status) { Log.i(TAG, name + " " + call.phoneNumber + " status=" + status); }
    public static void register(LifecycleListener listener) { Log.i(TAG, "register " + listener); }
    public static void logAdEvent(String name, IAdModule module) { Log.i(TAG, name + " " + module); }
    public static void logAdEvent(String name, IAdModule module, AdError error) { Log.i(TAG, name + " " + module + " " + error); }
}
