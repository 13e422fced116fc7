/*
 * Wraps an EightViewBinding2 from the rows package as a RecyclerView row, with its root cast to
 * RelativeLayout; getBinding returns the same final binding passed in.
 */
package app.analytics.viewholders;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.RelativeLayout;

import rows.EightViewBinding2;

public final class MenuViewHolder extends ViewHolder {

    public final EightViewBinding2 binding;

    public MenuViewHolder(EightViewBinding2 eightViewBinding2) {
        super((RelativeLayout) eightViewBinding2.root);
        this.binding = eightViewBinding2;
    }

    public final EightViewBinding2 getBinding() {
        return this.binding;
    }
}
