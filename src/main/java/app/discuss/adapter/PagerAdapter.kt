package app.discuss.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.mentoring.AiMentoringFragment
import `in`.quaralix.prep.data.dto.aimentoring.AIMentorModel

/**
 * Pager of the AI mentor screen (kind 2): one AiMentoringFragment per tab of the loaded mentor
 * model, in the model's tab order; each page finds its tab's data by the "key" argument.
 */
class PagerAdapter(activity: FragmentActivity, val kind: Int) : FragmentStateAdapter(activity) {

    var mentorModel: AIMentorModel? = null

    private fun tabKeys(): List<String> = mentorModel?.tabdata?.keys?.toList() ?: emptyList()

    override fun getItemCount(): Int = tabKeys().size

    override fun createFragment(position: Int): Fragment {
        val fragment = AiMentoringFragment()
        val bundle = Bundle()
        bundle.putString("key", tabKeys()[position])
        fragment.arguments = bundle
        return fragment
    }
}
