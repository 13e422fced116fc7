/*
 * RecyclerView row holder whose IconLabelItemBinding item stays null until a caller assigns the
 * public field.
 */
package app.solrilin;

import app.binding.IconLabelItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public IconLabelItemBinding item;

    public ImageViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
