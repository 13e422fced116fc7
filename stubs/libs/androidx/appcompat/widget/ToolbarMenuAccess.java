package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuItemImpl;

import java.lang.reflect.Field;

/**
 * Access file for appcompat 1.7.0: the Toolbar's expanded-action-view presenter (a private field of
 * a package-private type), for the Toolbar collapse-button branch of app.discuss.ViewClickListener.
 */
public final class ToolbarMenuAccess {
    private ToolbarMenuAccess() {
    }

    /** Toolbar.mExpandedMenuPresenter, or null before the toolbar's menu was set up. */
    public static Object expandedMenuPresenter(Toolbar toolbar) {
        try {
            Field field = Toolbar.class.getDeclaredField("mExpandedMenuPresenter");
            field.setAccessible(true);
            return field.get(toolbar);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The item whose action view the presenter has expanded, or null. */
    public static MenuItemImpl currentItem(Object presenter) {
        // the presenter's class is private to Toolbar, so its field is read reflectively
        try {
            Field field = presenter.getClass().getDeclaredField("mCurrentExpandedItem");
            field.setAccessible(true);
            return (MenuItemImpl) field.get(presenter);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
