package app.analytics2

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import menu.CascadingMenu
import menu.MenuInfo

/**
 * R8's class for the runnable a cascading menu posts when an item is hovered: it closes the menu
 * shown after the hovered one, if any, without closing the whole cascade, then opens the item's
 * submenu if the item is enabled and has one. Kind 7 is the only kind the app creates; the owner's
 * target is the CascadingMenu.
 */
class DeferredRunnable(
    private val owner: QuizRecyclerListener,
    private val next: MenuInfo?,
    private val item: MenuItem,
    private val menu: MenuBuilder,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val cascading = owner.target as CascadingMenu
        if (next != null) {
            cascading.shouldCloseImmediately = true
            next.menu.close(false)
            cascading.shouldCloseImmediately = false
        }
        if (item.isEnabled && item.hasSubMenu()) {
            // 4 keeps the parent menu open while the submenu opens.
            menu.performItemAction(item, 4)
        }
    }
}
