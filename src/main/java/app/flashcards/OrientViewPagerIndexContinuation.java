package app.flashcards;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation used when FlowCollector.emit suspends for this event type.
 */
public final class OrientViewPagerIndexContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final FlowCollector this$0;

    public OrientViewPagerIndexContinuation(FlowCollector eventCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = eventCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // The resumed result is kept so emit can read it when it runs again.
        this.L$0 = obj;
        // Mark the continuation as resumed before re-entering the suspend call.
        this.label |= Integer.MIN_VALUE;
        // A null value is passed; emit is expected to take its state from this continuation.
        return this.this$0.emit(null, this);
    }
}
