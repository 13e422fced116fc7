/*
 * Downloads an HLS playlist segment by segment into a per-video folder, optionally passing each
 * segment through decrypt, and writes a local playlist once the loop finishes. Resume state lives
 * on the item and in segment.txt, so a later call skips segments below currentSegmentIndex. Status
 * is read before each segment, so a pause, cancel or remove takes effect between segments.
 * Finishing and several failure paths call processQueue to start the next item.
 */
package download.coroutines

import repository.DownloadRepository
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadStatus
import `in`.quaralix.prep.ui.component.playerview.download.service.DownloadService
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URL
import javax.crypto.Cipher
import viewutil.decrypt

/**
 * Walks up from the file's canonical parent and returns true only when it reaches the canonical
 * directory.
 */
private fun isInsideDirectory(dir: File, file: File): Boolean {
    val base = dir.canonicalFile
    var current: File? = file.canonicalFile.parentFile
    while (current != null) {
        if (current == base) return true
        current = current.parentFile
    }
    return false
}

internal suspend fun m3u8DownloadCoroutine(
    item: DownloadItem,
    svc: DownloadService
) {
    // Checked once per call: if no AES/CTR/NoPadding cipher can be created, segments are saved
    // exactly as downloaded.
    val cryptoAvailable = try {
        Cipher.getInstance("AES/CTR/NoPadding")
        true
    } catch (ignored: Exception) {
        false
    }

    try {

        // Each segment line is resolved against this URI: a relative name lands beside the
        // playlist, and an absolute URL is used unchanged.
        val playlistUri = URL(item.m3u8Url).toURI()
        val videoListLines    = URL(item.m3u8Url).readText().lines()
        // Segment lines are non-tag lines that end in .ts after trimming; their count is the
        // progress denominator.
        val videoSegmentLines = videoListLines.filter { it.trim().endsWith(".ts") && !it.startsWith("#") }
        val localPlaylistDir = File(item.downloadDir, item.videoName).apply { if (!exists()) mkdirs() }

        val remotePlaylistContent = StringBuilder()
        val totalSegments = videoSegmentLines.size
        // Starts at the resume index so the percentage counts earlier segments: resuming at 4 of
        // 10, finishing segment 4 gives 5 * 100 / 10 = 50.
        var completedSegments = item.currentSegmentIndex
        for (line in videoListLines) {

            if (line.startsWith("#")) {
                remotePlaylistContent.append(line).append("\n")
                continue
            }

            if (!line.trim().endsWith(".ts"))
                continue

            val segmentIndex = videoSegmentLines.indexOf(line).toInt()
            // Keeps the text after the first slash, so a/b/seg1.ts becomes b/seg1.ts; that
            // subfolder is created before writing.
            val segmentName =
                line.indexOf("/")
                    .takeIf { it != -1 }
                    ?.let { line.substring(it + 1) } ?: line

            val localSegmentFile = File(localPlaylistDir, segmentName)
            val tmpFile = File(localPlaylistDir, "$segmentName.part")

            // A name whose canonical path leaves the video folder, such as ../seg.ts, throws
            // outside the per-segment handler, so the outer catch handles it.
            if (!isInsideDirectory(localPlaylistDir, localSegmentFile) ||
                !isInsideDirectory(localPlaylistDir, tmpFile)
            ) {
                throw IOException("Invalid segment name: $segmentName")
            }

            // resume if already downloaded
            if (segmentIndex < item.currentSegmentIndex) {
                remotePlaylistContent.append(segmentName).append("\n")
                continue
            }

            // pause / cancel
            if (
                item.status == DownloadStatus.PAUSED ||
                item.status == DownloadStatus.CANCELED ||
                item.status == DownloadStatus.REMOVED
            ) {
                // Status is read only here, so a pause or cancel waits for the segment in progress
                // to finish.
                svc.isDownloading = false
                return
            }

            try {

                val segmentUri = playlistUri.resolve(line).toURL()

                tmpFile.parentFile?.mkdirs()
                // Bytes go to a .part file first, so an interrupted copy never appears under the
                // final segment name.
                segmentUri.openStream().use { input ->
                    tmpFile.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }

                if (cryptoAvailable) {
                    val encrypted = tmpFile.readBytes()
                    val decrypted =
                        encrypted.decrypt(svc.applicationContext)
                    localSegmentFile.writeBytes(decrypted)
                } else {
                    localSegmentFile.writeBytes(tmpFile.readBytes())
                }

                tmpFile.delete()

                remotePlaylistContent.append(segmentName).append("\n")
                completedSegments++

                item.currentSegmentIndex = segmentIndex + 1

                // Rewritten after every segment with the next index to fetch; after segment 4 it
                // records 5.
                File(localPlaylistDir, "segment.txt")
                    .writeText("{\n  \"segment\": \"${item.currentSegmentIndex}\"}")

                item.progress = (completedSegments * 100) / totalSegments

                val service = svc.currentUrl

                val Qqueue = svc.downloadQueue

                // requeue this item when the current url no longer matches it
                if(service != null) {
                    // When the service's current URL points elsewhere, this item returns to the
                    // front of the queue as QUEUED and stops before the repository save below.
                    if (!service.contains(item.baseVideoUrl)) {
                        item.status = DownloadStatus.QUEUED
                        item.downloadJob = null
                        Qqueue.remove(item)
                        Qqueue.add(0, item)
                        item.status = DownloadStatus.QUEUED
                        svc.pauseCallback?.invoke(item)
                        return
                    }
                }

                // progress persistence
                if (svc.isStarted) {
                    try {
                        DownloadRepository.saveProgress(item)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                // notification update
                svc.currentItem = item
                // retryCount holds the last percentage shown, so the notification updates once per
                // percentage change, and only while the queue is not empty.
                if (item.progress != svc.retryCount) {
                    svc.retryCount = item.progress
                    if (Qqueue.size != 0) {
                        svc.showProgressNotification(item, false)
                    }
                }

                if (!svc.isDownloading) {
                    svc.isDownloading = true
                }

            } catch (e: Exception) {

                // Connection loss is recognised only by these message fragments; the item stays
                // queued as FAILED with waitingForNetwork set, and no other item is started.
                val message = e.localizedMessage.orEmpty()
                val isNetworkLost =
                    message.contains("Software caused connection abort", ignoreCase = true) ||
                            message.contains("Connection reset", ignoreCase = true) ||
                            message.contains("Broken pipe", ignoreCase = true)

                if (isNetworkLost) {
                    svc.waitingForNetwork = true

                    item.status = DownloadStatus.FAILED
                    item.downloadJob = null
                    svc.isDownloading = false

                    svc.showNetworkPausedNotification()
                    return
                }

                // A FileNotFoundException, which URL streams raise for missing HTTP resources,
                // removes the item, and the queue moves on only if other items remain.
                val is404 = e is FileNotFoundException

                val queue = svc.downloadQueue

                if (is404) {
                    item.status = DownloadStatus.FAILED
                    item.downloadJob = null
                    try {
                        queue.remove(item)
                            svc.currentItem = null
                    } catch (ignored: Exception) {
                    }

                    svc.isDownloading = false

                    // Continues with other items when the queue is non-empty; when the current
                    // item has changed, the queue is paused first.
                    if (queue.size > 0) {
                        if (svc.currentItemChanged) svc.pauseAll()
                        svc.processQueue(true, false)
                    }
                } else {
                    //  Generic failures
                    item.status = DownloadStatus.FAILED
                    item.downloadJob = null

                    svc.isDownloading = false
                    // Other segment errors also drop the item; with nothing left in the queue, the
                    // network-paused notification is shown.
                    queue.remove(item)

                    if (queue.size > 0) {
                        svc.processQueue(true, false)
                    } else {
                        svc.showNetworkPausedNotification()
                    }
                }

                //  Always stop here
                return
            }
        }

        // The local playlist holds the copied tags and the saved segment names in playlist order.
        File(localPlaylistDir, "local_playlists.m3u8")
            .writeText(remotePlaylistContent.toString())
        item.status = DownloadStatus.COMPLETED
        item.downloadJob = null
        svc.isDownloading = false

        val queue = svc.downloadQueue

        queue.remove(item)

        if (queue.size > 0) {
            svc.processQueue(true, false)
        } else {
            svc.stopForegroundService()
            svc.showCompletedNotification("Download:Completed")
        }

    } catch (e: Exception) {

        // Errors outside the per-segment handler land here, such as a failed playlist fetch or an
        // invalid segment name.
        val msg = e.localizedMessage.orEmpty()

        val isNetworkError =
            msg.contains("Software caused connection abort", ignoreCase = true) ||
                    msg.contains("Connection reset", ignoreCase = true) ||
                    msg.contains("Broken pipe", ignoreCase = true)

        if (isNetworkError) {

            svc.waitingForNetwork = true

            item.status = DownloadStatus.FAILED
            item.downloadJob = null

            svc.isDownloading = false

            svc.showNetworkPausedNotification()

            return
        }

        // Unlike the segment failures, the item stays in the queue when processQueue runs.
        item.status = DownloadStatus.FAILED
        item.downloadJob = null

        svc.isDownloading = false
        svc.processQueue(true, false)
    }
}
