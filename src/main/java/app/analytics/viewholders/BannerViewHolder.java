/*
 * Wraps a ComponentHolder as a RecyclerView row, using getRoot() cast to RelativeLayout, so any
 * other root type throws ClassCastException.
 */
package app.analytics.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

import app.ui3.ComponentHolder;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final ComponentHolder binding;

    public BannerViewHolder(ComponentHolder componentHolder) {
        super((RelativeLayout) componentHolder.getRoot());
        this.binding = componentHolder;
    }
}
