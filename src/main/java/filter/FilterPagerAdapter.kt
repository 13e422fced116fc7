package filter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.test.filter.TestFilterFragment

/**
 * Pages of the question drawer: the question palette as a grid of numbers (view type 0) and as a
 * list with the question text (view type 1). screenType 0 is a running test, 1 its solutions.
 */
class FilterPagerAdapter(fm: FragmentManager, private val screenType: Int) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment = TestFilterFragment.newInstance(position, screenType)

    override fun getPageTitle(position: Int): CharSequence = if (position == 0) "Grid" else "List"

    /** Every page is rebuilt on notifyDataSetChanged, so a new filter state shows at once. */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
