/*
 * Supplies ViewPager2 pages for three tab screens, chosen once by the constructor. Kind 0 builds
 * `IglTabContentFragment`, kind 1 `LiveClassTabFragment`, and kind 2 `CategoryTabFragment`. The
 * page count is the size of `items`, or zero when it is null or empty. Kind 0 starts with no list,
 * so it shows no pages until `updateData` supplies one. Each fragment receives only its position,
 * under a key that differs by kind.
 */
package app.solrilin

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.categories.CategoryTabFragment
import app.quavenor.IglTabContentFragment
import app.liveclass.LiveClassTabFragment

class LiveCourseTabsPagerAdapter : FragmentStateAdapter {
    val kind: Int // selects which kind of tab fragment is created
    var items: List<*>? = null

    constructor(fa: FragmentActivity) : super(fa) {
        kind = 0
    }

    /**
     * An argument whose static type is `ArrayList` selects this overload (kind 1), while any other
     * `List` selects kind 2.
     */
    constructor(fragmentActivity: FragmentActivity, liveClassTabList: ArrayList<*>) : super(fragmentActivity) {
        kind = 1
        items = liveClassTabList
    }

    constructor(fm: FragmentActivity, tabList: List<*>) : super(fm) {
        kind = 2
        items = tabList
    }

    /** Replaces the list (TorteRa categories) and redraws the pages. */
    fun updateData(list: List<*>) {
        items = list
        // Item ids default to positions, so fragments at positions still in range are kept rather
        // than recreated.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return when (kind) {
            0 -> if (!items.isNullOrEmpty()) items!!.size else 0
            1 -> if (!items.isNullOrEmpty()) items!!.size else 0
            else -> if (!items.isNullOrEmpty()) items!!.size else 0
        }
    }

    /**
     * Both branches defer to the default, which accepts ids from 0 up to the item count.
     */
    override fun containsItem(itemId: Long): Boolean {
        return when (kind) {
            1 -> super.containsItem(itemId)
            else -> super.containsItem(itemId)
        }
    }

    /**
     * The kind decides the key: "item_position", "position" or "tab_position".
     */
    override fun createFragment(position: Int): Fragment {
        return when (kind) {
            0 -> {
                val fragment = IglTabContentFragment()
                val args = Bundle()
                args.putInt("item_position", position)
                fragment.setArguments(args)
                fragment
            }
            1 -> {
                val fragment = LiveClassTabFragment()
                val args = Bundle()
                args.putInt("position", position)
                fragment.setArguments(args)
                fragment
            }
            else -> {
                val fragment = CategoryTabFragment()
                val args = Bundle()
                args.putInt("tab_position", position)
                fragment.setArguments(args)
                fragment
            }
        }
    }
}
