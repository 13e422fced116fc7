package app.skill;

import comments.CommentRowBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

import in.quaralix.prep.utils.ExpandableTextView;

public final class DescriptionHolder extends RecyclerView.ViewHolder {
    public final CommentRowBinding item;

    public DescriptionHolder(CommentRowBinding commentRowBinding) {
        // The root must be a RelativeLayout. The text view's state colour is set once per holder
        // here, not on each bind.
        super((RelativeLayout) commentRowBinding.root);
        this.item = commentRowBinding;
        ((ExpandableTextView) commentRowBinding.textView).setTextViewStateColor(-65536);
    }
}
