package app.media

/** State of one track. */
interface TrackState
