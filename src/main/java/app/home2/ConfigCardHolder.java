package app.home2;

import app.scroll.RecyclerViewHolderBase;

import androidx.cardview.widget.CardView;

import spacerbind.SpacerBinding;

public final class ConfigCardHolder extends RecyclerViewHolderBase {
    public final SpacerBinding item;

    public ConfigCardHolder(SpacerBinding spacerBinding) {
        // The cast throws ClassCastException unless the binding's root is a CardView.
        super((CardView) spacerBinding.root);
        this.item = spacerBinding;
    }
}
