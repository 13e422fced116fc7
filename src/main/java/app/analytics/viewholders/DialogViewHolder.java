package app.analytics.viewholders;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.RelativeLayout;

import app.config.AppInstance;

/**
 * Row backed by AppInstance, and the root must be a RelativeLayout, with a getter for the binding.
 */
public final class DialogViewHolder extends ViewHolder {
    public final AppInstance binding;

    public final AppInstance getBinding() {
        return this.binding;
    }

    public DialogViewHolder(AppInstance binding) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }
}
