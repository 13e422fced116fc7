package app.common

import android.view.View
import app.articles.ArticlesFragment

/**
 * Click listener told apart by [kind]; 21 is the articles list's empty view, which hands the
 * fragment to its host (ArticlesFragment.sharedCache) to load it again.
 */
class IndexedClickListener(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            21 -> {
                val fragment = target as ArticlesFragment
                ArticlesFragment.sharedCache?.onEvent(fragment)
            }
        }
    }
}
