package menu;

import androidx.appcompat.view.menu.MenuBuilder;

/** One menu shown by a cascading menu popup, and its position. */
public class MenuInfo {
    public MenuBuilder menu;
    public int position;
}
