package auth;

import com.zalvetia.sdk.tool.LoginUIConfig;

/**
 * Holds UI configs for the login screen.
 */
public final class ConfigHolder {

    /**
     * Volatile so the double-checked locking never hands another thread a partly constructed
     * instance.
     */
    public static volatile ConfigHolder instance;

    public LoginUIConfig defaultConfig;
    public LoginUIConfig fallbackConfig = null;
    public LoginUIConfig currentConfig = null;

    public static ConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                if (instance == null) {
                    instance = new ConfigHolder();
                }
            }
        }
        return instance;
    }

    /** Returns the current config if one is set, otherwise the default. */
    public final LoginUIConfig getConfig() {
        // Read once, so a concurrent clear cannot slip in between the null check and the return.
        LoginUIConfig c = currentConfig;
        if (c != null) return c;
        return defaultConfig;
    }

}
