/*
 * Feeds a ViewPager2 one page, a new BlockAnalyticsFragment whose arguments carry the
 * constructor's tab_position and block_position under keys of the same names.
 */
package analytics.view

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.analytics.block.BlockAnalyticsFragment

class TabFragmentAdapter(
    fm: FragmentActivity,
    val tab_position: Int,
    val block_position: Int
) : FragmentStateAdapter(fm) {

    /**
     * The pager always has exactly one page, so createFragment ignores position.
     */
    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment = BlockAnalyticsFragment()
        val args = Bundle()
        args.putInt("tab_position", tab_position)
        args.putInt("block_position", block_position)
        fragment.arguments = args
        return fragment
    }
}
