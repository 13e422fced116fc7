package app.media

import android.content.Context
import android.content.Intent
import `in`.quaralix.prep.ui.component.discuss.FullScreenImageActivity

/**
 * Opens an image full screen (FullScreenImageActivity, which reads the address from "image").
 */
object ImageViewer {
    @JvmStatic
    fun show(context: Context?, imageUrl: String) {
        if (context == null) return
        val intent = Intent(context, FullScreenImageActivity::class.java)
        intent.putExtra("image", imageUrl)
        context.startActivity(intent)
    }
}
