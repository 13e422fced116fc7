package com.amazonaws.ivs.broadcast;

/**
 * A base class for outgoing media to the Stage.
 */
public abstract class LocalStageStream extends StageStream {
    /**
     * Both configurations start non-null and stay non-null, because their setters replace null
     * with a default.
     */
    private StageAudioConfiguration audioConfiguration = new StageAudioConfiguration();
    private StageVideoConfiguration videoConfiguration = new StageVideoConfiguration();

    /**
     * Sets or unsets the stream as muted.
     * @param muted Whether to mute the stream or not
     */
    public abstract void setMuted(boolean muted);

    /**
     * Returns the current StageAudioConfiguration.
     * @return Returns the audio configuration.
     */
    public StageAudioConfiguration getAudioConfiguration() {
        return audioConfiguration;
    }

    /**
     * Returns the current StageVideoConfiguration.
     * @return Returns the video configuration.
     */
    public StageVideoConfiguration getVideoConfiguration() {
        return videoConfiguration;
    }

    /**
     * This can be called on a stream, if that stream represents an audio input.
     * @param audioConfiguration the configuration, or null for the default one
     */
    public void setAudioConfiguration(StageAudioConfiguration audioConfiguration) {
        // Ignored on video streams, so an audio configuration set on one neither takes effect nor
        // is stored.
        if (getStreamType() != Type.AUDIO) { return; }

        if (audioConfiguration != null) {
            this.audioConfiguration = audioConfiguration;
        } else {
            this.audioConfiguration = new StageAudioConfiguration();
        }

        long handle = getHandle();
        // Without a native handle the configuration is only stored, and no native update is made.
        if (handle != 0) {
            setAudioConfigurationImpl(handle, this.audioConfiguration);
        }
    }

    /**
     * This can be called on a stream, if that stream represents a video input.
     * @param videoConfiguration the configuration, or null for the default one
     */
    public void setVideoConfiguration(StageVideoConfiguration videoConfiguration) {
        // Ignored on audio streams, which keep their default video configuration.
        if (getStreamType() != Type.VIDEO) { return; }

        if (videoConfiguration != null) {
            this.videoConfiguration = videoConfiguration;
        } else {
            this.videoConfiguration = new StageVideoConfiguration();
        }

        long handle = getHandle();
        if (handle != 0) {
            setVideoConfigurationImpl(handle, this.videoConfiguration);
        }
    }

    private native void setVideoConfigurationImpl(long handle, StageVideoConfiguration videoConfiguration);
    private native void setAudioConfigurationImpl(long handle, StageAudioConfiguration audioConfiguration);

    /**
     * @param device The input device
     * @param videoConfiguration The video configuration values that get applied to the outgoing media stream for this device.
     * @param audioConfiguration The audio configuration values that get applied to the outgoing media stream for this device.
     * @param streamType Whether the underlying input is for video or audio
     */
    public LocalStageStream(Device device, StageVideoConfiguration videoConfiguration, StageAudioConfiguration audioConfiguration, Type streamType) {
        //noinspection ConstantConditions
        super(device, null, streamType);
        // Both setters run, but each one returns early unless it matches streamType, so only the
        // relevant configuration is applied. Both fields are non-null after construction.
        setVideoConfiguration(videoConfiguration);
        setAudioConfiguration(audioConfiguration);
    }

    public LocalStageStream(Device device, StageVideoConfiguration videoConfiguration, Type streamType) {
        this(device, videoConfiguration, null, streamType);
    }
}
