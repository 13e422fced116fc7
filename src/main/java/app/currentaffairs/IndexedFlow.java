/*
 * Adapts an upstream kotlinx Flow so that each collection sends items through a new
 * EventTypeFilter built around the downstream collector and a number taken from index. collect
 * hands that filter to upstream.collect with the caller's continuation and passes a suspension
 * marker back unchanged, otherwise reporting Unit. A fresh filter is built on every collect call,
 * so separate collections share no filter object created here.
 */
package app.currentaffairs;

public final class IndexedFlow implements kotlinx.coroutines.flow.Flow {

    /**
     * Collected once per call to collect, never at construction.
     */
    public final kotlinx.coroutines.flow.Flow upstream;

    /**
     * Fixed at construction; it only picks the number given to EventTypeFilter when collect runs.
     */
    public final int index;

    /**
     * No range check: any int is accepted, and values without a case label fall to default.
     */
    public IndexedFlow(kotlinx.coroutines.flow.Flow source, int i) {
        this.index = i;
        this.upstream = source;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        // Case order does not matter in a Java switch; default matches only values with no case
        // label, even though it comes first.
        switch(this.index) {
            // Index 29 reaches 29 through this branch as well, so 0 to 29 each reach the filter as
            // given and every other value collapses onto 29; for example 100 and -3 both build
            // EventTypeFilter(collector, 29).
            default: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 29), continuation);
                // When the upstream suspends, the COROUTINE_SUSPENDED marker must go back to the
                // caller untouched so it waits for resumption; any other result is replaced with
                // Unit, so the upstream's own return value never reaches the caller.
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            // Highest labelled index; from here down each case passes index to the filter
            // unchanged.
            case 28: {
                // The filter wraps the downstream collector, so the upstream emits into the filter
                // and never into flowCollector directly.
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 28), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 27: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 27), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 26: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 26), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 25: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 25), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 24: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 24), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 23: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 23), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 22: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 22), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 21: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 21), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 20: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 20), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 19: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 19), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 18: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 18), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 17: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 17), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 16: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 16), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            // Like every labelled case, builds its filter only at collect time, so two collect
            // calls on one IndexedFlow get two separate filters.
            case 15: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 15), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 14: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 14), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 13: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 13), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 12: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 12), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 11: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 11), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 10: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 10), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 9: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 9), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 8: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 8), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 7: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 7), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 6: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 6), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 5: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 5), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 4: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 4), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 3: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 3), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 2: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 2), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            case 1: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 1), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
            // Lowest labelled index; a negative index never matches here and goes to default,
            // giving 29.
            case 0: {
                Object result = this.upstream.collect(new EventTypeFilter(flowCollector, 0), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
            }
        }
    }
}
