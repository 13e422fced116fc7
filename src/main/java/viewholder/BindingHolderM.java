/*
 * Holder keeping a SessionRowBinding; its root field, cast to LinearLayout, serves as the item
 * view.
 */
package viewholder;

import app.chat.SessionRowBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

public final class BindingHolderM  extends RecyclerView.ViewHolder {
    public final SessionRowBinding binding;
    public BindingHolderM(SessionRowBinding b) {
        super((LinearLayout) b.root);
        this.binding = b;
    }
}
