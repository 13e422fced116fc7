package com.amazonaws.ivs.broadcast;

/**
 * This is an {@link StageStream} with no implementation of {@link #getPreviewSurfaceView()} or
 * {@link #getPreviewTextureView()}.  Calls to {@link #getPreviewSurfaceView()} will always return
 * {@code null}.
 */
public class AudioStageStream extends StageStream {
    private AudioStageStream(Device device, String participantId)
    {
        // Remote participants are created with empty fields and flags set false, apart from the
        // participant id.
        super(device, new ParticipantInfo(participantId, "", false, false, false), Type.AUDIO);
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

    /**
     * Changes the stats callback
     * @param callback to run on receive audio statistics
     */
    public void setStatsCallback(AudioDevice.StatsCallback callback) {
        runOnHandlerIfNeeded(() -> applyStatsCallback(callback));
    }

    /**
     * The device must be a ParticipantAudioSource, or the handler task throws ClassCastException.
     */
    private void applyStatsCallback(AudioDevice.StatsCallback callback) {
        ((ParticipantAudioSource)getDevice()).setStatsCallback(callback);
    }
}
