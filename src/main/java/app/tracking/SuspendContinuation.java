/*
 * Holds an extras map, an entry iterator, a ReportTarget, an hf.a_2, a result map and a payload
 * for FlowTelemetryWrapperImpl; invokeSuspend stores the value, sets state's top bit and passes
 * itself to owner.report.
 */
package app.tracking;

import java.util.Iterator;
import java.util.Map;

public final class SuspendContinuation extends zd.c_2 {
    public Map extras;
    public Iterator entryIterator;
    public ReportTarget reportTarget;
    public hf.a_2 sourceHolder;
    public Map resultMap;
    public Object payload;
    public Object result;
    public int state;
    public final FlowTelemetryWrapperImpl owner;

    public SuspendContinuation(FlowTelemetryWrapperImpl flowTelemetryWrapperImpl, xd.e_2 continuation) {
        super(continuation);
        this.owner = flowTelemetryWrapperImpl;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        state |= Integer.MIN_VALUE;
        return this.owner.report(this);
    }
}
