/*
 * UiActionRunnable stores a target, an integer `position` and a `type` code, and `run` dispatches
 * on `type` to a private overload that casts `target` to the matching class. Any type outside 0–7
 * is treated as a CurrentAffairsActivity. The meaning of `position` depends on the case: an audio
 * focus change code, a side sheet state, a page or item index, an entry to drop from a queue, or a
 * value forwarded to a callback. The flash card, word cloud and current affairs overloads share
 * one snap-or-scroll routine, coordinated through each activity's pendingScroll flag.
 */
package app.ui.events

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityCurrentAffairsV2Binding as CurrentAffairsBinding
import bindings.ActivityVerticalPagerBinding as FlashCardsBinding
import app.binding.ActivityPdfHtmlBinding as PdfHtmlBinding
import app.binding.ActivityTestModuleBinding as TestModuleBinding
import app.binding.PagerRecyclerBinding as WordCloudBinding
import app.config.Constants
import app.dispatch.PositionCallback
import app.tasks.TaskQueue
import com.google.android.material.sidesheet.SideSheetBehavior
import `in`.quaralix.prep.data.dto.currentaffairs.QuizDataModel
import `in`.quaralix.prep.data.dto.currentaffairs.QuizOnDateModel
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsActivity
import `in`.quaralix.prep.ui.component.pdf.PDFHTMLActivity
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudActivity
import androidx.media3.common.util.Log

/**
 * Deferred UI action; [type] selects what is done with [target] and [position].
 */
