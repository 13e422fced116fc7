/*
 * Scans the app's Documents folder for downloaded PDFs and fills the view model's pendingItems
 * with one downloaded-status DownloadModel per distinct name. It returns whether the folder had
 * any entries.
 */
package app.galnetec

import android.content.Context
import html.HtmlHelper
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel
import `in`.quaralix.prep.ui.component.ebookdownloads.EbookDownloadsViewModel
import java.io.File

internal suspend fun scanOfflineFilesCoroutine(vm: EbookDownloadsViewModel, ctx: Context): Boolean {
    try {
        // Clearing first keeps repeated scans from accumulating duplicates.
        vm.pendingItems.clear()
        val f = File(ctx.filesDir.toString() + "/Documents")
        var update = false
        if(f.exists()) {
            val files = f.listFiles()
            val map = HashMap<String, Int> ()
            if(files != null && files.isNotEmpty()) {
                // Iterating from the last index down means that, for files sharing a name, the one
                // with the highest index is kept.
                for(i in files.indices.reversed()) {
                    val filePath = files[i].getAbsolutePath()
                    // Downloaded files are named "<name>====...=OB.pdf"
                    if (filePath.endsWith("=OB.pdf")) {
                        val pathArr = filePath.split("/")
                        val fileName = pathArr[pathArr.size - 1]
                        val fom = HtmlHelper.fromHtml(fileName)
                        // The display name is the text before the first "====", after decoding
                        // HTML entities in the file name.
                        val arr = fom.toString().split("====")
                        val name = arr[0]
                        val item = DownloadModel()
                        item.setFileName(name)
                        item.setStatus(2)
                        item.setFilePath(files[i].getAbsolutePath())
                        try {
                            if(!map.containsKey(name)) {
                                map.put(name, i)
                                vm.pendingItems.add(item)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // This is set even when no file ends with "=OB.pdf", so the caller may store an
                // empty list.
                update = true
            }
        }
        return update
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
}
