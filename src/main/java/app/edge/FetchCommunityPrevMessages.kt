/*
 * Puts downloadState into loading, then collects the flow of community messages before a given
 * marker into a ResourceCollector given the view model and 4. The class runs this as a suspend
 * lambda over a CoroutineScope.
 */
package app.edge

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

@Suppress("PrivatePropertyName")
suspend fun fetchCommunityPrevMessages(viewModel: EdgeViewModel, communityId: String, before: String) {
    viewModel.downloadState.value = Resource.Loading()
    viewModel.repository2.getCommunityPrevMessages(
        communityId = communityId,
        before = before
    ).collect(ResourceCollector(viewModel, 4))
}

/** Launch form used by the community chat: older messages than firstMessageId. */
class FetchCommunityPrevMessages(val viewModel: EdgeViewModel, val firstMessageId: String, val url: String, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // url goes in as communityId and firstMessageId as before.
        fetchCommunityPrevMessages(viewModel, url, firstMessageId)
    }
}
