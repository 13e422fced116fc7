package com.amazonaws.ivs.broadcast;

import android.util.Log;

import com.amazonaws.ivs.broadcast.experiments.ExperimentData;

/**
 * Configuration of a broadcast session.
 */
public class BroadcastConfiguration {
    /** The audio codec to use. */
    public enum AudioCodec {
        AAC
    }

    /** The video codec to use. */
    public enum VideoCodec {
        /** AVC (H.264) */
        AVC
    }

    /**
     * Available aspect modes for normalizing input content.
     * This mode defines an aspect ratio adjustment that takes place to fit differently shaped input
     * sources.
     */
    public enum AspectMode {
        /** No normalization is performed. */
        NONE(0),
        /** Content is fit inside the slot's borders. */
        FIT(1),
        /** Content fills the slot's borders. */
        FILL(2);

        /** @hide */
        public final int value;

        AspectMode(int value) {
            this.value = value;
        }
    }

    /**
     * Log levels of the SDK.
     */
    public enum LogLevel {
        /**
         * Debug messages.
         */
        DEBUG(Log.DEBUG),
        /**
         * Informational messages.
         */
        INFO(Log.INFO),
        /**
         * Warning messages that don't necessarily require any action.
         */
        WARNING(Log.WARN),
        /**
         * Error messages that do require a response.
         */
        ERROR(Log.ERROR);

        private final int systemLogLevel;

        LogLevel(int systemLogLevel) {
            this.systemLogLevel = systemLogLevel;
        }

        public int systemLogLevel() {
            return systemLogLevel;
        }

    }

    /**
     * Defines automatic bitrate profile
     */
    public enum AutomaticBitrateProfile {
        /** Prioritizes resilience over quality */
        CONSERVATIVE(0),
        /** Increases bitrate quickly when bandwidth is available. */
        FAST_INCREASE(1);

        final int value;

        AutomaticBitrateProfile(int value) {
            this.value = value;
        }
    }

    /**
     * Audio encoder settings. The copy constructor copies bitrate, channels, codec and sample rate
     * but not enableCompression.
     */
    public static class Audio {
        public Audio() {
        }

        public Audio(Audio audio) {
            this.bitrate = audio.bitrate;
            this.channels = audio.channels;
            this.codec = audio.codec;
            this.sampleRate = audio.sampleRate;
        }

        private boolean enableCompression = false;

        /** @hide */
        private AudioCodec getCodec() {
            return codec;
        }

        /** @hide */
        private void setCodec(AudioCodec codec) {
            this.codec = codec;
        }

        private AudioCodec codec = AudioCodec.AAC;
        /** @hide */
        private AudioSampleRate getSampleRate() { return sampleRate; }
        /** @hide */
        private void setSampleRate(AudioSampleRate sampleRate) { this.sampleRate = sampleRate; }
        /** @hide */
        private boolean getEnableCompression() {
            return enableCompression;
        }
        /** @hide */
        private void setEnableCompression(boolean enableCompression) {
            this.enableCompression = enableCompression;
        }
        private AudioSampleRate sampleRate = AudioSampleRate.RATE_48000;


        private int bitrate = 96000;

        /** Gets the target audio bitrate.
         * @return the audio bitrate
         */
        public int getBitrate() { return bitrate; }

        /** Sets the target audio bitrate.
         * @param bitrate audio bitrate, between 64,000 and 160,000
         * @exception IllegalArgumentException provided bitrate does not fall within acceptable ranges
         */
        public void setBitrate(int bitrate) {
            // Both bounds are inclusive. For example, 64000 and 160000 are accepted and 63999 is
            // rejected.
            if (bitrate < 64000 || bitrate > 160000)
                throw new IllegalArgumentException("Audio bitrate provided (" + bitrate + ") must be between 64,000 and 160,000");

            this.bitrate = bitrate;
        }

        private int channels = 2;

        /** Gets the target audio channels.
         * @return the number of audio channels
         */
        public int getChannels() { return channels; }

