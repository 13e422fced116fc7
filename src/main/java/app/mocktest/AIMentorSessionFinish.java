/*
 * Suspend lambda that finishes the AI mentor mock activity when a SessionOut value arrives. create
 * binds a fresh instance to the same activity and stores the value on it. invoke runs that
 * instance's invokeSuspend at once, and invokeSuspend rethrows any failure before calling finish.
 */
package app.mocktest;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import in.quaralix.prep.data.eventbus.SessionOut;
import in.quaralix.prep.ui.component.mock.AIMentorMockFrameActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class AIMentorSessionFinish extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AIMentorMockFrameActivity activity;
    public Object sessionOut;

    public AIMentorSessionFinish(AIMentorMockFrameActivity aIMentorMockFrameActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = aIMentorMockFrameActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new instance for each value gives every received SessionOut its own lambda state.
        AIMentorSessionFinish aIMentorSessionFinish = new AIMentorSessionFinish(activity, continuation);
        aIMentorSessionFinish.sessionOut = value;
        return aIMentorSessionFinish;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((AIMentorSessionFinish) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result throws here, so in that case the activity is not finished.
        ResultKt.throwOnFailure(result);
        SessionOut sessionOut = (SessionOut) this.sessionOut;
        activity.finish();
        return Unit.INSTANCE;
    }
}
