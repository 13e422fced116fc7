/*
 * Saves lesson note text to filePath and then reports the result on the main thread: a saved
 * snackbar on success, or a reload of the lesson URL on failure. It does nothing when downloadNote
 * is false. It is launched on an IO scope by lessonInitCoroutine.
 */
package app.lesson.coroutine

import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadLessonNoteCoroutine(
    downloadNote: Boolean,
    text: String?,
    activity: LessonWebViewActivity,
    filePath: String?,
) {
    if (downloadNote) {
        // This flag is cleared by either catch block and decides which main-thread action follows.
        var success = true
        try {
            // Escape stray '%' and '+' so the saved text decodes cleanly later
            val afterComma = Pattern.compile("%(?![0-9a-fA-F]{2})").matcher(text).replaceAll("%25")
            // For example, "50% off+x%41" becomes "50%25 off%2Bx%41". The valid escape %41 is left
            // as it is.
            val afterComma2 = Pattern.compile("\\+").matcher(afterComma).replaceAll("%2B")
            try {
                val fileOutputStream = FileOutputStream(filePath)
                val outputStreamWriter = OutputStreamWriter(fileOutputStream)
                // use closes the writer, and through it the file stream, even if write throws.
                outputStreamWriter.use { it.write(afterComma2) }
            } catch (e2: Exception) {
                e2.printStackTrace()
                e2.toString()
                success = false
            }
        } catch (e3: Exception) {
            // This also catches a null text, which fails in the matcher before any file is opened.
            success = false
            e3.printStackTrace()
        }
        if (success) {
            withContext(Dispatchers.Main) {
                showNoteSavedSnackbarCoroutine(activity)
            }
        } else {
            withContext(Dispatchers.Main) {
                activity.loadUrlFromIntent()
            }
        }
    }
}
