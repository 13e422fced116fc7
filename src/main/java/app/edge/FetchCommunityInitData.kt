package app.edge

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel

@Suppress("PrivatePropertyName")
suspend fun fetchCommunityInitData(viewModel: EdgeViewModel, communityPublicId: String) {
    // Loading is published before collecting, so observers see it ahead of any result.
    viewModel.pdfState.value = Resource.LoadingInstance()
    viewModel.repository2.getCommunityInitData(
        communityPublicId = communityPublicId
    ).collect(ResourceCollector(viewModel, 2))
}
