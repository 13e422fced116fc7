package `in`.quaralix.prep.data.local

import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadStatus
import org.json.JSONObject
import java.io.File

/** Error code offset for a PDF annotation that could not be stored (reported as 100 + this). */
const val errorCodePdfCommentCreate = 1

/**
 * Lists the videos under [folder] (one folder per video, see DownloadService): a video still in
 * [queue] is listed as the queue has it; one with its local playlist is complete and is described
 * by its info.txt (url, quality, encryption, active_url, total_time).
 */
fun loadDownloadVideoFiles(folder: File, queue: List<DownloadItem>, data: ArrayList<DownloadItem>, localData: LocalData) {
    val dirs = folder.listFiles { f -> f.isDirectory } ?: return
    for (dir in dirs.sortedBy { it.name }) {
        val queued = queue.firstOrNull { it.videoName == dir.name }
        if (queued != null) {
            data.add(queued)
            continue
        }
        if (!File(dir, "local_playlists.m3u8").exists()) continue
        val info = File(dir, "info.txt")
        val json = if (info.exists()) try { JSONObject(info.readText()) } catch (e: Exception) { JSONObject() } else JSONObject()
        data.add(
            DownloadItem(
                videoName = dir.name,
                baseVideoUrl = json.optString("url"),
                resolution = json.optString("quality"),
                downloadDir = folder,
                status = DownloadStatus.COMPLETED,
                progress = 100,
                totaltime = json.optLong("total_time"),
                encrypted = json.optString("encryption") == "true",
                activeUrl = if (json.has("active_url")) json.optString("active_url") else null
            )
        )
    }
}
