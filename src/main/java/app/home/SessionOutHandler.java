package app.home;

import in.quaralix.prep.data.eventbus.SessionOut;
import in.quaralix.prep.ui.component.home.HomeActivity;

import continuationapi.Continuation;

import coroutines.SuspendLambda;

import functionapi.SuspendFunction2;

import coroutineutil.CommonUtils;

import suspendapi.CoroutineSingletons;

import unittypes.Unit;

/**
 * Coroutine handler for a SessionOut event; it closes the home screen.
 */
public final class SessionOutHandler extends SuspendLambda implements SuspendFunction2 {

    public Object event;

    public final HomeActivity activity;

    public SessionOutHandler(HomeActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SessionOutHandler sessionOutHandler = new SessionOutHandler(activity, continuation);
        sessionOutHandler.event = obj;
        return sessionOutHandler;
    }

    @Override
    public final Object invoke(Object sessionOut, Object continuation) {
        // Every call builds a new instance holding its own event, so concurrent events do not
        // share state.
        return ((SessionOutHandler) create(sessionOut, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result holds a failure, before the event is used.
        CommonUtils.throwOnFailure(obj);
        SessionOut sessionOut = (SessionOut) this.event;
        // The event carries no data that is used; receiving it is enough to finish the activity.
        activity.finish();
        return Unit.INSTANCE;
    }
}
