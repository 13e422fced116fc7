package measurement;

import androidx.appcompat.widget.Toolbar;

/** The menu-item listener a toolbar sets on its action menu view; the toolbar it forwards to. */
public class ToolbarMenuListener {
    public Toolbar toolbar;
}
