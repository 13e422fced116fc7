/*
 * Marks sessionState as loading for this scheduledId, then collects the video lesson data flow
 * into a ResourceCollector given 8.
 */
package app.edge

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel

@Suppress("PrivatePropertyName")
suspend fun fetchVideoLessonData(viewModel: EdgeViewModel, scheduledId: String) {
    viewModel.sessionState.value = Resource.LoadingInstance(scheduledId)
    viewModel.repository2.requestVideoLessonData(scheduledId).collect(ResourceCollector(viewModel, 8))
}
