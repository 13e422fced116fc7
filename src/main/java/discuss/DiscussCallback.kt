package discuss

import `in`.quaralix.prep.data.dto.discuss.PollResult

/**
 * Told the outcome of a post action (poll vote, rating) once the backend has answered.
 */
interface DiscussCallback {
    fun onActionResult(result: String?)
    /** A vote's answer: the options' shares and the correct option (copt); by default the shares, "0,100,0". */
    fun onPollResult(result: PollResult) = onActionResult(result.perc?.joinToString(","))
}
