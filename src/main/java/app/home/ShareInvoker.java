/*
 * Coroutine lambda that opens the system share sheet when an InvokeShare event arrives. The event
 * supplies a subject and a body text. These go into an ACTION_SEND intent of type text/plain,
 * which is wrapped in a chooser and launched from the HomeActivity.
 */
package app.home;

import android.content.Intent;

import in.quaralix.prep.data.eventbus.InvokeShare;
import in.quaralix.prep.ui.component.home.HomeActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class ShareInvoker extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;

    public final HomeActivity activity;

    public ShareInvoker(HomeActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShareInvoker shareInvoker = new ShareInvoker(activity, continuation);
        shareInvoker.event = obj;
        return shareInvoker;
    }

    @Override
    public final Object invoke(Object invokeShare, Object continuation) {
        return ((ShareInvoker) create(invokeShare, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        InvokeShare invokeShare = (InvokeShare) this.event;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // Subject and body use the standard EXTRA_SUBJECT and EXTRA_TEXT keys, which receiving
        // apps read for share content.
        intent.putExtra("android.intent.extra.SUBJECT", invokeShare.getSubjectText());
        intent.putExtra("android.intent.extra.TEXT", invokeShare.getShareText());
        // The MIME type text/plain limits the targets to apps that accept plain-text shares.
        intent.setType("text/plain");
        // createChooser wraps the intent so the user picks a target from a list titled "ExamPrep",
        // instead of going straight to a default app.
        Intent createChooser = Intent.createChooser(intent, "ExamPrep");
        // The chooser is started from the activity itself, so it opens in the activity's own task.
        activity.startActivity(createChooser);
        return Unit.INSTANCE;
    }
}
