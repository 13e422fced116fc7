/*
 * Gives a ViewPager2 one StrengthWeaknessFragment per key of blocks, in the map's iteration order;
 * each page receives its key plus the tab and block positions, which are the same for all pages.
 */
package analytics.view

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.analytics.block.StrengthWeaknessFragment

class PagerAdapter(fm: FragmentActivity, val blocks: Map<String, Any>?, val tabPosition: Int, val blockPosition: Int) : FragmentStateAdapter(fm) {

    override fun getItemCount(): Int {
        return blocks?.keys?.size ?: 0
    }

    override fun containsItem(itemId: Long): Boolean {
        return super.containsItem(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        // The keys are converted to an array on every call; a null blocks gives zero pages, so
        // this is reached only with a non-null map.
        val blockKey = blocks!!.keys.toTypedArray()[position]

        val args = Bundle()
        args.putString("block_key", blockKey)
        args.putInt("tab_position", tabPosition)
        args.putInt("block_position", blockPosition)

        val fragment: Fragment = StrengthWeaknessFragment()
        fragment.arguments = args
        return fragment
    }
}
