package `in`.quaralix.prep.data.eventbus

import `in`.quaralix.prep.data.dto.discuss.PollResult

/**
 * Bundles a PollResult with a post id and an integer isVoted value, and compares instances by
 * identity.
 */
class PollSuccess(var result: PollResult, var postId: String, var isVoted: Int)
