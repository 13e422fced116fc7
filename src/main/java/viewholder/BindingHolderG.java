/*
 * Holder keeping an ActionHolder whose root field must be a LinearLayout; the cast throws
 * ClassCastException for any other root.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

import app.core2.ActionHolder;

public final class BindingHolderG extends RecyclerView.ViewHolder {
    public final ActionHolder binding;
    public BindingHolderG(ActionHolder b) {
        super((LinearLayout) b.root);
        this.binding = b;
    }


    public ActionHolder getBinding() {
        return binding;
    }
}
