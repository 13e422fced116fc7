/*
 * An AppCompatImageView that sets up a stroke-style Paint from the stroke_2dp dimension and the
 * orange_color resource when it is built. Drawing is left to the image view's own onDraw.
 */
package `in`.quaralix.prep.views

import `in`.quaralix.prep.R

import androidx.core.content.ContextCompat

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class RecordIconView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {

    private var paint = Paint()

    init {
        paint.run {
            style = Paint.Style.STROKE
            // getDimensionPixelSize gives whole pixels for the display density.
            strokeWidth = resources.getDimensionPixelSize(R.dimen.stroke_2dp).toFloat()
            color = ContextCompat.getColor(context, R.color.orange_color)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

}