        /** Sets the target audio channels.
         * @param channels 2 for stereo or 1 for mono audio
         * @exception IllegalArgumentException provided channel count does not fall within acceptable ranges
         */
        public void setChannels(int channels) {
            if (channels > 2 || channels < 1)
                throw new IllegalArgumentException("Audio channels provided (" + channels + ") must be 1 or 2");
            this.channels = channels;
        }
    }

    /**
     * Video encoder settings. The copy constructor deep-copies size and leaves enableTransparency,
     * autoBitrateProfile and the other unlisted fields at their defaults.
     */
    public static class Video {
        public Video() {
        }

        public Video(Video video) {
            this.codec = video.codec;
            this.initialBitrate = video.initialBitrate;
            this.keyframeInterval = video.keyframeInterval;
            this.maxBitrate = video.maxBitrate;
            this.minBitrate = video.minBitrate;
            this.size = new Vec2(video.size);
            this.targetFramerate = video.targetFramerate;
            this.useAutoBitrate = video.useAutoBitrate;
            this.useBFrames = video.useBFrames;
        }

        private VideoCodec codec = VideoCodec.AVC;
        /** @hide */
        private VideoCodec getCodec() {
            return codec;
        }
        /** @hide */
        private void setCodec(VideoCodec codec) {
            this.codec = codec;
        }

        private boolean enableTransparency = false;
        /**
         * Inclusive bounds shared by the initial, min and max bitrate setters. Each setter checks
         * only its own value, so min <= initial <= max is not enforced here.
         */
        private static final int MIN_BITRATE = 100000;
        private static final int MAX_BITRATE = 8500000;

        /** The initial bitrate, in bps, to send to the server. This value will also be the starting bitrate
         *  when auto bitrate is enabled
         */
        private int initialBitrate = 2100000;

        public float getKeyframeInterval() {
            return keyframeInterval;
        }

        /** The number of seconds between emitted keyframes.
         * @param keyframeInterval interval between keyframes in seconds, 2.0 is a good interval
         * @exception IllegalArgumentException provided keyframe interval does not fall within acceptable ranges
         */
        public void setKeyframeInterval(float keyframeInterval) {
            // The range is inclusive, from 1 to 5 seconds.
            if (keyframeInterval < 1 || keyframeInterval > 5)
                throw new IllegalArgumentException("keyframeInterval provided (" + keyframeInterval + ") must be between 1 and 5");
            this.keyframeInterval = keyframeInterval;
        }

        private float keyframeInterval = 2.0f;

        public boolean isUseAutoBitrate() {
            return useAutoBitrate;
        }

        /** Set the SDK to automatically adjust the sent bitrate to compensate for changing network conditions. */
        public void setUseAutoBitrate(boolean useAutoBitrate) {
            this.useAutoBitrate = useAutoBitrate;
        }

        private boolean useAutoBitrate = true;
        /** The maximum bitrate that will be used if automatic bitrate adjustment is enabled. */
        private int maxBitrate = 6000000;

        public int getInitialBitrate() {
            return initialBitrate;
        }

        /** Set the initial bitrate in bps to be sent to the server. This value will also be initial bitrate
         * when auto bitrate is enabled.
         * @param initialBitrate initial bitrate in bps, 2100000 is a good bitrate
         * @exception IllegalArgumentException provided initial bitrate does not fall within acceptable ranges
         */
        public void setInitialBitrate(int initialBitrate) {
            if (initialBitrate < MIN_BITRATE || initialBitrate > MAX_BITRATE)
                throw new IllegalArgumentException("initialBitrate provided (" + initialBitrate + ") must be between " + MIN_BITRATE + " and " + MAX_BITRATE);

            this.initialBitrate = initialBitrate;
        }

        public int getMaxBitrate() {
            return maxBitrate;
        }

        /** Sets the maximum bitrate in bps that will be used if automatic bitrate adjustment is enabled.
         * @param maxBitrate maximum bitrate
         * @exception IllegalArgumentException provided max bitrate does not fall within acceptable ranges
         */
        public void setMaxBitrate(int maxBitrate) {
            if (maxBitrate < MIN_BITRATE || maxBitrate > MAX_BITRATE)
                throw new IllegalArgumentException("maxBitrate provided (" + maxBitrate + ") must be between " + MIN_BITRATE + " and " + MAX_BITRATE);
            this.maxBitrate = maxBitrate;
        }

