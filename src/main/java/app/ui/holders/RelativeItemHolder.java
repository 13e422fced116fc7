/*
 * RecyclerView view holder that wraps a RelativeItemBinding and uses its root, cast to
 * RelativeLayout, as the item view.
 */
package app.ui.holders;

import androidx.annotation.NonNull;

import layouts.RelativeItemBinding;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

/**
 * Relative Holder
 */
public final class RelativeItemHolder extends RecyclerView.ViewHolder {

    public final RelativeItemBinding binding;

    public RelativeItemHolder(@NonNull RelativeItemBinding binding) {
        // Throws ClassCastException if the RelativeItemBinding root is not a RelativeLayout, so
        // layout changes must keep that root type.
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }

    @NonNull
    public RelativeItemBinding getBinding() {
        return binding;
    }
}
