/*
 * View holder keeping a g1_2 binding; its N field is cast to TextView and used as the row's item
 * view.
 */
package app.view.holder;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

import com.google.android.gms.internal.measurement.g1_2;

public final class TextBindingHolder extends RecyclerView.ViewHolder {

    public final g1_2 binding;

    public TextBindingHolder(g1_2 binding) {
        super((TextView) binding.N);
        this.binding = binding;
    }
}
