package delegate;

import android.view.Window;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The part of AppCompat's delegate its action-menu presenter callback uses (the library keeps it
 * package-private): the window, and closing the action menu through the window callback.
 */
public class AppDelegate {
    /** Window.FEATURE_SUPPORT_ACTION_BAR. */
    private static final int FEATURE_SUPPORT_ACTION_BAR = 108;

    public Window window;
    private boolean closingActionMenu;

    /** Tells the window callback, once, that the action bar panel with this menu closed. */
    public void handleMenuClosed(MenuBuilder menu) {
        if (closingActionMenu) {
            return;
        }
        closingActionMenu = true;
        Window.Callback callback = window != null ? window.getCallback() : null;
        if (callback != null) {
            callback.onPanelClosed(FEATURE_SUPPORT_ACTION_BAR, menu);
        }
        closingActionMenu = false;
    }
}
