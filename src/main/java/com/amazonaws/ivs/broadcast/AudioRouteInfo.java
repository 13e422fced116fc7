/*
 * Describes one audio route for comparison and logging: a device id, a coarse position, a
 * direction, and readable names for the capture source, usage and content type. Callers chain the
 * with... setters, each of which returns this, and each setter turns an Android media int code
 * into a constant-name string or a position enum as it stores it. equals compares every field, so
 * two descriptions built from the same route and attributes match.
 */
package com.amazonaws.ivs.broadcast;

import android.media.AudioAttributes;
import android.media.MediaRecorder;

import java.util.Objects;

class AudioRouteInfo {
    /**
     * Each direction carries an int value, and equals compares that value rather than the enum
     * reference.
     */
    public enum Direction {
        INPUT(0),
        OUTPUT(1),
        UNKNOWN(2);

        private final int value;

        private Direction(int value) {
            this.value = value;
        }
    }

    /**
     * Android device id; it stays 0 until withDeviceId is called.
     */
    private int deviceId;
    private Device.Descriptor.Position position;
    private Direction direction;
    private String source;
    private String usage;
    /**
     * These names are set only through the matching with... setter, which always stores a non-null
     * string.
     */
    private String contentType;

    /**
     * Every field starts with a known value (0, UNKNOWN or an empty string), so two fresh objects
     * compare equal.
     */
    public AudioRouteInfo() {
        this.deviceId = 0;
        this.position = Device.Descriptor.Position.UNKNOWN;
        this.direction = Direction.UNKNOWN;
        this.usage = "";
        this.contentType = "";
        this.source = "";
    }

    /**
     * Changes and returns this object, so a chain such as new
     * AudioRouteInfo().withDeviceId(id).withPosition(type) sets up one instance.
     */
    public AudioRouteInfo withDeviceId(int id) {
        this.deviceId = id;
        return this;
    }

    /**
     * Takes an AudioDeviceInfo type code, not a position, and keeps only the coarse position from
     * convertTypeToPosition. The type itself is dropped, so a wired headset and wired headphones
     * both become AUX.
     */
    public AudioRouteInfo withPosition(int type) {
        this.position = convertTypeToPosition(type);
        return this;
    }
    public AudioRouteInfo withDirection(Direction d) {
        this.direction = d;
        return this;
    }

    /**
     * Stores the name of the matching MediaRecorder.AudioSource constant. Any other code keeps its
     * number in the text, so -1 gives "Source not recognized (-1)" and does not equal the text for
     * a different unlisted code.
     */
    public AudioRouteInfo withSource(int source) {
        switch (source) {
            case MediaRecorder.AudioSource.DEFAULT:
                this.source = "DEFAULT";
                break;
            case MediaRecorder.AudioSource.MIC:
                this.source = "MIC";
                break;
            case MediaRecorder.AudioSource.VOICE_UPLINK:
                this.source = "VOICE_UPLINK";
                break;
            case MediaRecorder.AudioSource.VOICE_DOWNLINK:
                this.source = "VOICE_DOWNLINK";
                break;
            case MediaRecorder.AudioSource.VOICE_CALL:
                this.source = "VOICE_CALL";
                break;
            case MediaRecorder.AudioSource.CAMCORDER:
                this.source = "CAMCORDER";
                break;
            case MediaRecorder.AudioSource.VOICE_RECOGNITION:
                this.source = "VOICE_RECOGNITION";
                break;
            case MediaRecorder.AudioSource.VOICE_COMMUNICATION:
                this.source = "VOICE_COMMUNICATION";
                break;
            case MediaRecorder.AudioSource.REMOTE_SUBMIX:
                this.source = "REMOTE_SUBMIX";
                break;
            case MediaRecorder.AudioSource.UNPROCESSED:
                this.source = "UNPROCESSED";
                break;
            case MediaRecorder.AudioSource.VOICE_PERFORMANCE:
                this.source = "VOICE_PERFORMANCE";
                break;
            default:
                this.source = "Source not recognized (" + source + ")";
                break;
        }
        return this;
    }

