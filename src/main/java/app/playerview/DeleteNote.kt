/*
 * Passes model.deleteNoteState to AnalyticsLogger.logState, then calls deleteNativePlayerNote for
 * the note id and collects the flow with ResourceRouter code 8.
 */
package app.playerview

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

suspend fun deleteNote(model: PlayerViewModel, noteId: String) {
    AnalyticsLogger.logState(null, 1, null, model.deleteNoteState)
    val repository = model.dataRepository
    val flow = repository.deleteNativePlayerNote(noteId)
    flow.collect(ResourceRouter(model, 8))
}
