/*
 * Binds the record screen: a RelativeLayout root, an included record panel bound through
 * RecordLayoutBinding, a second RelativeLayout, a RecyclerView and two AppCompatTextViews. inflate
 * inflates the layout without attaching, adds the root to parent when asked, and calls bind, which
 * looks each view up with findViewById. The getters expose the panel and the inner layout under
 * two names each.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.record.RecordLayoutBinding;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

public final class RecordScreenBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final RecordLayoutBinding recordDisplayInc;

    public final RelativeLayout recordDisplayRl;

    public final RecyclerView recordList;

    public final AppCompatTextView recordMsgTitle;

    public final AppCompatTextView recordMsgTv;

    /**
     * Two RelativeLayout and two AppCompatTextView parameters are passed by position, so swapping
     * either pair compiles.
     */
    public RecordScreenBinding(RelativeLayout relativeLayout, RecordLayoutBinding recordLayoutBinding, RelativeLayout relativeLayout2, RecyclerView recyclerView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = relativeLayout;
        this.recordDisplayInc = recordLayoutBinding;
        this.recordDisplayRl = relativeLayout2;
        this.recordList = recyclerView;
        this.recordMsgTitle = appCompatTextView;
        this.recordMsgTv = appCompatTextView2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, parent must be non-null, as addView is called on it.
     */
    public static RecordScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.record_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById returns null for an id it cannot find, and bind passes such values to the
     * constructor unchecked; the root cast to RelativeLayout throws ClassCastException if the
     * layout root is another class.
     */
    public static RecordScreenBinding bind(View root) {
        return new RecordScreenBinding((RelativeLayout) root,
                RecordLayoutBinding.bind(root.findViewById(R.id.record_panel)),
                (RelativeLayout) root.findViewById(R.id.record_display_rl),
                (RecyclerView) root.findViewById(R.id.record_list),
                (AppCompatTextView) root.findViewById(R.id.record_msg_title),
                (AppCompatTextView) root.findViewById(R.id.record_msg_tv));
    }

    /** The record controls (recordDisplayInc). */
    public RecordLayoutBinding getControls() {
        return recordDisplayInc;
    }

    /** Same as getControls, under the name the click handler uses. */
    public RecordLayoutBinding getRecordLayout() {
        return recordDisplayInc;
    }

    /** The panel that slides in once a question is picked (recordDisplayRl). */
    public RelativeLayout getAnimatedLayout() {
        return recordDisplayRl;
    }

    /**
     * Returns the same RelativeLayout as getAnimatedLayout.
     */
    public RelativeLayout getSlideLayout() {
        return recordDisplayRl;
    }
}
