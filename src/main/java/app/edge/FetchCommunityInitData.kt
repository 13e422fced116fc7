/*
 * Puts pdfState into loading, then collects the community init data flow for one public id into a
 * ResourceCollector given the view model and 2. The class runs the same call as a suspend lambda
 * over a CoroutineScope.
 */
package app.edge

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

@Suppress("PrivatePropertyName")
suspend fun fetchCommunityInitData(viewModel: EdgeViewModel, communityPublicId: String) {
    viewModel.pdfState.value = Resource.Loading()
    viewModel.repository2.getCommunityInitData(
        communityPublicId = communityPublicId
    ).collect(ResourceCollector(viewModel, 2))
}

/** Launch form used by the community chat. */
class FetchCommunityInitData(val viewModel: EdgeViewModel, val url: String, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // url is passed on as the community public id.
        fetchCommunityInitData(viewModel, url)
    }
}