class UiActionRunnable(
    @JvmField val target: Any?,
    @JvmField val position: Int,
    @JvmField val type: Int
) : Runnable {

    override fun run() {
        // If `target` is not the class that `type` implies, the cast throws ClassCastException.
        when (type) {
            0 -> run((target as GamingPresetSelector))
            1 -> {
                @Suppress("UNCHECKED_CAST")
                run((target as SideSheetBehavior<View>))
            }
            2 -> run(target as PDFHTMLActivity)
            3 -> run((target as TaskQueue))
            4 -> run((target as PositionCallback))
            5 -> run(target as TestModuleActivity)
            6 -> run(target as FlashCardsActivity)
            7 -> run((target as WordCloudActivity))
            else -> run(target as CurrentAffairsActivity)
        }
    }

    // position carries the audio focus change code here
    private fun run(selector: GamingPresetSelector) {
        // The focus codes are handled as follows. Code 1 sets focus state 1 and calls
        // updatePlayWhenReady(1, 1, current). Code -1 calls updatePlayWhenReady(-1, 2 if playing
        // else 1, current) and then abandons focus. Code -2 calls updatePlayWhenReady(0, …) and
        // sets focus state 2. Code -3 does the same as -2 only when playbackState.mode is 1;
        // otherwise it sets focus state 3 without touching the player. Any other code is only
        // logged.
        val manager = selector.manager as AudioFocusManager
        if (position != -3 && position != -2) {
            if (position != -1) {
                if (position != 1) {
                    Log.w("AudioFocusManager", "Unknown focus change type: $position")
                } else {
                    manager.setFocusState(1)
                    val control = manager.playerControl
                    if (control != null) {
                        val player = control.player
                        player.updatePlayWhenReady(1, 1, player.getPlayWhenReady())
                    }
                }
            } else {
                val control = manager.playerControl
                if (control != null) {
                    val player = control.player
                    val playWhenReady = player.getPlayWhenReady()
                    player.updatePlayWhenReady(-1, if (playWhenReady) 2 else 1, playWhenReady)
                }
                manager.abandonFocus()
            }
        } else {
            // Only code -3 reaches this check; code -2 skips it and always pauses through the
            // player branch below.
            if (position != -2) {
                val playbackState = manager.playbackState
                if (!(playbackState != null && playbackState.mode == 1)) {
                    manager.setFocusState(3)
                    return
                }
            }
            // With no playerControl attached, only the focus state changes.
            val control = manager.playerControl
            if (control != null) {
                val player = control.player
                val playWhenReady = player.getPlayWhenReady()
                player.updatePlayWhenReady(0, if (playWhenReady) 2 else 1, playWhenReady)
            }
            manager.setFocusState(2)
        }
    }

    private fun run(behavior: SideSheetBehavior<View>) {
        // viewRef and startSettling are private to SideSheetBehavior; setState settles the
        // attached sheet view to position the same way (or records it while no view is attached).
        behavior.setState(position)
    }

    private fun run(activity: PDFHTMLActivity) {
        (activity.getViewBinding() as PdfHtmlBinding).recyclerView.scrollToPosition(position)
        if (PDFHTMLActivity.getLastVisiblePosition((activity.getViewBinding() as PdfHtmlBinding).recyclerView) < position) {
            activity.loadPagesUpTo(position)
        }
    }

    private fun run(queue: TaskQueue) {
        // This drops `position` from queue.pending.
        queue.pending.remove(position)
    }

    private fun run(callback: PositionCallback) {
        callback.onEvent(position)
    }

    // Advances the pager, wrapping to the first page after the last one
    private fun run(activity: TestModuleActivity) {
        // Every exception is swallowed, including missing extras and a null count, so in those
        // cases the pager stays on its current page.
        try {
            val extras: Bundle = activity.intent.extras!!
            if (extras.getBoolean(Constants.EXTRA_FLAG)) {
                // When the flag is set the page count decides wrap-around: position equal to
                // the question count jumps to page 0 without animation; otherwise the pager moves one page
                // forward with animation.
                if (activity.testList.size == position) {
                    (activity.binding as TestModuleBinding).questionPager.setCurrentItem(0, false)
                } else {
                    (activity.binding as TestModuleBinding).questionPager.setCurrentItem((activity.binding as TestModuleBinding).questionPager.currentItem + 1, true)
                }
            } else {
                // Without the flag, the page count comes from the view model's quiz data. If the
                // model or qdata is null, the count stays null, `count!!` throws, and the catch
                // below leaves the pager unchanged.
                var count: Int? = null
                val model: QuizOnDateModel? = (activity.viewModel as TestModuleViewModel).getQuizOnDateData()
                if (model != null) {
                    val qdata: List<QuizDataModel>? = model.qdata
                    if (qdata != null) {
                        count = qdata.size
                    }
                }
                // With 5 quiz items, a position of 5 jumps to page 0. Any other position advances
                // one page from currentItem, not from `position`.
                if (position == count!!) {
                    (activity.binding as TestModuleBinding).questionPager.setCurrentItem(0, false)
                } else {
                    (activity.binding as TestModuleBinding).questionPager.setCurrentItem((activity.binding as TestModuleBinding).questionPager.currentItem + 1, true)
                }
            }
        } catch (e: Exception) {
        }
    }

    // Snaps the list to the item at position, or scrolls there first if it is not laid out yet
    private fun run(activity: FlashCardsActivity) {
        // If the item view at `position` is not laid out yet, or there is no layout manager, the
        // list smooth-scrolls, sets pendingScroll and updates the selection. If the view exists,
        // the list is nudged by the snap distance so the item aligns with the snap helper.
        var distances: IntArray? = null
        val layoutManager: LinearLayoutManager? = activity.layoutManager
        if (layoutManager != null) {
            val view = layoutManager.findViewByPosition(position)
            if (view == null) {
                (activity.binding as FlashCardsBinding).recyclerView.smoothScrollToPosition(position)
                activity.pendingScroll = true
                activity.updateSelection(position)
                return
            }
            val snapHelper = activity.snapHelper
            if (snapHelper != null) {
                distances = snapHelper.calculateDistanceToFinalSnap(layoutManager, view)
            }
            // A result of [0, 0] means the item is already snapped, so no scrollBy happens.
            if (distances != null && (distances[0] != 0 || distances[1] != 0)) {
                val binding = activity.binding as FlashCardsBinding
                val dx = distances[0]
                val dy = distances[1]
                binding.recyclerView.scrollBy(dx, dy)
            }
            // pendingScroll was set by an earlier run that found no view, so this run clears it
            // and repeats the smooth scroll and selection once.
            if (activity.pendingScroll) {
                activity.pendingScroll = false
                (activity.binding as FlashCardsBinding).recyclerView.smoothScrollToPosition(position)
                activity.updateSelection(position)
            }
        }
        // This branch is taken when the activity had no layout manager at the start, because the
        // block above is then skipped.
        if (activity.layoutManager == null) {
            (activity.binding as FlashCardsBinding).recyclerView.smoothScrollToPosition(position)
            activity.pendingScroll = true
            activity.updateSelection(position)
        }
    }

    /**
     * This follows the same steps as the FlashCardsActivity overload, applied to the binding's
     * `list` view.
     */
    private fun run(activity: WordCloudActivity) {
        var distances: IntArray? = null
        val layoutManager: LinearLayoutManager? = activity.layoutManager
        if (layoutManager != null) {
            val view = layoutManager.findViewByPosition(position)
            if (view == null) {
                (activity.binding as WordCloudBinding).list.smoothScrollToPosition(position)
                activity.pendingScroll = true
                activity.updateSelection(position)
                return
            }
            val snapHelper = activity.snapHelper
            if (snapHelper != null) {
                distances = snapHelper.calculateDistanceToFinalSnap(layoutManager, view)
            }
            if (distances != null && (distances[0] != 0 || distances[1] != 0)) {
                val binding = activity.binding as WordCloudBinding
                val dx = distances[0]
                val dy = distances[1]
                binding.list.scrollBy(dx, dy)
            }
            if (activity.pendingScroll) {
                activity.pendingScroll = false
                (activity.binding as WordCloudBinding).list.smoothScrollToPosition(position)
                activity.updateSelection(position)
            }
        }
        // As with flash cards, a missing layout manager falls back to smooth-scrolling and marks
        // the scroll as pending.
        if (activity.layoutManager == null) {
            (activity.binding as WordCloudBinding).list.smoothScrollToPosition(position)
            activity.pendingScroll = true
            activity.updateSelection(position)
        }
    }

    /**
     * This follows the same steps as the FlashCardsActivity overload, but selection goes through
     * selectPosition.
     */
    private fun run(activity: CurrentAffairsActivity) {
        var distances: IntArray? = null
        val layoutManager: LinearLayoutManager? = activity.layoutManager
        if (layoutManager != null) {
            val view = layoutManager.findViewByPosition(position)
            if (view == null) {
                (activity.binding as CurrentAffairsBinding).recyclerView.smoothScrollToPosition(position)
                activity.pendingScroll = true
                activity.selectPosition(position)
                return
            }
            val snapHelper = activity.snapHelper
            if (snapHelper != null) {
                distances = snapHelper.calculateDistanceToFinalSnap(layoutManager, view)
            }
            if (distances != null && (distances[0] != 0 || distances[1] != 0)) {
                val binding = activity.binding as CurrentAffairsBinding
                val dx = distances[0]
                val dy = distances[1]
                binding.recyclerView.scrollBy(dx, dy)
            }
            if (activity.pendingScroll) {
                activity.pendingScroll = false
                (activity.binding as CurrentAffairsBinding).recyclerView.smoothScrollToPosition(position)
                activity.selectPosition(position)
            }
        }
        // When there is no layout manager, the activity scrolls, marks the scroll pending and
        // selects the position without any snapping.
        if (activity.layoutManager == null) {
            (activity.binding as CurrentAffairsBinding).recyclerView.smoothScrollToPosition(position)
            activity.pendingScroll = true
            activity.selectPosition(position)
        }
    }
}
