package app.skill;

import app.cache.PlainBinding;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

public final class PanelHolder extends RecyclerView.ViewHolder {
    public final PlainBinding item;

    public PanelHolder(PlainBinding bindLoadmoreBinding) {
        // The root must be a RelativeLayout. ReviewHolder wraps the same binding type.
        super((RelativeLayout) bindLoadmoreBinding.root);
        this.item = bindLoadmoreBinding;
    }

    /** The row's binding, under the name the binders read it by. */
    public PlainBinding getBinding() {
        return item;
    }
}
