/*
 * Creates one LessonNotesFragment per entry of list for a ViewPager2 inside an EdgeFragment, using
 * that fragment's child fragment manager and lifecycle; only the size of the list is used.
 */
package app.edge.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Adapter providing lesson pages for the edge notes ViewPager.
 */
class NotesPagerAdapter(
    fragment: EdgeFragment,
    private val parentPosition: Int,
    private val list: ArrayList<String>,
    private val courseName: String,
) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
    override fun getItemCount(): Int = if (list.isEmpty()) 0 else list.size

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment = LessonNotesFragment()
        // Each page gets the shared parentPosition and courseName plus its own index, under the
        // keys LessonNotesFragment reads.
        val bundle = Bundle()
        bundle.putInt("PARENT_POSITION", parentPosition)
        bundle.putInt("POSITION", position)
        bundle.putString("cname", courseName)
        fragment.arguments = bundle
        return fragment
    }
}
