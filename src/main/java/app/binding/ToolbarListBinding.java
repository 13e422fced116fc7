/*
 * Binds the courses_toolbar_list layout: a RelativeLayout root with an action button, a frame
 * layout, four edge layouts, a RecyclerView, a Toolbar and six labels. The inflate overloads
 * inflate the layout and pass it to bind, which finds and casts each view by id. Three getters,
 * for the back area, the no-internet notice and the progress bar, are not fields: each searches
 * the root again on every call.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * topLayout and bottomLayout use plain ids, while the left and right layouts use crs_ prefixed
     * ids in bind; the field names do not show which id each came from.
     */
    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final RelativeLayout leftLayout;

    @NonNull
    public final RelativeLayout rightLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    /**
     * Found under R.id.recycler_view; any adapter or layout manager is set by the caller.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView label1;

    @NonNull
    public final AppCompatTextView label2;

    @NonNull
    public final AppCompatTextView label3;

    @NonNull
    public final AppCompatTextView label4;

    @NonNull
    public final AppCompatTextView label5;

    @NonNull
    public final AppCompatTextView label6;

    public ToolbarListBinding(@NonNull RelativeLayout root, @NonNull AppCompatButton actionButton,
                               @NonNull FrameLayout frameLayout,
                               @NonNull RelativeLayout topLayout,
                               @NonNull RelativeLayout leftLayout,
                               @NonNull RelativeLayout rightLayout,
                               @NonNull RelativeLayout bottomLayout,
                               @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
                               @NonNull AppCompatTextView label1, @NonNull AppCompatTextView label2,
                               @NonNull AppCompatTextView label3, @NonNull AppCompatTextView label4,
                               @NonNull AppCompatTextView label5,
                               @NonNull AppCompatTextView label6) {
        this.root = root;
        this.actionButton = actionButton;
        this.frameLayout = frameLayout;
        this.topLayout = topLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The back button area at the toolbar's start. */
    @NonNull
    public RelativeLayout getBackLayout() {
        // Searched on each call rather than cached, so it reflects the current tree; findViewById
        // returns null when back_layout is absent.
        return root.findViewById(in.quaralix.prep.R.id.back_layout);
    }

    /** The "no internet" notice shown when a load fails. */
    @NonNull
    public RelativeLayout getNoInternetLayout() {
        // Same per-call lookup; the generic return is cast to RelativeLayout, so a view of another
        // class under no_internet_layout throws ClassCastException.
        return root.findViewById(in.quaralix.prep.R.id.no_internet_layout);
    }

    /** The loading indicator. */
    @NonNull
    public android.widget.ProgressBar getProgressBar() {
        // Same per-call lookup, typed as a ProgressBar; repeated calls return the same view while
        // the tree is unchanged.
        return root.findViewById(in.quaralix.prep.R.id.progress_bar);
    }

    /**
     * Delegates with a null parent and false, so the result is not attached.
     */
    public static ToolbarListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflater returns the new tree rather
        // than parent. A non-null parent still supplies its layout params.
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_toolbar_list, parent, false);
        // Attaching happens here through addView instead. parent must be non-null when
        // attachToParent is true, or the call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind checks nothing. An absent id gives null, passed on as is, and a view of another class
     * throws ClassCastException at its cast. The arguments must follow the constructor's order,
     * where many share the RelativeLayout or AppCompatTextView type and a swap would still
     * compile.
     */
    public static ToolbarListBinding bind(android.view.View root) {
        return new ToolbarListBinding(
        (RelativeLayout) root,
        (AppCompatButton) root.findViewById(in.quaralix.prep.R.id.action_button),
        (FrameLayout) root.findViewById(in.quaralix.prep.R.id.crs_frame_layout),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.top_layout),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_left_layout),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_right_layout),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.bottom_layout),
        (RecyclerView) root.findViewById(in.quaralix.prep.R.id.recycler_view),
        (Toolbar) root.findViewById(in.quaralix.prep.R.id.toolbar),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.label1),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.label2),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.label3),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.label4),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.label5),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.label6));
    }
}