    /**
     * Uses the same scheme for AudioAttributes usage codes: USAGE_MEDIA becomes "USAGE_MEDIA", and
     * an unlisted code such as -1 becomes "Usage not recognized (-1)".
     */
    public AudioRouteInfo withUsage(int audioUsage) {
        switch (audioUsage) {
            case AudioAttributes.USAGE_ALARM:
                this.usage = "USAGE_ALARM";
                break;
            case AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY:
                this.usage = "USAGE_ASSISTANCE_ACCESSIBILITY";
                break;
            case AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE:
                this.usage = "USAGE_ASSISTANCE_NAVIGATION_GUIDANCE";
                break;
            case AudioAttributes.USAGE_ASSISTANCE_SONIFICATION:
                this.usage = "USAGE_ASSISTANCE_SONIFICATION";
                break;
            case AudioAttributes.USAGE_ASSISTANT:
                this.usage = "USAGE_ASSISTANT";
                break;
            case AudioAttributes.USAGE_GAME:
                this.usage = "USAGE_GAME";
                break;
            case AudioAttributes.USAGE_MEDIA:
                this.usage = "USAGE_MEDIA";
                break;
            case AudioAttributes.USAGE_NOTIFICATION:
                this.usage = "USAGE_NOTIFICATION";
                break;
            case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_DELAYED:
                this.usage = "USAGE_NOTIFICATION_COMMUNICATION_DELAYED";
                break;
            case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT:
                this.usage = "USAGE_NOTIFICATION_COMMUNICATION_INSTANT";
                break;
            case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST:
                this.usage = "USAGE_NOTIFICATION_COMMUNICATION_REQUEST";
                break;
            case AudioAttributes.USAGE_NOTIFICATION_EVENT:
                this.usage = "USAGE_NOTIFICATION_EVENT";
                break;
            case AudioAttributes.USAGE_NOTIFICATION_RINGTONE:
                this.usage = "USAGE_NOTIFICATION_RINGTONE";
                break;
            case AudioAttributes.USAGE_UNKNOWN:
                this.usage = "USAGE_UNKNOWN";
                break;
            case AudioAttributes.USAGE_VOICE_COMMUNICATION:
                this.usage = "USAGE_VOICE_COMMUNICATION";
                break;
            case AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING:
                this.usage = "USAGE_VOICE_COMMUNICATION_SIGNALLING";
                break;
            default:
                this.usage = "Usage not recognized (" + audioUsage + ")";
                break;
        }
        return this;
    }

    /**
     * Uses the same scheme for content types; CONTENT_TYPE_UNKNOWN has its own name, separate from
     * the text produced for an unlisted code.
     */
    public AudioRouteInfo withContentType(int audioContentType) {
        switch (audioContentType) {
            case AudioAttributes.CONTENT_TYPE_MOVIE:
                this.contentType = "CONTENT_TYPE_MOVIE";
                break;
            case AudioAttributes.CONTENT_TYPE_MUSIC:
                this.contentType = "CONTENT_TYPE_MUSIC";
                break;
            case AudioAttributes.CONTENT_TYPE_SONIFICATION:
                this.contentType = "CONTENT_TYPE_SONIFICATION";
                break;
            case AudioAttributes.CONTENT_TYPE_SPEECH:
                this.contentType = "CONTENT_TYPE_SPEECH";
                break;
            case AudioAttributes.CONTENT_TYPE_UNKNOWN:
                this.contentType = "CONTENT_TYPE_UNKNOWN";
                break;
            default:
                this.contentType = "Content type not recognized (" + audioContentType + ")";
                break;
        }
        return this;
    }

    public Direction getDirection() { return this.direction; }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AudioRouteInfo)) {
            return false;
        }
        AudioRouteInfo rhs = (AudioRouteInfo) o;
        // Direction and position are compared by their int values and the three names by content,
        // so two routes whose codes map to the same names and position are equal.
        return (this.direction.value == rhs.direction.value &&
                this.deviceId == rhs.deviceId &&
                this.position.value == rhs.position.value &&
                Objects.equals(this.source, rhs.source) &&
                Objects.equals(this.usage, rhs.usage) &&
                Objects.equals(this.contentType, rhs.contentType)
        );
    }

    /**
     * Maps an AudioDeviceInfo type to a coarse position: built-in earpiece, speakers and mic to
     * FRONT, wired and aux line to AUX, classic and LE Bluetooth to BLUETOOTH, USB types to USB,
     * and anything else to UNKNOWN. It covers output types too, unlike the microphone-only mapping
     * in AudioSource, which also leaves out the LE Bluetooth types.
     */
    public static Device.Descriptor.Position convertTypeToPosition(int audioDeviceInfoType) {
        switch(audioDeviceInfoType) {
            case android.media.AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
            case android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
            case android.media.AudioDeviceInfo.TYPE_BUILTIN_MIC:
            case android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE:
                return Device.Descriptor.Position.FRONT;
            case android.media.AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case android.media.AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            case android.media.AudioDeviceInfo.TYPE_AUX_LINE:
                return Device.Descriptor.Position.AUX;
            case android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
            case android.media.AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
            case android.media.AudioDeviceInfo.TYPE_BLE_HEADSET:
            case android.media.AudioDeviceInfo.TYPE_BLE_SPEAKER:
                return Device.Descriptor.Position.BLUETOOTH;
            case android.media.AudioDeviceInfo.TYPE_USB_DEVICE:
            case android.media.AudioDeviceInfo.TYPE_USB_ACCESSORY:
            case android.media.AudioDeviceInfo.TYPE_USB_HEADSET:
                return Device.Descriptor.Position.USB;
            default:
                return Device.Descriptor.Position.UNKNOWN;
        }
    }
}
