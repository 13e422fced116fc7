/*
 * Puts courseState into loading, then collects today's live class data flow for one public id into
 * a ResourceCollector given 10.
 */
package app.edge

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel

@Suppress("PrivatePropertyName")
suspend fun fetchTodayLiveClassData(viewModel: EdgeViewModel, publicId: String) {
    viewModel.courseState.value = Resource.Loading()
    viewModel.repository2.requestTodayLiveClassData(
        publicId = publicId
    ).collect(ResourceCollector(viewModel, 10))
}
