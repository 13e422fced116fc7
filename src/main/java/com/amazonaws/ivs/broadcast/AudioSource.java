/*
 * Represents an audio input backed by a native handle: either a system microphone described from
 * Android's AudioDeviceInfo, or a user-supplied PCM source that the app feeds through
 * appendBuffer. Static helpers build Descriptor objects for the primary mic and each usable input
 * device, and they watch for devices being added or removed. Instance methods check the descriptor
 * type and arguments, then pass buffers, format, gain and the stats-callback hint to native
 * methods with the stored handle. Audio statistics come in through onStats, are posted to the main
 * looper, and reach the current StatsCallback under a lock that invalidate also takes.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import apicompat.AudioDeviceInfoProvider;

import java.nio.ByteBuffer;
import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class AudioSource extends AudioDevice {
    /**
     * Shared by all instances and raised by each user-audio constructor, so user sources get ids
     * 999, 1000 and so on.
     */
    static int userDeviceIndex = 0;
    protected final String tag;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The native handle passed to every native call; this class never reassigns it after
     * construction.
     */
    protected long handle;
    protected final Descriptor descriptor;
    /**
     * Guards statsCallback, so a callback cleared by invalidate or replaced by setStatsCallback is
     * not called afterwards by a pending stats post.
     */
    private final Object statsCallbackLock = new Object();
    /**
     * May be null after this device is invalidated.
     */
    protected StatsCallback statsCallback;

    /**
     * Hands each stats sample to the main looper, so the callback runs on the main thread
     * whichever thread calls onStats.
     */
    private void onStats(float stats, float peak) {
        mainHandler.post(() -> applyOnStats(stats, peak));
    }

    private void applyOnStats(float stats, float peak) {
        synchronized(statsCallbackLock) {
            StatsCallback cb = this.statsCallback;
            if (cb != null) {
                cb.op(stats, peak);
            }
        }
    }

    /**
     * Upper limit, in bytes, for one appendBuffer call; a larger request returns -1 before it
     * reaches native code.
     */
    private static final long MaxByteSize = 5760000L;

    /**
     * Builds a USER_AUDIO source whose generated descriptor starts at 48000 Hz, two channels and
     * 16-bit integer samples; configure can change these later.
     */
    public AudioSource(String tag, long handle) {
        this.handle = handle;
        Descriptor descriptor = new Descriptor();
        // The first user source built gets deviceId "999" and urn "audio-input:999", and the next
        // gets "1000".
        descriptor.deviceId = Integer.toString(999 + (userDeviceIndex++));
        descriptor.urn = "audio-input:" + descriptor.deviceId;
        descriptor.type = Descriptor.DeviceType.USER_AUDIO;
        descriptor.position = Descriptor.Position.UNKNOWN;
        descriptor.streams = new Descriptor.StreamType[] { Descriptor.StreamType.PCM };
        descriptor.sampleRate = BroadcastConfiguration.AudioSampleRate.RATE_48000.value;
        descriptor.channelCount = 2;
        descriptor.audioFormat = Format.INT16;
        descriptor.isDefault = false;
        descriptor.friendlyName = "User-supplied audio";
        this.descriptor = descriptor;
        this.tag = tag;
    }

    /**
     * Keeps the caller's Descriptor object itself, so later changes made by configure show up for
     * anyone else who holds it.
     */
    public AudioSource(Descriptor descriptor, String tag, long handle) {
        this.descriptor = descriptor;
        this.handle = handle;
        this.tag = tag;
    }

    private static int closer(int valA, int valB, int target) {
        int diffA = Math.abs(valA - target);
        int diffB = Math.abs(valB - target);
        return diffA >= diffB ? valB : valA;
    }

    private static boolean contains(int[] arr, int val) {
        for (int e: arr) {
            if (e == val) return true;
        }
        return false;
    }

    /**
     * Returns the value nearest the target. 0 means nothing has been picked yet, and on a tie the
     * earlier value stays because the comparison is strict. For sample rates {44100, 96000} and
     * target 48000, 44100 (off by 3900) beats 96000 (off by 48000).
     */
    private static int pickClosest(int[] attemptedValues, int target) {
        int closest = 0;
        for (int cur: attemptedValues) {
            if (closest == 0 || Math.abs(closest - target) > Math.abs(cur - target)) {
                closest = cur;
            }
        }
        return closest;
    }

    /**
     * Builds a MICROPHONE descriptor for an input device, or returns null when the device is not a
     * source or its type has no position in the switch below.
     */
    private static Descriptor getDescriptor(android.media.AudioDeviceInfo audioDeviceInfo) {
        if (!audioDeviceInfo.isSource()) {
            return null;
        }

        int[] sampleRates = audioDeviceInfo.getSampleRates();
        int[] channelCounts = audioDeviceInfo.getChannelCounts();
        int[] encodings = audioDeviceInfo.getEncodings();

        // Fall back to defaults when the device reports no supported values
        if (sampleRates.length == 0) {
            sampleRates = new int[1];
            sampleRates[0] = 48000;
        }
        if (channelCounts.length == 0) {
            channelCounts = new int[1];
            channelCounts[0] = 2;
        }
        if (encodings.length == 0) {
            encodings = new int[1];
            encodings[0] = android.media.AudioFormat.ENCODING_PCM_16BIT;
        }

        Descriptor descriptor = new Descriptor();

        descriptor.deviceId = Integer.toString(audioDeviceInfo.getId());
        // The urn is "microphone:" plus the Android device id, with ":" and the device address
        // added on API 28 and later.
        descriptor.urn = "microphone:" + descriptor.deviceId;

        descriptor.sampleRate = pickClosest(sampleRates, 48000);
        descriptor.channelCount = pickClosest(channelCounts, 2);

        // Uses FLOAT32 only when the device lists PCM float; otherwise it assumes INT16, even if
        // 16-bit PCM is not among the listed encodings.
        descriptor.audioFormat = contains(encodings, android.media.AudioFormat.ENCODING_PCM_FLOAT) ? Format.FLOAT32 : Format.INT16;

        Descriptor.Position position;
        switch (audioDeviceInfo.getType()) {
            case android.media.AudioDeviceInfo.TYPE_BUILTIN_MIC:
                position = Descriptor.Position.FRONT;
                break;
            case android.media.AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case android.media.AudioDeviceInfo.TYPE_AUX_LINE:
                position = Descriptor.Position.AUX;
                break;
            case android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
            case android.media.AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                position = Descriptor.Position.BLUETOOTH;
                break;
            case android.media.AudioDeviceInfo.TYPE_USB_DEVICE:
            case android.media.AudioDeviceInfo.TYPE_USB_ACCESSORY:
            case android.media.AudioDeviceInfo.TYPE_USB_HEADSET:
                position = Descriptor.Position.USB;
                break;
            default:
                // other device types are not offered as microphones
                return null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            descriptor.urn += ":" + audioDeviceInfo.getAddress();
        }

        descriptor.type = Descriptor.DeviceType.MICROPHONE;
        descriptor.position = position;
        descriptor.streams = new Descriptor.StreamType[] { Descriptor.StreamType.PCM };
        descriptor.isDefault = false;
        descriptor.friendlyName = "Microphone " + position.toString() + " " + audioDeviceInfo.getProductName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            descriptor.friendlyName += " " + audioDeviceInfo.getAddress();
        }
        return descriptor;
    }

    /**
     * Lists the inputs offered to the app. A default entry with id "-1" always comes first, and on
     * API 26 and later it is followed by every input device that getDescriptor accepts, in the
     * order AudioDeviceInfoProvider returns them.
     */
    private static Descriptor[] getAudioDevices(Context context) {
        ArrayList<Descriptor> devices = new ArrayList<>();

        Descriptor primaryDevice = new Descriptor();
        primaryDevice.deviceId = "-1"; // Reserved name for the system's primary microphone.
        primaryDevice.urn = "microphone:" + primaryDevice.deviceId;
        primaryDevice.type = Descriptor.DeviceType.MICROPHONE;
        primaryDevice.position = Descriptor.Position.UNKNOWN;
        primaryDevice.sampleRate = BroadcastConfiguration.AudioSampleRate.RATE_48000.value;
        primaryDevice.channelCount = 2;
        primaryDevice.audioFormat = Format.INT16;
        primaryDevice.streams = new Descriptor.StreamType[] { Descriptor.StreamType.PCM };
        primaryDevice.isDefault = true;
        primaryDevice.friendlyName = "System Primary Mic Device";

        devices.add(primaryDevice);

        // Below API 26 only the primary entry is returned, and AudioManager is not queried.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return devices.toArray(new Descriptor[0]);
        }

        AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        android.media.AudioDeviceInfo[] audioDevices = AudioDeviceInfoProvider.getDevices(am);
        for (android.media.AudioDeviceInfo audioDeviceInfo : audioDevices) {
            Descriptor descriptor = AudioSource.getDescriptor(audioDeviceInfo);
            if (descriptor != null) {
                devices.add(descriptor);
            }
        }
        return devices.toArray(new Descriptor[0]);
    }

    /**
     * Registers an AudioDeviceCallback whose events run on the given handler and pass through
     * getDescriptor. The callback sees only usable microphones and is not called when a change
     * contains none. AudioManager unregisters by instance, so the returned object has to be kept
     * for unregisterDeviceListener.
     */
    public static AudioDeviceCallback registerDeviceListener(Context context, Handler handler, DevicesChangedCallback callback) {
        AudioDeviceCallback cb = new AudioDeviceCallback() {
            @Override
            public void onAudioDevicesAdded(android.media.AudioDeviceInfo[] addedDevices) {
                super.onAudioDevicesAdded(addedDevices);
                ArrayList<Descriptor> descriptorList = new ArrayList<>();
                for (android.media.AudioDeviceInfo audioDeviceInfo : addedDevices) {
                    Descriptor descriptor = getDescriptor(audioDeviceInfo);
                    if (descriptor != null) {
                        descriptorList.add(descriptor);
                    }
                }
                if (descriptorList.size() > 0) {
                    callback.devicesAdded(descriptorList.toArray(new Descriptor[0]));
                }
            }

            @Override
            public void onAudioDevicesRemoved(android.media.AudioDeviceInfo[] removedDevices) {
                super.onAudioDevicesRemoved(removedDevices);
                ArrayList<Descriptor> descriptorList = new ArrayList<>();
                // Removed devices are described with the same getDescriptor used for added ones,
                // so both lists use the same urn format.
                for (android.media.AudioDeviceInfo audioDeviceInfo : removedDevices) {
                    Descriptor descriptor = getDescriptor(audioDeviceInfo);
                    if (descriptor != null) {
                        descriptorList.add(descriptor);
                    }
                }
                if (descriptorList.size() > 0) {
                    callback.devicesRemoved(descriptorList.toArray(new Descriptor[0]));
                }
            }
        };
        AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        am.registerAudioDeviceCallback(cb, handler);
        return cb;
    }

    public static void unregisterDeviceListener(Context context, AudioDeviceCallback callback) {
        AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        am.unregisterAudioDeviceCallback(callback);
    }

    /**
     * Accepts data only on USER_AUDIO sources, only from a direct buffer whose capacity covers
     * bytes, and only when bytes is at most MaxByteSize. Any failed check returns -1; otherwise
     * the native result is returned. The method is synchronized, so appends and setGain calls on
     * one source do not interleave.
     */
    @Override
    public synchronized int appendBuffer(final ByteBuffer buffer, final long bytes, final long timestampUs) {
        if (descriptor.type != Descriptor.DeviceType.USER_AUDIO) {
            return -1;
        }
        if (!buffer.isDirect() || buffer.capacity() < bytes || bytes > MaxByteSize) {
            return -1;
        }
        return appendBuffer(handle, buffer, bytes, timestampUs);
    }

    @Override
    public void configure(int channels, BroadcastConfiguration.AudioSampleRate sampleRate, Format format) {
        if (descriptor.type != Descriptor.DeviceType.USER_AUDIO) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Cannot configure AudioDevice when DeviceType is not USER_AUDIO (type=" + descriptor.type.toString() + ")", false);
        }
        // Only mono or stereo is accepted; 0 or 3 channels throw ERROR_INVALID_PARAMETER.
        if ((channels > 2) || (channels < 1)) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_PARAMETER, 0, "Invalid AudioDevice configuration parameters (channels=" + channels + ")", false);
        }
        // The native call runs before the descriptor is updated, so if it throws, the descriptor
        // keeps its old values. The format is sent as its ordinal, so reordering the Format enum
        // changes the number passed.
        setConfiguration(handle, channels, sampleRate.value, format.ordinal());
        descriptor.channelCount = channels;
        descriptor.sampleRate = sampleRate.value;
        descriptor.audioFormat = format;
    }

    @Override
    public Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public long getHandle() {
        return handle;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * The gain is unboxed here, so a null value throws NullPointerException before reaching native
     * code.
     */
    @Override
    public synchronized void setGain(final Float gain) {
        setGain(handle, gain);
    }

    /**
     * Only drops the stats callback; the handle and descriptor stay as they were.
     */
    @Override
    public void invalidate() {
        synchronized(statsCallbackLock) {
            this.statsCallback = null;
        }
    }

    /**
     * Sets the callback that receives audio statistics; a non-null callback also starts this source.
     *
     * @param statsCallback the callback, or null to remove it
     */
    @Override
    public void setStatsCallback(StatsCallback statsCallback) {
        synchronized (this.statsCallbackLock) {
            this.statsCallback = statsCallback;
            // The hint is updated on every call, including null, and only a non-null callback also
            // runs closeOtherSourcesAndStart. Both happen under the lock, so applyOnStats cannot
            // read the new callback until these native calls finish.
            setStatsCallbackHint(handle, statsCallback != null);
            if (statsCallback != null) {
                closeOtherSourcesAndStart(handle);
            }
        }
    }

    public native int appendBuffer(long handle, ByteBuffer buffer, long bytes, long timestampUs);

    public native void setConfiguration(long handle, int channels, int sampleRate, int format);

    public native void setGain(long handle, float gain);

    private native void setStatsCallbackHint(long handle, boolean hasStatsCallback);

    private native void closeOtherSourcesAndStart(long handle);

    @Override
    public void setRotation(float v) {
        // no op
    }

    @Override
    public int open() {
        return 0;
    }


    @Override
    public void setCheckThread(TypedLambda<Boolean> typedLambda) {
        // no op
    }
}
