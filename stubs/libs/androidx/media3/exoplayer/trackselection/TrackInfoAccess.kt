package androidx.media3.exoplayer.trackselection

import androidx.media3.common.TrackGroup

// Access file for media3-exoplayer 1.8.0: DefaultTrackSelector's track infos are private,
// so the per-group factories that the app's merged callback holds (the selectVideoTrack and
// selectTextTrack lambdas) reach them through here.

/** DefaultTrackSelector.TrackInfo.Factory with the package-private element type hidden. */
fun interface TrackInfoFactory {
    fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupports: IntArray?): List<Any>
}

/** A VideoTrackInfo for one track; no selected audio language. */
fun videoTrackInfo(
    rendererIndex: Int,
    trackGroup: TrackGroup,
    trackIndex: Int,
    parameters: DefaultTrackSelector.Parameters,
    formatSupport: Int,
    mixedMimeTypeAdaptationSupport: Int,
    isSuitableForViewport: Boolean
): Any = trackInfoClass("VideoTrackInfo").getDeclaredConstructor(
    Int::class.java, TrackGroup::class.java, Int::class.java, DefaultTrackSelector.Parameters::class.java,
    Int::class.java, String::class.java, Int::class.java, Boolean::class.java
).also { it.isAccessible = true }.newInstance(
    rendererIndex, trackGroup, trackIndex, parameters, formatSupport, null,
    mixedMimeTypeAdaptationSupport, isSuitableForViewport
)

/** A TextTrackInfo for one track, scored against the selected audio language. */
fun textTrackInfo(
    rendererIndex: Int,
    trackGroup: TrackGroup,
    trackIndex: Int,
    parameters: DefaultTrackSelector.Parameters,
    formatSupport: Int,
    selectedAudioLanguage: String?
): Any = trackInfoClass("TextTrackInfo").getDeclaredConstructor(
    Int::class.java, TrackGroup::class.java, Int::class.java, DefaultTrackSelector.Parameters::class.java,
    Int::class.java, String::class.java, String::class.java
).also { it.isAccessible = true }.newInstance(
    rendererIndex, trackGroup, trackIndex, parameters, formatSupport, selectedAudioLanguage, null
)

/** The private nested track-info classes are reached by name. */
private fun trackInfoClass(name: String): Class<*> =
    Class.forName(DefaultTrackSelector::class.java.name + "$" + name)
