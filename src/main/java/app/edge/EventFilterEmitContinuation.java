package app.edge;

import app.currentaffairs.EventTypeFilter;

public final class EventFilterEmitContinuation extends zd.c_2 {

    public Object result;
    public int label;
    public final EventTypeFilter block;

    public EventFilterEmitContinuation(EventTypeFilter block, xd.e_2 completion) {
        super(completion);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering block.a with this continuation.
        this.label |= Integer.MIN_VALUE;
        return block.a(null, this);
    }
}
