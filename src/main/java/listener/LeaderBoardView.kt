package listener

/**
 * A screen that shows the forum leaderboard: the loaded board, or a message when it can't be had.
 */
interface LeaderBoardView {
    fun showError(message: String?)
    fun showLeaderBoard(value: Any?)
}
