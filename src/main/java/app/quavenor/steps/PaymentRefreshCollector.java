/*
 * Reacts to a PaymentRefresh value by calling loadIglUrl on the captured QuaveNorActivity; the
 * value itself is not otherwise used. invoke builds a fresh instance through create, which stores
 * the incoming value in result, and then runs invokeSuspend on that instance. Each received value
 * therefore gets its own instance, while all instances share the same activity.
 */
package app.quavenor.steps;

import in.quaralix.prep.data.eventbus.PaymentRefresh;
import in.quaralix.prep.ui.component.quavenor.QuaveNorActivity;

public final class PaymentRefreshCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final QuaveNorActivity activity;
    public Object result;

    public PaymentRefreshCollector(QuaveNorActivity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        PaymentRefreshCollector collector = new PaymentRefreshCollector(this.activity, continuation);
        // Keeps the argument so invokeSuspend can read it back from this field.
        collector.result = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((PaymentRefreshCollector) create(obj, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, before the activity is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        PaymentRefresh paymentRefresh = (PaymentRefresh) this.result;
        int defaultTabIndex = QuaveNorActivity.DEFAULT_TAB_INDEX;
        this.activity.loadIglUrl();
        return kotlin.Unit.INSTANCE;
    }
}
