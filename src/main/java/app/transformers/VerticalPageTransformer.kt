package app.transformers

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Turns the pages of a vertical pager: each page is moved back across the horizontal swipe and
 * slid up or down by its own height; pages out of view are hidden. With [fade] the page leaving
 * the screen also fades out.
 */
class VerticalPageTransformer(private val context: Context?, private val fade: Boolean) : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (position < -1 || position > 1) {
            page.alpha = 0f
            return
        }
        page.alpha = if (fade) 1f - Math.abs(position) else 1f
        page.translationX = page.width * -position
        page.translationY = position * page.height
    }
}
