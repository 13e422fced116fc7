package app.config;

import common.CounterRef;

public abstract class AppConstants {
    public static final CounterRef RATING_CLIENT = new CounterRef(9);

    /** Extras of the test screen opened from a test list: the test's URL and a forced reload. */
    public static final String TEST_URL_EXTRA = Constants.EXTRA_TEST_URL;
    public static final String FORCE_RELOAD_EXTRA = "force_reload";
}
