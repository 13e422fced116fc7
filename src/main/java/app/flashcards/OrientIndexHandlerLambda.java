/*
 * Coroutine body that reacts to a pager-index event for one page of the flash card pager. invoke
 * makes a fresh copy holding the event through create and runs it at once without suspending. When
 * the fragment is visible and added, and its "pos" argument equals the event's main index, it
 * launches PassIndexPostLambda in GlobalScope. That coroutine posts a pass-index event carrying
 * the event key and the pager's current page.
 */
package app.flashcards;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.EmptyCoroutineContext;

import in.quaralix.prep.data.eventbus.OrientViewPagerIndex;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OrientIndexHandlerLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the event given to create, read as an OrientViewPagerIndex.
     */
    public Object L$0;
    public final FlashCardsFragment this$0;

    public OrientIndexHandlerLambda(FlashCardsFragment flashCardsFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = flashCardsFragment;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        OrientIndexHandlerLambda orientIndexHandlerLambda = new OrientIndexHandlerLambda(this.this$0, continuation);
        orientIndexHandlerLambda.L$0 = obj;
        return orientIndexHandlerLambda;
    }

    @Override 
    public final Object invoke(Object obj, Object continuation) {
        OrientIndexHandlerLambda orientIndexHandlerLambda = (OrientIndexHandlerLambda) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        orientIndexHandlerLambda.invokeSuspend(unit);
        return unit;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        FlashCardsFragment flashCardsFragment = this.this$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        OrientViewPagerIndex orientViewPagerIndex = (OrientViewPagerIndex) this.L$0;
        // Exceptions, including the one requireArguments throws when the fragment has no
        // arguments, are caught below and the body returns Unit.
        try {
            // Nothing is forwarded unless the fragment is visible to the user and added.
            if (!flashCardsFragment.getUserVisibleHint() || !flashCardsFragment.isAdded()) {
                return Unit.INSTANCE;
            }
            // Bundle.getInt gives 0 for a missing "pos", so such a page answers an event with main
            // index 0; main index 2 against pos 3 returns here.
            if (orientViewPagerIndex.getMainIndex() != flashCardsFragment.requireArguments().getInt("pos")) {
                return Unit.INSTANCE;
            }
            // Starts PassIndexPostLambda in the global scope with the default context and start.
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PassIndexPostLambda(orientViewPagerIndex, flashCardsFragment, null));
        } catch (Exception e) {
            // Failures while forwarding the index are ignored.
        }
        return Unit.INSTANCE;
    }
}
