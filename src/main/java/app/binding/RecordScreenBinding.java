package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.record.RecordLayoutBinding;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a RelativeLayout-rooted screen; nothing is checked or inflated here.
 */
public final class RecordScreenBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final RecordLayoutBinding recordDisplayInc;

    public final RelativeLayout recordDisplayRl;

    public final RecyclerView recordList;

    public final AppCompatTextView recordMsgTitle;

    public final AppCompatTextView recordMsgTv;

    /**
     * The two RelativeLayouts go to rootView, then recordDisplayRl, and the two text views to
     * recordMsgTitle, then recordMsgTv; swaps compile silently.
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
}
