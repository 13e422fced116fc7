package app.currentaffairs;

/**
 * Flow that collects upstream through an EventTypeFilter tagged with a fixed index from 0 to 28.
 */
public final class IndexedFlow implements cf.b_2 {

    public final cf.b_2 upstream;

    public final int index;

    public IndexedFlow(cf.n_2 source, int i) {
        this.index = i;
        this.upstream = source;
    }

    @Override
    public final Object c(cf.c_2 flowCollector, xd.e_2 continuation) {
        // Every case differs only in the index given to the filter; any index outside 0 to 28 is
        // sent on as 29.
        switch(this.index) {
            default: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 29), continuation);
                // COROUTINE_SUSPENDED must be returned as it is so the caller suspends; any other
                // result finishes with the unit value.
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 28: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 28), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 27: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 27), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 26: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 26), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 25: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 25), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 24: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 24), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 23: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 23), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 22: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 22), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 21: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 21), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 20: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 20), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 19: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 19), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 18: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 18), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 17: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 17), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 16: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 16), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 15: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 15), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 14: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 14), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 13: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 13), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 12: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 12), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 11: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 11), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 10: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 10), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 9: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 9), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 8: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 8), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 7: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 7), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 6: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 6), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 5: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 5), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 4: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 4), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 3: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 3), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 2: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 2), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 1: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 1), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
            case 0: {
                Object result = this.upstream.c(new EventTypeFilter(flowCollector, 0), continuation);
                return result == yd.a_2.COROUTINE_SUSPENDED ? result : td.o_2.a;
            }
        }
    }
}
