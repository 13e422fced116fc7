/*
 * Navigation callbacks; PositiveNegativeListener invokes onConfirm and onDismissed from dialog
 * buttons.
 */
package app.config;

public interface TestNavigationListener {
    void onPositionChanged(int position);

    void onConfirm();

    void onCancelled();

    void onDismissed();
}
