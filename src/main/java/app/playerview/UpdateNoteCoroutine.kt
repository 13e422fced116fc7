/*
 * Sends a field patch for a note after logging against the note live data, routing results through
 * ResourceRouter code 16.
 */
package app.playerview

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

suspend fun UpdateNoteCoroutine(
    vm: PlayerViewModel,
    noteId: String,
    patch: Map<String, String>
) {
    AnalyticsLogger.log(null, 1, null, vm.noteLiveData)
    vm.dataRepository.updateNativePlayerNote(noteId, patch)
        .collect(ResourceRouter(vm,16))
}
