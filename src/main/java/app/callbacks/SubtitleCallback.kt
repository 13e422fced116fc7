package app.callbacks

/**
 * A screen that may show a subtitle under its title (null for none).
 */
interface SubtitleCallback {
    val subtitle: String?
}
