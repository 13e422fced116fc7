package app.comments;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the discussion comment row (item_discuss_comment): the card root, the comment text,
 * its image and the image's card, the author's letter avatar and name, and the date. kind is the
 * merged binding's variant tag (10 for this row).
 */
public final class CommentRowBinding implements ViewBinding {
    public final View rootView;
    public final View card;
    public final View commentText;
    public final View commentImage;
    public final View imageCard;
    public final View avatarIcon;
    public final View authorName;
    public final View dateText;
    public final int kind;

    public CommentRowBinding(View rootView, View card, View commentText, View commentImage,
            View imageCard, View avatarIcon, View authorName, View dateText, int kind) {
        this.rootView = rootView;
        this.card = card;
        this.commentText = commentText;
        this.commentImage = commentImage;
        this.imageCard = imageCard;
        this.avatarIcon = avatarIcon;
        this.authorName = authorName;
        this.dateText = dateText;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
