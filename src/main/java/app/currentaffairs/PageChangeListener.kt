package app.currentaffairs

import androidx.viewpager.widget.ViewPager

/**
 * The page-change listener the card pagers set (kind 0 current affairs, 1 flash cards, 2 word
 * cloud): the pagers
 * take no action of their own on a page change, so every callback returns without effect.
 */
class PageChangeListener(val kind: Int) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
