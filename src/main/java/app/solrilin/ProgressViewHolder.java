package app.solrilin;

import datasource.DataSourceFactory;

import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Row holder; its factory is assigned later through the public item field.
 */
public final class ProgressViewHolder extends RecyclerViewHolderBase {
    public DataSourceFactory item;

    public ProgressViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
