package app.flashcards;

import app.binding.CardPagerBinding;
import app.events.AppDispatchers;

import in.quaralix.prep.data.eventbus.OrientViewPagerIndex;
import in.quaralix.prep.data.eventbus.OrientViewPagerPassIndex;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend body that posts an OrientViewPagerPassIndex, built from the incoming index key and the
 * pager's current page, on the app's event flow.
 */
public final class PassIndexPostLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrientViewPagerIndex $index;
    public final FlashCardsFragment this$0;

    // 0 before the post, 1 once a suspended post resumes.
    public int label;

    /**
     * The continuation argument goes to the SuspendLambda base; arity 2 matches Function2.
     */
    public PassIndexPostLambda(OrientViewPagerIndex orientViewPagerIndex, FlashCardsFragment flashCardsFragment, Continuation continuation) {
        super(2, continuation);
        $index = orientViewPagerIndex;
        this$0 = flashCardsFragment;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        // The receiver argument is dropped, because this body never reads the scope.
        return new PassIndexPostLambda($index, this$0, continuation);
    }

    @Override 
    public final Object invoke(Object obj, Object continuation) {
        // Each call runs on a fresh copy, so one instance can be invoked repeatedly.
        PassIndexPostLambda passIndexPostLambda = (PassIndexPostLambda) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        passIndexPostLambda.invokeSuspend(unit);
        return unit;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The event goes to the cards collecting pass-index events; a suspended post resumes with label 1.
        if (label == 0) {
            label = 1;
            if (AppDispatchers.post(new OrientViewPagerPassIndex($index.getKey(), ((CardPagerBinding) this$0.getBinding()).viewPager.getCurrentItem()), this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return Unit.INSTANCE;
    }
}
