// Replacement for a type of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served) that the
// SDK copy in src/main/java refers to but does not contain: the SDK's frame runnable, by kind: 2 hands a frame's time and rotation to the source's frame
// callback.
package com.amazonaws.ivs.broadcast;

public final class FrameTask implements Runnable {
    private final SurfaceSource source;
    private final float timestamp;
    private final float rotation;
    private final int kind;

    public FrameTask(SurfaceSource source, float timestamp, float rotation, int kind) {
        this.source = source;
        this.timestamp = timestamp;
        this.rotation = rotation;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            SurfaceSource.dispatchFrame(source, timestamp, rotation);
        } else {
            throw new IllegalStateException("FrameTask kind " + kind);
        }
    }
}
