/*
 * Holder keeping an EightViewBinding2 whose root field must be a NestedScrollView; the
 * constructor's cast throws ClassCastException otherwise.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.widget.NestedScrollView;

import layouts.EightViewBinding2;

public final class BindingHolderV extends RecyclerView.ViewHolder {
    public final EightViewBinding2  binding;
    public BindingHolderV(EightViewBinding2 b) {
        super((NestedScrollView) b.root);
        this.binding = b;
    }

    public  EightViewBinding2  getBinding() {
        return binding;
    }
}