        public int getMinBitrate() {
            return minBitrate;
        }

        /** The minimum bitrate in bps that will be used if automatic bitrate adjustment is enabled.
         * @param minBitrate minimum bitrate
         * @exception IllegalArgumentException provided min bitrate does not fall within acceptable ranges
         */
        public void setMinBitrate(int minBitrate) {
            if (minBitrate < MIN_BITRATE || minBitrate > MAX_BITRATE)
                throw new IllegalArgumentException("minBitrate provided (" + minBitrate + ") must be between " + MIN_BITRATE + " and " + MAX_BITRATE);
            this.minBitrate = minBitrate;
        }

        private int minBitrate = 300000;

        /**
         * Sets the preferred automatic bitrate profile
         * Default value is {@link AutomaticBitrateProfile#CONSERVATIVE}
         */
        public void setAutoBitrateProfile(AutomaticBitrateProfile profile) {
            this.autoBitrateProfile = profile;
        }

        /**
         * @return Current selected adaptive bitrate profile
         */
        public AutomaticBitrateProfile getAutoBitrateProfile() {
            return autoBitrateProfile;
        }

        private AutomaticBitrateProfile autoBitrateProfile = AutomaticBitrateProfile.CONSERVATIVE;

        private boolean useBFrames = true;


        public Vec2 getSize() {
            return size;
        }

        /** Whether B frames are used. */
        public boolean isUseBFrames() {
            return useBFrames;
        }

        /** If true, the SDK will insert B frames; if false, it will insert P frames instead. */
        public void setUseBFrames(boolean useBFrames) {
            this.useBFrames = useBFrames;
        }

        /** Set the width and height of the output video. Width and height must be between 160 and 1920, and total pixels must not exceed 2,073,600.
         * @exception IllegalArgumentException size provided does not fall within acceptable ranges
         */
        public void setSize(Vec2 size) {
            // Each side must be between 160 and 1920, and the area must be at most 2,073,600,
            // which is 1920x1080. For example, 1920x1080 passes and 1920x1088 fails on area. The
            // Vec2 is stored by reference, not copied.
            if ((size.x < 160.0f || size.x > 1920.0f) ||
                    (size.y < 160.0f || size.y > 1920.0f) ||
                    size.x * size.y > 2073600.0f) {
                throw new IllegalArgumentException("Size width (" + size.x + ") and height (" + size.y + ") must be between 160 and 1920, and total pixels must be fewer than 2,073,600");
            }
            this.size = size;
        }

        /** Set the width and height of the output video. Width and height must be between 160 and 1920, and total pixels must not exceed 2,073,600.
         * @exception IllegalArgumentException size provided does not fall within acceptable ranges
         */
        public void setSize(int width, int height) {
            setSize(new Vec2(width, height));
        }

        private Vec2 size;
        private int targetFramerate = 30;

        {
            // Default output size is 720x1280 (portrait), set in an instance initializer.
            size = new Vec2(720, 1280);
        }

        /** Get the target frame rate in Hz. */
        public int getTargetFramerate() {
            return targetFramerate;
        }

        /** Set the target frame rate in Hz. Must be between 10 and 60.
         * @exception IllegalArgumentException targetFramerate provided does not fall within acceptable ranges
         */
        public void setTargetFramerate(int targetFramerate) {
            // Inclusive range, from 10 to 60.
            if (targetFramerate < 10 || targetFramerate > 60)
                throw new IllegalArgumentException("targetFramerate provided (" + targetFramerate + ") must be between 10 and 60");
            this.targetFramerate = targetFramerate;
        }

        /** When enabled, SDK will send video with alpha channel. */
        public void enableTransparency(boolean enable) {
            this.enableTransparency = enable;
        }

        /** @hide */
        public boolean isTransparencyEnabled() {
            return enableTransparency;
        }
    }

    /**
     * The copy constructor copies only the enabled flag.
     */
    public static class AutoReconnect {
        public AutoReconnect() {}

        public boolean getEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        private boolean enabled = false;

        public AutoReconnect(AutoReconnect autoReconnect) {
            this.enabled = autoReconnect.enabled;
        }
    }

