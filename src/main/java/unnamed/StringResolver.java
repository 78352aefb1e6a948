package unnamed;

/** String resources and dimensions read from the app context. */
public final class StringResolver {
    public static String getString(int id) { return AppContextHolder.INSTANCE.get().getString(id); }
    public static String format(int id, Object... args) { return AppContextHolder.INSTANCE.get().getString(id, args); }
    public static float dpToPx(int dp) { return dp * AppContextHolder.INSTANCE.get().getResources().getDisplayMetrics().density; }
}
