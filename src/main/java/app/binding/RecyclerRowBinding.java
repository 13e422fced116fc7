/*
 * Binds a row made of a RelativeLayout root, a RecyclerView and a title TextView, tagged with an
 * integer variant. inflate builds it from one layout and sets variant to 2; getRoot returns the
 * same root whatever the variant, and the title and list accessors return the stored fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

public final class RecyclerRowBinding implements ViewBinding {
    // selects which layout this binding was created for
    public final int variant;

    public final RelativeLayout rootView;

    public final RecyclerView list;

    public final TextView label;

    public RecyclerRowBinding(RelativeLayout rootView,
                              RecyclerView list,
                              TextView label,
                              int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.label = label;
        this.list = list;
    }

    @Override
    public View getRoot() {
        // every variant shares the same root
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }

    /** The row's title (the label view). */
    public TextView getTitleText() {
        return label;
    }

    /** The row's list. */
    public RecyclerView getRecyclerView() {
        return list;
    }

    /** Variant 2: layout/content_grid_row.xml, ContentAdapter's titled grid rows. */
    public static RecyclerRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout parameters; the view
        // is added by hand when attachToParent is true and parent is not null, so a null parent
        // with true returns an unattached row.
        View root = inflater.inflate(R.layout.content_grid_row, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        // findViewById returns null for an absent ID, so list or label may be null; the root cast
        // throws ClassCastException unless the layout's top view is a RelativeLayout.
        return new RecyclerRowBinding((RelativeLayout) root, root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.title_text), 2);
    }
}
