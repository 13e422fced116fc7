/*
 * Single shared FlowCollector, created when the class loads, that casts each emitted value to
 * Resource, discards it and returns Unit without suspending.
 */
package app.playerview;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import in.quaralix.prep.data.Resource;
import kotlin.Unit;

public final class NoOpResourceCollector implements FlowCollector {
    public static final NoOpResourceCollector INSTANCE;

    static {
        INSTANCE = new NoOpResourceCollector();
    }

    @Override
    public final Object emit(final Object o, final Continuation continuation) {
        // A value that is not a Resource throws ClassCastException here.
        final Resource resource = (Resource) o;
        return Unit.INSTANCE;
    }
}
