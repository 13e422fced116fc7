package app.config

/** Told which page of its pager became current (course tabs, lesson tabs, subject tabs). */
interface PageListener {
    fun onPageSelected(position: Int)
}
