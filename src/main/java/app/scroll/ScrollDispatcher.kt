/*
 * Routes RecyclerView scroll callbacks to screen-specific handling. Each ScrollDispatcher is built
 * with a target object and a kind constant, and each callback switches on kind, casts target to
 * the type that kind expects, and reads or changes that object's fields directly. onScrolled
 * handles continuous updates such as scrollbar geometry, page indicators and jump-to-latest
 * buttons. onScrollStateChanged reacts to DRAGGING, SETTLING and IDLE transitions to resolve
 * snapped positions and keep pagers and adapters in step. The target must match the kind, or the
 * cast throws ClassCastException, and a kind with no branch in a callback does nothing there.
 */
package app.scroll

import J1.t_2
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import host.StartableHost
import `in`.quaralix.prep.skholar.ui.component.zenranix.ZenraNixSolutionActivity
import `in`.quaralix.prep.skholar.ui.component.news.NewsActivity
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsActivity
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudActivity
import `in`.quaralix.prep.views.SnappingRecyclerView
import me.relex.circleindicator.CircleIndicator2
import app.binding.ActivityCurrentAffairsV2Binding
import bindings.ActivityVerticalPagerBinding
import app.binding.PagerRecyclerBinding
import playerchat.ChatFragment as PlayerChatFragment
import app.player.interaction.ChatFragment as FragmentSearchEdit
import app.chat2.CommunityChatFragment as FragmentSearchScreen

/**
 * Scroll listener shared by several screens; [kind] selects the handling applied to [target].
 */
