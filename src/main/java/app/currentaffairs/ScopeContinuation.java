/*
 * Extends zd.c_2 holding a result and label for an EventTypeFilter; invokeSuspend saves the value,
 * sets label's sign bit, and re-enters owner.emit with null and itself.
 */
package app.currentaffairs;

public final class ScopeContinuation extends zd.c_2 {

    public Object result;
    public int label;
    public final EventTypeFilter owner;

    public ScopeContinuation(EventTypeFilter collector, xd.e_2 continuation) {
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
