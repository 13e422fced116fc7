package com.amazonaws.ivs.broadcast;

import android.content.Context;

import java.util.ArrayList;

/**
 * A collection of preconfigured {@link BroadcastConfiguration} instances
 * and device selectors to simplify broadcast setup.
 * <p>
 * This class contains predefined configurations for portrait and landscape
 * orientations, along with device selectors for camera and microphone.
 */
@SuppressWarnings("WeakerAccess")
public abstract class Presets {

    /**
     * Preconfigured broadcast settings for common streaming scenarios.
     * <p>
     * Includes standard, basic and gaming configurations for both orientations.
     */
    public static final class Configuration {

        /**
         * Default configuration for portrait orientation.
         */
        public static final BroadcastConfiguration STANDARD_PORTRAIT = new BroadcastConfiguration();

        /**
         * Default configuration for landscape orientation (the portrait one with width and height swapped).
         */
        public static final BroadcastConfiguration STANDARD_LANDSCAPE = STANDARD_PORTRAIT.changing(
                Presets.Configuration::swapVideoDimensions);

        /**
         * Lower-bitrate configuration for landscape orientation.
         */
        public static final BroadcastConfiguration BASIC_LANDSCAPE = BroadcastConfiguration.with(
                Presets.Configuration::configureBasicLandscape);

        /**
         * Lower-bitrate configuration for portrait orientation.
         */
        public static final BroadcastConfiguration BASIC_PORTRAIT = BroadcastConfiguration.with(
                Presets.Configuration::configureBasicPortrait);

        /**
         * Configuration for gaming content in landscape orientation (1280x720, screen plus camera inset).
         */
        public static final BroadcastConfiguration GAMING_LANDSCAPE = BroadcastConfiguration.with(
                Presets.Configuration::configure720pLandscape);

        /**
         * Configuration for gaming content in portrait orientation (720x1280, screen plus camera inset).
         */
        public static final BroadcastConfiguration GAMING_PORTRAIT = BroadcastConfiguration.with(
                Presets.Configuration::configure720pPortrait);

        /** Standard landscape: the given configuration with width and height swapped. */
        public static BroadcastConfiguration a(BroadcastConfiguration broadcastConfiguration) {
            return swapVideoDimensions(broadcastConfiguration);
        }

        /** Basic landscape settings applied to the given configuration. */
        public static BroadcastConfiguration d(BroadcastConfiguration broadcastConfiguration) {
            return configureBasicLandscape(broadcastConfiguration);
        }

        /** Basic portrait settings applied to the given configuration. */
        public static BroadcastConfiguration f(BroadcastConfiguration broadcastConfiguration) {
            return configureBasicPortrait(broadcastConfiguration);
        }

        /**
         * Modifies the video dimensions of given configuration by swapping width and height.
         *
         * @param broadcastConfiguration The configuration to modify.
         *
         * @return Modified configuration.
         */
        private static BroadcastConfiguration swapVideoDimensions(
                BroadcastConfiguration broadcastConfiguration) {
            // The configuration passed in is changed in place and returned, so STANDARD_LANDSCAPE
            // depends on changing handing over a configuration distinct from STANDARD_PORTRAIT;
            // otherwise both presets would end up landscape.
            BroadcastConfiguration.Video video = broadcastConfiguration.video;
            // Width and height are read before either is written, so the swap needs no temporary;
            // a 720x1280 size becomes 1280x720. The float-to-int casts drop any fractional part.
            video.setSize(
                    (int) video.getSize().y,
                    (int) broadcastConfiguration.video.getSize().x);

            // The same instance is returned so this method can serve as the mutator argument of
            // changing.
            return broadcastConfiguration;
        }

        /**
         * Basic landscape configuration.
         * Lower bitrate, disabled B-frames, 852x480.
         */
        private static BroadcastConfiguration configureBasicLandscape(
                BroadcastConfiguration broadcastConfiguration) {
            // Initial bitrate sits below the maximum of 1.5 Mbps; no minimum is set here, so the
            // default minimum stays in effect.
            broadcastConfiguration.video.setInitialBitrate(1_200_000);
            broadcastConfiguration.video.setMaxBitrate(1_500_000);
            // B-frames are turned off in both basic presets.
            broadcastConfiguration.video.setUseBFrames(false);
            // 852x480 is close to 16:9 (852 / 480 is about 1.775).
            broadcastConfiguration.video.setSize(new BroadcastConfiguration.Vec2(852.0f, 480.0f));
            return broadcastConfiguration;
        }

        /**
         * Basic portrait configuration.
         * Lower bitrate, disabled B-frames, 480x852.
         */
        private static BroadcastConfiguration configureBasicPortrait(
                BroadcastConfiguration broadcastConfiguration) {
            // Same bitrates and B-frame setting as the basic landscape preset; only the size
            // differs.
            broadcastConfiguration.video.setInitialBitrate(1_200_000);
            broadcastConfiguration.video.setMaxBitrate(1_500_000);
            broadcastConfiguration.video.setUseBFrames(false);
            // The landscape size with width and height swapped.
            broadcastConfiguration.video.setSize(new BroadcastConfiguration.Vec2(480.0f, 852.0f));
            return broadcastConfiguration;
        }

