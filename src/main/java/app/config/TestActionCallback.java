/*
 * Callbacks that the dialog listeners here invoke on a test screen when choices close.
 */
package app.config;

public interface TestActionCallback {
    void onActionSelected(String action, boolean confirmed);

    void onSubmit();

    void onCancel();

    void onDismissRequested();

    void onPageSelected(int page);
}
