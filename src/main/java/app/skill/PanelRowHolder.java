/*
 * Row holder built on a TwoTextBinding's root view, keeping the binding for whoever fills the row.
 */
package app.skill;

import app.binding.TwoTextBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class PanelRowHolder extends RecyclerView.ViewHolder {
    public final TwoTextBinding item;

    public PanelRowHolder(TwoTextBinding simpleListRowBinding) {
        super(simpleListRowBinding.root);
        this.item = simpleListRowBinding;
    }
}
