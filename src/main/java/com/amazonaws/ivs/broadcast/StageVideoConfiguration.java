package com.amazonaws.ivs.broadcast;

import com.amazonaws.ivs.broadcast.BroadcastConfiguration.Vec2;

public class StageVideoConfiguration {

    /**
     * The default size of 360x640 and 15 fps are inside the setter bounds.
     */
    static final int DEFAULT_WIDTH = 360;
    static final int DEFAULT_HEIGHT = 640;
    static final int DEFAULT_FPS = 15;

    private static final int MIN_SIZE_DIMENSION = 160;
    private static final int MAX_SIZE_DIMENSION = 1280;
    /**
     * This equals 1280x720, so 1280x1280 passes the per-axis check but fails on area.
     */
    private static final int MAX_PIXELS = 921600;

    private static final int MAX_BITRATE = 2500000;
    private static final int MIN_BITRATE = 100000;

    private static final int MIN_FRAME_RATE = 10;
    private static final int MAX_FRAME_RATE = 30;

    /**
     * BALANCED is the default adaptation order.
     */
    private DegradationPreference degradationPreference = DegradationPreference.BALANCED;
    /**
     * Defaults are not validated. Nothing checks that minBitrate stays at or below maxBitrate, so
     * the setters can leave min above max.
     */
    private int maxBitrate = 900000;
    private int minBitrate = 100000;
    private Vec2 size = new Vec2(DEFAULT_WIDTH, DEFAULT_HEIGHT);
    private int targetFramerate = DEFAULT_FPS;
    private boolean useMinBitrate = false;
    /**
     * A value of 0 means no camera capture fps is set, and a null size means no capture size is
     * set.
     */
    private int appCameraCaptureFps = 0;
    private Vec2 appCameraCaptureSize = null;

    public Simulcast simulcast = new Simulcast();

    /**
     * The preferred order in which the stage video quality adaptation should occur.
     */
    public enum DegradationPreference {
        /** Degrade image quality while maintaining the frame rate. */
        MAINTAIN_FRAMERATE(1),
        /** Degrade frame rate while maintaining image quality. */
        MAINTAIN_RESOLUTION(2),
        /** Find a balance between degrading frame rate and image quality. */
        BALANCED(3);

        public final int value;

        DegradationPreference(int value) {
            this.value = value;
        }
    }

    /**
     * The expected fps for video encoding.
     * @return the custom Android application camera capture FPS. 0 indicates no app camera source FPS is set.
     */
    public int getCameraCaptureQualityFps() {
        return appCameraCaptureFps;
    }

    /**
     * The expected size of video encoding.
     * @return the custom Android application camera capture Size. {@code null} indicates no app camera source Size is set.
     */
    public Vec2 getCameraCaptureQualitySize() {
        return appCameraCaptureSize;
    }

    /**
     * The way to resolve bandwidth limitations during streaming.
     * @return the Resolution Degradation Preference setting
     */
    public DegradationPreference getDegradationPreference() {
        return degradationPreference;
    }

    /**
     * The maximum encoder bitrate.
     * @return Maximum Video Bitrate to encode and stream, in bits per second
     */
    public int getMaxBitrate() {
        return maxBitrate;
    }

    /**
     * The minimum encoder bitrate.
     * @return Minimum Video Bitrate to encode and stream, in bits per second
     */
    public int getMinBitrate() {
        return minBitrate;
    }

    /**
     * The size of the video stream.
     * @return The configured size, in pixels of the video stream outgoing size.
     */
    public Vec2 getSize() {
        return size;
    }

    /**
     * The frame rate of the video stream.
     * @return Max Framerate for video encoding.
     */
    public int getTargetFramerate() {
        return targetFramerate;
    }

    /**
     * The state of using the max or min video encoding bitrate.
     * @return {@code true} if using min bitrate and {@code false} if using {@link #getMaxBitrate()} .
     */
    public boolean isUsingMinBitrate() {
        return useMinBitrate;
    }

    /**
     * Sets the min or max bitrate of the stream.
     *
     * By default, the maximum bitrate of the stream is used.
     * @param useMinBitrate {@code true} to use the min bitrate and {@code false} to use {@link #getMaxBitrate()}.
     */
    public void useMinBitrate(boolean useMinBitrate) {
        this.useMinBitrate = useMinBitrate;
    }

