package app.skill;

import comments.CommentRowBinding;
import binding.SevenViewBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

import in.quaralix.prep.utils.ExpandableTextView;

public final class DescriptionHolder extends RecyclerView.ViewHolder {
    public final CommentRowBinding item;
    /** The seven-view description row, when the holder was built from one. */
    public final SevenViewBinding binding;

    public DescriptionHolder(CommentRowBinding commentRowBinding) {
        // The root must be a RelativeLayout. The text view's state colour is set once per holder
        // here, not on each bind.
        super((RelativeLayout) commentRowBinding.root);
        this.item = commentRowBinding;
        this.binding = null;
        ((ExpandableTextView) commentRowBinding.text).setTextViewStateColor(-65536);
    }

    /** The training-content description row (title, rating bar, expandable description). */
    public DescriptionHolder(SevenViewBinding sevenViewBinding) {
        super(sevenViewBinding.root);
        this.item = null;
        this.binding = sevenViewBinding;
    }
}
