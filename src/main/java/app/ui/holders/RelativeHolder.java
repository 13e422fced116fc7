package app.ui.holders;

import androidx.annotation.NonNull;

import comments.CommentRowBinding;

import app.scroll.RecyclerViewHolderBase;

import android.widget.RelativeLayout;

/**
 * Relative Holder
 */
public final class RelativeHolder extends RecyclerViewHolderBase {

    /**
     * Comment row binding; its root must be a RelativeLayout, or the constructor cast throws.
     */
    public final CommentRowBinding binding;

    public RelativeHolder(@NonNull CommentRowBinding binding) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }

    @NonNull
    public CommentRowBinding getBinding() {
        return binding;
    }
}
