/*
 * Retries the word cloud load after an error: code 0 hides the left error layout, any other code
 * hides the right one, and both then reload through the fragment.
 */
package app.wordcloud

import android.view.View

class WordCloudErrorClickListener(
    private val fragment: WordCloudFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.binding.pagerHeaderBinding.leftLayout.visibility = View.GONE
                fragment.reloadWordCloud()
            }

            else -> {
                fragment.binding.pagerHeaderBinding.rightLayout.visibility = View.GONE
                fragment.reloadWordCloud()
            }
        }
    }
}
