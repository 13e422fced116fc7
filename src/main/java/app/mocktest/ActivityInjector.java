/*
 * Listener that performs a one-off injection step for one of six activity types once the
 * activity's context becomes available. kind is fixed at construction and selects the activity
 * class and the hook interface that the activity's component is cast to. Any value outside 0 to 4
 * falls through to the BrineRexRecordActivity branch. Every branch checks and sets the activity's
 * injected flag, so only the first callback does any work.
 */
package app.mocktest;

import android.content.Context;

import app.base.BaseActivity;
import app.ui2.BaseHiltActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import app.currentaffairs3.CurrentAffairsHook;
import in.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity;
import in.quaralix.prep.ui.component.mock.AIMentorMockFrameActivity;
import in.quaralix.prep.ui.component.mock.MockFrameActivity;
import in.quaralix.prep.ui.component.mock.MockTestSectionListActivity;
import in.quaralix.prep.ui.component.brinerex.record.BrineRexActivity;
import in.quaralix.prep.ui.component.brinerex.record.BrineRexRecordActivity;
import rennelix.BrineRexHook;
import rennelix.BrineRexRecordHook;

public final class ActivityInjector implements OnContextAvailableListener {
    /**
     * Branch selector: 0 is AIMentorMockFrameActivity, 1 MockFrameActivity, 2
     * MockTestSectionListActivity, 3 CurrentAffairsActivity, 4 BrineRexActivity, and anything else
     * BrineRexRecordActivity.
     */
    public final int kind;
    /**
     * The activity this listener works on. It must be a BaseHiltActivity and also the class chosen
     * by kind, or a cast throws ClassCastException.
     */
    public final BaseActivity target;

    public ActivityInjector(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.target = baseActivity;
    }

    // Runs the one-time injection step for the activity type selected by kind
    @Override
    public final void onContextAvailable(Context context) {
        BaseHiltActivity hiltActivity;
        switch (kind) {
            case 0:
                hiltActivity = (BaseHiltActivity) this.target;
                if(!hiltActivity.injected) {
                    // The flag is set before provideValue runs, so it stays true even if a
                    // following cast or call throws, and the step is not retried.
                    hiltActivity.injected = true;
                    // The object returned by provideValue must implement PageChangeListener;
                    // otherwise this cast throws ClassCastException.
                    PageChangeListener hook = (PageChangeListener) hiltActivity.provideValue();
                    AIMentorMockFrameActivity aIMentorMockFrameActivity = (AIMentorMockFrameActivity) hiltActivity;
                    // hook.getClass() throws NullPointerException when provideValue returned null,
                    // so a missing component fails at this point.
                    hook.getClass();
                }
            break;
            case 1:
                hiltActivity = (BaseHiltActivity) this.target;
                if(!hiltActivity.injected) {
                    hiltActivity.injected = true;
                    MockFrameHook hook = (MockFrameHook) hiltActivity.provideValue();
                    MockFrameActivity mockFrameActivity = (MockFrameActivity) hiltActivity;
                    hook.getClass();
                }
            break;
            case 2:
                hiltActivity = (BaseHiltActivity) this.target;
                if(!hiltActivity.injected) {
                    hiltActivity.injected = true;
                    MockSectionListHook hook = (MockSectionListHook) hiltActivity.provideValue();
                    MockTestSectionListActivity mockTestSectionListActivity = (MockTestSectionListActivity) hiltActivity;
                    hook.getClass();
                }
            break;
            case 3:
                hiltActivity = (BaseHiltActivity) this.target;
                if(!hiltActivity.injected) {
                    hiltActivity.injected = true;
                    CurrentAffairsHook hook = (CurrentAffairsHook) hiltActivity.provideValue();
                    CurrentAffairsActivity currentAffairsActivity = (CurrentAffairsActivity) hiltActivity;
                    hook.getClass();
                }
            break;
            case 4:
                hiltActivity = (BaseHiltActivity) this.target;
                if(!hiltActivity.injected) {
                    hiltActivity.injected = true;
                    BrineRexHook hook = (BrineRexHook) hiltActivity.provideValue();
                    BrineRexActivity brineRexActivity = (BrineRexActivity) hiltActivity;
                    hook.getClass();
                }
            break;
            // Reached for kind 5 and also for any unlisted value, including negative ones.
            default:
                hiltActivity = (BaseHiltActivity) this.target;
                if(!hiltActivity.injected) {
                    hiltActivity.injected = true;
                    BrineRexRecordHook hook = (BrineRexRecordHook) hiltActivity.provideValue();
                    BrineRexRecordActivity brineRexRecordActivity = (BrineRexRecordActivity) hiltActivity;
                    hook.getClass();
                }
            break;
        }
    }
}
