package toolbarmenu;

import androidx.appcompat.widget.Toolbar;
import compat.ToolbarBarController;

/** The toolbar item-click listener of a toolbar action bar: items go to the bar's window callback. */
public class ToolbarItemClickAdapter implements Toolbar.OnMenuItemClickListener {
    public ToolbarBarController actionBar;

    @Override
    public boolean onMenuItemClick(android.view.MenuItem item) {
        return actionBar.windowCallback.onMenuItemSelected(0, item);
    }
}
