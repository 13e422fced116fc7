package app.discuss.callback

/** Told when the server has answered a poll vote sent for the post at [position]. */
fun interface VoteCallback {
    fun onVoteResult(position: Int, result: String?)
}
