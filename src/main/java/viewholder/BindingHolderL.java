/*
 * Holder for an AppInstance binding; getRoot() must return a RelativeLayout or the constructor
 * throws ClassCastException.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

import app.config.AppInstance;

public final class BindingHolderL extends RecyclerView.ViewHolder {
    public final AppInstance binding;
    public BindingHolderL(AppInstance b) {
        super((RelativeLayout) b.getRoot());
        this.binding = b;
    }

    public AppInstance getBinding() { return binding; }
}
