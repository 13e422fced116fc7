package app.chat2

import `in`.quaralix.prep.data.dto.edge.community.MessageModel
import kotlinx.coroutines.CoroutineScope

/** Finds the list index of the message with the given id; -1 when it is not loaded. */
class SearchCoroutine(
    private val fragment: CommunityChatFragment,
    private val messageId: Int
) : suspend (CoroutineScope) -> Int {

    override suspend fun invoke(scope: CoroutineScope): Int =
        fragment.messageList.indexOfFirst { (it as? MessageModel)?.id == messageId }
}
