/*
 * Coroutine lambda that closes the HomeActivity when a SessionOut event arrives. create builds a
 * fresh copy bound to the same activity and stores the event in it. invoke runs that copy at once.
 * invokeSuspend finishes the activity without reading any event data and never suspends.
 */
package app.home;

import in.quaralix.prep.data.eventbus.SessionOut;
import in.quaralix.prep.ui.component.home.HomeActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class SessionOutHandler extends SuspendLambda implements Function2<Object, Object, Object> {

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
        return ((SessionOutHandler) create(sessionOut, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The cast checks the event type: an event that is not a SessionOut throws
        // ClassCastException here, before finish is reached.
        SessionOut sessionOut = (SessionOut) this.event;
        // finish() only asks the framework to close the activity, and the lambda returns Unit
        // straight after, before the activity is destroyed.
        activity.finish();
        return Unit.INSTANCE;
    }
}
