package app.edge

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel

suspend fun fetchLiveClassData(viewModel: EdgeViewModel, liveId: String) {
    // Loading is published before the repository flow is collected.
    viewModel.liveClassData.value = Resource.LoadingInstance()
    viewModel.repository2.requestLiveClassData(
        liveId
    ).collect(ResourceCollector(viewModel, 5))
}
