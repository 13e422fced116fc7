package app.lesson.coroutine

import android.widget.Toast
import `in`.quaralix.prep.ui.component.lesson.NotesDownloadListActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The main-thread step of deleteNoteFileCoroutine: a deleted note's row leaves the list; a failed
 * delete (position -1) only tells the user.
 */
@Suppress("UNUSED_PARAMETER")
fun ForwardStringKeyCoroutine(
    deleted: Boolean,
    activity: NotesDownloadListActivity,
    position: Int,
    completion: Any?
): suspend CoroutineScope.() -> Unit = {
    if (deleted && position in activity.notes.indices) {
        // The adapter holds the activity's own list, so one removal updates both.
        (activity.notes as? MutableList<Any?>)?.removeAt(position)
        activity.adapter.notifyItemRemoved(position)
    } else {
        Toast.makeText(activity, "Could not delete the note", Toast.LENGTH_SHORT).show()
    }
}
