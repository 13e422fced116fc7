package com.amazonaws.ivs.broadcast;

public class StageAudioConfiguration {
    /**
     * Accepted range for setMaxBitrate, inclusive on both ends: 12000 and 128000 pass, 11999 or
     * 128001 throws.
     */
    private static final int MIN_BITRATE = 12000;
    private static final int MAX_BITRATE = 128000;

    /**
     * The default of 64000 is assigned directly and is never checked against the range; it already
     * lies inside it.
     */
    private int maxBitrate = 64000;
    private boolean stereo = false;

    /**
     * Both audio processing options default to on; a caller must turn them off explicitly.
     */
    private boolean enableNoiseSuppression = true;
    private boolean enableEchoCancellation = true;

    /**
     * Enable or disable echo cancellation.
     * @param enableEchoCancellation Set to true to enable echo cancellation
     */
    public void enableEchoCancellation(boolean enableEchoCancellation) {
        this.enableEchoCancellation = enableEchoCancellation;
    }

    /**
     * Enable or disable noise suppression.
     * @param enableNoiseSuppression Set to true to enable noise suppression
     */
    public void enableNoiseSuppression(boolean enableNoiseSuppression) {
        this.enableNoiseSuppression = enableNoiseSuppression;
    }

    /**
     * Get the configured maximum audio bitrate.
     * @return The maximum bitrate, in bits per second
     */
    public int getMaxBitrate() {
        return maxBitrate;
    }

    /**
     * Get whether echo cancellation is enabled.
     * @return true if echo cancellation is enabled
     */
    public boolean isEchoCancellationEnabled() {
        return enableEchoCancellation;
    }

    /**
     * Get whether noise suppression is enabled.
     * @return true if noise suppression is enabled
     */
    public boolean isNoiseSuppressionEnabled() {
        return enableNoiseSuppression;
    }

    /**
     * Get whether stereo audio capture is enabled.
     * @return true if capture is in Stereo, false if Mono
     */
    public boolean isStereo() {
        return stereo;
    }

    /**
     * Set the maximum audio bitrate of the stream.
     * @param maxBitrate bitrate cap, must be between 12k and 128k, in bits per second
     */
    public void setMaxBitrate(int maxBitrate) {
        // A rejected value throws before assignment, so the previous bitrate stays in effect.
        if (maxBitrate > MAX_BITRATE || maxBitrate < MIN_BITRATE) {
            throw new IllegalArgumentException("bitrate provided (" + maxBitrate + ") must be between 12k and 128k");
        }
        this.maxBitrate = maxBitrate;
    }

    /**
     * Set whether stereo or mono audio capture.
     * @param stereo true for Stereo, false for Mono
     */
    public void setStereo(boolean stereo) {
        this.stereo = stereo;
    }
}
