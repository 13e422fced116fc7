/*
 * Holder keeping a DataSourceFactory whose getRoot() result must be a RelativeLayout, since the
 * constructor casts it for the item view.
 */
package viewholder;

import bindings.DataSourceFactory;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

public final class BindingHolderC extends RecyclerView.ViewHolder {
    public final DataSourceFactory binding;
    public BindingHolderC(DataSourceFactory b) {
        super((RelativeLayout) b.getRoot());
        this.binding = b;
    }

    public DataSourceFactory getBinding() {
        return binding;
    }
}
