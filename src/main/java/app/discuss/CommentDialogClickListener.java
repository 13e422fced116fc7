/*
 * Handles dialog button presses for the comment screen by type code: 0 dismisses the activity's
 * current dialog, 1 calls handleDialogChoice, and any other value removes the attached image.
 */
package app.discuss;

import android.content.DialogInterface;

import in.quaralix.prep.ui.component.discuss.DiscussCommentActivity;

public final class CommentDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final DiscussCommentActivity activity;

    public CommentDialogClickListener(DiscussCommentActivity discussCommentActivity, int type) {
        this.type = type;
        this.activity = discussCommentActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DiscussCommentActivity discussCommentActivity = this.activity;
        switch (this.type) {
            case 0:
                // This reads the activity's dialog field rather than the dialogInterface argument,
                // so it dismisses whichever dialog the field holds at click time.
                discussCommentActivity.dialog.dismiss();
                return;
            case 1:
                int initialValue = DiscussCommentActivity.INITIAL_VALUE;
                discussCommentActivity.handleDialogChoice();
                return;
            default:
                int value = DiscussCommentActivity.INITIAL_VALUE;
                discussCommentActivity.removeImage();
                return;
        }
    }
}
