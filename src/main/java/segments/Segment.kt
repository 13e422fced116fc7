package segments

/** One segment of a path, held by the grab-bag listener's kind 9. */
interface Segment
