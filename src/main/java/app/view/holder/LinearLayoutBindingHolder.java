package app.view.holder;

import app.tasks.ItemBinding;

import J1.g0_2;

import android.widget.LinearLayout;

/**
 * Holds an ItemBinding whose root must be a LinearLayout, or the cast throws.
 */
public final class LinearLayoutBindingHolder extends g0_2 {

    public final ItemBinding binding;

    public LinearLayoutBindingHolder(ItemBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