        /**
         * Configures a slot to capture screen and system audio.
         */
        private static BroadcastConfiguration.Mixer.Slot configureGameSlot(
                BroadcastConfiguration broadcastConfiguration,
                BroadcastConfiguration.Mixer.Slot slot) {
            // The slot takes the canvas size current at call time, so the video size must be set
            // before the slot is built.
            slot.setSize(broadcastConfiguration.video.getSize());
            slot.setAspect(BroadcastConfiguration.AspectMode.FILL);
            slot.setName("game");
            // This slot prefers system audio and the screen as inputs.
            slot.setPreferredAudioInput(Device.Descriptor.DeviceType.SYSTEM_AUDIO);
            slot.setPreferredVideoInput(Device.Descriptor.DeviceType.SCREEN);
            return slot;
        }

        /**
         * Configures a small inset camera feed over full-screen gameplay.
         */
        private static BroadcastConfiguration.Mixer.Slot configureCameraSlot(
                BroadcastConfiguration broadcastConfiguration,
                BroadcastConfiguration.Mixer.Slot slot) {
            // The inset is a fixed 200x150 whatever the canvas size.
            slot.setSize(new BroadcastConfiguration.Vec2(200, 150));
            // The offset is measured from the canvas size, so video size must already be set. On
            // 1280x720 the inset sits at (980, 520) and spans to (1180, 670), leaving 100 px to
            // the right and 50 px below.
            slot.setPosition(new BroadcastConfiguration.Vec2(
                    broadcastConfiguration.video.getSize().x - 300,
                    broadcastConfiguration.video.getSize().y - 200));
            slot.setAspect(BroadcastConfiguration.AspectMode.FILL);
            slot.setPreferredAudioInput(Device.Descriptor.DeviceType.MICROPHONE);
            slot.setPreferredVideoInput(Device.Descriptor.DeviceType.CAMERA);
            // A zIndex of 10 only has to exceed the game slot's value, which is left unset, so the
            // camera draws on top.
            slot.setzIndex(10);
            slot.setName("camera");
            return slot;
        }

        /**
         * Configures landscape mode with 720p resolution and mixer setup.
         */
        private static BroadcastConfiguration configure720pLandscape(
                BroadcastConfiguration broadcastConfiguration) {
            // Bitrate may range from 0.9 to 6 Mbps, starting at 2.1 Mbps.
            broadcastConfiguration.video.setInitialBitrate(2_100_000);
            broadcastConfiguration.video.setMaxBitrate(6_000_000);
            broadcastConfiguration.video.setMinBitrate(900_000);
            // The size is set before the slots are built because both slot helpers read
            // video.getSize() when Slot.with runs them.
            broadcastConfiguration.video.setSize(new BroadcastConfiguration.Vec2(1280.0f, 720.0f));
            broadcastConfiguration.video.setTargetFramerate(30);
            broadcastConfiguration.audio.setBitrate(128_000);

            // This replaces any existing slots. Array order gives the game slot first and the
            // camera second; stacking follows zIndex.
            broadcastConfiguration.mixer.slots = new BroadcastConfiguration.Mixer.Slot[]{
                    BroadcastConfiguration.Mixer.Slot.with(slot -> Presets.Configuration.configureGameSlot(broadcastConfiguration, slot)),
                    BroadcastConfiguration.Mixer.Slot.with(slot -> Presets.Configuration.configureCameraSlot(broadcastConfiguration, slot))
            };
            return broadcastConfiguration;
        }

        /**
         * Sets up a full-screen layout for gaming.
         *
         * @param broadcastConfiguration Base config.
         * @param slot                   Slot to modify.
         *
         * @return Updated slot.
         */
        private static BroadcastConfiguration.Mixer.Slot configureGameFullscreenSlot(
                BroadcastConfiguration broadcastConfiguration,
                BroadcastConfiguration.Mixer.Slot slot) {
            // Same body as configureGameSlot, and it also depends on the video size being set
            // first.
            slot.setSize(broadcastConfiguration.video.getSize());
            slot.setAspect(BroadcastConfiguration.AspectMode.FILL);
            slot.setName("game");
            slot.setPreferredAudioInput(Device.Descriptor.DeviceType.SYSTEM_AUDIO);
            slot.setPreferredVideoInput(Device.Descriptor.DeviceType.SCREEN);
            return slot;
        }

