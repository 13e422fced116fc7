package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.Oh;

/**
 * Uses field N of Oh as the item view; N must be a RelativeLayout.
 */
public final class BindingHolderS extends RecyclerView.ViewHolder {
    public final Oh binding;
    public BindingHolderS(Oh b) {
        // The cast throws if N is of another type.
        super((RelativeLayout) b.N);
        this.binding = b;
    }
}
