package androidx.appcompat.widget

import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.MenuHostHelper

// Read access to the package-private listener fields of ActionMenuView and Toolbar, for the shared
// menu callback (app.edge2.NetworkUtils) that sits outside this package.

/** The item-click listener the ActionMenuView forwards menu items to. */
val ActionMenuView.itemClickListener: ActionMenuView.OnMenuItemClickListener? get() = mOnMenuItemClickListener

/** The callback the ActionMenuView passes menu-mode changes to. */
val ActionMenuView.menuBuilderCallback: MenuBuilder.Callback? get() = mMenuBuilderCallback

/** The toolbar's menu host helper, which is offered a selected item first. */
val Toolbar.menuHostHelper: MenuHostHelper get() = mMenuHostHelper

/** The toolbar's own item-click listener. */
val Toolbar.itemClickListener: Toolbar.OnMenuItemClickListener? get() = mOnMenuItemClickListener
