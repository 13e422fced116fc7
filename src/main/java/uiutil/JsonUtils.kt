package uiutil

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Pager set-up shared by the mock pages. */
object JsonUtils {
    /** Keeps the neighbouring exam pages alive and drops the over-scroll glow of the pager. */
    @JvmStatic
    fun configurePager(pager: ViewPager2) {
        pager.offscreenPageLimit = 1
        (pager.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
