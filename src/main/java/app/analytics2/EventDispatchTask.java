/*
 * Captures the arguments of one EventHub.dispatchEvent call so it can run later as a Runnable; run
 * forwards every captured value unchanged, in constructor order, followed by pendingUri.
 */
package app.analytics2;

import android.os.Bundle;

public final class EventDispatchTask implements Runnable {
    public final EventHub eventHub;
    public final String eventName;
    public final String eventOrigin;
    public final long timestamp;
    public final Bundle params;
    public final boolean isUserProperty;
    public final boolean isInternal;
    public final boolean isDefault;
    public final String pendingUri;

    public EventDispatchTask(EventHub eventHub, String eventName,
                             String eventOrigin, long timestamp, Bundle params, boolean isUserProperty,
                             boolean isInternal, boolean isDefault) {
        this.eventHub = eventHub;
        this.eventName = eventName;
        this.eventOrigin = eventOrigin;
        this.timestamp = timestamp;
        // The Bundle reference is stored as given, so changes made to it before run are what
        // dispatchEvent sees.
        this.params = params;
        this.isUserProperty = isUserProperty;
        this.isInternal = isInternal;
        this.isDefault = isDefault;
        // This constructor has no uri parameter, so dispatchEvent always receives null as its last
        // argument from this task.
        this.pendingUri = null;
    }

    public final void run() {
        this.eventHub.dispatchEvent(this.eventName,
                this.eventOrigin, this.timestamp, this.params,
                this.isUserProperty,
                this.isInternal,
                this.isDefault,
                this.pendingUri
        );

    }
}
