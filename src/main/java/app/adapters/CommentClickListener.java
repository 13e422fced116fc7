/*
 * Handles clicks on a comment row in CommentAdapter. Type 0 reports the commenter's name and id to
 * the adapter's callback, and any other type passes the comment's image to that callback. The
 * callback is read from the owner when the click happens, so a callback set after this listener
 * was created still receives it. With no callback set, the click is dropped.
 */
package app.adapters;

import android.view.View;

import app.callback.CommentCallback;
import in.quaralix.prep.data.dto.discuss.CommonComment;

public final class CommentClickListener implements View.OnClickListener {
    /**
     * Picks the action in onClick: 0 for the commenter and any other value for the image.
     */
    public final int type;
    public final CommentAdapter owner;
    public final CommonComment comment;

    public CommentClickListener(CommentAdapter owner, CommonComment comment, int type) {
        this.type = type;
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                CommentCallback callback = owner.callback;
                if (callback != null) {
                    CommonComment comment = this.comment;
                    // The callback receives the commenter's name first and the user id second.
                    callback.onCommentUserClick(comment.getCommentBy(), comment.getCommentedUserID());
                }
                break;
            default:
                handleClick(view);
                break;
        }
    }

    private void handleClick(View view) {
        CommonComment comment = this.comment;
        // Empty or null images are ignored. Nothing happens when no callback is set.
        if (owner.callback != null && comment.getCommentImage() != null && !comment.getCommentImage().isEmpty()) {
            owner.callback.onImageClick(comment.getCommentImage());
        }
    }
}
