/*
 * Holder keeping a PlainBinding; the root field is cast to LinearLayout for the item view, so any
 * other root type throws.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

import app.cache.PlainBinding;

public final class BindingHolderJ extends RecyclerView.ViewHolder {
    public final PlainBinding binding;
    public BindingHolderJ(PlainBinding b) {
        super((LinearLayout) b.root);
        this.binding = b;
    }

    public PlainBinding getBinding() {
        return binding;
    }
}
