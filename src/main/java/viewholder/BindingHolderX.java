package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.Oh;

/**
 * Identical in behaviour to BindingHolderW: it wraps Oh and uses N as the item view.
 */
public final class BindingHolderX extends RecyclerView.ViewHolder {
    public final Oh binding;
    public BindingHolderX(Oh b) {
        // The cast throws if N is not a RelativeLayout.
        super((RelativeLayout)b.N);
        this.binding = b;
    }

    public Oh getBinding() {
        return binding;
    }
}
