/*
 * Wraps the views of the courses detail panel layout in one object, so callers reach the header,
 * body, action bar, button, list, toolbar and four text views by field instead of repeated
 * lookups. inflate builds the view tree and hands its root to bind, which casts the root and looks
 * up each child by ID once. Most getters are other names for stored fields; getProgressBar instead
 * searches the tree on every call. The fields are final, so a binding always reflects the one tree
 * it was built from.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DetailPanelBinding implements ViewBinding {

    public final RelativeLayout root;
    public final RelativeLayout header;
    public final RelativeLayout body;
    public final LinearLayout actionBar;
    public final AppCompatButton button;
    public final FrameLayout frame;
    public final RelativeLayout panel;
    public final RecyclerView list;
    public final Toolbar toolbar;

    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView infoText;
    public final AppCompatTextView detailText;

    public DetailPanelBinding(
            RelativeLayout root, RelativeLayout header, RelativeLayout body,
            LinearLayout actionBar, AppCompatButton button, FrameLayout frame,
            RelativeLayout panel, RecyclerView list, Toolbar toolbar,
            AppCompatTextView titleText, AppCompatTextView subtitleText,
            AppCompatTextView infoText, AppCompatTextView detailText) {
        this.root = root;
        this.header = header;
        this.body = body;
        this.actionBar = actionBar;
        this.button = button;
        this.frame = frame;
        this.panel = panel;
        this.list = list;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.detailText = detailText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The landing page's purchase button (button in this layout). */
    public AppCompatButton getFooterButton() {
        return button;
    }

    /** The line above the purchase bar (frame in this layout). */
    public FrameLayout getDivider() {
        return frame;
    }

    /**
     * Inflates with no parent, so layout params from the root tag are not resolved against any
     * parent and the tree stays detached until the caller adds getRoot().
     */
    public static DetailPanelBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailPanelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false even when the caller asked to attach, because inflating with
        // attach true returns the parent instead of the new root; parent still supplies layout
        // params, and attaching is done by hand below so bind receives the root.
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_detail_panel, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailPanelBinding bind(android.view.View root) {
        // findViewById returns null for an ID not in the tree, and a null passes the cast, so a
        // missing child only shows up later as a null field. A child of another type throws
        // ClassCastException here, and the root itself must be a RelativeLayout.
        return new DetailPanelBinding(
        (RelativeLayout) root,
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.header),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_body),
        (LinearLayout) root.findViewById(in.quaralix.prep.R.id.crs_action_bar),
        (AppCompatButton) root.findViewById(in.quaralix.prep.R.id.button),
        (FrameLayout) root.findViewById(in.quaralix.prep.R.id.crs_frame),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_panel),
        (RecyclerView) root.findViewById(in.quaralix.prep.R.id.list),
        (Toolbar) root.findViewById(in.quaralix.prep.R.id.toolbar),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.title_text),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.subtitle_text),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.info_text),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.crs_detail_text));
    }

    /** The loading spinner of the screen (in the frame). */
    public android.widget.ProgressBar getProgressBar() {
        // Not cached: each call walks the tree again and returns null if no view has this ID.
        return (android.widget.ProgressBar) root.findViewById(in.quaralix.prep.R.id.crs_detail_progress);
    }

    /** The header doubles as the error view: shown when loading fails, a tap loads again. */
    public RelativeLayout getErrorLayout() {
        // Returns the same object as the header field, so showing or hiding the error layout also
        // shows or hides the header.
        return header;
    }
}
