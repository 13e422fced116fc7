/*
 * Wraps an AppInstance as a RecyclerView row; its root must be a CardView, or the constructor's
 * cast throws ClassCastException.
 */
package app.ui.cards;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppInstance;

public final class CardItemHolder extends RecyclerView.ViewHolder {
    public final AppInstance holder;

    public CardItemHolder(AppInstance holder) {
        super((CardView) holder.root);
        this.holder = holder;
    }
}
