package app.solution

/** Posted on the content layout once the options are set, so the page is laid out again with them. */
class QuestionPostRunnable(private val fragment: QuestionFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.view != null) fragment.binding.contentLayout.requestLayout()
    }
}
