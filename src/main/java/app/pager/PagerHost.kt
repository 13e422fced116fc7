package app.pager

/** A screen with a pager over its items (app.activityinject.DelayedAction task 25 moves it to the end). */
interface PagerHost {
    fun getViewBinding(): Any

    val items: List<*>
}
