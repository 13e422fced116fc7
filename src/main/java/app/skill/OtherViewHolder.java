package app.skill;

import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Wraps a bare view with no binding. Any view type is accepted.
 */
public final class OtherViewHolder extends RecyclerViewHolderBase {
    public OtherViewHolder(View view) {
        super(view);
    }
}
