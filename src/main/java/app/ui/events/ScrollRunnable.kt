package app.ui.events

import app.binding.PagerRecyclerBinding
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudActivity

/** A posted scroll, by kind. Kind 9: the word cloud's month strip and pager move to index. */
class ScrollRunnable(val owner: Any, val index: Int, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 9) {
            val binding = (owner as WordCloudActivity).binding as PagerRecyclerBinding
            binding.list.smoothScrollToPosition(index)
            binding.pager.currentItem = index
        }
    }
}
