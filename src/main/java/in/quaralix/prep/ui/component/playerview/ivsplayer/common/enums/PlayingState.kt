package `in`.quaralix.prep.ui.component.playerview.ivsplayer.common.enums

/** What the play/pause button shows the player doing. */
enum class PlayingState { PLAYING, PAUSED }
