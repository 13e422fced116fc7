/*
 * Pager adapter that builds one page per date string in mDateList. In IGL mode each page is a date
 * summary fragment from KeyboardUtils, given the whole summary map when it contains that date and
 * an empty map otherwise. Outside IGL mode each page is a DateFragment whose arguments carry the
 * date, section and section title. Pages receive setUserVisibleHint calls because of the behavior
 * flag passed to FragmentStatePagerAdapter.
 */
package app.quiz.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.listener.QuizActionListener
import app.news2.DateFragment
import app.util2.KeyboardUtils

/**
 * fm is passed on with !!, so a null FragmentManager throws as soon as the adapter is constructed.
 */
class DatePagerAdapter(
    fm: FragmentManager?,
    private val mDateList: ArrayList<String>,
    private val quizSummaryList: Map<Any, Any>,
    private val iglMode: Boolean,
    private val section: String,
    private val sectionTitle: String,
    private val listener: QuizActionListener?
) : FragmentStatePagerAdapter(fm!!, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {


    override fun getCount(): Int {
        return if (mDateList.isNotEmpty()) mDateList.size else 0
    }

    override fun getItem(position: Int): Fragment {
        val fragment: Fragment
        // In IGL mode listener must be non-null, or the !! throws when a page is created.
        if (iglMode) {
            // The map is looked up by the date string itself, so a date missing from it yields a
            // summary page built from an empty map.
            if (quizSummaryList.containsKey(mDateList[position])) {
                fragment = KeyboardUtils.newDateSummaryFragment(mDateList[position], position, quizSummaryList, listener!!)
            } else fragment = KeyboardUtils.newDateSummaryFragment(mDateList[position], position, emptyMap<Any, Any>(), listener!!)
        } else {
            fragment = DateFragment().apply {
                val bundle = Bundle()
                bundle.putString("_EXTRA_FRAGMENT_DATE", mDateList[position])
                bundle.putString("_EXTRA_SECTION", section)
                bundle.putString("_EXTRA_SECTION_TITLE", sectionTitle)
                arguments = bundle
            }
        }
        return fragment
    }

}
