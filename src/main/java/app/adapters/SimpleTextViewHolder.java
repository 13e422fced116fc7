/*
 * Holds a single-text row plus an ActionHolder binding, which callers assign after construction
 * because the constructor leaves it null.
 */
package app.adapters;

import app.core2.ActionHolder;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class SimpleTextViewHolder extends RecyclerView.ViewHolder {

    public ActionHolder binding;

    public SimpleTextViewHolder(View itemView) {
        super(itemView);
    }
}
