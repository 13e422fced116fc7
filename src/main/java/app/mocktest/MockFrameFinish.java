/*
 * Suspend lambda that ends MockFrameActivity when a SessionOut value arrives. create makes a fresh
 * instance holding the value, invoke runs it immediately, and invokeSuspend rethrows a failed
 * result before calling finish.
 */
package app.mocktest;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import in.quaralix.prep.data.eventbus.SessionOut;
import in.quaralix.prep.ui.component.mock.MockFrameActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class MockFrameFinish extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MockFrameActivity activity;
    public Object sessionOut;

    public MockFrameFinish(MockFrameActivity mockFrameActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mockFrameActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MockFrameFinish mockFrameFinish = new MockFrameFinish(activity, continuation);
        // Stored on the new instance, where invokeSuspend reads it later.
        mockFrameFinish.sessionOut = value;
        return mockFrameFinish;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((MockFrameFinish) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // On failure this throws and the activity stays open.
        ResultKt.throwOnFailure(result);
        // A value of any other type throws ClassCastException before finish is reached.
        SessionOut sessionOut = (SessionOut) this.sessionOut;
        activity.finish();
        return Unit.INSTANCE;
    }
}
