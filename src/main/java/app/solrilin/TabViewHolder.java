/*
 * RecyclerView row holder for a SubjectBlockBinding; one constructor takes the binding, the other
 * only a view.
 */
package app.solrilin;


import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class TabViewHolder extends RecyclerView.ViewHolder {
    public SubjectBlockBinding item;

    public TabViewHolder(SubjectBlockBinding binding) {
        // The binding's root becomes the holder's view, and item is set only after that chained
        // constructor returns.
        this(binding.getRoot());
        this.item = binding;
    }

    public TabViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
