/*
 * Glide target that shows each loaded bitmap as a circle in the holder's image view; a null
 * resource clears that image instead of drawing anything.
 */
package app.ui.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.BitmapImageViewTarget
import ui.holder.RelativeItemViewHolder

class CircleBitmapTarget(
    val videoListAdapter: VideoListAdapter,
    val holder: RelativeItemViewHolder,
    view: ImageView
) : BitmapImageViewTarget(view) {

    fun setBitmap(bitmap: Bitmap) {
        val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(videoListAdapter.context.resources, bitmap)
        roundedBitmapDrawable.isCircular = true
        // The radius is half the shorter side, so a 200x120 bitmap gets 60 and the circle fits
        // inside the smaller dimension.
        roundedBitmapDrawable.cornerRadius = (Math.min(bitmap.width, bitmap.height) / 2).toFloat()
        roundedBitmapDrawable.invalidateSelf()
        (holder.binding.image as ImageView).setImageDrawable(roundedBitmapDrawable)
    }

    override fun setResource(resource: Bitmap?) {
        if (resource == null) {
            (holder.binding.image as ImageView).setImageDrawable(null)
            return
        }
        setBitmap(resource as Bitmap)
    }
}
