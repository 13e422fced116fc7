/*
 * Reacts to a finished layout pass in one of seven ways, picked by kind, on a target cast to the
 * type that kind expects. Kinds 0, 1, 4 and the default remove themselves from the observer, so
 * they act once. Kinds 0 and 1 record a view's measured width on a player activity, and kind 4
 * opens a spinner's internal popup. Kinds 2, 3 and 5 stay registered and run on every later pass.
 * Each time, they show their popup again if its anchor is still visible and dismiss it if not.
 */
package app.playerview

import `in`.quaralix.prep.R
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatSpinner
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import `in`.quaralix.prep.views.SnappingRecyclerView
import menu.CascadingPopup
import menu.ShowingMenu
import menu.StandardPopup
import popup.DropdownPopup

/**
 * The target must match kind: 0 needs NativeVideoPlayerActivity, 1 GalteDorPlayerActivity, 2
 * CascadingPopup, 3 StandardPopup, 4 AppCompatSpinner, 5 DropdownPopup, and any other value
 * SnappingRecyclerView. A mismatched pair throws ClassCastException at the cast on the first
 * layout pass.
 */
class MultiLayoutListener(
    private val target: Any,
    private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val npa = target as NativeVideoPlayerActivity
                val l: ViewTreeObserver = npa.mExoPlayerView.viewTreeObserver
                // Removing the listener first means later layout passes no longer reach it, so the
                // width is taken only from the first pass after registration.
                l.removeOnGlobalLayoutListener(this)

                val height = npa.mExoPlayerView.height.toFloat()
                // pendingQuality receives the player view's width in pixels as measured by this
                // pass.
                npa.pendingQuality = npa.mExoPlayerView.width
                npa.mExoPlayerView.height
            }
            1 -> {
                val npa = target as GalteDorPlayerActivity
                // Same one-shot pattern as kind 0, on surfaceView, with the width stored in
                // layoutType.
                val l: ViewTreeObserver = npa.surfaceView.viewTreeObserver
                l.removeOnGlobalLayoutListener(this)

                val height = npa.surfaceView.height.toFloat()
                npa.layoutType = npa.surfaceView.width
                npa.surfaceView.height
            }
            2 -> {
                val popup = target as CascadingPopup
                // Only the first showing menu's modal flag is checked; if it is modal, or the
                // popup is hidden or has no menus, nothing happens.
                if (popup.isShowing()) {
                    val listSize: Int = popup.showingMenus.size
                    if (listSize > 0) {
                        val result = (popup.showingMenus[0] as ShowingMenu).window.modal
                        if (!result) {
                            val anchor: View? = popup.shownAnchorView
                            // A missing or hidden anchor dismisses the whole cascade; otherwise
                            // show() is called again on every showing menu's window against the
                            // current layout.
                            if (anchor == null || !anchor.isShown) {
                                popup.dismiss()
                            } else {
                                val itr: Iterator<Any> = popup.showingMenus.iterator() as Iterator<Any>
                                while (itr.hasNext()) {
                                    val item = itr.next()
                                    (item as ShowingMenu).window.show()
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                val menuPop = target as StandardPopup
                // Same rule as kind 2 for a single popup: a hidden popup or a modal one is left
                // alone.
                if (menuPop.isShowing() && !menuPop.popup.modal) {
                    val v: View? = menuPop.shownAnchorView
                    if (v == null || !v.isShown) {
                        menuPop.dismiss()
                    } else {
                        menuPop.popup.show()
                    }
                }
            }
            4 -> {
                val spinner = target as AppCompatSpinner
                // Opens the internal popup only if it is not already open, passing the spinner's
                // current text direction and alignment. The listener is removed either way, so
                // this runs once.
                if (!spinner.getInternalPopup().isShowing()) {
                    val direction = spinner.textDirection
                    val alignment = spinner.textAlignment
                    spinner.R.show(direction, alignment)
                }
                val tree = spinner.viewTreeObserver
                if (tree != null) {
                    tree.removeOnGlobalLayoutListener(this)
                }
            }
            5 -> {
                val listPopup = target as DropdownPopup
                val anchor = listPopup.anchorView
                // getGlobalVisibleRect fills listPopup.visibleRect and returns false when no part
                // of the anchor is visible. In that case, or when the anchor is detached, the
                // popup is dismissed. Otherwise the content is measured again before show(), so
                // the size follows the current items.
                if (anchor.isAttachedToWindow && anchor.getGlobalVisibleRect(listPopup.visibleRect)) {
                    listPopup.measureContent()
                    listPopup.show()
                } else {
                    listPopup.dismiss()
                }
            }
            else -> {
                // The default branch only unregisters itself from the recycler view's observer;
                // removeGlobalOnLayoutListener is the deprecated name for
                // removeOnGlobalLayoutListener.
                val rv = target as SnappingRecyclerView
                val l: ViewTreeObserver = rv.viewTreeObserver
                @Suppress("DEPRECATION")
                l.removeGlobalOnLayoutListener(this)
            }
        }
    }
}
