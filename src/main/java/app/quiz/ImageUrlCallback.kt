/*
 * Opens a tapped option image in ImageViewer with the adapter's context, and both mode values do
 * the same thing.
 */
package app.quiz

import app.media.ImageViewer

class ImageUrlCallback(
  private val adapter: AnswerAdapter,
  private val mode: Int
) : Function1<String,Unit> {
  override fun invoke(imageUrl: String) {
    val context = adapter.context
    when (mode) {
      0 -> ImageViewer.show(context, imageUrl)
      else -> ImageViewer.show(context, imageUrl)
    }
  }
}
