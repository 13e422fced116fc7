/*
 * Inflates the tests swipe list layout and wraps its LinearLayout root with an empty-text view, a
 * container, a RecyclerView, a SwipeRefreshLayout and a header text. All lookups happen once, in
 * inflate; after that, code reads the final fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class SwipeListBinding2 implements ViewBinding {

    public final LinearLayout root;
    public final TextView emptyText;
    public final RelativeLayout container;
    public final RecyclerView list;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView headerText;

    public SwipeListBinding2(
            LinearLayout root, TextView emptyText, RelativeLayout container,
            RecyclerView list, SwipeRefreshLayout swipeRefresh, TextView headerText) {
        this.root = root;
        this.emptyText = emptyText;
        this.container = container;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
        this.headerText = headerText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SwipeListBinding2 inflate(android.view.LayoutInflater inflater) {
        // No parent is given, so the root stays detached until the caller adds it.
        View root = inflater.inflate(in.quaralix.prep.R.layout.tests_swipe_list, null, false);
        // Each child is found by ID without a null check. A missing one leaves its field null, and
        // a wrong type throws ClassCastException at the explicit cast.
        return new SwipeListBinding2((LinearLayout) root,
                (TextView) root.findViewById(in.quaralix.prep.R.id.emptyText),
                (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.container),
                (RecyclerView) root.findViewById(in.quaralix.prep.R.id.list),
                (SwipeRefreshLayout) root.findViewById(in.quaralix.prep.R.id.swipeRefresh),
                (TextView) root.findViewById(in.quaralix.prep.R.id.headerText));
    }
}
