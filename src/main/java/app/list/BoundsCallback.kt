package app.list

import android.view.View

/**
 * The parent and child edges a RecyclerView bounds check compares (RecyclerView keeps its
 * ViewBoundsCheck.Callback package-private).
 */
interface BoundsCallback {
    fun getChildAt(index: Int): View?

    fun getPaddingStart(): Int

    fun getInnerHeight(): Int

    fun getTopMarginOf(view: View): Int

    fun getBottomOf(view: View): Int
}
