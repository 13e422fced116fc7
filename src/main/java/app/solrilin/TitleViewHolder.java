/*
 * RecyclerView row holder for an AvatarTextBinding; getItem returns null until a caller assigns
 * the public item field.
 */
package app.solrilin;

import app.layout.AvatarTextBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public AvatarTextBinding item;

    public final AvatarTextBinding getItem() {
        return item;
    }

    public TitleViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
