/*
 * RecyclerView holder that uses a FourViewBinding's root as its item view and keeps the binding
 * for later access. The root must be a LinearLayout.
 */
package ui.holders;

import app.scheduling.FourViewBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

public final class RootViewHolder extends RecyclerView.ViewHolder {
    public final FourViewBinding binding;

    public RootViewHolder(FourViewBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
