package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;

/**
 * PCM AudioDevice implementation for participants in Stages
 */
class ParticipantAudioSource extends AudioDevice {
    private final Device.Descriptor descriptor;
    private final String tag;

    private long handle;
    private boolean valid;
    /**
     * Guards valid. setGain holds this lock across the native call.
     */
    private final Object validLock = new Object();
    private AudioDevice.StatsCallback statsCallback;
    private final Object statsCallbackLock = new Object();
    private final Handler mainHandler;

    private ParticipantAudioSource(Device.Descriptor descriptor, Context context, String tag, long handle) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.descriptor = descriptor;
        this.tag = tag;
        this.handle = handle;
        this.valid = true;
    }

    /**
     * This operation is not supported for {@code ParticipantAudioSource}, and will throw an
     * {@code UnsupportedOperationException} if used.
     *
     * @throws UnsupportedOperationException This operation is not supported for {@code ParticipantAudioSource}.
     */
    @Override
    public int appendBuffer(ByteBuffer data, long sampleTime, long timestampOffset) throws UnsupportedOperationException {
        throw new UnsupportedOperationException("appendBuffer is not supported for participant audio sources.");
    }

    @Override
    public void configure(int channels, BroadcastConfiguration.AudioSampleRate sampleRate, AudioDevice.Format inputFormat) {
        // no-op
    }

    @Override
    public Device.Descriptor getDescriptor() {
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
    public void invalidate() {
        synchronized (validLock) {
            valid = false;
        }
    }

    @Override
    public boolean isValid() {
        synchronized (validLock) {
            return valid;
        }
    }

    /**
     * This operation is a no-op for {@code ParticipantAudioSource}
     */
    @Override
    public int open() {
        // no-op
        return 0;
    }

    /**
     * Set the audio output gain. Gain is a measure of percent increase (> 1.0) or percent decrease (<1.0) for
     * the audio data. A gain of 0.0 will mute the audio while gain of 1.0 is 100% or full volume.
     * Has no effect once the source is invalidated.
     *
     * @param gain The output gain to use while submitting audio.
     */
    @Override
    public void setGain(Float gain) {
        // Because the lock is held through setGainImpl, invalidate() waits for an in-progress call
        // to finish. No gain change reaches native code after invalidate() returns.
        synchronized (validLock) {
            if (valid) {
                // The boxed gain is unboxed here, so a null gain throws NullPointerException.
                setGainImpl(handle, gain);
            }
        }
    }

    /**
     * This operation is a no-op for {@code ParticipantAudioSource}
     */
    @Override
    public void setCheckThread(TypedLambda<Boolean> checkThread) {
        // no-op
    }

    @Override
    public void setStatsCallback(AudioDevice.StatsCallback callback) {
        // The callback and the native hint change under one lock, so the hint always matches
        // whether a callback is set.
        synchronized (statsCallbackLock) {
            statsCallback = callback;
            setStatsCallbackHint(handle, callback != null);
        }
    }

    private native void setGainImpl(long handle, float gain);
    private native void setStatsCallbackHint(long handle, boolean hint);

    private void dispatchStats(float level, float sdk_buf) {
        synchronized (statsCallbackLock) {
            if (statsCallback != null) {
                // Runs while holding statsCallbackLock, so setStatsCallback from another thread
                // blocks until the callback returns.
                statsCallback.op(level, sdk_buf);
            }
        }
    }

    /**
     * Stats are delivered on the main thread. The callback is read when the posted task runs, so a
     * callback cleared in between is not called.
     */
    private void onStats(float level, float sdk_buf) {
        mainHandler.post(() -> dispatchStats(level, sdk_buf));
    }

    /**
     * This operation is a no-op for {@code ParticipantAudioSource}
     */
    @Override
    public void setRotation(float rotation) {
        // no-op
    }
}
