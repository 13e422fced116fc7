/*
 * Handles the two buttons of the image-removal dialog built by CommentClickListener. Type 0
 * removes the image from the parent listener's activity, and any other type dismisses that
 * activity's dialog field. The parent reference is needed because the activity and its dialog are
 * reached through it.
 */
package app.discuss;

import android.content.DialogInterface;

import in.quaralix.prep.ui.component.discuss.DiscussCommentActivity;

public final class ImageRemoveDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final CommentClickListener parent;

    public ImageRemoveDialogListener(CommentClickListener commentClickListener, int type) {
        this.type = type;
        this.parent = commentClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CommentClickListener commentClickListener = this.parent;
        switch (this.type) {
            case 0:
                DiscussCommentActivity discussCommentActivity = commentClickListener.activity;
                int initialValue = DiscussCommentActivity.INITIAL_VALUE;
                // AlertDialog closes itself after a button click, so no dismiss call is needed
                // before removeImage.
                discussCommentActivity.removeImage();
                return;
            default:
                commentClickListener.activity.dialog.dismiss();
                return;
        }
    }
}
