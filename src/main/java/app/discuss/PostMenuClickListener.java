/*
 * Popup menu handler. Mode 0 serves the post editor's image menu, where one item removes the image
 * and another picks a new one; any other mode passes the item to DocumentActivity's static
 * handler.
 */
package app.discuss;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.artifex.mupdf.viewer.DocumentActivity;

import android.app.Activity;
import in.quaralix.prep.ui.component.discuss.CreatePostBase;

public final class PostMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int mode;
    public final Activity host;

    public PostMenuClickListener(Activity obj, int i) {
        this.mode = i;
        this.host = obj;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Activity host = this.host;
        switch (this.mode) {
            case 0: {
                // The host must be a CreatePostBase in this mode. Item ids other than the two
                // checked below do nothing.
                CreatePostBase base = (CreatePostBase) host;
                int itemId = menuItem.getItemId();
                if (itemId == 2131362475) {
                    base.removeImage(true);
                } else if (itemId == 2131362308) {
                    base.selectImage();
                }
                // Reports the click as not consumed, even when one of the two items was handled.
                return false;
            }
            default:
                return DocumentActivity.handleMenuItemClick((DocumentActivity) host, menuItem);
        }
    }
}
