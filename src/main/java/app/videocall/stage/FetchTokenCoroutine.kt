/*
 * Cancels tokenJob, then collects the repository's IVS token flow for the participant into a
 * ModelAction.
 */
package app.videocall.stage

import app.actions.ModelAction
import `in`.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel

suspend fun StageViewModel.fetchToken(participantId: String) {
    tokenJob.cancel()

    dataRepository.getIVSToken(participantId).collect(
        ModelAction(
            this, 11
        )
    )
}
