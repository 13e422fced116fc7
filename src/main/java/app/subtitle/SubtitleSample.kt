package app.subtitle

/** One encoded subtitle sample and its start time. */
class SubtitleSample(val timeUs: Long, val data: ByteArray)
