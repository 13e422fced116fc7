// Replacement for a type of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served) that the
// SDK copy in src/main/java refers to but does not contain: the base of audio input devices (PCM sources).
package com.amazonaws.ivs.broadcast;

import java.nio.ByteBuffer;

public abstract class AudioDevice extends Device {
    /** Sample format of the PCM data a device takes. */
    public enum Format { INT16, FLOAT32 }

    /** Receives audio levels (peak and rms, in dBFS) on the main thread. */
    public interface StatsCallback {
        void op(float peak, float rms);
    }

    /** Appends PCM samples; returns the number of bytes taken, or a negative value on error. */
    public abstract int appendBuffer(ByteBuffer data, long size, long timestampUs);

    public abstract void configure(int channels, BroadcastConfiguration.AudioSampleRate sampleRate, Format format);

    public abstract void setGain(Float gain);

    public abstract void setStatsCallback(StatsCallback callback);
}
