/*
 * Puts attachmentState into loading, then collects the flow of community messages after a given
 * marker into a ResourceCollector given the view model and 3.
 */
package app.edge

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel

@Suppress("PrivatePropertyName", "PropertyName")
suspend fun fetchCommunityNewMessages(viewModel: EdgeViewModel, communityId: String, after: String) {
    viewModel.attachmentState.value = Resource.Loading()
    viewModel.repository2.getCommunityNewMessages(
        communityId = communityId,
        after = after
    ).collect(ResourceCollector(viewModel, 3))
}
