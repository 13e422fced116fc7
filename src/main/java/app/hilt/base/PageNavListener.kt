/*
 * Handles clicks on ComponentEntryPointA's previous and next buttons by moving the banner pager
 * one page, wrapping at either end. Each click logs a select-content event labelled practice when
 * EventTracker has a factory. It then computes the target page from the current item and the size
 * of LargeDataHandler's assertBaseModel, and jumps there without animation.
 */
package app.hilt.base

import android.view.View
import app.analytics.EventTracker
import app.binding.LoopBannerBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * The type argument chooses direction: ComponentEntryPointA.PREV goes back, and any other value
 * goes forward.
 */
class PageNavListener(private val fragment: app.hilt.base.ComponentEntryPointA, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            app.hilt.base.ComponentEntryPointA.PREV -> {
                // On page 0 the target is the list size, so 5 items give 5. Elsewhere it is the
                // current page minus one, so page 3 goes to 2. When LargeDataHandler or its list
                // is missing, the size is null and the pager does not move.
                val items =
                    if ((fragment.binding as LoopBannerBinding).bannerPager.currentItem == 0) {
                        if (EventTracker.factory() != null) {
                            EventTracker.logSelectContentWithId(
                                fragment.requireActivity(),
                                fragment.getString(R.string.practice),
                                "view_page",
                                "button_prev"
                            )
                        }
                        LargeDataHandler.getInstance()?.assertBaseModel?.size
                    } else {
                        if (EventTracker.factory() != null) {
                            EventTracker.logSelectContentWithId(
                                fragment.requireActivity(),
                                fragment.getString(R.string.practice),
                                "view_page",
                                "button_prev"
                            )
                        }
                        (fragment.binding as LoopBannerBinding).bannerPager.currentItem - 1
                    }
                if (items != null) {
                    onClickPrevious(fragment, items)
                }
            }
            else -> {
                // With no list, items is null and nothing is logged or moved. On the last page
                // (index size - 1) the target wraps to 0, and otherwise it is the current page
                // plus one. With 5 items, page 4 goes to 0 and page 2 goes to 3.
                val items = LargeDataHandler.getInstance()?.assertBaseModel?.let { assertBaseModel ->
                    if ((fragment.binding as LoopBannerBinding).bannerPager.currentItem == assertBaseModel.size - 1) {
                        if (EventTracker.factory() != null) {
                            EventTracker.logSelectContentWithId(
                                fragment.requireActivity(),
                                fragment.getString(R.string.practice),
                                "view_page",
                                "button_next"
                            )
                        }
                        0
                    } else {
                        if (EventTracker.factory() != null) {
                            EventTracker.logSelectContentWithId(
                                fragment.requireActivity(),
                                fragment.getString(R.string.practice),
                                "view_page",
                                "button_next"
                            )
                        }
                        (fragment.binding as LoopBannerBinding).bannerPager.currentItem + 1
                    }
                }
                if (items != null) {
                    onClickNext(fragment, items)
                }
            }
        }
    }

    /**
     * Both helpers pass false for smoothScroll, so the wrap from the last page to the first is
     * instant rather than scrolling across every page.
     */
    private fun onClickNext(fragment: app.hilt.base.ComponentEntryPointA, position: Int) {
        (fragment.binding as LoopBannerBinding).bannerPager.setCurrentItem(
            position,
            false
        )
    }

    private fun onClickPrevious(fragment: app.hilt.base.ComponentEntryPointA, position: Int) {
        (fragment.binding as LoopBannerBinding).bannerPager.setCurrentItem(position, false)
    }

}
