/*
 * Row holder for RecyclerView: its item view is the ThreeViewBinding2 rootLayout, and the binding
 * itself stays available in component.
 */
package app.zenranix.fragment;

import app.binding.ThreeViewBinding2;

import androidx.recyclerview.widget.RecyclerView;

public final class FragmentComponentHolder extends RecyclerView.ViewHolder {

    public final ThreeViewBinding2 component;

    public FragmentComponentHolder(ThreeViewBinding2 component) {
        super(component.rootLayout);
        this.component = component;
    }

}
