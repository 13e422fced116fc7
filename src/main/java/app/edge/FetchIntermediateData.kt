package app.edge

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel

@Suppress("PrivatePropertyName")
suspend fun fetchIntermediateData(viewModel: EdgeViewModel, subscriptionId: String) {
    // Loading is set first; collection suspends this call until the flow completes.
    viewModel.tabsState.value = Resource.LoadingInstance()
    viewModel.repository2.requestIntermediateData(
        subscriptionId = subscriptionId
    ).collect(ResourceCollector(viewModel, 9))
}
