/*
 * RecyclerView row holder whose TripleTextBinding item stays null until a caller assigns the
 * public field.
 */
package app.solrilin;

import app.binding.TripleTextBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class SwitchViewHolder extends RecyclerView.ViewHolder {
    public TripleTextBinding item;

    public SwitchViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
