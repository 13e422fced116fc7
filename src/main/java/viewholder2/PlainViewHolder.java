/*
 * Minimal RecyclerView view holder that wraps a given View and adds no fields.
 */
package viewholder2;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class PlainViewHolder extends RecyclerView.ViewHolder {
    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}
