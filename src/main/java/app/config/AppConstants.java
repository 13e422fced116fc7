package app.config;

import common.CounterRef;

public abstract class AppConstants {
    public static final CounterRef RATING_CLIENT = new CounterRef(9);
}
