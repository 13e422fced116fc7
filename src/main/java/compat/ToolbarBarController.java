package compat;

import android.view.Window;
import androidx.appcompat.widget.Toolbar;

/**
 * The state of AppCompat's toolbar action bar that its menu callbacks read (the library keeps these
 * fields package-private): the decor toolbar and the window callback menu events go to.
 */
public class ToolbarBarController {
    public DecorToolbar decorToolbar;
    public Window.Callback windowCallback;

    /** The decor wrapper around the toolbar. */
    public static class DecorToolbar {
        public Toolbar toolbar;
    }
}
