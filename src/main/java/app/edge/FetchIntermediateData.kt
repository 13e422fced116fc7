/*
 * Puts tabsState into loading, then collects the intermediate data flow for one subscription id
 * into a ResourceCollector given the view model and 9. The class runs this as a suspend lambda
 * over a CoroutineScope.
 */
package app.edge

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

@Suppress("PrivatePropertyName")
suspend fun fetchIntermediateData(viewModel: EdgeViewModel, subscriptionId: String) {
    viewModel.tabsState.value = Resource.Loading()
    viewModel.repository2.requestIntermediateData(
        subscriptionId = subscriptionId
    ).collect(ResourceCollector(viewModel, 9))
}

/** Launch form used by the course landing page. */
class FetchIntermediateData(val viewModel: EdgeViewModel, val url: String, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // url is passed on as the subscription id.
        fetchIntermediateData(viewModel, url)
    }
}
