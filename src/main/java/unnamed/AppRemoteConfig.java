package unnamed;

/** Remote-config stand-in: gives the config's default values. */
public class AppRemoteConfig {
    private static final AppRemoteConfig INSTANCE = new AppRemoteConfig();

    public static AppRemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean isAlternateLuckyBonus() {
        return false;
    }
}
