/*
 * Holds a row view plus a FourViewBinding, which callers assign after construction because the
 * constructor leaves it null.
 */
package app.adapters;

import app.scheduling.FourViewBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    public FourViewBinding binding;
    public AvatarViewHolder(View itemView) {
        super(itemView);
    }
}
