package app.binding

import androidx.viewpager2.widget.ViewPager2

/** The binding of a PagerHost screen: its pager. */
interface PagerHostBinding {
    val viewPager: ViewPager2
}
