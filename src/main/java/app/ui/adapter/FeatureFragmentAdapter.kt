/*
 * Supplies ViewPager2 pages from a list of icon name strings, where the name at each position
 * decides which fragment is created and the live and premiere flags are passed to it as arguments.
 * Item ids are built from the name's hash and the position, and containsItem repeats the same
 * formula so the two stay in step. Binding first looks for a fragment already added under the
 * adapter's "f"+itemId tag and falls back to the default bind only when none is found.
 */
package app.ui.adapter

import app.player.interaction.ChatFragment
import app.player.interaction.DoubtsFragment
import app.player.interaction.PlayerFeedbackFragment
import app.player.interaction.PlayerNotesFragment
import app.currentaffairs2.CurrentAffairsFragment
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder

class FeatureFragmentAdapter(
    val iconList: ArrayList<String>,
    val fragmentManager: FragmentActivity,
    val isLive: Boolean,
    val isPremiere : Boolean
) : FragmentStateAdapter(fragmentManager) {

    override fun getItemCount() = if (!iconList.isNullOrEmpty()) iconList.size else 0

    override fun getItemId(position: Int): Long {
        // The name's hash and the position are joined as text and hashed again; for example, a
        // name hash of 123 at position 2 hashes the string "1232". The same name at two positions
        // therefore gets two different ids.
        return "${iconList[position].hashCode()}$position".hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        // This must use exactly the formula in getItemId, because FragmentStateAdapter asks it
        // whether a saved fragment's id still belongs to the list; it scans every position on each
        // call.
        return 0.until(itemCount).any { position -> "${iconList[position].hashCode()}$position".hashCode().toLong() == itemId }
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: List<Any>) {
        val fragmentHolder = holder
        // FragmentStateAdapter tags the fragments it adds with "f" plus the item id. When a
        // fragment is found under that tag, nothing more is bound; the no-payload overload runs
        // only when the lookup returns null.
        val tag = "f${fragmentHolder.itemId}"
        fragmentManager.supportFragmentManager.findFragmentByTag(tag)?.let {
            if (it is ChatFragment ) {
            } else if (it is DoubtsFragment) {

            } else if (it is PlayerNotesFragment) {

            }
        } ?: onBindViewHolder(fragmentHolder, position)
    }

    override fun createFragment(position: Int): Fragment {

        // Names not listed below, and any exception such as an out-of-range position, both produce
        // a CurrentAffairsFragment.
        try {
            when (iconList[position]) {
                "ic_native_chat" -> {
                    val fragment = ChatFragment()
                    val bundle = Bundle()
                    // Chat and notes receive "isLive", doubts receives "isPremiere", and feedback
                    // is created without arguments.
                    bundle.putBoolean("isLive", isLive)
                    fragment.arguments = bundle
                    return fragment
                }
                "ic_native_ask_doubt" -> {
                    val fragment = DoubtsFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("isPremiere", isPremiere)
                    fragment.arguments = bundle
                    return fragment
                }
                "ic_native_notes" -> {
                    val fragment = PlayerNotesFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("isLive", isLive)
                    fragment.arguments = bundle
                    return fragment
                }
                "ic_native_feedback" ->  return PlayerFeedbackFragment()
                else -> {
                    return CurrentAffairsFragment()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return CurrentAffairsFragment()
        }
    }

}
