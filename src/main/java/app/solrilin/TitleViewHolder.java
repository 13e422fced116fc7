package app.solrilin;

import app.tasks.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Row holder whose binding is set after construction through the public item field.
 */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public ItemBinding item;

    public final ItemBinding getItem() {
        return item;
    }

    public TitleViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
