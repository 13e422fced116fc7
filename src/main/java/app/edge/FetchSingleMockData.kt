/*
 * Marks chatMessages as loading for this mockId, then collects the single mock data flow into a
 * ResourceCollector given 7.
 */
package app.edge

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel

suspend fun fetchSingleMockData(viewModel: EdgeViewModel, mockId: String) {
    viewModel.chatMessages.value = Resource.LoadingInstance(mockId)
    viewModel.repository2.requestSingleMockData(mockId).collect(ResourceCollector(viewModel, 7))
}
