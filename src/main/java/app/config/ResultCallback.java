/*
 * Two-method callback for a coded success result and an arbitrary value.
 */
package app.config;

public interface ResultCallback {
    void onResult(int code, boolean success);

    void onValue(Object value);
}
