/*
 * RecyclerView row holder with a public item field that stays null until assigned.
 */
package app.solrilin;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class BadgeViewHolder extends RecyclerView.ViewHolder {
    public com.google.firebase.messaging.k_2 item;

    public BadgeViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
