/*
 * Deletes the text note kept inside a note folder and reports on the main thread whether it was
 * deleted, passing the list position on success and -1 otherwise.
 */
package app.lesson.coroutine

import `in`.quaralix.prep.ui.component.lesson.NotesDownloadListActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteNoteFileCoroutine(file: File, context: NotesDownloadListActivity, position: Int) {
    try {
        if (file.length() > 0) {
            // For a folder /files/lessonNotes/abc this builds /files/lessonNotes/abc/abc.txt and
            // deletes only that file.
            val deleted = StringBuilder()
                .append("${file.absolutePath}/")
                .append(file.name)
                .append(".txt")
                .let { File(it.toString()).delete() }

            withContext(Dispatchers.Main, ForwardStringKeyCoroutine(deleted, context, if (deleted) position else -1, null))
        }
    } catch (exception: Exception) {
        exception.printStackTrace()

        // An exception reports false with -1, the same result as a failed delete.
        withContext(Dispatchers.Main, ForwardStringKeyCoroutine(false, context, -1, null))
    }
}
