// Replacement for a type of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served) that the
// SDK copy in src/main/java refers to but does not contain: the time and rotation of a frame an image device produced.
package com.amazonaws.ivs.broadcast;

public class ImageDeviceFrame {
    private final float timestamp;
    private final float rotation;

    public ImageDeviceFrame(float timestamp, float rotation) {
        this.timestamp = timestamp;
        this.rotation = rotation;
    }

    public float getTimestamp() { return timestamp; }

    public float getRotation() { return rotation; }
}
