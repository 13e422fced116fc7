/*
 * Turns raw ebook entries into DownloadModel items for one tab, keeping those whose category list
 * holds the tab's filter name. Each kept entry gets a file name with unsafe characters replaced.
 * It is marked as downloaded when an offline download has the matching stored name.
 */
package app.galnetec

import android.os.Bundle
import textutil.DiscussNavigator
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel
import java.util.regex.Pattern

internal suspend fun filterDownloadsCoroutine(
    fullDataList: List<List<Any?>>,
    tabBundle: Bundle,
    offlineDownloads: List<DownloadModel>
): List<DownloadModel> {

    val zoneList = ArrayList<DownloadModel>()

    try {
        for (fileData in fullDataList) {
            try {
                if (tabBundle.containsKey("filterName")) {
                    val filter = tabBundle.getString("filterName")
                    if (filter != null) {
                        // "All" in any case, an empty filter or no filter keeps every entry;
                        // entries with fewer than three fields are kept even under a specific
                        // filter.
                        if (!filter.equals("All", ignoreCase = true) &&
                            !filter.equals("", ignoreCase = true) &&
                            fileData.size >= 3) {
                            val categories = fileData[2] as List<String?>
                            // Matching is exact and case-sensitive, unlike the "All" check.
                            if (categories.contains(filter)) {
                                zoneList.add(buildDownloadModel(fileData, offlineDownloads))
                            }
                        } else {
                            zoneList.add(buildDownloadModel(fileData, offlineDownloads))
                        }
                    } else {
                        zoneList.add(buildDownloadModel(fileData, offlineDownloads))
                    }
                } else {
                    zoneList.add(buildDownloadModel(fileData, offlineDownloads))
                }
            } catch (ei: Exception) {
                ei.printStackTrace()
            }
        }
    } catch (ex: Exception) {
        // Any failure while iterating the data yields an empty list
        return ArrayList()
    }

    return zoneList
}

// Entries are [title, url, categories]; an entry already stored offline is marked as downloaded (status 2)
private fun buildDownloadModel(fileData: List<Any?>, offlineDownloads: List<DownloadModel>): DownloadModel {
    val downloadModel = DownloadModel()
    downloadModel.setUrl(fileData[1] as String)
    // Each of ? / : | < > * becomes "-", so the title "A/B: C?" yields "A-B- C-".
    downloadModel.setFileName(Pattern.compile("[?/:|<>*]").matcher(fileData[0] as String).replaceAll("-"))

    for (offlineData in offlineDownloads) {
        // The loop does not stop at a match, so when several offline files match, the last one's
        // path is kept.
        if (offlineData.getFileName().equals(DiscussNavigator.toStoredFileName(Pattern.compile("[?/:|<>*]").matcher(fileData[0] as String).replaceAll("-")).toString(), ignoreCase = true)) {
            downloadModel.setStatus(2)
            downloadModel.setFilePath(offlineData.getFilePath())
        }
    }
    return downloadModel
}
