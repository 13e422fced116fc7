package app.cues

import androidx.media3.extractor.text.CuesWithTiming

/** Receives decoded cues with their timing. */
interface TimedCuesSink {
    fun onCues(cues: CuesWithTiming)
}
