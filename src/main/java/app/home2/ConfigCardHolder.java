/*
 * Holds one card row for a RecyclerView: the binding's root is cast to CardView for the base
 * holder, and the binding is kept for later binding.
 */
package app.home2;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.cardview.widget.CardView;

import spacerbind.SpacerBinding;

public final class ConfigCardHolder extends ViewHolder {
    public final SpacerBinding item;

    public ConfigCardHolder(SpacerBinding spacerBinding) {
        super((CardView) spacerBinding.root);
        this.item = spacerBinding;
    }
}
