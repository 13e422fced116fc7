/*
 * Puts loadingState into loading, then collects the live course details flow, with emailId sent as
 * publicId, into a ResourceCollector given 6.
 */
package app.edge

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel

@Suppress("PrivatePropertyName")
suspend fun fetchLiveCourseDetails(viewModel: EdgeViewModel, emailId: String) {
    viewModel.loadingState.value = Resource.Loading()
    viewModel.repository2.requestLiveCourseDetails(
        publicId = emailId
    ).collect(ResourceCollector(viewModel, 6))
}
