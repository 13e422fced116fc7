/*
 * Feeds ViewPager2 subject tabs from a mixed list. `IglTabsModel` entries become
 * `IglTabsFragment`, `IglSubjectTabModel` entries choose a fragment by `urlType`, and other
 * entries become `IglSubjectTabFragment`. Each id is built from the entry's `hashCode` and its
 * position, and `containsItem` recomputes the same ids. ViewPager2 therefore keeps a page's
 * fragment only while an equal entry stays at the same position. On a rebind that finds the
 * existing fragment, an `IglSubjectTabFragment` is told to reload instead of being recreated.
 */
package app.solrilin

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.quavenor.IglSubjectTabFragment
import app.quavenor.IglTabsFragment
import app.quavenor.EdgeMockNotesFragment
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectTabModel
import `in`.quaralix.prep.data.dto.quavenor.IglTabsModel
import `in`.quaralix.prep.data.remote.EnumMappers

class SubjectPagerAdapter(
    fm: FragmentActivity, items: List<Any>, offsetTabsCount: Int
) : FragmentStateAdapter(fm) {
    var offlineTabs: List<Any>
    var fragmentManager: FragmentActivity
    /**
     * Subtracted from the page position to give `IglSubjectTabFragment`'s "tab_position". Position
     * 5 with offset 2 gives 3, while "actual_tab_position" keeps 5.
     */
    var offsetTabsCount = 0
    /**
     * Starts empty and is read when each fragment is created, so a value assigned later reaches
     * only pages created after that.
     */
    var coursesUrl: String

    init {
        this.offlineTabs = items
        this.offsetTabsCount = offsetTabsCount
        this.fragmentManager = fm
        this.coursesUrl = ""
    }

    override fun getItemCount(): Int {
        return if (offlineTabs.isNotEmpty()) offlineTabs.size else 0
    }

    override fun getItemId(position: Int): Long {
        // Concatenates the hash and position as text, then hashes that text: hash 42 at position 3
        // gives the string "423", and that string's hash is the id.
        return ("" + offlineTabs.get(position).hashCode() + position).hashCode()
            .toLong()
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        // FragmentStateAdapter tags its fragments "f" plus the item id. The lookup goes through
        // the activity's fragment manager passed to the constructor.
        val fragmentTag = "f" + holder.getItemId()
        val f: Fragment? = fragmentManager.getSupportFragmentManager()
            .findFragmentByTag(fragmentTag)

        if (f == null) {
            // No existing fragment, so the default bind runs and creates or attaches one.
            this.onBindViewHolder(holder, position)
        } else {
            val iglTabsFragment = f as? IglSubjectTabFragment
            if (iglTabsFragment != null) {
                // Payloads are ignored. A found fragment of any other type is left unchanged.
                iglTabsFragment.loadTabItems()
            }
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        // Scans every position on each call, recomputing ids the same way `getItemId` does.
        return (0 until getItemCount()).firstOrNull {
            ("" + offlineTabs.get(it).hashCode() + it).hashCode().toLong() == itemId
        } != null
    }

    override fun createFragment(position: Int): Fragment {
        if (offlineTabs.get(position) is IglTabsModel) {
            val fragment = IglTabsFragment()
            val args = Bundle()
            args.putInt("tab_position", position)
            fragment.setArguments(args)
            return fragment
        }

        // Entries that are neither model type get the same `IglSubjectTabFragment` setup as the
        // "items" type.
        if (offlineTabs.get(position) !is IglSubjectTabModel) {
            val position1: Int = (position - offsetTabsCount)
            val courseSubcatItem = coursesUrl
            val fragment: Fragment = IglSubjectTabFragment()
            // The shifted position and `coursesUrl` go in here. The unshifted position is added
            // just below as "actual_tab_position".
            val args = EnumMappers.makeBundle(
                "tab_position", position1, "courses_url", courseSubcatItem
            )
            args.putInt("actual_tab_position", position)
            fragment.setArguments(args)
            return fragment
        }

        val model = offlineTabs.get(position) as IglSubjectTabModel
        val type = model.urlType

        // "items" and any unlisted `urlType` give `IglSubjectTabFragment`. "mocks", "lessons" and
        // "vlessons" give `EdgeMockNotesFragment` with `fragment_type` 1.0, 2.0 and 3.0, stored as
        // doubles.
        if (type == "items") {
            val position1: Int = (position - offsetTabsCount)
            val courseSubcatItem = coursesUrl
            val fragment: Fragment = IglSubjectTabFragment()
            val args = EnumMappers.makeBundle(
                "tab_position", position1, "courses_url", courseSubcatItem
            )
            args.putInt("actual_tab_position", position)
            fragment.setArguments(args)
            return fragment
        } else if (type == "mocks") {
            val fragment: Fragment = EdgeMockNotesFragment()
            val args = Bundle()
            // Only the mock, lesson and video-lesson pages receive the model's tab id, url and
            // title. They get no position and no `coursesUrl`.
            args.putString("tab_id", model.tabId)
            args.putDouble("fragment_type", 1.0)
            args.putString("subject_url", model.url)
            args.putString("cname", model.title)
            fragment.setArguments(args)
            return fragment
        } else if (type == "lessons") {
            val fragment: Fragment = EdgeMockNotesFragment()
            val args = Bundle()
            args.putString("tab_id", model.tabId)
            args.putDouble("fragment_type", 2.0)
            args.putString("subject_url", model.url)
            args.putString("cname", model.title)
            fragment.setArguments(args)
            return fragment
        } else if (type == "vlessons") {
            val fragment: Fragment = EdgeMockNotesFragment()
            val args = Bundle()
            args.putString("tab_id", model.tabId)
            args.putDouble("fragment_type", 3.0)
            args.putString("subject_url", model.url)
            args.putString("cname", model.title)
            fragment.setArguments(args)
            return fragment
        } else {
            val position1: Int = (position - offsetTabsCount)
            val courseSubcatItem = coursesUrl
            val fragment: Fragment = IglSubjectTabFragment()
            val args = EnumMappers.makeBundle(
                "tab_position", position1, "courses_url", courseSubcatItem
            )
            args.putInt("actual_tab_position", position)
            fragment.setArguments(args)
            return fragment
        }
    }
}
