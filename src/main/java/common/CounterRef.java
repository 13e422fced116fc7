package common;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A shared counter (R8 merged holder; the kind tells the holders apart): CounterTracker counts the
 * rating snackbars on screen with it.
 */
public final class CounterRef {
    public final int kind;
    public final Object count = new AtomicInteger();

    public CounterRef(int kind) {
        this.kind = kind;
    }
}
