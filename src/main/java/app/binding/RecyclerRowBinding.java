package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a list and a label under a relative layout root for more than one layout, told apart only
 * by the variant field.
 */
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

    /**
     * Returns the same root for variant 0, 1 and any other value, so the variant never changes
     * which view is returned.
     */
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
}
