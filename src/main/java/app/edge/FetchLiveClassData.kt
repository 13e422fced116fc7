/*
 * Puts liveClassData into loading, then collects the live class data flow for one live id into a
 * ResourceCollector given the view model and 5. The class wraps this call as a suspend lambda.
 */
package app.edge

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun fetchLiveClassData(viewModel: EdgeViewModel, liveId: String) {
    viewModel.liveClassData.value = Resource.Loading()
    viewModel.repository2.requestLiveClassData(
        liveId
    ).collect(ResourceCollector(viewModel, 5))
}

/** Launch form used by the Edge tab. */
class FetchLiveClassData(val viewModel: EdgeViewModel, val url: String, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // url is passed on as the live id.
        fetchLiveClassData(viewModel, url)
    }
}
