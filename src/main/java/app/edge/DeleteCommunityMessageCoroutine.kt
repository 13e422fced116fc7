/*
 * Deletes a community message by marking the view model's w state as loading and then collecting
 * the repository2 deletion flow into a ResourceCollector built with 1. The class wraps that call
 * as a suspend lambda over a CoroutineScope so it can be launched.
 */
package app.edge

import app.injection.AnalyticsLogger

import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun deleteCommunityMessageCoroutine(viewModel: EdgeViewModel, communityId: String, messageId: String, senderId: String) {
    AnalyticsLogger.markLoading(null, 1, null, viewModel.w)
    viewModel
        .repository2.deleteCommunityMessage(
            communityId, messageId,
            senderId
        ).collect(ResourceCollector(viewModel, 1))
}

/** Launch form used by the message menu: deletes messageId through the delete url. */
class DeleteCommunityMessageCoroutine(val viewModel: EdgeViewModel, val position: String, val messageId: String, val url: String, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // url is passed as the community id and position as the sender id.
        deleteCommunityMessageCoroutine(viewModel, url, messageId, position)
    }
}
