/*
 * RecyclerView row holder for any view; its ImageOverlayBinding field stays null until assigned,
 * since the constructor leaves it unset.
 */
package app.discuss.adapter;

import app.binding.ImageOverlayBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ImageOverlayBinding binding;

    public ItemViewHolder(View view) {
        super(view);
    }
}
