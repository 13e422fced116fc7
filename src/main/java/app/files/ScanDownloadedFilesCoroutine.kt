/*
 * Rebuilds model.cachedEbooks from the PDFs in the app's Documents folder, or in the folder of one
 * section. Only files whose path ends in "=OB.pdf" are listed, each as a DownloadModel with status
 * 2, its absolute path and a display name. Names are deduplicated, so each name appears once. The
 * returned Boolean is true only when the folder exists and lists at least one file, even if none
 * of the files match.
 */
package app.files

import android.content.Context
import app.base.HtmlText as HtmlUtils
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel
import `in`.quaralix.prep.ui.component.ebooksofflinedownloads.EbooksOfflineDownloadsViewModel
import java.io.File
import java.util.HashMap

suspend fun scanDownloadedFilesCoroutine(model: EbooksOfflineDownloadsViewModel, section: String, context: Context  ) : Boolean
{
    var b : Boolean = false

    try {

        // The list is cleared first, so if a later step throws, the model keeps an empty or partly
        // filled list.
        model.cachedEbooks.clear()


        try {

            val size: Int = section.length

            val parentFile: File

            if (size > 0) {
                // With a non-empty section, the path is filesDir/Documents/Sections/<section>; an
                // empty section scans filesDir/Documents itself.
                parentFile = File(context.getFilesDir().toString() + "/Documents/Sections/" + section)
            }
            else
            {
                parentFile = File(context.getFilesDir().toString() + "/Documents")
            }

            if (parentFile.exists()) {

                val fileList = parentFile.listFiles()

                val downloadedFiles = HashMap<String, Int>()

                var say : Int

                if (fileList != null && fileList.size > 0) {

                    // The array is walked from its last index down to 0, so when names repeat, the
                    // entry with the higher index is kept. The order of listFiles is not
                    // guaranteed, so which duplicate wins can vary.
                    var i = fileList.size - 1

                    while (i >= 0) {
                        say = i - 1

                        if (fileList[i].getAbsolutePath()
                            .endsWith("=OB.pdf")
                        ) {

                            val splitOnSlash: Array<String> = fileList[i].getAbsolutePath()
                                .split(Regex("/")).toTypedArray()

                            val prefixName: String = splitOnSlash[splitOnSlash.size - 1]
                            val prefixNameTransformed: CharSequence = HtmlUtils.fromHtml(prefixName)
                            // Example: "Algebra====v2=OB.pdf" splits into "Algebra" and
                            // "v2=OB.pdf", because the single "=" before "OB" does not match the
                            // run of four.
                            val splitOnDoubleEquals: Array<String> = prefixNameTransformed
                                .split(Regex("={4}")).toTypedArray()

                            // the name shown is the part before "===="
                            val fileName: String = splitOnDoubleEquals[0]

                            val dm = DownloadModel()
                            dm.setFileName(fileName)
                            dm.setStatus(2)
                            dm.setFilePath(fileList[i].getAbsolutePath())

                            try {

                                // The map records each name with the first index it was seen at; a
                                // later file with the same name builds a DownloadModel but is not
                                // added.
                                if (!downloadedFiles.containsKey(fileName)) {
                                    downloadedFiles[fileName] = i
                                    model.cachedEbooks.add(dm)
                                }

                            } catch (e1: java.lang.Exception) {
                                e1.printStackTrace()
                            }

                        }

                        i = say
                    }

                    // Set once the listing has been walked, whether or not any file matched; an
                    // exception before this point leaves the result false.
                    b = true
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    } catch (e: Exception) {

        e.printStackTrace()

    }

    return b
}
