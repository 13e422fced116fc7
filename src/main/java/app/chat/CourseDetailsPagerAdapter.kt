/*
 * Supplies ViewPager2 with one fragment per tab name for a course's detail screen. Tab 0 gets a
 * ToolbarFragment carrying the title. Every later tab p reads the type code at index 2 of
 * courseDetails.classinfo[p - 1] and picks its fragment class from it, falling back to
 * LiveClassFragment. Item ids are derived from the tab name and position, and containsItem
 * recomputes them with the same formula, so the two must stay in step. When a page is rebound and
 * its fragment already exists in the activity's fragment manager, onBindViewHolder refreshes that
 * fragment; otherwise it falls back to the default bind.
 */
package app.chat

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.chat2.CommunityChatFragment
import app.chat2.LiveClassFragment
import app.chat2.LiveClassMockNotesFragment
import app.chat2.ToolbarFragment
import app.chat2.WebViewFragment
import app.edge.fragment.EdgeFragment
import app.edge2.EdgeNotesFragment
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel
import `in`.quaralix.prep.data.remote.EnumMappers
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import ui.edge.EdgeIntermediateFragment

class CourseDetailsPagerAdapter(
    fragmentActivity: EdgeLiveAllSessionsActivity,
    courseDetailsModel: LiveCourseDescriptionModel,
    tabNameList: ArrayList<String>,
    categoryName: String,
    title: String?
) :
    FragmentStateAdapter(
        fragmentActivity
    ) {
    private val courseDetails: LiveCourseDescriptionModel
    private val tabNames: List<String>
    /**
     * Used only to reach supportFragmentManager. FragmentStateAdapter(fragmentActivity) adds its
     * page fragments to that same manager, so tag lookups in onBindViewHolder can find them.
     */
    private val activity: FragmentActivity
    private val title: String?
    var filter = ""


    init {
        this.activity = fragmentActivity
        this.courseDetails = courseDetailsModel
        this.tabNames = tabNameList
        // filter starts as the category name but is public and mutable. Later binds copy its
        // current value into an existing LiveClassFragment and into the bundles of newly created
        // pages.
        this.filter = categoryName
        this.title = title
    }

    /**
     * Counts every tab, including the toolbar tab at 0. Because tab p reads classinfo[p - 1],
     * classinfo needs at least size - 1 entries.
     */
    override fun getItemCount(): Int {
        return if (!tabNames.isEmpty()) {
            tabNames.size
        } else {
            0
        }
    }

    /**
     * Hashes the decimal text of the name's hash followed by the position. For example, a name
     * hashing to 42 at position 3 gives "423".hashCode(). The same name at another index normally
     * gets another id, so ViewPager2 treats a moved tab as a new page.
     */
    public override fun getItemId(position: Int): Long {
        return (tabNames[position].hashCode().toString() + "" + position).hashCode().toLong()
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        try {
            // FragmentStateAdapter tags each fragment it adds with "f" followed by its item id, so
            // this finds the page's live fragment if there is one.
            val existingFragment =
                activity.supportFragmentManager.findFragmentByTag(
                    "f" + holder.itemId
                )
            // A fragment that is none of the five types below is found but left untouched.
            if (existingFragment != null) {
                if (existingFragment is ToolbarFragment) {
                    val toolbarFragment = existingFragment
                    toolbarFragment.refreshContent()
                } else if (existingFragment is CommunityChatFragment) {
                    val communityChatFragment = existingFragment
                    communityChatFragment.loadCommunityData()
                } else if (existingFragment is WebViewFragment) {
                    val webViewFragment = existingFragment
                    webViewFragment.reloadContent()
                } else if (existingFragment is LiveClassMockNotesFragment) {
                    val liveClassMockNotesFragment = existingFragment
                    liveClassMockNotesFragment.fetchMockData(false)
                } else if (existingFragment is LiveClassFragment) {
                    val fragment = existingFragment
                    // The filter is assigned before refreshClassList so that the reload uses the
                    // current category.
                    fragment.filteredCategory = filter
                    fragment.refreshClassList()
                }
            } else {
                // With no fragment yet, the two-argument overload does the standard bind.
                onBindViewHolder(holder, position)
            }
        } catch (e: Exception) {
            // Any exception from the lookup or a refresh is printed, and the bind is skipped.
            e.printStackTrace()
        }
    }

    /**
     * Recomputes the getItemId formula for each current position and reports whether any result
     * matches. ViewPager2 relies on this to decide which fragments and saved states to keep, so it
     * must match getItemId exactly.
     */
    public override fun containsItem(itemId: Long): Boolean {
        return (0 until getItemCount()).firstOrNull { i ->
            (tabNames[i].hashCode().toString() + "" + i).hashCode()
                .toLong() == itemId
        } != null
    }

    public override fun createFragment(position: Int): Fragment {
        var fragment: Fragment
        var b: Bundle
        val fc: String?
        val ty: String?
        var cn: String?
        if (position == 0) {
            // Tab 0 has no classinfo entry, so every later tab is shifted down by one.
            fragment = ToolbarFragment()
            b = Bundle()
            b.putString("toolbar_title", title)
            fragment.arguments = b
            return fragment as ToolbarFragment
        } else if ((courseDetails.classinfo?.get(position - 1)?.get(2) as Double) == 1.0) {
            // _POSITION is the classinfo index and _FILTERED_CATEGORY is the current filter, both
            // given to EnumMappers.makeBundle. With tab "Mock", filter "SSC" and title "Maths",
            // _type becomes "Mock_SSC" and cname becomes "Mock_Maths". A null title yields
            // "Mock_null".
            fc = filter
            ty = tabNames[position] + "_" + filter
            cn = tabNames[position] + "_" + title
            fragment = LiveClassMockNotesFragment()
            b = EnumMappers.makeBundle(
                "_POSITION",
                position - 1,
                "_FILTERED_CATEGORY",
                fc
            )
            b.putString("_type", ty)
            b.putString("cname", cn)
            b.putString("toolbar_title", title)
            fragment.arguments = b
            return fragment as LiveClassMockNotesFragment
        } else if ((courseDetails.classinfo?.get(position - 1)?.get(2) as Double) == 2.0) {
            fc = filter
            ty = tabNames[position] + "_" + filter
            cn = tabNames[position] + "_" + title
            fragment = EdgeNotesFragment()
            b = EnumMappers.makeBundle(
                "_POSITION",
                position - 1,
                "_FILTERED_CATEGORY",
                fc
            )
            b.putString("_type", ty)
            b.putString("cname", cn)
            b.putString("toolbar_title", title)
            fragment.arguments = b
            return fragment as EdgeNotesFragment
        } else if ((courseDetails.classinfo?.get(position - 1)?.get(2) as Double) == 4.0) {
            // the web view URL is the first entry of the list at index 1
            val webViewUrlList =
                courseDetails.classinfo?.get(position - 1)?.get(1) as ArrayList<*>
            // A null first entry throws at !!, while a non-String entry is turned into its text.
            val url = webViewUrlList[0]!!.toString()
            fragment = WebViewFragment()
            // Unlike the other pages, the web page gets only the URL: no position, filter or
            // title.
            val webBundle = Bundle()
            webBundle.putString("webview_url", url)
            fragment.arguments = webBundle
            return fragment as WebViewFragment
        } else if ((courseDetails.classinfo?.get(position - 1)?.get(2) as Double) == 5.0) {
            fc = filter
            ty = tabNames[position] + "_" + filter
            cn = tabNames[position] + "_" + title
            fragment = EdgeIntermediateFragment()
            b = EnumMappers.makeBundle(
                "_POSITION",
                position - 1,
                "_FILTERED_CATEGORY",
                fc
            )
            b.putString("_type", ty)
            b.putString("cname", cn)
            b.putString("toolbar_title", title)
            fragment.arguments = b
            return fragment as EdgeIntermediateFragment
        } else if ((courseDetails.classinfo?.get(position - 1)?.get(2) as Double) == 6.0) {
            fc = filter
            ty = tabNames[position] + "_" + filter
            cn = tabNames[position] + "_" + title
            fragment = EdgeFragment()
            b = EnumMappers.makeBundle(
                "_POSITION",
                position - 1,
                "_FILTERED_CATEGORY",
                fc
            )
            b.putString("_type", ty)
            b.putString("cname", cn)
            b.putString("toolbar_title", title)
            fragment.arguments = b
            return fragment as EdgeFragment
        } else if ((courseDetails.classinfo?.get(position - 1)?.get(2) as Double) == 7.0) {
            fc = filter
            ty = tabNames[position] + "_" + filter
            cn = tabNames[position] + "_" + title
            fragment = CommunityChatFragment()
            b = EnumMappers.makeBundle(
                "_POSITION",
                position - 1,
                "_FILTERED_CATEGORY",
                fc
            )
            b.putString("_type", ty)
            b.putString("cname", cn)
            b.putString("toolbar_title", title)
            fragment.arguments = b
            return fragment as CommunityChatFragment
        } else {
            // Any other Double code, such as 3.0 or 0.0, lands here and gets a LiveClassFragment
            // with the same bundle keys as the other list pages.
            fc = filter
            ty = tabNames[position] + "_" + filter
            cn = tabNames[position] + "_" + title
            fragment = LiveClassFragment()
            b = EnumMappers.makeBundle(
                "_POSITION",
                position - 1,
                "_FILTERED_CATEGORY",
                fc
            )
            b.putString("_type", ty)
            b.putString("cname", cn)
            b.putString("toolbar_title", title)
            fragment.arguments = b
            return fragment as LiveClassFragment
        }
    }
}
