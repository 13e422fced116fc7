/*
 * RecyclerView row holder that passes the IconLabelItemBinding's rootView as the item view and
 * keeps the binding for binding code.
 */
package app.zenranix.fragment;

import app.binding.IconLabelItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ActivityComponentHolder extends RecyclerView.ViewHolder {

    public final IconLabelItemBinding component;

    public ActivityComponentHolder(IconLabelItemBinding component) {
        super(component.rootView);
        this.component = component;
    }

}
