package app.view.holder;

import app.tasks.ItemBinding;

import J1.g0_2;

import android.widget.LinearLayout;

/**
 * Same shape as LinearLayoutBindingHolder: the ItemBinding root must be a LinearLayout.
 */
public final class LinearLayoutCardHolder extends g0_2 {

    public final ItemBinding binding;

    public LinearLayoutCardHolder(ItemBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
