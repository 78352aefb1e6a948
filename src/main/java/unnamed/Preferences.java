/*
 * Wraps a private SharedPreferences file named "app" in a process-wide instance that init creates
 * from the application context. Boolean settings are keyed by the text of a string resource and
 * default to true. Strings and ints use literal keys with defaults from the caller, and every
 * write is applied asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's SharedPreferences; boolean keys are string resource ids. */
public class Preferences {
    private static Preferences instance;
    private final Context context;
    private final SharedPreferences prefs;

    private Preferences(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        // The instance is rebuilt only when a different application context arrives, so repeated
        // init calls keep the existing one.
        if (instance == null || instance.context != app) {
            instance = new Preferences(app);
        }
    }

    /**
     * Returns null until init has run.
     */
    public static Preferences getInstance() { return instance; }
    public boolean getBoolean(int keyRes) { return prefs.getBoolean(context.getString(keyRes), true); }
    public void setBoolean(int keyRes, boolean value) { prefs.edit().putBoolean(context.getString(keyRes), value).apply(); }
    public String getString(String key, String def) { return prefs.getString(key, def); }
    public void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }
    public int getInt(String key, int def) { return prefs.getInt(key, def); }
    public void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }
}
