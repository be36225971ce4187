package app.storage;

/**
 * enabled is set by LCApplication once event_table exists; until then EventTracker keeps events in
 * memory only.
 */
public final class DbManager {
    public static DbManager instance;
    public static boolean enabled;

    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }
}
