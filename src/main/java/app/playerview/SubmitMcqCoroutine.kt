/*
 * Submits the chosen option for a question after logging against the MCQ live data, routing
 * results through ResourceRouter code 15.
 */
package app.playerview

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

suspend fun SubmitMcqCoroutine(
    vm: PlayerViewModel,
    questionId: Int,
    selectedOption: String
) {
    AnalyticsLogger.log(null, 1, null, vm.mcqLiveData)
    vm.dataRepository.submitMCQ(questionId, selectedOption)
        .collect(ResourceRouter(vm,15))
}
