package app.adapters;

import app.scroll.RecyclerViewHolderBase;
import app.ui3.ComponentHolder;

import android.view.View;

/**
 * The binding is assigned after construction and stays null until then.
 */
public final class NativeAdViewHolder extends RecyclerViewHolderBase {

    public ComponentHolder binding;

    public NativeAdViewHolder(View view) {
        super(view);
    }
}
