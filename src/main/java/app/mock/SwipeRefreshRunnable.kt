/*
 * Updates MockTestFragment's list when run on the UI thread: mode 0 starts the refresh spinner, 1
 * stops it, and any other value scrolls to owner.savedPosition.
 */
package app.mock

class SwipeRefreshRunnable(
    val owner : MockTestFragment,
    val mode: Int
): Runnable {
    override fun run() {
        when(mode){
            0 -> {
                owner.binding.swipeRefresh?.isRefreshing = true
            }
            1 -> {
                owner.binding.swipeRefresh?.isRefreshing = false
            }
            2->{
                owner.binding.list.scrollToPosition(owner.savedPosition)

            }
            else->{
                owner.binding.list.scrollToPosition(owner.savedPosition)
            }
        }

    }

}
