package app.audio

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.audiofx.NoiseSuppressor
import app.util.CommonUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.RandomAccessFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Records from audioRecorder into filePath, then writes a 44-byte WAV header over the start of the
 * file. audioRecorder, waveConfig and filePath must be set before recordLoop runs.
 */
class AudioRecorder {
    lateinit var filePath: String

    @Volatile var isRecording = false
    var isPaused = false
    var isStopping = false
    var noiseSuppressor: NoiseSuppressor? = null

    var audioRecorder: AudioRecord? = null
    private var bufferSize = 0
    lateinit var waveConfig: AudioConfig
    lateinit var ioScope: (ByteArray) -> Unit
    lateinit var mainScope: (File) -> Unit

    suspend fun recordLoop() {
        // A negative error code here makes the ByteArray allocation throw before the file is
        // opened.
        val bufferSize = AudioRecord.getMinBufferSize(
            waveConfig.sampleRate,
            waveConfig.channelConfig,
            waveConfig.audioFormat
        )
        val data = ByteArray(bufferSize)
        val file = File(filePath)
        // Opening the stream truncates any existing file at filePath.
        val fileOutputStream = FileOutputStream(file)
        try {
            while (isRecording) {
                // A failed read skips both the file write and the listener calls.
                val read = audioRecorder!!.read(data, 0, bufferSize)
                if (read == AudioRecord.ERROR_INVALID_OPERATION) {
                    continue
                }
                // While stopping, listeners still receive buffers but nothing more reaches the file.
                if (!isStopping && !isPaused && read > 0) fileOutputStream.write(data, 0, read)
                // Hand the buffer's peak level and the seconds recorded to the listeners on the main thread
                withContext(Dispatchers.Main) {
                    onChunkReady?.invoke(peakLevel(data))
                    onWaveformSample?.invoke(if (byteRate > 0) file.length() / byteRate else 0L)
                }
            }
        } finally {
            fileOutputStream.close()
            noiseSuppressor?.release()
            // Only now, with the last buffer read and written, is the recorder released and the
            // header's length taken.
            writeWavHeader()
        }
    }

