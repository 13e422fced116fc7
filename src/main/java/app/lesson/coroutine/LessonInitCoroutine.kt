/*
 * Chooses the step that follows parsing a lesson page. When images were collected and the intent
 * has "nameOfOtherText", it downloads each image into notesDir. Otherwise, if there is non-blank
 * noteContent, it saves that content as a .txt file on a background coroutine. Otherwise it
 * dismisses the dialog. isInsideDir limits the image targets to notesDir by comparing canonical
 * paths. lessonUrlLoadCoroutine calls this on the main thread, and any exception is only printed.
 */
package app.lesson.coroutine

import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

private fun isInsideDir(baseDir: String, path: String): Boolean {
    return try {
        // Canonical paths resolve ".." and symbolic links. Path.startsWith compares whole name
        // elements, so "/notes2/a" does not count as inside "/notes".
        File(path).canonicalFile.toPath().startsWith(File(baseDir).canonicalFile.toPath())
    } catch (e: IOException) {
        // A path that cannot be resolved is treated as outside, so its target is skipped.
        false
    }
}

internal suspend fun lessonInitCoroutine(activity: LessonWebViewActivity) {
    try {
        if (activity.imageUrls.isNotEmpty()) {
            val intent = activity.intent
            if (intent != null) {
                val extras = intent.extras
                if (extras != null && extras.containsKey("nameOfOtherText")) {
                    activity.isNoteSaveStarted = false
                    val iterator = activity.imageUrls.iterator()
                    while (iterator.hasNext()) {
                        val str = iterator.next()

                        val baseDir = "${activity.notesDir?.absolutePath}"
                        // Only the part after the first character with code 47 is kept. If that
                        // character is absent, indexOf returns -1 and the whole string is used.
                        val target = "$baseDir/${str.substring(str.indexOf(47.toChar()) + 1)}"
                        // Targets that resolve outside notesDir are skipped instead of downloaded.
                        if (!isInsideDir(baseDir, target)) {
                            continue
                        }
                        LessonWebViewActivity.downloadFile(activity, str, target)
                    }
                }
            }
        } else if (!activity.noteContent.isBlank()) {
            // A non-blank "main_type" prefixes the file name. For example, "quiz" with
            // noteFileName "ch1" gives "quiz-ch1.txt", and otherwise the name is "ch1.txt".
            val str2 = if (activity.intent?.extras?.containsKey("main_type") == true) {
                val string = activity.intent?.extras?.getString("main_type")
                if (string != null && !string.isBlank()) {
                    "${activity.notesDir?.absolutePath}/${string}-${activity.noteFileName}.txt"
                } else {
                    null
                }
            }else{
                null
            }
            val filePath = str2 ?: "${activity.notesDir?.absolutePath}/${activity.noteFileName}.txt"
            val pageText = activity.noteContent

            // The write runs on IO in a new scope that is not tied to the activity. The called
            // function switches back to Main for its UI work.
            CoroutineScope(Dispatchers.IO).launch {
                downloadLessonNoteCoroutine(
                    downloadNote = true,
                    text = pageText,
                    activity = activity,
                    filePath = filePath,
                )
            }
        } else {
            activity.dismissDialog()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
