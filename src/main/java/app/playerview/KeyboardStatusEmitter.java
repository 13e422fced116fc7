/*
 * Coroutine body that wraps the captured int status in a KeyboardStatus and posts it to the view
 * model's keyboardState holder. create builds a fresh instance with the same view model and status
 * and ignores its value argument. invoke runs that instance's invokeSuspend at once and returns
 * Unit, and the post happens without suspending.
 */
package app.playerview;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import in.quaralix.prep.data.dto.playerview.KeyboardStatus;
import in.quaralix.prep.ui.component.playerview.PlayerViewModel;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

/**
 * Posts the captured keyboard status into the view model's keyboardState holder.
 */
public final class KeyboardStatusEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerViewModel $receiver;
    public final int $status;

    public KeyboardStatusEmitter(final PlayerViewModel receiver, final int status, final Continuation completion) {
        super(2, completion);
        this.$receiver = receiver;
        this.$status = status;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new KeyboardStatusEmitter($receiver, $status, completion);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // The first argument is cast to CoroutineScope, so any other object throws
        // ClassCastException before anything is posted.
        final KeyboardStatusEmitter emitter = (KeyboardStatusEmitter) this.create((CoroutineScope) p1, (Continuation) p2);
        final Unit unit = Unit.INSTANCE;
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume result holds a failure it is rethrown here and no status is posted.
        ResultKt.throwOnFailure(o);
        $receiver.getKeyboardState().postValue(new KeyboardStatus(this.$status));
        return Unit.INSTANCE;
    }
}