    /**
     * Acts only on an initialized recorder. The recorder is stopped and released first, so this
     * instance cannot record again afterwards.
     */
    fun writeWavHeader() {
        if (audioRecorder != null && audioRecorder!!.state == AudioRecord.STATE_INITIALIZED) {
            isPaused = false
            isStopping = false
            audioRecorder!!.stop()
            audioRecorder!!.release()

            val wavHeader: ByteArray

            val channels: Int

            // Any channel config other than CHANNEL_IN_MONO is written as two channels.
            channels = if (waveConfig.channelConfig == AudioFormat.CHANNEL_IN_MONO) {
                1
            } else {
                2
            }

            val totalAudioLen: Long
            val totalDataLen: Long
            val longSampleRate = waveConfig.sampleRate.toLong()
            // Example: 16-bit mono at 44100 Hz gives 16 * 44100 * 1 / 8 = 88200 bytes per second.
            val byteRate = (CommonUtils.getBitSizeForType(waveConfig.audioFormat) *
                waveConfig.sampleRate * channels / 8).toLong()

            val file = File(filePath)
            val inputStream = FileInputStream(file)
            //noinspection NewApi
            totalAudioLen = inputStream.use { it.channel.size() } - 44
            totalDataLen = totalAudioLen + 44 - 8

            wavHeader = ByteArray(44)
            /* RIFF/WAVE header */

            wavHeader[0] = 'R'.code.toByte()
            wavHeader[1] = 'I'.code.toByte()
            wavHeader[2] = 'F'.code.toByte()
            wavHeader[3] = 'F'.code.toByte()
            // Multi-byte fields are little-endian, and only the low 32 bits of each length are
            // stored.
            wavHeader[4] = (totalDataLen and 0xff).toByte()
            wavHeader[5] = (totalDataLen shr 8 and 0xff).toByte()
            wavHeader[6] = (totalDataLen shr 16 and 0xff).toByte()
            wavHeader[7] = (totalDataLen shr 24 and 0xff).toByte()
            wavHeader[8] = 'W'.code.toByte()
            wavHeader[9] = 'A'.code.toByte()
            wavHeader[10] = 'V'.code.toByte()
            wavHeader[11] = 'E'.code.toByte()
            wavHeader[12] = 'f'.code.toByte()
            wavHeader[13] = 'm'.code.toByte()
            wavHeader[14] = 't'.code.toByte()
            wavHeader[15] = ' '.code.toByte()
            // These bytes hold fmt chunk size 16 and format tag 1 (PCM).
            wavHeader[16] = 16
            wavHeader[17] = 0
            wavHeader[18] = 0
            wavHeader[19] = 0
            wavHeader[20] = 1
            wavHeader[21] = 0
            wavHeader[22] = channels.toByte()
            wavHeader[23] = 0
            wavHeader[24] = (longSampleRate and 0xff).toByte()
            wavHeader[25] = (longSampleRate shr 8 and 0xff).toByte()
            wavHeader[26] = (longSampleRate shr 16 and 0xff).toByte()
            wavHeader[27] = (longSampleRate shr 24 and 0xff).toByte()
            wavHeader[28] = (byteRate and 0xff).toByte()
            wavHeader[29] = (byteRate shr 8 and 0xff).toByte()
            wavHeader[30] = (byteRate shr 16 and 0xff).toByte()
            wavHeader[31] = (byteRate shr 24 and 0xff).toByte()
            // This is the block align. For 16-bit stereo it is 2 * 2 = 4 bytes per frame.
            wavHeader[32] = (channels * (CommonUtils.getBitSizeForType(waveConfig.audioFormat) / 8)).toByte()
            wavHeader[33] = 0
            wavHeader[34] = CommonUtils.getBitSizeForType(waveConfig.audioFormat).toByte()
            wavHeader[35] = 0
            wavHeader[36] = 'd'.code.toByte()
            wavHeader[37] = 'a'.code.toByte()
            wavHeader[38] = 't'.code.toByte()
            wavHeader[39] = 'a'.code.toByte()
            wavHeader[40] = (totalAudioLen and 0xff).toByte()
            wavHeader[41] = (totalAudioLen shr 8 and 0xff).toByte()
            wavHeader[42] = (totalAudioLen shr 16 and 0xff).toByte()
            wavHeader[43] = (totalAudioLen shr 24 and 0xff).toByte()

            // Mode "rw" overwrites the first 44 bytes in place and leaves the audio after them
            // intact.
            val randomAccessFile = RandomAccessFile(File(filePath), "rw")
            randomAccessFile.seek(0)
            randomAccessFile.write(wavHeader)
            randomAccessFile.close()
        }
    }

    // The names the record screen uses for the same settings.
    var outputPath: String
        get() = filePath
        set(value) { filePath = value }
    var config: AudioConfig
        get() = waveConfig
        set(value) { waveConfig = value }
    @set:JvmName("setPausedState")
    var paused: Boolean
        get() = isPaused
        set(value) { isPaused = value }

    /** MediaRecorder.AudioSource the recording is made from (1 = MIC). */
    var audioSource = 1

    /** When set, a NoiseSuppressor is attached to the session once recording starts. */
    var noiseSuppressionEnabled = false
    var noiseSuppression: Boolean
        get() = noiseSuppressionEnabled
        set(value) { noiseSuppressionEnabled = value }

    /** Bytes of audio per second, set when recording starts; elapsed time is counted from it. */
    var byteRate = 0

    /** Told, on the main thread, the peak level (0-32767) of each buffer read. */
    var onChunkReady: ((Any?) -> Unit)? = null

    /** Told, on the main thread, the whole seconds recorded so far after each buffer. */
    var onWaveformSample: ((Any?) -> Unit)? = null

    /** Ends recording: the read loop stops and, once it has, writes the WAV header over the file's start. */
    fun stop() {
        isRecording = false
    }

    /** The largest absolute 16-bit little-endian sample in [data]. */
    private fun peakLevel(data: ByteArray): Int {
        var peak = 0
        var i = 0
        while (i + 1 < data.size) {
            val sample = (data[i].toInt() and 0xff) or (data[i + 1].toInt() shl 8)
            peak = maxOf(peak, Math.abs(sample.toShort().toInt()))
            i += 2
        }
        return peak
    }
}
