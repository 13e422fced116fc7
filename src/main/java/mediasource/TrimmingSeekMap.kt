package mediasource

import androidx.media3.extractor.ForwardingSeekMap
import androidx.media3.extractor.SeekMap

/** Seek map that reports the period's known duration instead of the wrapped map's unknown one. */
class TrimmingSeekMap(private val period: MediaPeriodState, seekMap: SeekMap) : ForwardingSeekMap(seekMap) {
    override fun getDurationUs(): Long = period.durationUs
}
