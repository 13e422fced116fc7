/*
 * Keeps a SpacerCell as the binding of a RecyclerView row; the item view given to the superclass
 * is taken from that SpacerCell.
 */
package app.quiz.pager;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;


public final class ViewHolder extends RecyclerView.ViewHolder {
    public final SpacerCell binding;

    public ViewHolder(SpacerCell source) {
        super((View) source.N);
        this.binding = source;
    }
}
