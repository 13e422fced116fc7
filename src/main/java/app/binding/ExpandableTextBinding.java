/*
 * Binds the expandable-text layout. inflate creates the tree and bind wraps its RelativeLayout
 * root and the single ExpandableTextView child found by ID.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import in.quaralix.prep.utils.ExpandableTextView;

import androidx.viewbinding.ViewBinding;

public final class ExpandableTextBinding implements ViewBinding {

    public final RelativeLayout root;
    public final ExpandableTextView expandableText;

    public ExpandableTextBinding(RelativeLayout root, ExpandableTextView expandableText) {
        this.root = root;
        this.expandableText = expandableText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ExpandableTextBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExpandableTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The root is added by hand below, because
        // inflating with attach true would return the parent instead of the root.
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_expandable_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExpandableTextBinding bind(android.view.View root) {
        // There is no null check, so a missing crs_expandable_text child leaves expandableText
        // null rather than failing here.
        return new ExpandableTextBinding(
        (RelativeLayout) root,
        (ExpandableTextView) root.findViewById(in.quaralix.prep.R.id.crs_expandable_text));
    }
}
