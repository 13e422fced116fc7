/*
 * Suspend lambda whose create step stores the incoming ScrollAnalyticsModel and whose body hands
 * it, with the activity, to an IndexedRunnable posted on a new Handler. invoke builds a fresh
 * instance for every value, so parent never mixes values between runs. The body never suspends and
 * always returns Unit, whether or not a runnable was posted.
 */
package analytics;

import android.os.Handler;

import app.binding.SummaryBinding3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import runnables.IndexedRunnable;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import in.quaralix.prep.data.dto.analytics.ScrollAnalyticsModel;
import in.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity;

/**
 * Suspend lambda that, on each ScrollAnalyticsModel, schedules a scroll on the summary activity
 * once its tabs are bound.
 */
public final class ScrollAnalyticsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SummaryAnalyticsActivity activity;
    public Object parent;

    public ScrollAnalyticsCoroutine(SummaryAnalyticsActivity summaryAnalyticsActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = summaryAnalyticsActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ScrollAnalyticsCoroutine scrollAnalyticsCoroutine = new ScrollAnalyticsCoroutine(this.activity, continuation);
        // The model travels on the new instance; invokeSuspend reads it back from parent with a
        // cast.
        scrollAnalyticsCoroutine.parent = obj;
        return scrollAnalyticsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScrollAnalyticsCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so nothing is posted after a failure.
        ResultKt.throwOnFailure(obj);
        ScrollAnalyticsModel scrollAnalyticsModel = (ScrollAnalyticsModel) this.parent;
        int initialIndex = SummaryAnalyticsActivity.INITIAL_INDEX;
        SummaryAnalyticsActivity summaryAnalyticsActivity = this.activity;
        // With no tabs bound to the pager yet, the model is dropped and nothing is scheduled.
        if (((SummaryBinding3) summaryAnalyticsActivity.getBinding()).viewPager.getAdapter() != null) {
            // A zero delay still defers the runnable to a later pass of the looper instead of
            // running it inline; new Handler() binds to the calling thread's Looper, so this code
            // must run on a thread that has one.
            new Handler().postDelayed(new IndexedRunnable(scrollAnalyticsModel, 2, summaryAnalyticsActivity), 0);
        }
        return Unit.INSTANCE;
    }
}
