package app.tasks

/** Track, source, format and sample events of a media source, as the shared holder (app.core2.TaggedHolder) hears them. */
interface SourceEvents {
    fun onTrackSelected(i: Int, p1: TrackInfo?)
    fun onSourceChanged(i: Int, p1: LoadTaskInfo, p2: Boolean, p3: Boolean, i1: Int)
    fun onFormatChanged(p0: Int, p1: app.formats.FormatData)
    fun onSampleAvailable(p0: Int, p1: SampleInfo, p2: app.formats.FormatData, p3: Boolean, p4: Boolean, p5: Int)
}

/** The track a selection event names. */
class TrackInfo(val index: Int)

/** The load task a source-changed event names. */
class LoadTaskInfo(val taskId: Long)

/** Timing of a sample a sample event names. */
class SampleInfo(val timeUs: Long, val size: Int)

/** A child attached to a browsed parent. */
class ChildInfo(val mediaId: String?)

/** Options of a children-changed notice; extras go to subscribers that asked for them. */
class ChildOptions(val extras: android.os.Bundle?)
