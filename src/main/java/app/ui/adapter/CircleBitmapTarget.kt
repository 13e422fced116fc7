package app.ui.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import app.drawable.RoundedDrawable
import app.target.BitmapViewTarget
import ui.holder.RelativeItemViewHolder

/**
 * Renders the loaded bitmap as a circle into the holder's image view.
 */
class CircleBitmapTarget(
    val videoListAdapter: VideoListAdapter,
    val holder: RelativeItemViewHolder,
    view: ImageView
) : BitmapViewTarget(view, 0) {

    override fun setBitmap(bitmap: Bitmap) {
        val roundedBitmapDrawable = RoundedDrawable(videoListAdapter.context!!.resources, bitmap)
        roundedBitmapDrawable.applyGravity = true
        roundedBitmapDrawable.circular = true
        val bitmapShader = roundedBitmapDrawable.shader
        val paint = roundedBitmapDrawable.paint
        // The radius is half the shorter side, e.g. a 200x120 bitmap gives 60.
        roundedBitmapDrawable.cornerRadius = (Math.min(roundedBitmapDrawable.bitmapWidth, roundedBitmapDrawable.bitmapHeight) / 2).toFloat()
        paint.shader = bitmapShader
        roundedBitmapDrawable.invalidateSelf()
        (holder.binding.image as ImageView).setImageDrawable(roundedBitmapDrawable)
    }

    /**
     * Assumes the loader delivers a Bitmap; any other resource type fails the cast.
     */
    override fun setResource(resource: Any?) {
        setBitmap(resource as Bitmap)
    }
}
