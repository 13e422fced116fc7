package app.solrilin;

import app.binding.DetailBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Row holder whose binding is set after construction through the public item field.
 */
public final class MenuViewHolder extends RecyclerView.ViewHolder {
    public DetailBinding item;

    public final DetailBinding getItem() {
        return item;
    }

    public MenuViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
