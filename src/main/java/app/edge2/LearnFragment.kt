package app.edge2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.dispatch.PdfViewerFragment
import app.edge.fragment.LessonNotesFragment

/**
 * Pages of an Edge course's notes: one LessonNotesFragment per note title and, for a filtered view
 * with a download key, a leading "My Notes" page showing the downloaded notes.
 */
class LearnFragment(
    activity: FragmentActivity,
    private val parentPosition: Int,
    private val noteTitles: List<String>,
    private val courseName: String,
    private val filtered: Boolean,
    private val downloadKey: String
) : FragmentStateAdapter(activity) {

    private val hasMyNotes: Boolean get() = filtered && downloadKey.isNotBlank()

    override fun getItemCount(): Int = noteTitles.size + if (hasMyNotes) 1 else 0

    override fun createFragment(position: Int): Fragment {
        if (hasMyNotes && position == 0) {
            return PdfViewerFragment().apply {
                arguments = Bundle().apply { putString("downloadkey", downloadKey) }
            }
        }
        val page = if (hasMyNotes) position - 1 else position
        return LessonNotesFragment().apply {
            // The same keys NotesPagerAdapter passes; LessonNotesFragment reads them in initListeners.
            arguments = Bundle().apply {
                // this@LearnFragment: the new page has its own parentPosition and courseName (still empty).
                putInt("PARENT_POSITION", this@LearnFragment.parentPosition)
                putInt("POSITION", page)
                putString("cname", this@LearnFragment.courseName)
            }
        }
    }
}