    /**
     * Set the {@code appCameraCaptureFps} and {@code appCameraCaptureSize} configuration of the video source.
     * If {@code appCameraCaptureFps} is 0, it indicates that no FPS optimization setting should be used.
     * @param appCameraCaptureFps the FPS of the video source, in frames per second
     * @param appCameraCaptureSize the size of the video source, in pixels.
     */
    public void setCameraCaptureQuality(int appCameraCaptureFps, Vec2 appCameraCaptureSize) {
        final int MIN_FPS = 10;
        final int MAX_FPS = 30;

        final int MIN_WIDTH = 640;
        final int MAX_WIDTH = 1920;

        final int MIN_HEIGHT = 360;
        final int MAX_HEIGHT = 1080;

        // Any value of 0 or less skips the range check and is stored as given. Only positive
        // values must lie in 10 to 30.
        if(appCameraCaptureFps>0 && (appCameraCaptureFps < MIN_FPS || appCameraCaptureFps > MAX_FPS)) {
            throw new IllegalArgumentException("FPS provided (" + appCameraCaptureFps + ") must be between " + MIN_FPS + " and " + MAX_FPS);
        }
        // Capture bounds are landscape, 640 to 1920 wide and 360 to 1080 tall, so a portrait size
        // such as 720x1280 is rejected.
        if(appCameraCaptureSize != null) {
            if(appCameraCaptureSize.x < MIN_WIDTH || appCameraCaptureSize.x > MAX_WIDTH) {
                throw new IllegalArgumentException("width provided for camera capture (" + appCameraCaptureSize.x + ") must be between " + MIN_WIDTH + " and " + MAX_WIDTH);
            }
            if(appCameraCaptureSize.y < MIN_HEIGHT || appCameraCaptureSize.y > MAX_HEIGHT) {
                throw new IllegalArgumentException("height provided for camera capture (" + appCameraCaptureSize.y + ") must be between " + MIN_HEIGHT + " and " + MAX_HEIGHT);
            }
        }

        // Both fields are assigned only after every check passes, so a failure leaves the earlier
        // pair intact.
        this.appCameraCaptureFps = appCameraCaptureFps;
        this.appCameraCaptureSize = appCameraCaptureSize;
    }

    /**
     * The order in which the stage video quality adaptation occurs.
     * @param degradationPreference the priority of how quality adaptation occurs.
     */
    public void setDegradationPreference(DegradationPreference degradationPreference) {
        this.degradationPreference = degradationPreference;
    }

    /**
     * Set the maximum video bitrate of the stream.
     *
     * @param maxBitrate bitrate cap, must be between 100k and 2,500k, in bits per second
     */
    public void setMaxBitrate(int maxBitrate) {
        if (maxBitrate > MAX_BITRATE || maxBitrate < MIN_BITRATE) {
            throw new IllegalArgumentException("bitrate provided (" + maxBitrate + ") must be between 100k and 2,500k");
        }
        this.maxBitrate = maxBitrate;
    }

    /**
     * Set the minimum video bitrate of the stream.
     * @param minBitrate bitrate floor, must be between 100k and 2,500k, in bits per second
     */
    public void setMinBitrate(int minBitrate) {
        if (minBitrate > MAX_BITRATE || minBitrate < MIN_BITRATE) {
            throw new IllegalArgumentException("bitrate provided (" + minBitrate + ") must be between 100k and 2,500k");
        }
        this.minBitrate = minBitrate;
    }

    /**
     * Set the size of the video stream.
     * @param size The new size, in pixels, of the video stream outgoing size.
     */
    public void setSize(Vec2 size) {
        // Uses the same area rule as the mixer canvas, but with a lower cap of 1280 per axis.
        if (size.x < MIN_SIZE_DIMENSION || size.x > MAX_SIZE_DIMENSION ||
                size.y < MIN_SIZE_DIMENSION || size.y > MAX_SIZE_DIMENSION ||
                (size.x * size.y > MAX_PIXELS)) {
            throw new IllegalArgumentException("width (" + size.x + ") and height (" + size.y + ") must be within " + MIN_SIZE_DIMENSION + " and " + MAX_SIZE_DIMENSION + ", max pixels cannot exceed 921,600");
        }
        this.size = size;
    }

    /**
     * Set the target frames per second.
     * @param targetFramerate Max framerate value, increment of 1, frames per second
     */
    public void setTargetFramerate(int targetFramerate) {
        // The range is inclusive, 10 to 30 fps.
        if (targetFramerate > MAX_FRAME_RATE || targetFramerate < MIN_FRAME_RATE) {
            throw new IllegalArgumentException("framerate provided (" + targetFramerate + ") must be between 10 and 30");
        }
        this.targetFramerate = targetFramerate;
    }

    public StageVideoConfiguration() {
        // NO-OP
    }

    /**
     * Create a copy of the provided {@link StageVideoConfiguration}.
     * @param that instance to copy
     */
    public StageVideoConfiguration(StageVideoConfiguration that) {
        this.degradationPreference = that.degradationPreference;
        this.maxBitrate = that.maxBitrate;
        this.minBitrate = that.minBitrate;
        // The Vec2 instances for size and capture size are shared with the source, while Simulcast
        // gets a new object, so changing simulcast on the copy does not affect the original.
        this.size = that.size;
        this.targetFramerate = that.targetFramerate;
        this.useMinBitrate = that.useMinBitrate;
        this.simulcast = new Simulcast(that.simulcast);
        this.appCameraCaptureFps = that.appCameraCaptureFps;
        this.appCameraCaptureSize = that.appCameraCaptureSize;
    }

    /**
     * Options for Simulcast.
     */
    public static class Simulcast {

        /**
         * Simulcast is off by default.
         */
        private boolean enable = false;

        public Simulcast() {
            // NO-OP
        }

        /**
         * Simulcast is enabled or disabled. Default is disabled.
         * @return True if simulcast is enabled
         */
        public boolean isEnabled() { return enable; }

        /**
         * Enables or disables simulcast.
         * @param val true to enable simulcast; false to disable.
         */
        public void setEnabled(boolean val) { enable = val; }

        /**
         * Copy constructor.
         * @param that The Simulcast instance to copy from.
         */
        public Simulcast(Simulcast that) {
            this.enable = that.enable;
        }
    }
}
