package app.config;

/**
 * Names of the preference files the feedback and rating flow writes to.
 */
public final class AppPrefs {
    public static final String[] names = {"ob_nightmode"};

    private AppPrefs() {
    }
}
