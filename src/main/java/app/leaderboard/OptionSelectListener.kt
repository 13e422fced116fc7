package app.leaderboard

/** A player options dialog (quality, speed): told which row of its list was picked. */
interface OptionSelectListener {
    fun onOptionSelected(position: Int)
}
