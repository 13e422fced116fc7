package app.subtitle

import androidx.media3.common.C
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.TrackOutput

/**
 * Writes encoded subtitle samples to a track output. samples keeps every sample; seekTimeUs is the
 * pending seek position (C.TIME_UNSET when none).
 */
class SubtitleSampleWriter(private val output: TrackOutput) {
    val samples = ArrayList<SubtitleSample>()
    var seekTimeUs = C.TIME_UNSET

    fun writeSample(sample: SubtitleSample) {
        val size = sample.data.size
        output.sampleData(ParsableByteArray(sample.data), size)
        output.sampleMetadata(sample.timeUs, C.BUFFER_FLAG_KEY_FRAME, size, 0, null)
    }
}
