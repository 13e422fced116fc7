/*
 * RecyclerView row holder for an EightViewBinding; the constructor leaves item null until a caller
 * assigns it.
 */
package app.solrilin;

import databinding.EightViewBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public EightViewBinding item;

    public ActionViewHolder(View _viewIn) {
        super(_viewIn);
    }

    public final EightViewBinding getItem() {
        return item;
    }
}
