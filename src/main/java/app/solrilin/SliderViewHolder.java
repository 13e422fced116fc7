/*
 * RecyclerView row holder whose VideoCardBinding item stays null until a caller assigns it.
 */
package app.solrilin;

import app.binding.VideoCardBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class SliderViewHolder extends RecyclerView.ViewHolder {
    public VideoCardBinding item;

    public SliderViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
