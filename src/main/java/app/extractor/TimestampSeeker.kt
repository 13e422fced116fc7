package app.extractor

import androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult
import androidx.media3.extractor.ExtractorInput

/**
 * A timestamp search over a stream, as Media3's binary search seeker asks it (its own interface
 * for this is not visible outside the seeker): where the target time lies from the current input
 * position, and a reset once seeking ends.
 */
interface TimestampSeeker {
    fun searchForTimestamp(input: ExtractorInput, targetTimestamp: Long): TimestampSearchResult

    fun onSeekFinished() {
    }
}
