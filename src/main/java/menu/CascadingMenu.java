package menu;

import android.os.Handler;
import java.util.ArrayList;
import java.util.List;

/**
 * The state of AppCompat's cascading menu popup that its hover listener uses (the library keeps the
 * class package-private): the handler submenu opens are posted on and the menus now showing.
 */
public class CascadingMenu {
    public Handler handler;
    public final List<MenuInfo> showingMenus = new ArrayList<>();
    /** Set while a hover closes a later menu, so that closing does not close the whole cascade. */
    public boolean shouldCloseImmediately;
}
