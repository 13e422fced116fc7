package utils

object JsonUtils {
    /** A time in milliseconds as "m:ss", or "h:mm:ss" from an hour up. */
    @JvmStatic
    fun formatDuration(ms: Long): String {
        val total = ms / 1000
        val h = total / 3600
        val m = (total / 60) % 60
        val s = total % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%d:%02d", m, s)
    }
}
