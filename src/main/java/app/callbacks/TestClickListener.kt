/*
 * Handles clicks in a question fragment's detail view, and the constructor's action picks the
 * behavior. Action 0 switches the web view between the passage and the full question, and any
 * other value toggles the bookmark icon. Each path flips a flag on the fragment and restyles the
 * ScrollDetailBinding views. If the view model then reports at least one question for the current
 * preview mode, it tells the fragment's listener the new state along with questionIndex.
 */
package app.callbacks

import androidx.core.content.ContextCompat
import android.view.View
import app.binding.ScrollDetailBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

class TestClickListener(private val fragment: TestQuestionFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {

        when (this.action) {
            0 -> {
                val fragment = this.fragment
                val count =
                    (fragment.viewModel as TestModuleViewModel).getQuestionCount(fragment.isPreviewMode())

                // With a count of zero or less, the click is ignored completely, so expanded and
                // the web view stay as they were.
                if (count > 0) {
                    val fragment = this.fragment
                    // Collapsing shows passageHtml with the asset folder as base URL, so relative
                    // references resolve inside app assets. It restores the Read more label, turns
                    // the icon to 360 degrees (which looks the same as 0) and scrolls back to the
                    // top.
                    if (fragment.expanded) {
                        fragment.expanded = false
                        (fragment.binding as ScrollDetailBinding).webView
                            .loadDataWithBaseURL(
                                "file:///android_asset/", fragment.passageHtml!!,
                                "text/html", "UTF-8", null
                            )
                        (fragment.binding as ScrollDetailBinding).statusText.text =
                            fragment.resources.getString(R.string.read_more)
                        (fragment.binding as ScrollDetailBinding).actionIcon.rotation = 360.0f

                        /* reset scroll position */
                        (fragment.binding as ScrollDetailBinding).scrollView.scrollTo(0, 0)

                    } else {
                        // Expanding shows questionHtml with the same base URL and turns the icon
                        // 180 degrees; the scroll position is left where it is.
                        fragment.expanded = true
                        (fragment.binding as ScrollDetailBinding).webView
                            .loadDataWithBaseURL(
                                "file:///android_asset/",
                                fragment.questionHtml!!,
                                "text/html",
                                "UTF-8",
                                null
                            )
                        (fragment.binding as ScrollDetailBinding).statusText.text = "Read less"
                        (fragment.binding as ScrollDetailBinding).actionIcon.rotation = 180.0f

                    }

                    // The count is asked for again after the view has changed, and the listener is
                    // told only if it is still positive; listener must be set, or the !! throws.
                    if ((fragment.viewModel as TestModuleViewModel).getQuestionCount(fragment.isPreviewMode()) > 0) {
                        fragment.listener!!.onExpandChanged(
                            fragment.questionIndex, fragment
                                .expanded
                        )
                    }
                }
            }

            else -> {
                val fragment = this.fragment
                // Unlike action 0, the bookmark toggle has no count check, so the icon and flag
                // change even with no questions; only the listener call below is guarded.
                if (!fragment.bookmarked) {
                    (fragment.binding as ScrollDetailBinding).icon.setColorFilter(
                        ContextCompat.getColor(
                            fragment.requireContext(), R.color.filter_color_primary
                        )
                    )
                    (fragment.binding as ScrollDetailBinding).icon.setImageResource(R.drawable.ic_bookmark_done)
                    fragment.bookmarked = true

                } else {
                    (fragment.binding as ScrollDetailBinding).icon.setImageResource(R.drawable.ic_add_bookmark)
                    (fragment.binding as ScrollDetailBinding).icon.setColorFilter(
                        ContextCompat.getColor(
                            fragment.requireContext(), R.color.color_2f2f2f
                        )
                    )
                    fragment.bookmarked = false
                }

                // Reports the bookmarked value that was just flipped, so the listener always sees
                // the state now shown by the icon.
                if ((fragment.viewModel as TestModuleViewModel).getQuestionCount(fragment.isPreviewMode()) > 0) {
                    fragment.listener!!.onMarkChanged(
                        fragment.questionIndex, fragment.bookmarked
                    )
                }

            }
        }
    }
}
