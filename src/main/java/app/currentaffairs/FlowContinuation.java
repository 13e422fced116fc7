/*
 * Extends zd.c_2 to keep a result and a label for an EventTypeFilter; invokeSuspend stores the
 * value, sets the label's top bit and calls owner.emit(null, this).
 */
package app.currentaffairs;

public final class FlowContinuation extends zd.c_2 {

    public Object result;
    public int label;
    public final EventTypeFilter owner;

    public FlowContinuation(EventTypeFilter collector, xd.e_2 continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
