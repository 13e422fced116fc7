package app.zenranix.fragment;

import app.binding.ThreeViewBinding2;

import J1.g0_2;

/**
 * Holds one three-view binding for a list row; the base holder receives the binding's root view.
 */
public final class ViewModelComponentHolder extends g0_2 {

    public final ThreeViewBinding2 component;

    public ViewModelComponentHolder(ThreeViewBinding2 component) {
        super(component.rootView);
        this.component = component;
    }

}
