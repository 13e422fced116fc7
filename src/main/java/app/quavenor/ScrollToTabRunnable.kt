/*
 * Runnable that scrolls the target fragment's list to its scrollPosition, read when the runnable
 * runs rather than when it is built; both kind branches do the same thing.
 */
package app.quavenor

import app.binding.SwipeListBinding

class ScrollToTabRunnable(val target: EdgeMockNotesFragment, val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target.binding as SwipeListBinding).recyclerView.scrollToPosition(target.scrollPosition)
            }
            else -> {
                (target.binding as SwipeListBinding).recyclerView.scrollToPosition(target.scrollPosition)
            }

        }
    }
}
