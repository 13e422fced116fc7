/*
 * Holder keeping an ActionHolder; the constructor casts its root field to RelativeLayout for the
 * item view and throws ClassCastException otherwise.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

import app.core2.ActionHolder;

public final class BindingHolderB extends RecyclerView.ViewHolder {
    public final ActionHolder binding;

    public BindingHolderB(ActionHolder binding) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }

    public ActionHolder getBinding() {
        return binding;
    }
}
