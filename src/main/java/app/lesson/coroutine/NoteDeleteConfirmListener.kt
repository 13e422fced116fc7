/*
 * Runs when the delete confirmation dialog is accepted. It closes the dialog, checks the index
 * against the activity's notes list, shows the progress bar and starts deleteNoteFileCoroutine for
 * the file on an IO coroutine. The result comes back on the main thread from that function, and
 * any exception here is only printed.
 */
package app.lesson.coroutine

import android.content.DialogInterface
import android.view.View
import `in`.quaralix.prep.ui.component.lesson.NotesDownloadListActivity
import app.binding.NotesDownloadListBinding
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoteDeleteConfirmListener(
    private val index: Int,
    private val activity: NotesDownloadListActivity,
    private val file: File
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog is dismissed before any check, so it closes even when the index is out of
        // range.
        dialog.dismiss()
        try {
            val notesList = activity.notes
            // An index past the end of the list returns before the progress bar is shown, so no
            // deletion starts.
            if (index >= notesList.size) {
                return
            }
            try {
                (activity.binding as NotesDownloadListBinding).progressBar.setVisibility(View.VISIBLE)
                CoroutineScope(Dispatchers.IO).launch {
                    deleteNoteFileCoroutine(file, activity, index)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }
}
