/*
 * Suspend lambda that finishes its SummaryAnalyticsActivity whenever it is run with a
 * CloseSummaryPreRoll value. create makes a new instance sharing the activity and stores the
 * incoming value in parent. invoke then calls invokeSuspend on that new instance, so each run
 * starts from clean state and completes without suspending.
 */
package analytics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import in.quaralix.prep.data.dto.analytics.CloseSummaryPreRoll;
import in.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity;

public final class CloseSummaryPreRollCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SummaryAnalyticsActivity activity;
    public Object parent;

    public CloseSummaryPreRollCoroutine(SummaryAnalyticsActivity summaryAnalyticsActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = summaryAnalyticsActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CloseSummaryPreRollCoroutine closeSummaryPreRollCoroutine = new CloseSummaryPreRollCoroutine(this.activity, continuation);
        // The value to react to is carried on the new instance, not on the one create was called
        // on.
        closeSummaryPreRollCoroutine.parent = obj;
        return closeSummaryPreRollCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CloseSummaryPreRollCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failure delivered as the resume result is rethrown before finish is called.
        ResultKt.throwOnFailure(obj);
        CloseSummaryPreRoll closeSummaryPreRoll = (CloseSummaryPreRoll) this.parent;
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
