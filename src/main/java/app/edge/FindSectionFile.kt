/*
 * Searches the app's Documents folder for an =OB.pdf file whose name matches file_name, or a
 * section subfolder when section_name is non-empty. It returns that file's absolute path, or an
 * empty string when nothing matches or any exception is thrown.
 */
package app.edge

import android.content.Context
import android.text.Html
import java.io.File

@Suppress("PrivatePropertyName", "PropertyName")
suspend fun findSectionFile(context: Context, section_name: String, file_name: String): String {
    var absolutePath = ""
    try {
        val directory: File
        if (section_name.length > 0) {
            directory = File("${context.filesDir}/Documents/Sections/${section_name}")
        } else {
            directory = File("${context.filesDir}/Documents")
        }
        if (directory.exists()) {
            val files = directory.listFiles()
            if (files != null && files.isNotEmpty()) {
                // Indices run backward and each match overwrites the result, so the lowest-index
                // match wins.
                for (each in files.indices.reversed()) {
                    if (files[each].absolutePath.contains("=OB.pdf")) {
                        val split = files[each].absolutePath.split("/")
                        // The part before "====" plus ".pdf" is compared with the requested file name.
                        val fileName = Html.fromHtml(split.last()).split("={4}".toRegex())
                        // For example, Notes====x=OB.pdf splits to Notes, so it matches a
                        // file_name of Notes.pdf.
                        if (fileName[0] + ".pdf" == file_name) {
                            absolutePath = files[each].absolutePath
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
    return absolutePath
}
