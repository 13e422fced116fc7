/*
 * Reacts only to page selection in the solution pager. It records the new position in
 * LargeDataHandler, shows or hides navigation from that question's data, and stores the position
 * as pendingIndex, which the toggle listener later moves the pager back to.
 */
package app.solution

import androidx.viewpager.widget.ViewPager
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import java.util.ArrayList

class SolutionPageChangeListener(val activity: SolutionModuleActivity) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {

        LargeDataHandler.getInstance()?.setTestVpCurrentItem(position)

        // A position without question data or a second info entry leaves navigation hidden.
        val info = ((activity.getViewModel() as TestModuleViewModel).getQuestionList()?.get(position) as? TestAppModel)
            ?.testInfo?.getOrNull(1)

        // Navigation is shown only when testInfo's second entry is an ArrayList holding more than
        // one item. For example, two items show it, and one item hides it.
        if (((info as? ArrayList<String?>)?.size ?: 0) > 1) {
            activity.setNavigationVisible(true)
        } else {
            activity.setNavigationVisible(false)
        }

        activity.pendingIndex = position

    }
}
