/*
 * Keeps the shared RATING_CLIENT counter in step with snackbar visibility: showing a snackbar
 * increments it, and a dismissal decrements it unless it is already zero.
 */
package app.config;

import java.util.concurrent.atomic.AtomicInteger;

import common.CounterRef;
import com.google.android.material.snackbar.Snackbar;

public final class CounterTracker extends Snackbar.Callback {
    @Override
    public final void onDismissed(Snackbar snackbar, int event) {
        CounterRef counter = AppConstants.RATING_CLIENT;
        if (((AtomicInteger) counter.count).get() != 0) {
            int remaining;
            // A count of 1 drops to 0 and passes; a count of -1 drops to -2 and throws.
            if ((remaining = ((AtomicInteger) counter.count).decrementAndGet()) != 0 && remaining < 0) {
                throw new IllegalStateException("Counter has been corrupted!");
            }
        }

    }

    @Override
    public final void onShown(Snackbar snackbar) {
        ((AtomicInteger) AppConstants.RATING_CLIENT.count).getAndIncrement();
    }
}
