package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import in.quaralix.prep.utils.ExpandableTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps one expandable text view under a relative layout root.
 */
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
}
