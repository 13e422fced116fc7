package extractor

/** Maps a time in microseconds to a sample index (media3's protected seek timestamp converter). */
fun interface TimeClamper {
    fun clampTime(timeUs: Long): Long
}
