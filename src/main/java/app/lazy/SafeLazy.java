/*
 * Computes a value on first request from a Function0 initializer and caches it, letting concurrent
 * callers race to store it with a compare-and-set on the N field. N starts at the shared
 * UNINITIALIZED marker; getValue returns it once set, otherwise runs the initializer and publishes
 * the first result to win the compare-and-set. Serialization replaces the object with a
 * ResolvedValue holding the computed value.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazy implements Lazy, Serializable {
    // The updater finds the value field by its name "N".
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "N");
    public volatile Function0 initializer;
    /**
     * Compared by identity with the marker, so a computed null still counts as initialized.
     */
    public volatile Object N = UninitializedMarker.UNINITIALIZED;

    /**
     * Forces the value to be computed before serialization, so the stream never holds the
     * initializer.
     */
    private final Object writeReplace() {
        return new ResolvedValue(getValue());
    }

    @Override
    public final Object getValue() {
        Object t = this.N;
        UninitializedMarker uninitializedMarker = UninitializedMarker.UNINITIALIZED;
        if (t != uninitializedMarker) {
            return t;
        }
        Function0 init = this.initializer;
        if (init != null) {
            // Several threads can reach this call at once, so the initializer may run more than
            // once; a loser's compare-and-set fails, the loop sees N is no longer the marker, and
            // the winner's value is returned.
            Object invoke = init.invoke();
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = VALUE_UPDATER;
            do {
                if (atomicReferenceFieldUpdater.compareAndSet(this, uninitializedMarker, invoke)) {
                    // Dropping the initializer after the store lets it be collected; later calls
                    // return from the first check and never read it.
                    this.initializer = null;
                    return invoke;
                }
            } while (atomicReferenceFieldUpdater.get(this) == uninitializedMarker);
        }
        return this.N;
    }

    @Override
    public final String toString() {
        // Only reads N, so printing never triggers initialization.
        return this.N != UninitializedMarker.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
