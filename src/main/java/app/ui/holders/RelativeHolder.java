/*
 * RecyclerView view holder that wraps a CommentRowBinding and uses its root, cast to
 * RelativeLayout, as the item view.
 */
package app.ui.holders;

import androidx.annotation.NonNull;

import comments.CommentRowBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

/**
 * Relative Holder
 */
public final class RelativeHolder extends RecyclerView.ViewHolder {

    public final CommentRowBinding binding;

    public RelativeHolder(@NonNull CommentRowBinding binding) {
        // Throws ClassCastException if the CommentRowBinding root is not a RelativeLayout, so this
        // holder only fits that layout variant.
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }

    @NonNull
    public CommentRowBinding getBinding() {
        return binding;
    }
}
