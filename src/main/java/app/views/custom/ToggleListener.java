/*
 * Single-method callback that is given a boolean when a toggle changes.
 */
package app.views.custom;

public interface ToggleListener {

    void onToggled(boolean switchToChronometer);
}
