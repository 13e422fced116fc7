/*
 * Lazily creates the single AnalyticsTracker kept in its static field and returns it, holding the
 * class lock throughout.
 */
package app.core;

public final class InstanceProvider {

    public synchronized AnalyticsTracker getInstance() {
        synchronized (AnalyticsTracker.class) {
            if (AnalyticsTracker.instance == null) {
                AnalyticsTracker.instance = new AnalyticsTracker();
            }
            return AnalyticsTracker.instance;
        }
    }
}
