/*
 * Holds offline download entries; the list starts empty rather than null.
 */
package `in`.quaralix.prep.data.dto.ebooksofflinedownloads

import `in`.quaralix.prep.data.dto.galnetec.DownloadModel

class OfflineEbooksModel {
    var offlineDownloads: List<DownloadModel> = ArrayList()
}
