/*
 * Captures the device's audio playback through an AudioRecord built from a media projection, and
 * feeds it to the inherited audio pipeline as 32-bit float stereo at 48 kHz. The constructor
 * builds the recorder, reports the format with setConfiguration, and then starts both the recorder
 * and a dedicated thread. That thread loops, reading into rotating buffers and passing each filled
 * buffer with a running timestamp to appendBuffer. A running flag guarded by a lock links the
 * thread to invalidate. invalidate clears the flag, waits for the thread, and then releases the
 * recorder and the projection before the base class cleans up.
 */
package com.amazonaws.ivs.broadcast;

import audio.AudioDeviceInfoProvider;
import componentManager.AudioCaptureHelper;

import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

class SystemAudioSource extends AudioSource {

    /**
     * Stereo, which must agree with CHANNEL_IN_STEREO in the constructor's AudioFormat and with
     * the channel count passed to setConfiguration. With these constants each buffer holds 960 × 2
     * × 4 = 7680 bytes and lasts 960 × 1,000,000 / 48,000 = 20,000 µs.
     */
    private static final int ChannelCount = 2;
    // 20 ms of audio data at 48,000 samples per second
    private static final int SampleCount = 960;
    // Number of buffers rotated between reads
    private static final int BufferCount = 3;
    // Desired buffer sample rate
    private static final int SampleRate = 48000;
    // Buffer size in bytes given the number of samples, number of channels, and float samples
    private static final int BufferSize = SampleCount * ChannelCount * Float.BYTES;

    // Duration of one buffer in microseconds
    private static final long BufferTime = SampleCount * 1_000_000L / SampleRate;

    /**
     * The lock is fair, so a thread waiting in setRunning gets it at the end of the current pass
     * rather than the recording thread taking it straight back for the next read.
     */
    private final ReentrantLock runningLock = new ReentrantLock(true);
    private boolean running;
    private MediaProjection projection;
    private AudioRecord record;
    /**
     * Holds the lock for a whole pass, including the read, so setRunning(false) takes effect only
     * between reads. The loop ends when running is false or the recorder reports a dead object.
     */
    private final Thread recordThread = new Thread(new Runnable() {
        @Override
        public void run() {
            int index = 0;
            ByteBuffer[] buffers = new ByteBuffer[BufferCount];
            for (int i = 0; i < BufferCount; i++) {
                buffers[i] = ByteBuffer.allocateDirect(BufferSize);
            }
            // A break inside the try still runs the finally block, so the lock is released on
            // every way out of the loop.
            while (true) {
                try {
                    runningLock.lock();
                    if (!running) {
                        break;
                    }
                    int read = AudioDeviceInfoProvider.readAudio(record, buffers[index]);
                    // A positive result is handed on with the same buffer and the current
                    // timestamp. Because three buffers rotate, that buffer is not read into again
                    // for two more passes.
                    if (read > 0) {
                        appendBuffer(handle, buffers[index], read, pts);
                    } else if (read == AudioRecord.ERROR_DEAD_OBJECT) {
                        Logging.d("AudioRecord object has completed");
                        break;
                    } else {
                        Logging.e("Audio error " + read);
                    }
                    index = (index + 1) % BufferCount;
                    // The timestamp advances once per pass whatever the read returned. For
                    // example, after three passes pts is 60,000 µs.
                    pts += BufferTime;
                } finally {
                    runningLock.unlock();
                }
            }
        }
    }, "AudioRecorder Thread");
    /**
     * Starts at 0 and is written only inside the recording loop, while the lock is held.
     */
    private long pts = 0;

    private void setRunning(boolean running) {
        runningLock.lock();
        this.running = running;
        runningLock.unlock();
    }

    public SystemAudioSource(MediaProjection projection, String name, long queueLength) {
        super(name, queueLength);

        // Keeps the retained projection so that invalidate can release it.
        this.projection = projection.retain();
        AudioCaptureHelper.prepareCapture();
        AudioPlaybackCaptureConfiguration captureConfig = AudioCaptureHelper.createPlaybackConfig(
                AudioCaptureHelper.toCaptureOptions(AudioCaptureHelper.toCaptureSource(
                        AudioCaptureHelper.toPlaybackSource(projection.getProjection())))
        ).build();
        AudioFormat format = new AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_FLOAT)
                .setSampleRate(SampleRate)
                .setChannelMask(AudioFormat.CHANNEL_IN_STEREO)
                .build();
        record = AudioDeviceInfoProvider.buildRecord(AudioDeviceInfoProvider.newRecordBuilder()
                        .setAudioPlaybackCaptureConfig(captureConfig))
                .setAudioFormat(format)
                .build();
        // The FLOAT32 format passed here matches the ENCODING_PCM_FLOAT format the recorder was
        // built with.
        setConfiguration(queueLength, ChannelCount, SampleRate, AudioDevice.Format.FLOAT32.ordinal());
        startRecording();
    }

    private void startRecording() {
        record.startRecording();
        // running must be true before the thread starts; otherwise the loop's first check sees
        // false and the thread exits at once.
        setRunning(true);
        // A Thread can be started only once, and startRecording is called only from the
        // constructor.
        recordThread.start();
    }

    @Override
    public Device.Descriptor getDescriptor() {
        Device.Descriptor desc = super.getDescriptor();
        desc.type = Device.Descriptor.DeviceType.SYSTEM_AUDIO;
        desc.friendlyName = "System Audio Source";
        return desc;
    }

    @Override
    public void invalidate() {
        // stop the recorder before it's destroyed
        setRunning(false);
        try {
            // The join is skipped if the thread has already finished.
            if (recordThread.isAlive()) {
                // The wait is capped at 1000 ms, and the recorder is stopped and released after
                // the wait.
                recordThread.join(1000);
            }
        } catch(Exception ex) {
            // An exception from the join, such as an interruption, is only logged, and the cleanup
            // below still runs.
            Logging.e(ex.toString());
        }
        // The null checks let a second invalidate call skip releases that have already been done.
        if (record != null) {
            record.stop();
            record.release();
            record = null;
        }

        if (projection != null) {
            projection.release();
            projection = null;
        }
        super.invalidate();
    }
}
