package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the measurement SDK's conditional user property: M the app id, O the property,
 * and its trigger, timeout, expiry and the events sent on each.
 */
public class ConditionalUserPropertyParcel {
    public final String M;
    public final String origin;
    public final UserAttributeParcel O;
    public final long creationTimestamp;
    public final boolean active;
    public final String triggerEventName;
    public final EventParcel timedOutEvent;
    public final long triggerTimeout;
    public final EventParcel triggeredEvent;
    public final long timeToLive;
    public final EventParcel expiredEvent;

    public ConditionalUserPropertyParcel(String appId, String origin, UserAttributeParcel property, long creationTimestamp, boolean active, String triggerEventName, EventParcel timedOutEvent, long triggerTimeout, EventParcel triggeredEvent, long timeToLive, EventParcel expiredEvent) {
        this.M = appId;
        this.origin = origin;
        this.O = property;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }
}
