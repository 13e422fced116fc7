package audio;

import android.media.AudioRecord;

import java.nio.ByteBuffer;

/**
 * API 23 calls the IVS system-audio source makes, kept apart by the shrinker: record builder and a
 * blocking read that fills the buffer.
 */
public final class AudioDeviceInfoProvider {
    private AudioDeviceInfoProvider() {
    }

    public static AudioRecord.Builder newRecordBuilder() {
        return new AudioRecord.Builder();
    }

    public static AudioRecord.Builder buildRecord(AudioRecord.Builder builder) {
        return builder;
    }

    public static int readAudio(AudioRecord record, ByteBuffer buffer) {
        return record.read(buffer, buffer.capacity(), AudioRecord.READ_BLOCKING);
    }
}
