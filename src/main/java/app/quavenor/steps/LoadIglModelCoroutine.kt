/*
 * First updates iglSubjectsLiveData through LiveDataUtils with null, 1 and null. It then collects
 * the repository's IGL data flow for requestId into a ResourceForwarder tagged 0. run returns once
 * that flow completes.
 */
package app.quavenor.steps

import `in`.quaralix.prep.ui.component.quavenor.QuaveNorViewModel
import resource.LiveDataUtils

class LoadIglModelCoroutine(
    private val viewModel: QuaveNorViewModel,
    private val requestId: String
) {

    suspend fun run() {
        LiveDataUtils.update(null, 1, null, viewModel.iglSubjectsLiveData)
        viewModel.dataRepository
            .requestIglData(requestId)
            .collect(
                ResourceForwarder(
                    viewModel,
                    0
                )
            )
    }
}
