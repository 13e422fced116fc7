package runnables;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SummaryBinding3;

import in.quaralix.prep.data.dto.analytics.ScrollAnalyticsModel;
import in.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity;

/**
 * Runnable posted with a target, a kind and an extra. Kind 2: a swipe reported by an analytics
 * tab (target, a ScrollAnalyticsModel) moves the summary screen's pager (extra) one tab on from
 * the reporting tab: "right" to the next tab, "left" to the previous one, within the tabs.
 */
public final class IndexedRunnable implements Runnable {
    private final Object target;
    private final int kind;
    private final Object extra;

    public IndexedRunnable(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ScrollAnalyticsModel model = (ScrollAnalyticsModel) target;
            SummaryAnalyticsActivity activity = (SummaryAnalyticsActivity) extra;
            if (activity.isFinishing()) {
                return;
            }
            SummaryBinding3 binding = (SummaryBinding3) activity.getBinding();
            RecyclerView.Adapter<?> adapter = binding.viewPager.getAdapter();
            if (adapter == null) {
                return;
            }
            int next = "right".equals(model.direction) ? model.currentPosition + 1
                    : "left".equals(model.direction) ? model.currentPosition - 1 : model.currentPosition;
            if (next >= 0 && next < adapter.getItemCount()) {
                binding.viewPager.setCurrentItem(next, true);
            }
        }
    }
}