    /** Mixer controls where and how video slots display as well as volume of audio slots */
    public static class Mixer {
        /**
         * A new mixer always starts with one default slot.
         */
        public Mixer() {
            slots = new Slot[]{ new Slot() };
        }

        /**
         * Deep copy: each slot is cloned, so changes to the copy never reach the source mixer's
         * slots.
         */
        public Mixer (Mixer mixer) {
            slots = new Slot[mixer.slots.length];
            for (int i = 0; i < mixer.slots.length; i++) {
                slots[i] = new Slot(mixer.slots[i]);
            }
            this.canvasAspectMode = mixer.canvasAspectMode;
        }

        /**
         * The builder receives a fresh Mixer. changing instead passes this instance and mutates it
         * in place.
         */
        public static Mixer with(Builder<Mixer> builder) {
            return builder.op(new Mixer());
        }

        public Mixer changing(Builder<Mixer> builder) {
            return builder.op(this);
        }

        public AspectMode getCanvasAspectMode() {
            return canvasAspectMode;
        }

        /** Determines how a video source is adjusted into slots that have a different aspect ratio.
         * @param canvasAspectMode the aspect mode used by the canvas
         */
        public void setCanvasAspectMode(AspectMode canvasAspectMode) {
            this.canvasAspectMode = canvasAspectMode;
        }

        private AspectMode canvasAspectMode = AspectMode.FIT;

        public Slot[] slots;

        /** @hide */
        public static class Slot {
            public AspectMode getAspect() {
                return aspect;
            }

            /** Determines how a video source is adjusted into this slot if the slot has a different
             *  aspect ratio than the video source. Stops the slot from matching the canvas aspect mode.
             * @param aspect the aspect mode of this slot
             */
            public void setAspect(AspectMode aspect) {
                // Setting an explicit aspect always opts the slot out of the canvas aspect mode.
                setMatchCanvasAspectMode(false);
                this.aspect = aspect;
            }

            private AspectMode aspect = AspectMode.FIT;

            public Vec4 getFillColor() {
                return fillColor;
            }

            /**
             * Sets the background fill color and alpha. Each component must be between 0 and 1.
             */
            public void setFillColor(Vec4 fillColor) {
                // Checks all four components, each 0 to 1 inclusive. Any one out of range rejects
                // the whole color, and the caller's Vec4 is stored without a copy.
                for (float field : fillColor.asArray()) {
                    if (field < 0 || field > 1)
                        throw new IllegalArgumentException("All elements in fillColor must be between 0 and 1");
                }
                this.fillColor = fillColor;
            }

            private Vec4 fillColor = new Vec4(0,0,0,0);

            public float getGain() {
                return gain;
            }

            /** Sets the input gain of an audio source ranged from 0 to 2
             * @param gain 0 to 2 (zero being silence, 1 being unity gain)
             */
            public void setGain(float gain) {
                // The range is inclusive, from 0 to 2.
                if (gain < 0 || gain > 2)
                    throw new IllegalArgumentException("Gain provided (" + gain + ") must be between 0 and 2");
                this.gain = gain;
            }

            private float gain = 1;

            public boolean getMatchCanvasAspectMode() {
                return matchCanvasAspectMode;
            }

            /** If true, the slot uses the canvas' global AspectMode (see Mixer.canvasAspectMode)
             */
            public void setMatchCanvasAspectMode(boolean match) {
                this.matchCanvasAspectMode = match;
            }

            private boolean matchCanvasAspectMode = true;

            public boolean getMatchCanvasSize() {
                return matchCanvasSize;
            }

            /** If true, the size of the slot is the same size as the broadcast encoder's canvas size.
             */
            public void setMatchCanvasSize(boolean match) {
                matchCanvasSize = match;
            }

            private boolean matchCanvasSize = true;

            public String getName() {
                return name;
            }

            /** The name of the mixer slot. Must be between 1 and 50 characters.
             * @exception IllegalArgumentException provided name does not fall within acceptable ranges
             */
            public void setName(String name) {
                // A null name, an empty name or a name over 50 characters is rejected.
                if (!validateSlotName(name)) {
                    throw new IllegalArgumentException("name must be between 1 and 50 characters in length");
                }
                this.name = name;
            }

