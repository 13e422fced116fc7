/*
 * Dialog button handler for the post editor. Mode 0 closes the permission dialog, modes 1 and 3
 * retry the image upload, and mode 2 and any higher mode remove the image.
 */
package app.discuss;

import android.content.DialogInterface;

import in.quaralix.prep.ui.component.discuss.CreatePostBase;

public final class PostImageDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final CreatePostBase base;

    public PostImageDialogListener(CreatePostBase CreatePostBase, int i) {
        this.mode = i;
        this.base = CreatePostBase;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CreatePostBase base = this.base;
        switch (this.mode) {
            case 0:
                base.getPermissionDialog().dismiss();
                return;
            case 1:
                // PostSubmitClickListener attaches mode 1 to the Retry button and mode 2 to the
                // Remove button when an image has no uploaded path.
                base.retryImageUpload();
                return;
            case 2:
                base.removeImage(true);
                return;
            case 3:
                base.retryImageUpload();
                return;
            default:
                base.removeImage(true);
                return;
        }
    }
}
