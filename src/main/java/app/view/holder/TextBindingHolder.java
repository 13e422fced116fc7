package app.view.holder;

import J1.g0_2;

import android.widget.TextView;

import com.google.android.gms.internal.measurement.g1_2;

/**
 * Holds a g1_2 binding whose N field must be a TextView, or the cast throws.
 */
public final class TextBindingHolder extends g0_2 {

    public final g1_2 binding;

    public TextBindingHolder(g1_2 binding) {
        super((TextView) binding.N);
        this.binding = binding;
    }
}
