package app.analytics.viewholders;

import app.scroll.RecyclerViewHolderBase;

import android.widget.RelativeLayout;

import views.EightViewBinding2;

/**
 * Row backed by EightViewBinding2, and the root must be a RelativeLayout, with a getter for the
 * binding.
 */
public final class ToolbarViewHolder extends RecyclerViewHolderBase {

    public final EightViewBinding2 binding;

    public ToolbarViewHolder(EightViewBinding2 eightViewBinding2) {
        super((RelativeLayout) eightViewBinding2.root);
        this.binding = eightViewBinding2;
    }

    public final EightViewBinding2 getBinding() {
        return this.binding;
    }
}
