package listeners

/** Opens a tapped banner or pop-up image full screen. */
interface ImagePreviewListener {
    fun onImageClick(url: String?)
}
