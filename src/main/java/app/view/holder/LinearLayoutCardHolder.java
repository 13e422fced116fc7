/*
 * Holds an ItemBinding for a RecyclerView row; the binding's root must be a LinearLayout, as the
 * cast to it throws otherwise.
 */
package app.view.holder;

import app.tasks.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

public final class LinearLayoutCardHolder extends RecyclerView.ViewHolder {

    public final ItemBinding binding;

    public LinearLayoutCardHolder(ItemBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
