/*
 * Holds a RelativeLayout root, two inner sections and a RecyclerView for one layout. Both inflate
 * overloads end in bind, which reads the child views by ID from the inflated root and passes them
 * to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerSectionBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final RelativeLayout section1;

    public final RelativeLayout section2;

    public final RecyclerView list;

    public RecyclerSectionBinding(RelativeLayout rootView,
                                  RelativeLayout section1,
                                  RelativeLayout section2,
                                  RecyclerView list) {
        this.rootView = rootView;
        this.section1 = section1;
        this.list = list;
        this.section2 = section2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerSectionBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_recycler_section, parent, false);
        // Inflating with attachToRoot false first lets parent supply layout parameters; when
        // attachToParent is true, parent must not be null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerSectionBinding bind(android.view.View root) {
        // findViewById returns null for an absent ID, so an absent section or list leaves that
        // field null instead of failing here.
        return new RecyclerSectionBinding(
        (RelativeLayout) root,
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.section1),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.section2),
        (RecyclerView) root.findViewById(in.quaralix.prep.R.id.list));
    }
}
