/*
 * Hands out the shared EventTracker, copying EventTracker.INSTANCE into EventTracker.instance on
 * the first call.
 */
package app.analytics;

public final class PreferenceStoreHolder {
    public final synchronized EventTracker getInstance()
    {
        if( EventTracker.instance == null) {
            EventTracker.instance = EventTracker.INSTANCE;
        }
        return EventTracker.instance;
    }
}
