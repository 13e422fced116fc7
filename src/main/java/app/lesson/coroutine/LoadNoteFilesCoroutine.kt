/*
 * Builds the list of saved notes from the lessonNotes folder under the app's files directory,
 * keeping each entry that holds a text file named after itself. It hands the list to
 * updateNoteListCoroutine on the main thread, or an empty list marked as a failure when an
 * exception occurs.
 */
package app.lesson.coroutine

import `in`.quaralix.prep.ui.component.lesson.NotesDownloadListActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadNoteFilesCoroutine(context: NotesDownloadListActivity) {
    try {
        val directory = File(context.filesDir.absolutePath + "/lessonNotes")
        val resultFileList = ArrayList<File>()

        // A length of zero skips the listing and reports an empty list as a success, which shows
        // the empty view.
        if (directory.length() > 0) {
            val files = directory.listFiles()!!

            for (file in files) {
                // An entry "abc" is kept only if abc/abc.txt exists.
                if (File("${file.absolutePath}/${file.name}.txt").exists()) {
                    resultFileList.add(file)
                }
            }
        }

        withContext(Dispatchers.Main) {
            updateNoteListCoroutine(true, context, resultFileList)
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        val emptyList = ArrayList<File>()

        withContext(Dispatchers.Main) {
            updateNoteListCoroutine(false, context, emptyList)
        }
    }
}
