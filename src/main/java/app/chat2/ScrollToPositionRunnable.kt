/*
 * Runnable that scrolls the fragment's swipe recycler to its current pageOffset; both type values
 * do the same, and requireBinding must return a FiveLayoutSwipeRecyclerBinding or the cast throws.
 */
package app.chat2

import app.binding.FiveLayoutSwipeRecyclerBinding

class ScrollToPositionRunnable(
	val subject: LiveClassMockNotesFragment,
	val type: Int
) : Runnable {

	override fun run() {
		if (this.type == 0) {
			val viewBinding = subject.requireBinding() as FiveLayoutSwipeRecyclerBinding
			viewBinding.recyclerView.scrollToPosition(subject.pageOffset)
		} else {
			val viewBinding = subject.requireBinding() as FiveLayoutSwipeRecyclerBinding
			viewBinding.recyclerView.scrollToPosition(subject.pageOffset)
		}
	}
}
