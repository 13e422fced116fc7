/*
 * Lays out its children as a grid that fills the whole space it is given. onMeasure picks the
 * column count from the child count and the screen orientation. It gives every child an exact
 * width and height, with the first row holding the leftover children and every later row full.
 * onLayout then places the children left to right and top to bottom using those measured sizes. It
 * relies on the columns value stored by the most recent onMeasure.
 */
package `in`.quaralix.prep.ui.component.videocall.views

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.ViewGroup
import kotlin.math.ceil
import kotlin.math.sqrt

class ParticipantListLayout(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {
    /**
     * Written by onMeasure and read by onLayout, so layout must follow a measure.
     */
    var columns = 1
    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = childCount
        val scale = context.resources.configuration.orientation
        var cols = 1
        if (childCount > 1) {
            // Subtracting 0.001 keeps perfect squares from rounding up: 4 children give
            // ceil(1.999) = 2, and 5 children give ceil(2.236) = 3. The orientation cases below
            // override this for up to six children.
            cols = ceil(sqrt(childCount.toDouble()) - 0.001).toInt()
            when (scale) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    // Portrait: two children are stacked in one column, and three to six use two
                    // columns.
                    if (childCount > 2) {
                        if (childCount <= 4) cols = 2 else if (childCount <= 6) cols = 2
                    } else {
                        cols = 1
                    }
                }

                // Landscape: up to three children share one row, and four to six use three
                // columns.
                Configuration.ORIENTATION_LANDSCAPE -> if (childCount <= 3) cols =
                    childCount else if (childCount <= 6) {
                    cols = 3
                }
            }
        }
        columns = cols
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        if (childCount > 0) {
            // Rounds up; for example, 5 children in 2 columns give 3 rows, and the first row holds
            // 5 % 2 = 1 child.
            var rows = (childCount + columns - 1) / columns
            var rowSizes = childCount % columns

            var widthRemaining = maxWidth
            var heightRemaining = maxHeight

            // The first row takes the leftover children, every later row is full
            if (rowSizes == 0) {
                rowSizes = columns
            }
            var rowIndex = 0
            var rowSize = rowSizes
            for (i in 0 until childCount) {
                // Splitting what remains rather than the full size gives any integer remainder to
                // the last cell. For example, width 1001 over two cells gives 500, then 501.
                val sizeW = widthRemaining / rowSize
                val sizeH = heightRemaining / rows

                val child = getChildAt(i)

                child.measure(
                    MeasureSpec.makeMeasureSpec(sizeW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(sizeH, MeasureSpec.EXACTLY)
                )

                // Becomes 0 just after the last child of a row. With rowSizes 1 and 2 columns,
                // this happens at i = 0 and at i = 2.
                rowIndex = (i + 1 - rowSizes + columns) % columns
                if (rowIndex == 0) {
                    rowSize = columns
                    heightRemaining -= sizeH
                    rows--
                    widthRemaining = maxWidth
                } else {
                    rowSize = rowSize - 1
                    widthRemaining -= sizeW
                }
            }
        }
        // Always takes the full size from both specs, whatever their mode.
        setMeasuredDimension(maxWidth, maxHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        if (childCount > 0) {
            // Size of the first row, matching the split used in onMeasure
            var itemsInRow = columns
            // Same remainder rule as onMeasure, so the rows break at the same children.
            val remainder = childCount % columns
            if (remainder != 0) {
                itemsInRow = remainder
            }

            var x = 0
            var y = 0
            var rowIndex = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val w = child.measuredWidth
                val h = child.measuredHeight

                val right = x + w
                val bottom = y + h

                child.layout(x, y, right, bottom)

                // At the end of a row, x returns to the left edge and y moves to the bottom of
                // that row's last child.
                rowIndex = (i + 1 - itemsInRow + columns) % columns
                if (rowIndex == 0) {
                    x = 0
                    y = bottom
                } else {
                    x = right
                }
            }
        }
    }
}
