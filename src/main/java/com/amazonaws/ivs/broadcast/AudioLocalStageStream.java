package com.amazonaws.ivs.broadcast;

/**
 * This is a {@link LocalStageStream} with no implementation of {@link #getPreviewSurfaceView()} or
 * {@link #getPreviewTextureView()}.  Calls to {@link #getPreviewSurfaceView()} will always return
 * {@code null}.
 */
public class AudioLocalStageStream extends LocalStageStream {
    /**
     * Constructs an {@link AudioLocalStageStream}.
     * @param device audio {@link Device}
     */
    public AudioLocalStageStream(Device device) {
        this(device, null);
    }

    /**
     * Constructs an {@link AudioLocalStageStream}.
     * @param device audio {@link Device}
     * @param configuration the {@link StageAudioConfiguration} for the stream, or null
     */
    public AudioLocalStageStream(Device device, StageAudioConfiguration configuration) {
        // No video configuration is passed, so this stream carries audio only.
        super(device, null, configuration, Type.AUDIO);
    }

    // Returns null because there is no video to display
    @Override
    public ImagePreviewSurfaceView getPreviewSurfaceView() {
        verifyOnHandler();
        return null;
    }

    // Returns null because there is no video to display
    @Override
    public ImagePreviewView getPreviewTextureView() {
        verifyOnHandler();
        return null;
    }

    // Returns null because there is no video to display
    @Override
    public ImagePreviewSurfaceTarget getPreviewSurfaceTarget() {
        verifyOnHandler();
        return null;
    }


    @Override
    public void setMuted(boolean muted) {
        // The native handle and the stored muted flag are updated on the stream's handler thread,
        // so callers may use any thread.
        runOnHandlerIfNeeded(() -> applyMuted(muted));
    }

    /**
     * Changes the stats callback
     * @param callback to run on receive audio statistics
     */
    public void setStatsCallback(AudioDevice.StatsCallback callback) {
        // The device is cast to AudioSource, so this stream must be built from an AudioSource or
        // the handler task throws ClassCastException.
        runOnHandlerIfNeeded(() -> applyStatsCallback(callback));
    }

    private void applyStatsCallback(AudioDevice.StatsCallback callback) {
        ((AudioSource)getDevice()).setStatsCallback(callback);
    }

    private void applyMuted(boolean muted) {
        long handle = getHandle();
        // A zero handle means no native stream yet; the flag is still recorded so the muted state
        // can be known before a handle exists.
        if (handle != 0) {
            if (muted) {
                muteLocalAudioImpl(handle);
            } else {
                unmuteLocalAudioImpl(handle);
            }
        }
        setMutedInternal(muted);
    }

    private native void muteLocalAudioImpl(long handle);
    private native void unmuteLocalAudioImpl(long handle);
}
