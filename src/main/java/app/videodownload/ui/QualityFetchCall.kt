package app.videodownload.ui

import java.net.URI
import java.net.URL

/**
 * Reads a video's HLS master playlist at [url] and reports its renditions (one QualityOption per
 * variant stream, "720p" style, with the variant's absolute playlist url) to [onResult]; a media
 * playlist without variants is reported as one "Auto" option. Failures go to [onError] with the
 * exception. Runs on the caller's thread (callers use IO). [attempt] and [downloader] are passed
 * through by the callers and not needed for the read.
 */
fun QualityFetchCall(
    url: String,
    name: String?,
    activeUrl: String?,
    attempt: Int,
    downloader: Any?,
    onResult: (Any?) -> Any?,
    onError: (Any?) -> Any?
) {
    val options = try {
        parseMasterPlaylist(url, URL(url).readText(), name ?: "", activeUrl)
    } catch (e: Exception) {
        onError(e)
        return
    }
    onResult(options)
}

internal fun parseMasterPlaylist(url: String, text: String, name: String, activeUrl: String?): List<QualityOption> {
    val base = URI(url)
    val lines = text.lines().map { it.trim() }
    val options = ArrayList<QualityOption>()
    for ((i, line) in lines.withIndex()) {
        if (!line.startsWith("#EXT-X-STREAM-INF")) continue
        val uri = lines.drop(i + 1).firstOrNull { it.isNotEmpty() && !it.startsWith("#") } ?: continue
        val height = Regex("RESOLUTION=\\d+x(\\d+)").find(line)?.groupValues?.get(1)
        val bandwidth = Regex("BANDWIDTH=(\\d+)").find(line)?.groupValues?.get(1)
        val label = when {
            height != null -> "${height}p"
            bandwidth != null -> "${bandwidth.toLong() / 1000} kbps"
            else -> "Variant ${options.size + 1}"
        }
        options.add(QualityOption(label, base.resolve(uri).toString(), name, activeUrl))
    }
    if (options.isEmpty()) options.add(QualityOption("Auto", url, name, activeUrl))
    return options
}
