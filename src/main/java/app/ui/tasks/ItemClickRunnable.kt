package app.ui.tasks

import app.binding.PagerRecyclerBinding
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudActivity

/** A posted item move, by kind. Kind 7: the word cloud's month strip follows the pager to position. */
class ItemClickRunnable(val owner: Any, val position: Int, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 7) {
            val binding = (owner as WordCloudActivity).binding as PagerRecyclerBinding
            binding.list.smoothScrollToPosition(position)
        }
    }
}
