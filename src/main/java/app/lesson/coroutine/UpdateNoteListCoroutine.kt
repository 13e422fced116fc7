/*
 * Shows the result of loading notes on the main thread. It hides the progress bar, then either
 * stores the notes on the activity and binds a new adapter to the recycler view, or shows the
 * empty view. With success false nothing changes, so the progress bar stays visible.
 */
package app.lesson.coroutine

import android.view.View
import app.ui.adapter.NoteListAdapter
import app.ui.listener.NoteListItemListener
import `in`.quaralix.prep.ui.component.lesson.NotesDownloadListActivity
import app.binding.NotesDownloadListBinding
import java.io.File

suspend fun updateNoteListCoroutine(success: Boolean, activity: NotesDownloadListActivity, notes: List<File>) {
    if (success) {
        try {
            (activity.binding as NotesDownloadListBinding).progressBar.setVisibility(View.GONE)
            // Only a non-empty result replaces activity.notes, which NoteDeleteConfirmListener
            // checks indexes against. An empty result leaves the earlier list in place while the
            // empty view is shown.
            if (notes.isNotEmpty()) {
                activity.notes = notes as MutableList<File>
                (activity.binding as NotesDownloadListBinding).recyclerView.setVisibility(View.VISIBLE)
                (activity.binding as NotesDownloadListBinding).emptyView.setVisibility(View.GONE)
                val applicationContext = activity.applicationContext
                val notesList = notes
                val onClickListener = NoteListItemListener(activity, 2)
                // A new adapter is built on every load rather than updating the old one, and it is
                // kept on the activity as well as set on the view.
                activity.adapter = NoteListAdapter(applicationContext, notesList, onClickListener)
                (activity.binding as NotesDownloadListBinding).recyclerView.setAdapter(activity.adapter)
            } else {
                (activity.binding as NotesDownloadListBinding).recyclerView.setVisibility(View.GONE)
                (activity.binding as NotesDownloadListBinding).emptyView.setVisibility(View.VISIBLE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
