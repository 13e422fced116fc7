// Replacement for a type of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served) that the
// SDK copy in src/main/java refers to but does not contain: the SDK's runnable for background jobs, by kind: 1 runs the certificate worker, 4 scans for
// device changes.
package com.amazonaws.ivs.broadcast;

public final class CameraTask implements Runnable {
    private final Object owner;
    private final int kind;

    public CameraTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: CertValidator.runWorker((CertValidator) owner); break;
            case 4: DeviceDiscovery.runDeviceChangeDetection((DeviceDiscovery) owner); break;
            default: throw new IllegalStateException("CameraTask kind " + kind);
        }
    }
}
