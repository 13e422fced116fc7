package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;

import androidx.annotation.NonNull;

/**
 * This class represents an audio/video input source.
 */
public abstract class Device {
    /**
     * List the available input devices.
     * @param context The context.
     * @return An array of available input / output devices.
     */
    public static Device.Descriptor[] listAvailableDevices(@NonNull Context context) {
        return Device.Descriptor.availableDevices(context);
    }

    public abstract long getHandle();
    public abstract int open();
    public abstract void invalidate();
    public abstract Descriptor getDescriptor();
    public abstract boolean isValid();
    public abstract void setRotation(float rotation);
    public abstract void setCheckThread(TypedLambda<Boolean> fn);
    public abstract String getTag();

    /** Describes a device on this system.*/
    public static class Descriptor {
        static {
            Platform.loadBroadcastLibrary();
        }

        /** The type of streams that the device supports. */
        public enum StreamType {
            /** Audio stream. */
            PCM(0),
            /** Video stream. */
            IMAGE(1);

            /**
             * These values are shared with native code, so they must not be renumbered.
             */
            final int value;
            StreamType(int value) { this.value = value; }
        }
        /** Describes the type of input device. */
        public enum DeviceType {
            /** The SDK was unable to identify the type of input device. */
            UNKNOWN(0),
            /** Identifies a camera input device. */
            CAMERA(1),
            /** Identifies a microphone. */
            MICROPHONE(2),
            /** Identifies a screen capture device. */
            SCREEN(3),
            /** Identifies a system audio capture device. */
            SYSTEM_AUDIO(4),
            /** Custom user image source. */
            USER_IMAGE(5),
            /** Custom user audio source. */
            USER_AUDIO(6);

            private final int value;
            DeviceType(int value) { this.value = value; }
        }
        /** Where the input device is located. */
        public enum Position {
            /** The SDK was unable to reliably determine the location of the device. */
            UNKNOWN(0),
            /** The device is on the front side of the device. */
            FRONT(1),
            /** The device is on the back side of the device. */
            BACK(2),
            /** The device is connected to a USB port. */
            USB(3),
            /** The device is connected via Bluetooth. */
            BLUETOOTH(4),
            /** The device is connected via an Aux 3.5mm connector. */
            AUX(5);

            final int value;
            Position(int value) { this.value = value; }
        }

        /**
         * If true, the device is a default device.
         * (IE: device-id == "-1")
         */
        public boolean isDefault;
        /** The rotation of the device in degrees from it's natural orientation. */
        public float rotation;
        /** The width of the device in pixels (for image devices). */
        public int pixelWidth;
        /** The height of the device in pixels (for image devices). */
        public int pixelHeight;
        /** The audio format of the device. */
        public AudioDevice.Format audioFormat;
        /** The sample-rate of the device (for audio devices). */
        public int sampleRate;
        /** The number of audio channels (for audio devices). */
        public int channelCount;
        /** Gives information about the position of the device on the host machine. */
        public Position position;
        /** The type of device.*/
        public DeviceType type;
        /** The device URN.*/
        public String urn;
        /** The ARN of the stage. */
        String stageArn;
        /** The device ID. */
        public String deviceId;
        /** The user readable name for the device. */
        public String friendlyName;
        /** Describes the streams supported by the device.*/
        public StreamType[] streams;
        /** The Camera Characteristics when available. */
        public CameraCharacteristics cameraCharacteristics;

        /** The default ID for a built-in device. */
        public static final String DEFAULT_ID = "-1";

        /**
         * Returns true if this device supports the requested stream.
         * @return a boolean value specifying whether this device supports the requested stream.
         * @param type The stream type to check.
         */
        public boolean hasStream(@NonNull StreamType type) {
            // Throws if streams is null; descriptors are expected to always carry an array,
            // possibly empty.
            for (StreamType t : streams) {
                if (t == type) {
                    return true;
                }
            }
            return false;
        }
        /**
         * Returns true if the descriptor is valid.
         * @return a boolean value specifying whether the descriptor if valid.
         */
        public boolean isValid() {
            // Throws if deviceId or streams is null; an empty ID or an empty stream list counts as
            // invalid.
            return deviceId.length() != 0 && streams.length > 0;
        }

        private static Device.Descriptor[] availableDevices(@NonNull Context context) {
            return listAvailableDevices(context);
        };

        /**
         * Filled by native code; the context is passed through for platform queries.
         */
        private static native Device.Descriptor[] listAvailableDevices(Context context);
    }
}
