/*
 * RecyclerView row holder for an ImageCardBinding; the constructor sets only the view, so getItem
 * returns null until item is assigned.
 */
package app.solrilin;

import app.common.ImageCardBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class MenuViewHolder extends RecyclerView.ViewHolder {
    public ImageCardBinding item;

    public final ImageCardBinding getItem() {
        return item;
    }

    public MenuViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
