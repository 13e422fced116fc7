/*
 * Suspend lambda that finishes its SummaryAnalyticsActivity whenever it is run with a CloseSummary
 * value. create builds a fresh instance bound to the same activity and keeps the incoming value in
 * parent. invoke chains create and invokeSuspend, which runs straight through without suspending
 * and returns Unit.
 */
package analytics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import in.quaralix.prep.data.dto.analytics.CloseSummary;
import in.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity;

public final class CloseSummaryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SummaryAnalyticsActivity activity;
    public Object parent;

    public CloseSummaryCoroutine(SummaryAnalyticsActivity summaryAnalyticsActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = summaryAnalyticsActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CloseSummaryCoroutine closeSummaryCoroutine = new CloseSummaryCoroutine(this.activity, continuation);
        // The emitted value arrives as the first argument and is stored here for invokeSuspend to
        // cast.
        closeSummaryCoroutine.parent = obj;
        return closeSummaryCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CloseSummaryCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume result is rethrown here, before the activity is
        // touched.
        ResultKt.throwOnFailure(obj);
        CloseSummary closeSummary = (CloseSummary) this.parent;
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
