/*
 * Holds an ActionHolder binding for a RecyclerView item whose root is a LinearLayout, and passes
 * that root to the base holder as the item view.
 */
package app.decoration;

import app.core2.ActionHolder;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

public final class LinearLayoutHolder extends RecyclerView.ViewHolder {
    public final ActionHolder binding;

    public LinearLayoutHolder(ActionHolder binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
