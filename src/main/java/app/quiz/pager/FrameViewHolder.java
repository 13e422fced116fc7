/*
 * Holds an IconTextBinding for a RecyclerView row whose item view is the binding's root, so the
 * adapter can reach the row's children.
 */
package app.quiz.pager;

import app.binding.IconTextBinding;
import androidx.recyclerview.widget.RecyclerView;
public final class FrameViewHolder extends RecyclerView.ViewHolder {
    public final IconTextBinding binding;

    public FrameViewHolder(IconTextBinding iconTextBinding) {
        super(iconTextBinding.root);
        this.binding = iconTextBinding;
    }
}
