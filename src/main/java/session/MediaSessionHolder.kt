package session

/** Holds the media session whose playback-resumption request is being answered. */
class MediaSessionHolder(@JvmField val session: PlaybackSession)
