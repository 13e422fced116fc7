package viewholder2;

import app.scroll.RecyclerViewHolderBase;

import android.widget.LinearLayout;

import com.google.firebase.messaging.k_2;

/**
 * The binding's N field must be a LinearLayout, or the constructor's cast throws.
 */
public final class LinearItemHolder extends RecyclerViewHolderBase {

    public final k_2 binding;

    public LinearItemHolder(k_2 binding) {
        super((LinearLayout) binding.N);
        this.binding = binding;
    }

    public final k_2 getBinding() {
        return binding;
    }
}
