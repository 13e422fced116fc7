/*
 * Swaps the category screen's title for its search field when a search-bar animation runs. Kind 0
 * waits until the animation ends, then does the swap, focuses the field and asks for the soft
 * keyboard. Any other kind swaps as soon as the animation starts and does nothing when it ends.
 * Repeat and cancel callbacks are ignored.
 */
package app.category

import app.binding.FormScreenBinding

import android.animation.Animator
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import `in`.quaralix.prep.ui.component.category.CategoryActivity

class CategoryAnimatorListener : Animator.AnimatorListener {

    /**
     * 0 selects end-of-animation handling, and any other value selects start-of-animation
     * handling.
     */
    private val kind: Int
    private val activity: CategoryActivity

    constructor(activity: CategoryActivity, kind: Int) {
        this.kind = kind
        this.activity = activity
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {}
            else -> {
                (activity.binding as FormScreenBinding).edtSearch.visibility = View.VISIBLE
                (activity.binding as FormScreenBinding).tvTitle.visibility = View.GONE
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                (activity.binding as FormScreenBinding).edtSearch.visibility = View.VISIBLE
                (activity.binding as FormScreenBinding).tvTitle.visibility = View.GONE
                // The field is focused before showSoftInput is called. Any failure is only logged,
                // so the visibility swap already made stays.
                try {
                    (activity.binding as FormScreenBinding).edtSearch.requestFocus()
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput((activity.binding as FormScreenBinding).edtSearch, InputMethodManager.SHOW_IMPLICIT)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {}
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }
}
