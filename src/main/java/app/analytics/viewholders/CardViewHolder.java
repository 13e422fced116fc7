/*
 * Wraps a FourViewBinding as a RecyclerView row; the item view is its root cast to RelativeLayout,
 * so other root types throw.
 */
package app.analytics.viewholders;

import app.scheduling.FourViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final FourViewBinding binding;

    public CardViewHolder(FourViewBinding fourViewBinding) {
        super((RelativeLayout) fourViewBinding.root);
        this.binding = fourViewBinding;
    }
}