        /**
         * Configures a small inset camera view near the bottom-right corner.
         *
         * @param broadcastConfiguration Base config.
         * @param slot                   Slot to modify.
         *
         * @return Updated slot.
         */
        private static BroadcastConfiguration.Mixer.Slot configureCameraInsetSlot(
                BroadcastConfiguration broadcastConfiguration,
                BroadcastConfiguration.Mixer.Slot slot) {
            slot.setSize(new BroadcastConfiguration.Vec2(200, 150));
            // On the 720x1280 canvas the inset sits at (420, 1080) and spans to (620, 1230).
            slot.setPosition(new BroadcastConfiguration.Vec2(
                    broadcastConfiguration.video.getSize().x - 300,
                    broadcastConfiguration.video.getSize().y - 200));
            slot.setAspect(BroadcastConfiguration.AspectMode.FILL);
            slot.setPreferredAudioInput(Device.Descriptor.DeviceType.MICROPHONE);
            slot.setPreferredVideoInput(Device.Descriptor.DeviceType.CAMERA);
            slot.setzIndex(10);
            slot.setName("camera");
            return slot;
        }

        /**
         * Configures portrait mode with 720p resolution and mixer setup.
         */
        private static BroadcastConfiguration configure720pPortrait(
                BroadcastConfiguration broadcastConfiguration) {
            // Same bitrates, framerate and audio bitrate as the landscape gaming preset.
            broadcastConfiguration.video.setInitialBitrate(2_100_000);
            broadcastConfiguration.video.setMaxBitrate(6_000_000);
            broadcastConfiguration.video.setMinBitrate(900_000);
            broadcastConfiguration.video.setSize(new BroadcastConfiguration.Vec2(720.0f, 1280.0f));
            broadcastConfiguration.video.setTargetFramerate(30);
            broadcastConfiguration.audio.setBitrate(128_000);

            // Must follow setSize above; the slot helpers capture broadcastConfiguration and read
            // its size.
            broadcastConfiguration.mixer.slots = new BroadcastConfiguration.Mixer.Slot[]{
                    BroadcastConfiguration.Mixer.Slot.with(slot -> Presets.Configuration.configureGameFullscreenSlot(broadcastConfiguration, slot)),
                    BroadcastConfiguration.Mixer.Slot.with(slot -> Presets.Configuration.configureCameraInsetSlot(broadcastConfiguration, slot))
            };
            return broadcastConfiguration;
        }
    }

    /**
     * Entry point for selecting devices (camera, mic, etc.) based on
     * common usage scenarios.
     */
    @SuppressWarnings("unused")
    public static final class Devices {

        /**
         * Selects the first back-facing camera and the default microphone.
         *
         * @param context Context to access device list.
         *
         * @return Array of descriptors including back camera and mic.
         */
        public static Device.Descriptor[] BACK_CAMERA(Context context) {
            // The list can hold at most two entries, one camera and one microphone, in the order
            // they are met in the device list.
            ArrayList<Device.Descriptor> filteredList = new ArrayList<>();
            Device.Descriptor[] devices = Device.listAvailableDevices(context);
            boolean backCameraFound = false;
            boolean microphoneFound = false;

            for (Device.Descriptor device : devices) {
                // The position test does not check the device type, so the first device of any
                // type whose position is BACK is taken.
                if (device.position == Device.Descriptor.Position.BACK && !backCameraFound) {
                    filteredList.add(device);
                    backCameraFound = true;
                }

                // This check is separate from the camera check, so a single device may be added
                // twice if it meets both.
                if (device.type == Device.Descriptor.DeviceType.MICROPHONE &&
                        device.isDefault &&
                        !microphoneFound) {
                    filteredList.add(device);
                    microphoneFound = true;
                }
            }

            // The result can be empty, or hold only one device, when no match exists; callers must
            // not assume two entries.
            return filteredList.toArray(new Device.Descriptor[0]);
        }

        /**
         * Selects the first front-facing camera and the default microphone.
         *
         * @param context Context to access device list.
         *
         * @return Array of descriptors including front camera and mic.
         */
        public static Device.Descriptor[] FRONT_CAMERA(Context context) {
            ArrayList<Device.Descriptor> filteredList = new ArrayList<>();
            Device.Descriptor[] devices = Device.listAvailableDevices(context);
            boolean frontCameraFound = false;
            boolean microphoneFound = false;

            for (Device.Descriptor device : devices) {
                // Same selection rules as BACK_CAMERA, with FRONT in place of BACK.
                if (device.position == Device.Descriptor.Position.FRONT && !frontCameraFound) {
                    filteredList.add(device);
                    frontCameraFound = true;
                }

                if (device.type == Device.Descriptor.DeviceType.MICROPHONE &&
                        device.isDefault &&
                        !microphoneFound) {
                    filteredList.add(device);
                    microphoneFound = true;
                }
            }

            return filteredList.toArray(new Device.Descriptor[0]);
        }

        /**
         * Selects only the default microphone.
         *
         * @param context Context to access device list.
         *
         * @return Array containing the default microphone descriptor.
         */
        public static Device.Descriptor[] MICROPHONE(Context context) {
            Device.Descriptor[] devices = Device.listAvailableDevices(context);

            // The first default microphone found is returned.
            for (Device.Descriptor device : devices) {
                if (device.type == Device.Descriptor.DeviceType.MICROPHONE && device.isDefault) {
                    return new Device.Descriptor[]{ device };
                }
            }

            // An empty array, not null, is returned when no default microphone exists.
            return new Device.Descriptor[0];
        }
    }
}
