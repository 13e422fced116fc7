// Replacement for a type of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served) that the
// SDK copy in src/main/java refers to but does not contain: the SDK's callback object, by kind: 2 passes a handset rotation to DeviceDiscovery.
package com.amazonaws.ivs.broadcast;

public final class SessionDelegate implements TypedLambda<Double> {
    private final Object owner;
    private final int kind;

    public SessionDelegate(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void op(Double value) {
        if (kind == 2) {
            DeviceDiscovery.onOrientationChanged((DeviceDiscovery) owner, value);
        } else {
            throw new IllegalStateException("SessionDelegate kind " + kind);
        }
    }
}
