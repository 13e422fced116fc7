/*
 * Feeds a ViewPager with one fragment per entry in dates. Mode 0 builds a CurrentAffairsFragment
 * and any other mode builds a FlashCardsFragment, each given the shared FlagListener and a bundle
 * of its position, date and url. getItemPosition returns POSITION_NONE in both modes, so each
 * data-set change drops and recreates every page.
 */
package app.pager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.currentaffairs.CurrentAffairsFragment
import app.flashcards.FlashCardsFragment
import `in`.quaralix.prep.data.remote.EnumMappers
import listener.FlagListener

// Mode 0 pages current-affairs fragments, any other mode pages flash-card fragments.
class DatePagerAdapter2(
    fm: FragmentManager?,
    context: Context,
    val dates: ArrayList<String>?,
    val callback: FlagListener,
    val url: String?,
    val _mode: Int,
) :
    FragmentStatePagerAdapter(fm!!, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
    /**
     * Both modes count the same way: null or empty dates gives 0, otherwise its size, so five
     * dates give five pages.
     */
    override fun getCount(): Int {
        when (_mode) {
            0 -> {
                var len = 0
                if (dates != null) len = if (dates.isNotEmpty()) dates.size else 0
                return len
            }

            else -> {
                var len = 0
                if (dates != null) len = if (dates.isNotEmpty()) dates.size else 0
                return len
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (_mode) {
            // Each title is the page index as text, for example "0" for the first page, in every
            // mode.
            0 -> position.toString()
            else -> position.toString()
        }
    }

    override fun getItem(position: Int): Fragment {
        when (_mode) {
            0 -> {
                // dates is forced non-null. getCount returns 0 when it is null, and the pager asks
                // only for positions below getCount.
                val date = dates!![position]
                val listener: FlagListener = callback
                val mActivityUrl = url
                val f = CurrentAffairsFragment()
                f.pageListener = listener
                // makeBundle holds pos and date; url is added afterwards and may be null.
                val args = EnumMappers.makeBundle("pos", position, "date", date)
                args.putString("url", mActivityUrl)
                f.setArguments(args)
                return f
            }

            else -> {
                val pos2date = dates!![position]
                val listener: FlagListener = callback
                val mActivityUrl = url
                val f = FlashCardsFragment()
                // The flash-card fragment receives the listener through callback rather than
                // pageListener.
                f.callback = listener
                val args = EnumMappers.makeBundle("pos", position, "date", pos2date)
                args.putString("url", mActivityUrl)
                f.setArguments(args)
                return f
            }
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // A page matches a view only when that view is the fragment's root view.
        return (`object` as Fragment).view == view
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        when (_mode) {
            0 -> return super.instantiateItem(container, position)

            else -> return super.instantiateItem(container, position)
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        when (_mode) {
            0 -> return POSITION_NONE
            else -> return POSITION_NONE
        }
    }

}
