/*
 * Callback with a single no-argument refresh notification.
 */
package app.listener;

public interface DismissCallback {
    void onRefresh();
}
