/*
 * Turns a list of strings into ViewPager2 pages and can put a PDF download page in front when
 * showDownloadHeader is set and downloadKey is not blank. Item ids come from each string's hash
 * and shift by one position when that front page exists. containsItemId uses the same formula, so
 * FragmentStateAdapter keeps or drops saved fragments correctly. On each bind, the fragment
 * already attached for the item is refreshed before the default binding runs.
 */
package app.edge2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.dispatch.PdfViewerFragment

class LessonPagerAdapter(
    private val activity: FragmentActivity,
    private val parentPosition: Int,
    list: ArrayList<String>,
    private val courseName:String,
    private  val showDownloadHeader:Boolean,
    private  val downloadKey:String
) : FragmentStateAdapter(activity) {
    private val dataset:ArrayList<String> = ArrayList()

    init {
        dataset.addAll(list)
    }
    /**
     * Declared after the init block, so dataset is already filled when this runs. Equal strings
     * get equal ids.
     */
    private val itemIds = dataset.map { it.hashCode().toString() }
    override fun getItemCount(): Int {
        // With no lessons, even the download page is hidden.
        if (dataset.isEmpty()) {
            return 0
        }
        // With a download key, page 0 is the download page
        if (showDownloadHeader && downloadKey.isNotBlank()) {
            return dataset.size + 1
        }
        return dataset.size
    }

    override fun getItemId(position: Int): Long {
        if (showDownloadHeader && downloadKey.isNotBlank()) {
            if (position == 0) {
                // The front page's id is the hash of "00", which is fixed and kept apart from the
                // lesson ids.
                return (position.toString() + "0").hashCode().toLong()
            }
            // Adding Int 0 to a String appends "0". So item "A" gives "65" + "0", and then
            // "650".hashCode(), which matches the check in containsItemId.
            return (itemIds[position - 1]+0).hashCode().toLong()
        }
        return (itemIds[position]+0).hashCode().toLong()
    }

    override fun containsItemId(itemId: Long): Boolean {
        if (showDownloadHeader && downloadKey.isNotBlank() && dataset.isNotEmpty() && itemId == getItemId(0)) {
            return true
        }
        return itemIds.any {(it + "0").hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        if (showDownloadHeader && downloadKey.isNotBlank()) {
            if (position == 0) {
                val downloadFrm = PdfViewerFragment()
                val downloadArgs = Bundle()
                downloadArgs.putString("downloadkey", downloadKey)
                downloadFrm.arguments = downloadArgs
                return downloadFrm
            }
            val frm = EdgeUpgradeFragment()
            val args = Bundle()
            args.putInt("PARENT_POSITION", parentPosition)
            // Subtracting one turns the pager position back into a dataset index.
            args.putInt("POSITION", position - 1)
            args.putString("cname", courseName)
            frm.arguments = args
            return frm
        }
        val frm = EdgeUpgradeFragment()
        val args = Bundle()
        args.putInt("PARENT_POSITION", parentPosition)
        args.putInt("POSITION", position)
        args.putString("cname", courseName)
        frm.arguments = args
        return frm
    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

        // Looks the fragment up by the "f" + item-id tag that FragmentStateAdapter gives the
        // fragments it attaches.
        val fragment = activity.supportFragmentManager.findFragmentByTag("f${holder.itemId}")

        if (fragment is EdgeUpgradeFragment) {
            fragment.loadLiveNotes()

        } else if (fragment is PdfViewerFragment) {
            fragment.loadAdapter()
        }
        super.onBindViewHolder(holder, position)
    }
}
