package app.discuss.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.mock.EbookDownloadsFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.mentoring.AiMentoringFragment
import `in`.quaralix.prep.data.dto.aimentoring.AIMentorModel

/**
 * Pager of the AI mentor screen (kind 2): one AiMentoringFragment per tab of the loaded mentor
 * model, in the model's tab order; each page finds its tab's data by the "key" argument. Kind 9 is
 * the lesson downloads pager of PdfViewerFragment.
 */
class PagerAdapter private constructor(
    fragmentManager: FragmentManager, lifecycle: Lifecycle, val kind: Int, val downloadKey: String?
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    constructor(activity: FragmentActivity, kind: Int) : this(activity.supportFragmentManager, activity.lifecycle, kind, null)

    /** Kind 9: PdfViewerFragment's pager, one page listing the files saved under downloadKey. */
    constructor(fragment: Fragment, downloadKey: String) : this(fragment.childFragmentManager, fragment.lifecycle, 9, downloadKey)

    var mentorModel: AIMentorModel? = null

    private fun tabKeys(): List<String> = mentorModel?.tabdata?.keys?.toList() ?: emptyList()

    override fun getItemCount(): Int = if (kind == 9) 1 else tabKeys().size

    override fun createFragment(position: Int): Fragment {
        if (kind == 9) {
            val downloads = EbookDownloadsFragment()
            downloads.arguments = Bundle().apply { putString("downloadkey", downloadKey) }
            return downloads
        }
        val fragment = AiMentoringFragment()
        val bundle = Bundle()
        bundle.putString("key", tabKeys()[position])
        fragment.arguments = bundle
        return fragment
    }
}
