// Replacement for a type of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served) that the
// SDK copy in src/main/java refers to but does not contain: an audio source the app feeds with PCM buffers; released when detached.
package com.amazonaws.ivs.broadcast;

public class CustomAudioSource extends AudioSource implements Releasable {
    public CustomAudioSource(String tag, long handle) {
        super(tag, handle);
    }

    @Override
    public void release() {
        invalidate();
    }
}