class ScrollDispatcher(
    val target: Any,
    val kind: Int,
) : RecyclerView.OnScrollListener() {
    /**
     * Runs on every scroll step. Kinds without a branch here, such as the pager kinds, act only
     * through onScrollStateChanged.
     */
    override fun onScrolled(recycler: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            // Recomputes which scrollbars are needed and where their thumbs sit.
            KIND_SCROLLBAR -> with(target as t_2) {
                // Scroll offsets come from the recycler passed in, while both ranges are read from
                // s, so the thumb math mixes values from the two.
                val scrollX = recycler.computeHorizontalScrollOffset()
                val scrollY = recycler.computeVerticalScrollOffset()
                val rangeY = s.computeVerticalScrollRange()
                val viewHeight = r
                val scrollThreshold = a
                // The vertical flag is true only when the range exceeds viewHeight and viewHeight
                // is at least scrollThreshold. For example, range 4000, height 1000 and threshold
                // 100 set it, while range 1000 clears it because nothing overflows.
                t = (rangeY - viewHeight > 0) && (viewHeight >= scrollThreshold)
                val rangeX = s.computeHorizontalScrollRange()
                val viewWidth = q
                u = (rangeX - viewWidth > 0) && (viewWidth >= scrollThreshold)
                if (t || u) {
                    if (t) {
                        // Thumb centre, scaled from content space into view space. With height
                        // 1000, rangeY 4000 and scrollY 1000: (500 + 1000) * 1000 / 4000 = 375.
                        // This is only reached when t is true, so rangeY is greater than
                        // viewHeight and the division is by a positive value.
                        val pix = (viewHeight.toFloat() / 2.0f + scrollY) * viewHeight.toFloat() / rangeY
                        l = pix.toInt()
                        // Thumb length is the visible fraction of the view, capped at the full
                        // height. With 1000 * 1000 / 4000 the length is 250; integer division
                        // truncates.
                        k = minOf(viewHeight, viewHeight * viewHeight / rangeY)
                    }
                    if (u) {
                        // Same centre calculation on the horizontal axis. With width 800, rangeX
                        // 1600 and scrollX 400: (400 + 400) * 800 / 1600 = 400.
                        val pix = (viewWidth.toFloat() / 2.0f + scrollX) * viewWidth.toFloat() / rangeX
                        o = pix.toInt()
                        // Horizontal thumb length, for example min(800, 800 * 800 / 1600) = 400.
                        n = minOf(viewWidth, viewWidth * viewWidth / rangeX)
                    }
                    // i(1) is called only while v is 0 or 1, so other values of v are left
                    // untouched even when a scrollbar is needed.
                    if (v == 0 || v == 1) {
                        i(1)
                    }
                } else if (v != 0) {
                    // When neither axis qualifies, i(0) is called unless v is already 0, which
                    // avoids repeating it on every scroll step.
                    i(0)
                }
            }
            // markNearest runs on every scroll step. The snapping itself is resolved later, in the
            // IDLE branch of onScrollStateChanged.
            KIND_SNAP_DELAYED -> {
                (target as SnappingRecyclerView).markNearest()
            }
            KIND_INDICATOR_LINEAR -> {
                val layoutManager = recycler.layoutManager
                val indicator = target as CircleIndicator2
                // A result of -1 means no snap position could be found, so the early return skips
                // the animation instead of passing an invalid index.
                val p = indicator.getSnapPosition(layoutManager)
                if (p == -1) {
                    return
                }
                indicator.animatePageSelected(p)
            }
            KIND_CHAT_SCROLL_DOWN -> with(target as PlayerChatFragment) {
                val layoutManager = binding.chatList.layoutManager as LinearLayoutManager
                val last = layoutManager.findLastVisibleItemPosition()
                val total = binding.chatList.adapter?.itemCount
                // The button hides once the last item is visible. With 20 items, position 19 hides
                // it and 17 shows it. The !! requires an attached adapter. With an empty list both
                // sides are -1, so the button stays hidden.
                if (last >= total!! - 1) {
                    binding.scrollToBottomButton.hide()
                } else {
                    binding.scrollToBottomButton.show()
                }
            }
            KIND_COMMUNITY_SCROLL_LATEST -> with(target as FragmentSearchScreen) {
                // Popups are dismissed and focus is cleared on every scroll step, not just when
                // the scroll starts.
                emojiPopup?.dismiss()
                messageMenuPopup?.dismiss()
                activity?.currentFocus?.clearFocus()
                val lm = binding.list.layoutManager as LinearLayoutManager
                val last = lm.findLastVisibleItemPosition()
                val count = binding.list.adapter?.itemCount
                // Same end-of-list test as the chat branch, but it toggles visibility between GONE
                // and VISIBLE instead of calling hide and show.
                if (last >= count!! - 1) {
                    binding.addButton.visibility = View.GONE
                } else {
                    binding.addButton.visibility = View.VISIBLE
                }
            }
            KIND_EDIT_SCROLL_LATEST -> with(target as FragmentSearchEdit) {
                val lm = binding.list.layoutManager as LinearLayoutManager
                val last = lm.findLastVisibleItemPosition()
                val count = binding.list.adapter?.itemCount
                // A count of 5 with the last visible position at 4 hides the button. The !! again
                // requires a non-null adapter.
                if (last >= count!! - 1) {
                    binding.addButton.hide()
                } else {
                    binding.addButton.show()
                }
            }
        }
    }

    /**
     * Reacts only to state transitions. The date and section kinds share one pattern: DRAGGING
     * pushes the current index into the adapter, and IDLE resolves a new index from the snap view,
     * falling back to the last item when none is found.
     */
    override fun onScrollStateChanged(recycler: RecyclerView, newState: Int) {
        when (kind) {
            KIND_SNAP_DELAYED -> with(target as SnappingRecyclerView) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // snapPending is set only by a drag that did not start while settling, so
                        // only such drags trigger this first smooth scroll.
                        if (snapPending) {
                            smoothScrollToView(SnappingRecyclerView.pendingSnapView(this))
                        }
                        // Both flags are cleared before the second check, so the next gesture
                        // starts from a clean state.
                        snapPending = false
                        isSettling = false
                        // A second scroll is issued whenever the pending view is still at a
                        // positive distance, even if the first branch already scrolled toward it.
                        if (SnappingRecyclerView.pendingSnapView(this) != null &&
                            distanceFrom(SnappingRecyclerView.pendingSnapView(this)!!) > 0
                        ) {
                            smoothScrollToView(SnappingRecyclerView.pendingSnapView(this))
                        }
                        // Snap state is cleared last, after both uses of pendingSnapView in this
                        // IDLE pass.
                        SnappingRecyclerView.clearSnapState(this)
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        isSettling = true
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        if (!isSettling) {
                            // A drag that begins during settling leaves snapPending false, so the
                            // next IDLE does not issue the first smooth scroll.
                            snapPending = true
                        }
                    }
                }
                // Recorded for every state, including states that have no branch above.
                lastScrollState = newState
            }
            KIND_CURRENT_AFFAIRS_PAGER -> with(target as CurrentAffairsActivity) {
                val dates = newsDates
                // Null or empty dates skip all handling, so size - 1 below is never -1 in this
                // branch.
                if (dates != null && dates.isNotEmpty()) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        dateAdapter?.apply {
                            todayIndex = currentPosition
                            notifyDataSetChanged()
                        }
                        (binding as ActivityCurrentAffairsV2Binding).pager.bringToFront()
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val snap = snapHelper?.findSnapView(layoutManager)
                        if (snap == null) {
                            val total = newsDates
                            // With 10 dates, no snap view and currentPosition 3, the index becomes
                            // 9 and pageScrolling is set. If it is already 9, the flag is left
                            // unchanged.
                            if (total != null && currentPosition != total.size - 1) {
                                currentPosition = total.size - 1
                                pageScrolling = true
                            }
                            (binding as ActivityCurrentAffairsV2Binding).pager.setCurrentItem(currentPosition, false)
                        } else {
                            // If layoutManager is null, currentPosition is kept, and the pager is
                            // still set to it below.
                            if (layoutManager != null) {
                                val position = layoutManager!!.getPosition(snap)
                                if (currentPosition != position) {
                                    currentPosition = position
                                    pageScrolling = true
                                }
                            }
                            (binding as ActivityCurrentAffairsV2Binding).pager.setCurrentItem(currentPosition, false)
                        }
                        // The adapter is re-synced and fully redrawn after every IDLE, whether or
                        // not the index changed.
                        dateAdapter?.apply {
                            todayIndex = currentPosition
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            KIND_FLASHCARDS_PAGER -> with(target as FlashCardsActivity) {
                // Requires a non-empty datesList. The !! inside this branch depend on this check
                // and on a non-null layoutManager.
                if (!datesList.isNullOrEmpty()) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        dateAdapter?.apply {
                            todayIndex = selectedPosition
                            notifyDataSetChanged()
                        }
                        (binding as ActivityVerticalPagerBinding).pager.bringToFront()
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val snap = snapHelper?.findSnapView(layoutManager)
                        if (snap == null) {
                            if (selectedPosition != datesList!!.size - 1) {
                                selectedPosition = datesList!!.size - 1
                                // The flag is raised only when the selection actually moves, for
                                // example from 2 to 7.
                                isPageSelectionRequested = true
                            }
                            (binding as ActivityVerticalPagerBinding).pager.setCurrentItem(selectedPosition, false)
                        } else {
                            val i2 = layoutManager!!.getPosition(snap)
                            if (selectedPosition != i2) {
                                selectedPosition = i2
                                isPageSelectionRequested = true
                            }
                            (binding as ActivityVerticalPagerBinding).pager.setCurrentItem(selectedPosition, false)
                        }
                        dateAdapter?.apply {
                            todayIndex = selectedPosition
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            KIND_WORD_CLOUD_PAGER -> with(target as WordCloudActivity) {
                // The empty check keeps months.size - 1 from reaching -1. Twelve months with no
                // snap view select index 11.
                if (months.isNotEmpty()) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        wordCloudAdapter?.apply {
                            selectedPosition = selectedIndex
                            notifyDataSetChanged()
                        }
                        (binding as PagerRecyclerBinding).pager.bringToFront()
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val snap = snapHelper?.findSnapView(layoutManager)
                        if (snap == null) {
                            if (selectedIndex != months.size - 1) {
                                selectedIndex = months.size - 1
                                isPendingScroll = true
                            }
                            (binding as PagerRecyclerBinding).pager.setCurrentItem(selectedIndex, false)
                        } else {
                            // The !! requires a layoutManager whenever a snap view was found.
                            val i2 = layoutManager!!.getPosition(snap)
                            if (selectedIndex != i2) {
                                selectedIndex = i2
                                isPendingScroll = true
                            }
                            (binding as PagerRecyclerBinding).pager.setCurrentItem(selectedIndex, false)
                        }
                        wordCloudAdapter?.apply {
                            selectedPosition = selectedIndex
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            // Same flow as the pager kinds, but with no pager to move and no change flag, so only
            // selectedSectionPosition and the adapter are updated.
            KIND_TEST_SOLUTION_SECTION -> {
                with(target as SolutionModuleActivity) {
                    if (dateList.isNotEmpty()) {
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            sectionAdapter?.apply {
                                todayIndex = selectedSectionPosition
                                notifyDataSetChanged()
                            }
                        }
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val snap = snapHelper?.findSnapView(layoutManager)
                            // With 4 sections and no snap view, the selection falls to index 3.
                            if (snap == null) {
                                if (selectedSectionPosition != dateList.size - 1) {
                                    selectedSectionPosition = dateList.size - 1
                                }
                            } else {
                                val i2 = layoutManager!!.getPosition(snap)
                                if (selectedSectionPosition != i2) {
                                    selectedSectionPosition = i2
                                }
                            }
                            sectionAdapter?.apply {
                                todayIndex = selectedSectionPosition
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
            // Mirrors the solution branch, tracking tabPosition through dateAdapter.
            KIND_TEST_MODULE_SECTION -> {
                with(target as TestModuleActivity) {
                    if (dateList.isNotEmpty()) {
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            dateAdapter?.apply {
                                todayIndex = tabPosition
                                notifyDataSetChanged()
                            }
                        }
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val snap = snapHelper?.findSnapView(layoutManager)
                            // Same as the solution section but sized from dateList.
                            if (snap == null) {
                                if (tabPosition != dateList.size - 1) {
                                    tabPosition = dateList.size - 1
                                }
                            } else {
                                val i2 = layoutManager!!.getPosition(snap)
                                if (tabPosition != i2) {
                                    tabPosition = i2
                                }
                            }
                            dateAdapter?.apply {
                                todayIndex = tabPosition
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
            // isSnapPending makes IDLE resolve only once per gesture. It is set before the lookup
            // and cleared again only by DRAGGING.
            KIND_GK_HORIZONTAL_PAGER -> with(target as ZenraNixSolutionActivity) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isSnapPending) {
                    isSnapPending = true
                    val snap = snapHelperStart.findSnapView(getLayoutManager())
                    if (snap != null) {
                        // A snap view fixes the position, shows it and re-enables the pager that
                        // was disabled when dragging began.
                        val position = getLayoutManager().getPosition(snap)
                        currentPosition = position
                        showPosition(currentPosition)
                        setPagerEnabled(true)
                    } else {
                        // With no snap view, the last item is chosen but the pager stays disabled.
                        // An empty items list gives -1.
                        currentPosition = items.size - 1
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // keepBackground suppresses hiding the central background, while the pager is
                    // always disabled for the drag.
                    if (!keepBackground) {
                        mRlCentralBackground.visibility = View.GONE
                    }
                    setPagerEnabled(false)
                    isDragging = false
                    isSnapPending = false
                }
            }
            KIND_NEWS_PAGER -> with(target as NewsActivity) {
                // Same once-per-gesture guard as the horizontal pager branch, applied to this
                // screen's state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isSnapPending) {
                    isSnapPending = true
                    val snap = snapHelperStart.findSnapView(getLayoutManager())
                    if (snap != null) {
                        val position = getLayoutManager().getPosition(snap)
                        currentPosition = position
                        showPosition(currentPosition)
                        setPagerEnabled(true)
                    } else {
                        // Without a snap view, three items give position 2, and showPosition is
                        // not called.
                        currentPosition = items.size - 1
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (!keepBackground) {
                        // The messaging panel hides at drag start unless keepBackground is set.
                        messagingPanel.visibility = View.GONE
                    }
                    setPagerEnabled(false)
                    isDragging = false
                    isSnapPending = false
                }
            }
            KIND_IDLE_START -> {
                // onStart is called on every transition to IDLE, so repeated scrolls call it
                // repeatedly.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    (target as StartableHost).onStart()
                }
            }
        }
    }

    /**
     * Kind constants are unique values from 0 to 13. The order they are declared in does not
     * matter.
     */
    companion object {
        const val KIND_SCROLLBAR = 0
        const val KIND_SNAP_DELAYED = 12
        const val KIND_INDICATOR_LINEAR = 11
        const val KIND_CHAT_SCROLL_DOWN = 7
        const val KIND_COMMUNITY_SCROLL_LATEST = 4
        const val KIND_EDIT_SCROLL_LATEST = 3
        const val KIND_CURRENT_AFFAIRS_PAGER = 13
        const val KIND_FLASHCARDS_PAGER = 9
        const val KIND_WORD_CLOUD_PAGER = 10
        const val KIND_TEST_SOLUTION_SECTION = 1
        const val KIND_TEST_MODULE_SECTION = 2
        const val KIND_GK_HORIZONTAL_PAGER = 5
        const val KIND_NEWS_PAGER = 6
        const val KIND_IDLE_START = 8
    }
}
