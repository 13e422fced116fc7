/*
 * Supplies ViewPager2 pages: one leading Downloads page plus one page per ebooks group, each an
 * EbookDownloadsFragment given position, tab name, comingFrom and filterName as arguments. Page
 * ids include the filterName hash, so a new filterName gives every page a new id and the pager
 * builds fresh fragments. getItemId and containsItem must keep the same formula. A bind with
 * payloads reuses a live fragment and asks it to reload.
 */
package app.downloads

import android.os.Build
import android.text.Html
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.pdf.EbookDownloadsFragment
import `in`.quaralix.prep.data.remote.EnumMappers

class TabPagerAdapter(
    val fragmentManager: FragmentActivity,
    val comingFrom: String,
    val ebooks: List<MutableList<Any?>>?,
    var filterName: String
) : FragmentStateAdapter(fragmentManager) {

    override fun getItemCount(): Int {
        // A null or empty ebooks list gives no pages at all, not even Downloads; 3 groups give 4
        // pages.
        return if (ebooks != null && ebooks.size > 0) ebooks.size + 1 else 0
    }

    /**
     * The sum is done in Int and then widened, so it can wrap; page 1 uses the hash of ebooks[0].
     */
    override fun getItemId(position: Int): Long {
        return if (position == 0)
            (position + -978294581 + filterName.hashCode()).toLong()
        else
            (position + ebooks?.get(position - 1)?.hashCode()!! + filterName.hashCode()).toLong()
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        val itemHolder = holder

        try {
            // Looks up the page's fragment under the f-plus-id tag that FragmentStateAdapter gives
            // it; if none exists yet, the normal bind runs.
            val fragmentTag = "f" + itemHolder.itemId
            val f = fragmentManager.supportFragmentManager.findFragmentByTag(fragmentTag)

            if (f != null) {
                if(f is EbookDownloadsFragment){
                    f.loadDownloads()
                }
            } else {
                onBindViewHolder(itemHolder, position)
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    override fun containsItem(itemId: Long): Boolean {
        var containsId = false
        // Scans every page and rebuilds its id with the getItemId formula.
        for (s in 0 until itemCount) {
            val itemID = if (s == 0)
                (s + -978294581 + this.filterName.hashCode()).toLong()
            else
                (s + ebooks?.get(s - 1)?.hashCode()!! + this.filterName.hashCode()).toLong()
            if (itemId == itemID) {
                containsId = true
                break
            }
        }
        return containsId
    }

    override fun createFragment(position: Int): Fragment {

        return if (position == 0) {
            val tabName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml("Downloads", Html.FROM_HTML_MODE_LEGACY).toString()
            else
                Html.fromHtml("Downloads").toString()

            val bundle = EnumMappers.makeBundle("position", position, "tabName", tabName)
            bundle.putString("comingFrom", comingFrom)
            bundle.putString("filterName", filterName)
            bundle.putString("downloads", "downloads")

            val fragment = EbookDownloadsFragment()
            fragment.arguments = bundle
            fragment

        } else {
            val index = position - 1
            val filterGArray = ebooks!![index]
            // The group's first element is its name, which is parsed as HTML into plain tab text.
            val name = filterGArray[0] as String
            val tabName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(name, Html.FROM_HTML_MODE_LEGACY).toString()
            else
                Html.fromHtml(name).toString()

            // The position argument is the group index, so pages 0 and 1 both carry 0, and only
            // the downloads key marks the first page.
            val bundle = EnumMappers.makeBundle("position", index, "tabName", tabName)
            bundle.putString("comingFrom", comingFrom)
            bundle.putString("filterName", filterName)

            val fragment = EbookDownloadsFragment()
            fragment.arguments = bundle
            fragment
        }
    }
}
