package com.amazonaws.ivs.broadcast;

import runnables.MuteRunnable;

/**
 * An image {@link LocalStageStream}. This represents an outgoing and local-only media stream
 * that is about to be published, or already is published to the stage.
 */
public class ImageLocalStageStream extends LocalStageStream {

    /**
     * Must run on the stream's handler thread. The device is assumed to be a SurfaceSource; any
     * other device fails with ClassCastException.
     */
    @Override
    public ImagePreviewSurfaceTarget getPreviewSurfaceTarget() {
        verifyOnHandler();
        return ((SurfaceSource) getDevice()).getPreviewSurfaceTarget();
    }

    @Override
    public ImagePreviewSurfaceView getPreviewSurfaceView() {
        verifyOnHandler();
        return ((SurfaceSource) getDevice()).getPreviewSurfaceView();
    }


    @Override
    public ImagePreviewView getPreviewTextureView() {
        verifyOnHandler();
        return ((SurfaceSource)getDevice()).getPreviewTextureView();
    }

    /**
     * Sets or unsets the stream as muted. If the stream has a native handle,
     * muting / unmuting stops or starts the local video.
     * @param muted Whether to mute the stream or not
     */
    @Override
    public void setMuted(boolean muted) {
        // The value 3 is passed to MuteRunnable as given. The mute may be deferred to the handler
        // thread instead of being applied right away.
        runOnHandlerIfNeeded(new MuteRunnable(this, muted, 3));
    }

    /**
     * Updates the stream's StageVideoConfiguration.
     * @param videoConfiguration  optional
     */
    @Override
    public void setVideoConfiguration(StageVideoConfiguration videoConfiguration) {
        // The value 7 selects the video configuration task in SessionTask, which then applies the
        // configuration on the handler thread.
        runOnHandlerIfNeeded(new SessionTask(this, 7, videoConfiguration));
    }

    /**
     * Default StageVideoConfiguration is 360x640 @ 15 FPS
     * @param device An image Device to use as the src
     * @param videoConfiguration An optional StageVideoConfiguration to apply to the source device
     */
    public ImageLocalStageStream(Device device, StageVideoConfiguration videoConfiguration) {
        super(device, videoConfiguration, Type.VIDEO);
    }

    /**
     * Default StageVideoConfiguration is 360x640 @ 15 FPS
     * @param device An image Device to use as the src
     */
    public ImageLocalStageStream(Device device) {
        // A null configuration makes the base class install a default StageVideoConfiguration.
        this(device, null);
        // Only camera sources get explicit capture parameters: 15 fps at 360x640, with no quality
        // fps and no quality size.
        if (device instanceof CameraSource) {
            ((CameraSource) device).setStageCaptureParameters(15, new BroadcastConfiguration.Vec2(360, 640), 0, null);
        }
    }

    /**
     * A static entry point so the queued task can apply the mute to a particular stream instance.
     */
    public static void applyMuted(ImageLocalStageStream stream, boolean muted) {
        stream.applyMutedLocally(muted);
    }

    public static void applyVideoConfiguration(ImageLocalStageStream stream, StageVideoConfiguration videoConfiguration) {
        stream.applyVideoConfigurationLocally(videoConfiguration);
    }

    private void applyMutedLocally(boolean muted) {
        // A handle of 0 means there is no native stream yet. In that case only the Java mute state
        // is recorded, and no local video is started or stopped.
        long handle = getHandle();
        if (handle != 0) {
            if (muted) {
                stopLocalVideoImpl(handle);
            } else {
                startLocalVideoImpl(handle);
            }
        }

        setMutedInternal(muted);
    }

    private void applyVideoConfigurationLocally(StageVideoConfiguration videoConfiguration) {
        // The base call is done first, so a null argument stores the default configuration before
        // the camera is reconfigured.
        super.setVideoConfiguration(videoConfiguration);
        Device dev = getDevice();
        if (dev instanceof CameraSource) {
            CameraSource camera = (CameraSource)dev;
            // Default to 360x640 at 15 fps
            if (videoConfiguration != null) {
                camera.setStageCaptureParameters(videoConfiguration.getTargetFramerate(), videoConfiguration.getSize(),videoConfiguration.getCameraCaptureQualityFps(), videoConfiguration.getCameraCaptureQualitySize());
            } else {
                // This matches the defaults used by the one-argument constructor.
                camera.setStageCaptureParameters(15, new BroadcastConfiguration.Vec2(360, 640), 0, null);
            }
        }
    }

    private native void startLocalVideoImpl(long handle);
    private native void stopLocalVideoImpl(long handle);
}
