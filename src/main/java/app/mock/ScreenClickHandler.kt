/*
 * On click, hides one header view of the fragment's tab pager binding, chosen by mode, and then
 * calls fetchTestData.
 */
package app.mock

import G9.TabPagerBinding
import android.view.View

class ScreenClickHandler(private val fragment: VideoLessonFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (mode) {
            // Mode 0 hides the tab layout, and every other mode hides the back button.
            0 -> {
                (fragment.binding as TabPagerBinding).headerBinding.tabLayout.visibility = View.GONE
                fragment.fetchTestData()
            }
            else -> {
                (fragment.binding as TabPagerBinding).headerBinding.backButton.visibility = View.GONE
                fragment.fetchTestData()
            }
        }
    }
}
