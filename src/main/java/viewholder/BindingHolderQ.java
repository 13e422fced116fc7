/*
 * Holder keeping an ActionHolder; the constructor casts its root field to LinearLayout, which
 * throws for any other root type.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

import app.core2.ActionHolder;

public final class BindingHolderQ extends RecyclerView.ViewHolder {
    public final ActionHolder binding;
    public BindingHolderQ(ActionHolder b) {
        super((LinearLayout) b.root);
        this.binding = b;
    }

    public ActionHolder getBinding() {
        return binding;
    }
}
