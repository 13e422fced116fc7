package app.solrilin;

import app.tasks.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Row holder; its binding is assigned later through the item field.
 */
public final class TabViewHolder extends RecyclerView.ViewHolder {
    public ItemBinding item;

    public TabViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
