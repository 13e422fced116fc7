/*
 * Renders a card view into a PNG in the app cache and returns a content URI for it from
 * FileProvider. The bitmap has the view's current width and height and is drawn through a Canvas,
 * so the view must already be laid out. Every failure is printed and returns Uri.parse(""), so
 * callers should treat an empty URI as a failed share rather than expect an exception.
 */
package app.ui.injection

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WordCloudShareImageTask(
    val view: CardView,
    val context: Context?
) {
    suspend fun captureCard(): Uri {
        val bitmap: Bitmap
        try {
            view.setDrawingCacheEnabled(true)
            // A view that is not yet measured has a width or height of 0, which makes createBitmap
            // throw; that is caught below and yields the empty URI.
            bitmap = Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888
            )
            view.draw(Canvas(bitmap))
            view.setDrawingCacheEnabled(false)
        } catch (e: Exception) {
            e.printStackTrace()
            return Uri.parse("")
        }

        return try {
            val cache: File? = context?.getCacheDir()
            val images = File(cache, "images")
            images.mkdirs()
            // Remove previously shared images before writing the new one
            if (images.isDirectory()) {
                val children: Array<out String>? = images.list()
                if (children != null && children.isNotEmpty()) {
                    for (child in children) {
                        File(images, child).delete()
                    }
                }
            }

            // The name is a second-resolution timestamp (year, month and day, underscore, then
            // hours, minutes and seconds), and the images folder is cleared first, so each call
            // leaves only one file there.
            val timeStamp: String = SimpleDateFormat(
                "yyyyMMdd_HHmmss", Locale.ENGLISH
            ).format(Date())
            val imageName = "shared_" + timeStamp + "image.png"
            val file = File(images, imageName)
            val outputStream = FileOutputStream(file)
            // PNG is lossless, so the quality value of 50 is ignored and the image keeps full
            // quality.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream)
            outputStream.flush()
            outputStream.close()
            if (context != null) {
                // The authority string must match a FileProvider declared in the manifest whose
                // paths include cache/images; if it does not, getUriForFile throws and the catch
                // below returns the empty URI.
                FileProvider.getUriForFile(
                    context,
                    "in.quaralix.prep.fileprovider",
                    file
                )
            } else Uri.parse("")
        } catch (e: Exception) {
            e.printStackTrace()
            Uri.parse("")
        }
    }
}
