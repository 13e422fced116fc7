package app.skill;

import app.binding.TwoTextBinding;
import app.scroll.RecyclerViewHolderBase;

public final class PanelRowHolder extends RecyclerViewHolderBase {
    public final TwoTextBinding item;

    public PanelRowHolder(TwoTextBinding simpleListRowBinding) {
        // The root is passed without a cast. The binding is kept for later binds.
        super(simpleListRowBinding.root);
        this.item = simpleListRowBinding;
    }
}