            /** The name of the slot. */
            private String name = "default";

            public Vec2 getPosition() {
                return position;
            }

            /** The position of the slot. */
            public void setPosition(Vec2 position) {
                this.position = position;
            }

            private Vec2 position = new Vec2(0,0);

            public Device.Descriptor.DeviceType getPreferredVideoInput() {
                return preferredVideoInput;
            }

            /** The preferred device type for video input. */
            public void setPreferredVideoInput(Device.Descriptor.DeviceType preferredVideoInput) {
                this.preferredVideoInput = preferredVideoInput;
            }

            private Device.Descriptor.DeviceType preferredVideoInput = Device.Descriptor.DeviceType.CAMERA;

            public Device.Descriptor.DeviceType getPreferredAudioInput() {
                return preferredAudioInput;
            }

            /** The preferred device type for audio input. */
            public void setPreferredAudioInput(Device.Descriptor.DeviceType preferredAudioInput) {
                this.preferredAudioInput = preferredAudioInput;
            }

            private Device.Descriptor.DeviceType preferredAudioInput = Device.Descriptor.DeviceType.MICROPHONE;

            public Vec2 getSize() {
                return size;
            }

            /** The size of the slot. */
            public void setSize(Vec2 size) {
                // An explicit size always opts the slot out of matching the canvas size.
                setMatchCanvasSize(false);
                this.size = size;
            }

            /** The size of the slot. */
            public void setSize(int width, int height) {
                setSize(new Vec2(width, height));
            }

            private Vec2 size = new Vec2(720, 1280);

            public float getTransparency() {
                return transparency;
            }

            /** The transparency of the slot.  Between 0 and 1. */
            public void setTransparency(float transparency) {
                if (transparency < 0 || transparency > 1) {
                    throw new IllegalArgumentException("transparency provided (" + transparency + ") must be between 0 and 1");
                }
                this.transparency = transparency;
            }
            private float transparency = 0f;

            public int getzIndex() {
                return zIndex;
            }

            /** The zIndex of the slot in the scene. */
            public void setzIndex(int zIndex) {
                this.zIndex = zIndex;
            }

            private int zIndex = 0;

            /**
             * Deep-copies the Vec2 and Vec4 fields so copies do not share mutable vectors with the
             * source.
             */
            public Slot(Slot slot) {
                this.aspect = slot.aspect;
                this.fillColor = new Vec4(slot.fillColor);
                this.gain = slot.gain;
                this.matchCanvasAspectMode = slot.matchCanvasAspectMode;
                this.matchCanvasSize = slot.matchCanvasSize;
                this.name = slot.name;
                this.position = new Vec2(slot.position);
                this.preferredVideoInput = slot.preferredVideoInput;
                this.preferredAudioInput = slot.preferredAudioInput;
                this.size = new Vec2(slot.size);
                this.transparency = slot.transparency;
                this.zIndex = slot.zIndex;
            }

            public Slot() {

            }

            public static Slot with(Builder<Slot> builder) {
                return builder.op(new Slot());
            }

            /**
             * Mutates and returns this same slot, not a copy.
             */
            public Slot changing(Builder<Slot> builder) {
                return builder.op(this);
            }

        }
    }

    public static class Network {
        public boolean isUseIPv6() {
            return useIpv6;
        }

        public void setUseIPv6(boolean useIpv6) {
            this.useIpv6 = useIpv6;
        }

        private boolean useIpv6 = false;
    }

    /**
     * Accepts names of 1 to 50 characters inclusive. Null returns false rather than throwing.
     */
    public static boolean validateSlotName(String name) {
        return name != null && name.length() >= 1 && name.length() <= 50;
    }


    public static BroadcastConfiguration with(Builder<BroadcastConfiguration> builder) {
        return  builder.op(new BroadcastConfiguration());
    }

    /**
     * Unlike Mixer.changing, this applies the builder to a copy, so the original configuration is
     * unchanged.
     */
    public BroadcastConfiguration changing(Builder<BroadcastConfiguration> builder) {
        return builder.op(new BroadcastConfiguration(this));
    }

    public BroadcastConfiguration() {}

