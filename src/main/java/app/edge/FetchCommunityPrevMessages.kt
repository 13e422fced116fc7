package app.edge

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel

@Suppress("PrivatePropertyName")
suspend fun fetchCommunityPrevMessages(viewModel: EdgeViewModel, communityId: String, before: String) {
    // Loading is set first; collection suspends this call until the flow completes.
    viewModel.downloadState.value = Resource.LoadingInstance()
    viewModel.repository2.getCommunityPrevMessages(
        communityId = communityId,
        before = before
    ).collect(ResourceCollector(viewModel, 4))
}
