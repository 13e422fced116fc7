package app.util

import android.content.Context
import android.util.TypedValue

object DimenUtils {
    /** dp converted to whole pixels for the context's display density. */
    @JvmStatic
    fun toPixels(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
