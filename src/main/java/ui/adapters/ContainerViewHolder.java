/*
 * RecyclerView holder that uses a ButtonPanel's root as its item view and keeps the binding. The
 * root must be a LinearLayout.
 */
package ui.adapters;

import panel.ButtonPanel;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

public final class ContainerViewHolder extends RecyclerView.ViewHolder {
    public final ButtonPanel binding;

    public ContainerViewHolder(ButtonPanel binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
