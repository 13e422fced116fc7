/*
 * RecyclerView row holder whose RecyclerTitleBinding item stays null until a caller assigns the
 * public field.
 */
package app.solrilin;

import app.binding.RecyclerTitleBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public RecyclerTitleBinding item;

    public HeaderViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
