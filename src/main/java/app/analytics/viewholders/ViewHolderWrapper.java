package app.analytics.viewholders;

import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Wraps a view that is given directly, with no binding kept.
 */
public final class ViewHolderWrapper extends RecyclerViewHolderBase {
    public ViewHolderWrapper(View view) {
        super(view);
    }
}
