package app.sorting

/** A queued frame, ordered by its time (kind 1). */
class FrameTask(val timestamp: Long)
