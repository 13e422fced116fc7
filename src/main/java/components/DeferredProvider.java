package components;

import com.google.firebase.inject.Provider;

/** Provider whose value is set once; a callback waiting for it is told when it arrives. */
public class DeferredProvider {
    /** Told when the provider's value arrives. */
    public interface Callback {
        void onResolved(Provider<Object> value);
    }

    public static final Object UNSET = new Object();

    public volatile Object value = UNSET;

    /** The waiting callback; the default one ignores the value. */
    public Callback pendingCallback = value -> { };
}
