/*
 * RecyclerView view holder for a k_2 binding. The binding's N field, cast to LinearLayout, becomes
 * the item view, and getBinding returns the binding; a non-LinearLayout N throws at the cast.
 */
package viewholder2;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

import com.google.firebase.messaging.k_2;

public final class LinearItemHolder extends RecyclerView.ViewHolder {

    public final k_2 binding;

    public LinearItemHolder(k_2 binding) {
        super((LinearLayout) binding.N);
        this.binding = binding;
    }

    public final k_2 getBinding() {
        return binding;
    }
}
