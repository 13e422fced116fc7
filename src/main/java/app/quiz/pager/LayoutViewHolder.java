/*
 * RecyclerView row holder over a SpacerBinding; the root is cast to RelativeLayout, so any other
 * root type fails with ClassCastException at construction.
 */
package app.quiz.pager;

import androidx.recyclerview.widget.RecyclerView;
import spacerbind.SpacerBinding;

import android.widget.RelativeLayout;

public final class LayoutViewHolder extends RecyclerView.ViewHolder {
    public final SpacerBinding binding;

    public LayoutViewHolder(SpacerBinding spacerBinding) {
        super((RelativeLayout) spacerBinding.root);
        this.binding = spacerBinding;
    }
}
