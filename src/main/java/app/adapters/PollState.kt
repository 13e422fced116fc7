package app.adapters

import app.discuss.callback.VoteCallback
import `in`.quaralix.prep.data.dto.discuss.Post

/**
 * What a poll's option list needs to cast a vote: the post, its card, the callback told of the
 * server's answer, and the post list that redraws the card.
 */
class PollState(
    val post: Post,
    val holder: PollHolder,
    val callback: VoteCallback,
    val adapter: DiscussPostAdapter
)