    /** Audio settings that the stream will use. */
    public Audio audio = new Audio();

    /** Video settings that the stream will use. */
    public Video video = new Video();

    /** Mixer controls where video slots display and volume of audio slots */
    public Mixer mixer = new Mixer();

    /** Network settings that the stream will use. */
    public Network network = new Network();

    /** Autoreconnect settings */
    public AutoReconnect autoReconnect = new AutoReconnect();

    /** Log level; {@link BroadcastConfiguration.LogLevel#DEBUG} when verbose logging is enabled,
     * otherwise {@link BroadcastConfiguration.LogLevel#ERROR}
     */
    public LogLevel logLevel = Logging.isVerbose() ? LogLevel.DEBUG : LogLevel.ERROR;

    /** @hide */
    private ExperimentData[] experiments = new ExperimentData[0];

    /** @hide */
    public ExperimentData[] getExperiments() {
        return experiments;
    }

    /** @hide */
    public void setExperiments(ExperimentData[] experiments) {
        this.experiments = experiments;
    }

    /** @hide */
    public BroadcastConfiguration(BroadcastConfiguration configuration) {
        this.audio = new Audio(configuration.audio);
        this.video = new Video(configuration.video);
        this.mixer = new Mixer(configuration.mixer);
        this.autoReconnect = new AutoReconnect(configuration.autoReconnect);
        this.network.setUseIPv6(configuration.network.isUseIPv6());
        this.logLevel = configuration.logLevel;
        this.experiments = configuration.experiments;
    }

    /** 4-tuple type useful for colors, rectangles, etc. */
    public static class Vec4 {
        public float x;
        public float y;
        public float z;
        public float w;

        public Vec4(float x, float y, float z, float w) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.w = w;
        }

        @Override
        public boolean equals(Object object) {
            // A null argument throws NullPointerException here instead of returning false. Floats
            // are compared with ==, so NaN components never compare equal.
            if (getClass() != object.getClass()) {
                //class check first
                return false;
            }
            if (object == this) {
                //if check for object's identity match after class match
                return true;
            }
            Vec4 vec4 = (Vec4) object;
            return x == vec4.x &&
                    y == vec4.y &&
                    z == vec4.z &&
                    w == vec4.w;
        }

        public Vec4(Vec4 vec4) {
            this.x = vec4.x;
            this.y = vec4.y;
            this.z = vec4.z;
            this.w = vec4.w;
        }

        /**
         * Used to range-check the fill color.
         */
        private float[] asArray() {
            return new float[] { x, y, z, w };
        }
    }

    /** Available sample rates for AudioCodec.AAC */
    public enum AudioSampleRate {
        /** Sample rate of 8000 Hz */
        RATE_8000(8000),
        /** Sample rate of 16000 Hz */
        RATE_16000(16000),
        /** Sample rate of 22050 Hz */
        RATE_22050(22050),
        /** Sample rate of 24000 Hz */
        RATE_24000(24000),
        /** Sample rate of 32000 Hz */
        RATE_32000(32000),
        /** Sample rate of 44100 Hz */
        RATE_44100(44100),
        /** Sample rate of 48000 Hz */
        RATE_48000(48000),
        /** Sample rate of 88200 Hz */
        RATE_88200(88200),
        /** Sample rate of 96000 Hz */
        RATE_96000(96000);

        final int value;

        AudioSampleRate(int value) {
            this.value = value;
        }
    }

    /** 2-tuple type useful for offsets, sizes, etc. */
    public static class Vec2 {
        public float x;
        public float y;

        public Vec2(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public boolean equals(Object object) {
            // As with Vec4, a null argument throws instead of returning false. The class also
            // overrides equals without hashCode, so equal vectors can hash differently.
            if (getClass() != object.getClass()) {
                //class check first
                return false;
            }
            if (object == this) {
                //if check for object's identity match after class match
                return true;
            }
            Vec2 vec2 = (Vec2) object;
            return x == vec2.x && y == vec2.y;
        }

        public Vec2(Vec2 vec2) {
            this.x = vec2.x;
            this.y = vec2.y;
        }

        private float[] asArray() {
            return new float[] { x, y };
        }
    }
}
