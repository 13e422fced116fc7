/*
 * RecyclerView row holder for an IconTextBinding; getItem returns null until a caller assigns
 * item.
 */
package app.solrilin;

import app.binding.IconTextBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class ListViewHolder extends RecyclerView.ViewHolder {
    public IconTextBinding item;

    public final IconTextBinding getItem() {
        return item;
    }

    public ListViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
