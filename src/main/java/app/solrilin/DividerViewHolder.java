/*
 * RecyclerView row holder whose FourViewBinding item stays null until a caller assigns the public
 * field.
 */
package app.solrilin;

import app.scheduling.FourViewBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class DividerViewHolder extends RecyclerView.ViewHolder {
    public FourViewBinding item;

    public DividerViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
