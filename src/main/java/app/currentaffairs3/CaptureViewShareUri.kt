/*
 * Renders a view into a PNG in the app cache and returns a content Uri for sharing it. capture()
 * draws the view onto an ARGB_8888 bitmap the size of the view and empties the cache images
 * folder. It then writes the bitmap to a timestamped file there and asks FileProvider for a Uri to
 * that file. Any exception is printed, and the method then returns a Uri parsed from empty text
 * instead of throwing.
 */
package app.currentaffairs3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CaptureViewShareUri(private val cardView: View, private val context: Context?) {
    suspend fun capture(): Uri {
        try {
            cardView.setDrawingCacheEnabled(true)
            // The bitmap takes the view's current width and height; if either is zero, as before
            // layout, createBitmap throws and the outer catch returns the fallback Uri.
            val b = Bitmap.createBitmap(
                cardView.getWidth(),
                cardView.getHeight(),
                Bitmap.Config.ARGB_8888
            )
            val c = Canvas(b)
            cardView.draw(c)
            cardView.setDrawingCacheEnabled(false)
            val ctx = context
            try {
                val cachePath = File(ctx?.cacheDir, "images")
                cachePath.mkdirs()
                if (cachePath.isDirectory) {
                    // Deleting every child first leaves only the newest capture in the folder, so
                    // shared images do not pile up across calls.
                    cachePath.list()?.let { files ->
                        if (files.isNotEmpty()) {
                            files.forEach { child ->
                                File(cachePath, child).delete()
                            }
                        }
                    }
                }

                // create png at /cache/images subdirectory
                val now = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
                // The timestamp has one-second resolution, so two captures in the same second
                // share a name; the folder was just emptied, so nothing older collides.
                val file = File(cachePath, "shared_${now}image.png")
                val fos = FileOutputStream(file)
                // The finally closes the stream even if compress or flush throws; PNG is lossless,
                // so the quality argument 50 is ignored.
                try {
                    // compress bitmap to png and store to the file
                    b.compress(Bitmap.CompressFormat.PNG, 50, fos)
                    fos.flush()
                } finally {
                    fos.close()
                }
                // Without a context no Uri is built; getUriForFile throws if the file lies outside
                // the provider's configured paths, and the inner catch handles that.
                return ctx?.let {
                    FileProvider.getUriForFile(
                        it,
                        "in.quaralix.prep.fileprovider",
                        file
                    )
                } ?: Uri.parse("")
            } catch (e: Exception) {
                // This catch only prints, so control falls through to the final return below.
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return Uri.parse("")
        }
        return Uri.parse("")
    }
}
