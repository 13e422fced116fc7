package app.home.adapters

import androidx.media3.common.Tracks

/** One track offered in a player's track popup: its group, its index in the group and its label. */
class TrackChoice(val group: Tracks.Group, val index: Int, val label: String)
