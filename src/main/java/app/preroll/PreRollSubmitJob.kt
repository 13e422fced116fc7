package app.preroll

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.preroll.PreRollViewModel
import kotlinx.coroutines.CoroutineScope

internal class PreRollSubmitJob(
    private val viewModel: PreRollViewModel,
    private val submitData: String
) {
    /**
     * State is set to loading before the request starts, and each result of the request is then
     * posted to the view model's state.
     */
    suspend fun CoroutineScope.run() {
        viewModel.state.postValue(Resource.Loading<Any>())
        viewModel.repository.requestPreRollSubmit(submitData).collect { viewModel.state.postValue(it) }
    }
}
