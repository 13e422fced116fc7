package app.utils

import android.content.Context
import android.util.TypedValue

object DimenUtils {
    /** dp converted to whole pixels for the context's display density. */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int {
        val metrics = (context ?: return dp.toInt()).resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
    }
}
