package durationapi

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.viewpager.widget.ViewPager

/**
 * Closes the soft keyboard (opened for a review on the rating card) whenever the card pager moves
 * to another page; with [keepFocus] false the focused field also gives up its focus.
 */
class PageScrollListener(private val activity: Activity?, private val keepFocus: Boolean) :
    ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val focused = activity?.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focused.windowToken, 0)
        if (!keepFocus) focused.clearFocus()
    }
}
