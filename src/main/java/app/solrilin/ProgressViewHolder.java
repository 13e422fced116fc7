/*
 * RecyclerView row holder whose DataSourceFactory item stays null until a caller assigns the
 * public field.
 */
package app.solrilin;

import bindings.DataSourceFactory;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public DataSourceFactory item;

    public ProgressViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
