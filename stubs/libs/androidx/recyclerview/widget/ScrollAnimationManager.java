package androidx.recyclerview.widget;

import java.util.ArrayList;

/**
 * DefaultItemAnimator with its change bookkeeping open to the change runnable: changesList holds
 * batches of pending changes, changeAnimations the holders whose change is animating.
 */
public class ScrollAnimationManager extends DefaultItemAnimator {
    public final ArrayList<ArrayList<ScrollAnimationEntry>> changesList = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> changeAnimations = mChangeAnimations;
    public long changeDuration = getChangeDuration();

    @Override
    public void setChangeDuration(long changeDuration) {
        super.setChangeDuration(changeDuration);
        this.changeDuration = changeDuration;
    }

    /** Tells the animator that the change of one holder ended, and that all ended when none is left. */
    void changeEnded(RecyclerView.ViewHolder holder, boolean oldItem) {
        dispatchChangeFinished(holder, oldItem);
        changeAnimations.remove(holder);
        dispatchFinishedWhenDone();
    }
}
