/*
 * Callback interface that receives a single boolean result.
 */
package app.config;

public interface BooleanCallback {
    void onResult(boolean z);
}
