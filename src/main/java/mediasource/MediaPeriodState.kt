package mediasource

import androidx.media3.common.C
import androidx.media3.extractor.SeekMap

/** State of a progressive media period while its seek map and duration become known. */
abstract class MediaPeriodState(@JvmField val listener: TimelineListener) {
    /** Told when the period's duration, seekability or liveness changes. */
    interface TimelineListener {
        fun notifyTimeline(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
    }

    @JvmField var icyHeaders: Any? = null
    @JvmField var seekMap: SeekMap = SeekMap.Unseekable(C.TIME_UNSET)
    @JvmField var durationUs: Long = C.TIME_UNSET
    @JvmField var wasPrepared = false
    @JvmField var isLive = false
    @JvmField var periodType = 1
    @JvmField var finishedLoading = false

    abstract fun finishPreparation()
}
