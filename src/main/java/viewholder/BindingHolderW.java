package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.Oh;

/**
 * Same as BindingHolderS, with a getter added for the binding.
 */
public final class BindingHolderW  extends RecyclerView.ViewHolder {
    public final Oh binding;
    public BindingHolderW(Oh b) {
        // N must be a RelativeLayout, or this cast throws.
        super((RelativeLayout) b.N);
        this.binding = b;
    }

    public Oh getBinding() {
        return binding;
    }

}
