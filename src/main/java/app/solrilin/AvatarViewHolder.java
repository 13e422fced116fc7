/*
 * RecyclerView row holder whose CarouselBlockBinding item stays null until a caller assigns it.
 */
package app.solrilin;


import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    public CarouselBlockBinding item;

    public AvatarViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
