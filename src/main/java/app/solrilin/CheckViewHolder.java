/*
 * RecyclerView row holder whose ImageTextBinding item stays null until a caller assigns it.
 */
package app.solrilin;

import app.binding.ImageTextBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class CheckViewHolder extends RecyclerView.ViewHolder {
    public ImageTextBinding item;

    public CheckViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
