/*
 * Supplies ViewPager2 pages in three modes, chosen by the secondary constructors: zone pages (type
 * 0), fragments taken from a keyed map (type 1) and analytics pages (type 2). The modes read the
 * two shared fields differently: primaryList holds zones, map keys or analytics entries, and
 * secondaryData holds a fallback URL, the fragment map or the activity. Counting, page titles,
 * fragment creation, stable ids and rebinding all branch on itemType, so a new mode must be
 * handled in each. Type 2 ids hash each entry together with its position, and rebinding refreshes
 * an attached fragment instead of replacing it.
 */
package app.ui2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.analytics.block.AnalyticsFragment
import app.currentaffairs2.CurrentAffairsFragment
import app.zone.ZoneFragment
import `in`.quaralix.prep.data.dto.analytics.AnalyticsData
import `in`.quaralix.prep.data.dto.zone.ZoneObject
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * With a host, pages live on the host's child fragment manager and lifecycle, otherwise on the
 * activity's; only the Fragment-based constructor passes a host.
 */
class ZonePagerAdapter private constructor(
    private val itemType: Int,
    fragmentManager: FragmentActivity,
    host: Fragment? = null,
    private val primaryList: List<*>?,
    private val secondaryData: Any?
) : FragmentStateAdapter(host?.childFragmentManager ?: fragmentManager.supportFragmentManager, host?.lifecycle ?: fragmentManager.lifecycle) {

    // Constructor for type 2: analytics pages, keeps the activity to look up attached fragments
    constructor(fm: FragmentActivity, items: List<*>?) : this(
        itemType = 2,
        fragmentManager = fm,
        primaryList = items,
        secondaryData = fm
    )

    // Constructor for type 0: zone list with a fallback URL
    constructor(
        fm: FragmentActivity,
        zoneArray: ArrayList<out ZoneObject?>,
        zoneDefaultUrl: String?
    ) : this(
        itemType = 0,
        fragmentManager = fm,
        primaryList = zoneArray,
        secondaryData = zoneDefaultUrl
    )

    // Type 0 nested in a fragment's page: the pages sit on that fragment's own child fragment manager
    constructor(host: Fragment, zoneArray: ArrayList<out ZoneObject?>, zoneDefaultUrl: String?) :
        this(itemType = 0, fragmentManager = host.requireActivity(), host = host, primaryList = zoneArray, secondaryData = zoneDefaultUrl)

    // Constructor for type 1: fragments looked up by key in the given map
    constructor(
        fragmentsMap: LinkedHashMap<String?, Fragment?>,
        zoneArray: ArrayList<String?>?,
        fm: FragmentActivity
    ) : this(
        itemType = 1,
        fragmentManager = fm,
        primaryList = zoneArray,
        secondaryData = fragmentsMap
    )

    override fun getItemCount(): Int = when (itemType) {
        // Type 0 shows one page per zone, or a single page when there are no zones but a non-blank
        // fallback URL; an empty list with a URL gives 1, and neither gives 0.
        0 -> if (!primaryList.isNullOrEmpty()) {
            primaryList.size
        } else if (!(secondaryData as String?).isNullOrBlank()) {
            1
        } else {
            0
        }

        // Type 1 counts the map's entries, not the key list, and createFragment and getItemId
        // index primaryList up to that count.
        1 -> secondaryData?.let {
            (it as LinkedHashMap<*, *>).size
        } ?: 0

        else -> primaryList?.size ?: 0
    }

    /** Tab title of a zone page: the zone's name (type 0 only). */
    fun getPageTitle(position: Int): CharSequence? =
        if (itemType == 0) (primaryList?.getOrNull(position) as ZoneObject?)?.zoneName else null

    override fun createFragment(position: Int): Fragment {
        return when (itemType) {
            0 -> {
                try {
                    if (!primaryList.isNullOrEmpty()) {
                        // A null zoneUrl makes the !! throw, and a non-ZoneObject entry fails the
                        // cast; the catch turns either into the "empty" placeholder page.
                        val zoneUrl = (primaryList[position] as ZoneObject).zoneUrl!!
                        val fragment = ZoneFragment()
                        val bundle = Bundle()
                        bundle.putString("zone_url", zoneUrl)
                        // A zone named News gets the key "zoneactivity-News".
                        bundle.putString(
                            "zoneKey",
                            "zoneactivity-" + (primaryList[position] as ZoneObject).zoneName
                        )
                        fragment.arguments = bundle
                        fragment
                    } else if (!(secondaryData as String?).isNullOrBlank()) {
                        val fragment = ZoneFragment()
                        val bundle = Bundle()
                        // With no zones, the single page loads the fallback URL and is keyed by
                        // position, e.g. "zoneactivity-0".
                        bundle.putString("zone_url", secondaryData)
                        bundle.putString(
                            "zoneKey",
                            "zoneactivity-$position"
                        )
                        fragment.arguments = bundle
                        fragment
                    } else {
                        val fragment = ZoneFragment()
                        val bundle = Bundle()
                        bundle.putString("zone_url", "empty")
                        bundle.putString(
                            "zoneKey",
                            "zoneactivity-$position"
                        )
                        fragment.arguments = bundle
                        fragment
                    }
                } catch (e: Exception) {
                    // Any exception yields the same placeholder as the no-data branch, so type 0
                    // always returns a ZoneFragment.
                    e.printStackTrace()
                    val fragment = ZoneFragment()
                    val bundle = Bundle()
                    bundle.putString("zone_url", "empty")
                    bundle.putString(
                        "zoneKey",
                        "zoneactivity-$position"
                    )
                    fragment.arguments = bundle
                    fragment
                }
            }

            1 -> {
                try {
                    // A null key list or an out-of-range position throws into the catch, which
                    // returns a new CurrentAffairsFragment.
                    val cacheKey = primaryList!![position] as String?
                    // A null key or a missing entry falls back to a new fragment
                    (if (cacheKey != null) (secondaryData as LinkedHashMap<String?, Fragment?>).get(cacheKey) else null)
                        ?: CurrentAffairsFragment()
                } catch (e: Exception) {
                    e.printStackTrace()
                    CurrentAffairsFragment()
                }
            }

            else -> {
                val fragment = AnalyticsFragment()
                val bundle = Bundle()
                bundle.putInt("position", position)
                fragment.arguments = bundle
                fragment
            }
        }
    }

    /**
     * Type 2 recomputes every current id with getItemId's formula and scans for a match, so ids of
     * removed or moved entries read as absent and the adapter can drop their fragments.
     */
    override fun containsItem(itemId: Long): Boolean = when (itemType) {
        2 -> {
            var found = false
            for (i in 0 until itemCount) {
                val analyticsData = primaryList!![i]
                val candidateId = ("" + (analyticsData as AnalyticsData).hashCode() + i).hashCode()
                if (candidateId.toLong() == itemId) {
                    found = true
                    break
                }
            }
            found
        }

        // Type 1 reports every id as present, so its stale-item cleanup keeps all type 1
        // fragments.
        1 -> true
        else -> super.containsItem(itemId)
    }

    override fun getItemId(position: Int): Long = when (itemType) {
        // The entry's hashCode is written as decimal, the position is appended, and that string is
        // hashed; hashCode 42 at position 3 hashes "423", so the same entry at another position
        // gets a different id.
        2 -> {
            val analyticsData = primaryList!![position]
            ("" + (analyticsData as AnalyticsData).hashCode() + position).hashCode().toLong()
        }

        // The id is the mapped fragment's hashCode, or 0 when the key has no fragment, so every
        // unmapped key shares id 0.
        1 -> {
            val cacheKey = primaryList!![position]
            ((secondaryData as LinkedHashMap<Any?, Any?>?)?.get(cacheKey)?.hashCode() ?: 0).toLong()
        }

        else -> super.getItemId(position)
    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (itemType == 2) {
            // FragmentStateAdapter tags its fragments "f" plus the item id, so this finds an
            // already attached page; an AnalyticsFragment reloads its blocks in place, and a
            // fragment of any other class is left as is.
            val fragment = (secondaryData as FragmentActivity).supportFragmentManager
                .findFragmentByTag("f" + holder.itemId)
            if (fragment != null) {
                if (fragment is AnalyticsFragment) {
                    fragment.loadAnalyticsBlocks()
                }
            } else {
                // With no attached fragment, the payload-free bind lets the base adapter create
                // and attach one.
                onBindViewHolder(holder, position)
            }
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }
}
