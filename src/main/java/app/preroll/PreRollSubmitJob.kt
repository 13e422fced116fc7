package app.preroll

import app.flow.ModelAction
import app.state.StateUpdater
import `in`.quaralix.prep.ui.component.preroll.PreRollViewModel
import kotlinx.coroutines.CoroutineScope

internal class PreRollSubmitJob(
    private val viewModel: PreRollViewModel,
    private val submitData: String
) {
    /**
     * State is set to 1 before the request starts, and the results are then fed to the view
     * model's action with code 0x10.
     */
    suspend fun CoroutineScope.run() {
        StateUpdater.update(null, 1, null, viewModel.state)
        val flow = viewModel.repository.requestPreRollSubmit(submitData)
        val collector = ModelAction(viewModel, 0x10)
        flow.collect(collector)
    }
}
