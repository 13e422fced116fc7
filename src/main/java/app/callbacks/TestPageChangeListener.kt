/*
 * Keeps the test activity in step with its question ViewPager. Scroll-state changes record whether
 * the pager is idle. Selecting a page saves the position in LargeDataHandler and shows the overlay
 * only when that question has more than one child page.
 */
package app.callbacks

import androidx.viewpager.widget.ViewPager
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity

class TestPageChangeListener(private val activity: TestModuleActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {
        // ViewPager uses 0 for idle, 1 for dragging and 2 for settling; any other value leaves
        // pageIdle unchanged.
        if (state == 0) {
            this.activity.pageIdle = true
        } else if (state == 1 || state == 2) {
            this.activity.pageIdle = false
        }
    }

    public override fun onPageSelected(position: Int) {
        val dataHandler = LargeDataHandler.getInstance()
        if (dataHandler != null) {
            dataHandler.setTestVpCurrentItem(position)
        }

        val array = (this.activity.viewModel as TestModuleViewModel).questionList.value
        val model = array?.get(position)
        val list = model?.testInfo
        // Element 1 of testInfo holds the child pages; the cast below throws if it is null. For
        // example, a size of 1 hides the overlay and 3 shows it.
        val pages = list?.get(1)
        val array2 = pages as ArrayList<*>
        val childPagesCount = array2.size
        var hasChildPages = false

        if (childPagesCount > 1) {
            hasChildPages = true
        }
        this.activity.setOverlayVisible(hasChildPages)
    }
}
