/*
 * Coroutine body that only dismisses the owning fragment's dialog. It never suspends, so invoke
 * runs it to the end on the calling thread and returns Unit.
 */
package app.pdf;

import coroutinecore.CoroutineScope;

import coroutines.SuspendLambda;
import continuationapi.Continuation;
import coroutineutil.ResultKt;
import functionapi.SuspendFunction2;
import suspendapi.CoroutineSingletons;
import unittypes.Unit;

public final class ReloadFragmentAction extends SuspendLambda implements SuspendFunction2 {
    public final EbookDownloadsFragment owner;

    public ReloadFragmentAction(EbookDownloadsFragment ebookDownloadsFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = ebookDownloadsFragment;
    }

    @Override // coroutines.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // Captures only the owner; the scope argument is not kept.
        return new ReloadFragmentAction(this.owner, continuation);
    }

    @Override // functionapi.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        ReloadFragmentAction reloadFragmentAction = (ReloadFragmentAction) create((CoroutineScope) obj, (Continuation) obj2);
        unittypes.Unit unit = unittypes.Unit.INSTANCE;
        reloadFragmentAction.invokeSuspend(unit);
        return unit;
    }

    @Override // coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // This single call on the owner is the coroutine's whole effect.
        this.owner.dismissDialog();
        return unittypes.Unit.INSTANCE;
    }
}
