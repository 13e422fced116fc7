/*
 * Holder keeping an AppInstance whose getRoot() view is cast to RelativeLayout; getBinding returns
 * the same binding object.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

import app.config.AppInstance;

public final class BindingHolderK extends RecyclerView.ViewHolder {
    public final AppInstance binding;
    public BindingHolderK(AppInstance b) {
        super((RelativeLayout) b.getRoot());
        this.binding = b;
    }

    public AppInstance getBinding() {
        return binding;
    }
}
