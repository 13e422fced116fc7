/*
 * Writes an offline copy of a lesson page once, then loads it on the main thread. When the file is
 * missing, the HTML comes from activity.localizeHtml given the URL and the files in the media
 * folder. The line breaks are stripped and the text is written out. When the file already exists,
 * htmlData stays empty and only the file is handed on. Any exception switches to hiding the
 * progress instead.
 */
package app.lesson.coroutine

import `in`.quaralix.prep.ui.component.lesson.OfflineWebViewLoaderActivity
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun writeOfflineHtmlCoroutine(file: File, activity: OfflineWebViewLoaderActivity, url: String, mediaFolder: File) {
    try {
        var htmlData = ""

        if (!file.exists()) {
            // listFiles() returns null when the media folder is not a directory, and toList() then
            // throws, which leads to the progress being hidden.
            htmlData = activity.localizeHtml(url, mediaFolder.listFiles().toList())
            file.createNewFile()
            // Strip line breaks
            htmlData = Pattern.compile("\\n").matcher(htmlData).replaceAll("")
            // The writer is closed whether or not the write succeeds.
            OutputStreamWriter(FileOutputStream(file)).use { fileWriter ->
                fileWriter.write(htmlData)
            }
        }

        withContext(Dispatchers.Main, OfflineLoadCoroutine(activity, file, htmlData, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
    } catch (ex: Exception) {
        ex.printStackTrace()
        withContext(Dispatchers.Main, OfflineHideProgressCoroutine(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
    }
}
