/*
 * RecyclerView row holder whose EightViewBinding2 item stays null until a caller assigns the
 * public field.
 */
package app.solrilin;

import app.binding.EightViewBinding2;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class ToggleViewHolder extends RecyclerView.ViewHolder {
    public EightViewBinding2 item;

    public ToggleViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
