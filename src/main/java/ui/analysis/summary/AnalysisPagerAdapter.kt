/*
 * Supplies the pages of a fragment pager: a summary page, an optional detailed analysis page and
 * an optional AI coach page, chosen by two flags given at construction. getCount, getPageTitle and
 * getItem each branch on the same flag pair, so pages always run in the order summary, analysis,
 * coach, with absent pages dropped. Summary and analysis fragments receive pageInfo under
 * "pageInfo". The coach page reads its URL and heading from the LargeDataHandler singleton at the
 * moment each is requested.
 */
package ui.analysis.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ui.base.AiMentorFragment
import base.AnalysisFragment
import base.FallbackFragment
import base.SummaryFragment
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

class AnalysisPagerAdapter(
    mgr: FragmentManager, val showAnalysis: Boolean,
    val showAiCoach: Boolean,
    val pageInfo: String?
) :
    FragmentStatePagerAdapter(mgr, 0) {
    /**
     * The count is 3 with both flags, 1 with neither and 2 with exactly one. For example,
     * showAiCoach alone gives the summary page plus the coach page.
     */
    override fun getCount(): Int {
        return if (showAiCoach && showAnalysis) {
            3
        } else if (!showAiCoach && !showAnalysis) {
            1
        } else {
            2
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        if (showAiCoach && showAnalysis) {
            when (position) {
                0 -> return "Summary"
                1 -> return "Detailed Analysis"
            }
            // The heading is used only when non-empty. A missing singleton, summary data or
            // heading, or any exception, falls back to the fixed coach title.
            try {
                val title = LargeDataHandler.getInstance()?.summaryData?.aiCoaching?.heading
                if (title != null && title.length > 0) {
                    return title
                }
            } catch (ignored: Exception) {
            }
            return "AI Coach"
        } else if (showAiCoach) {
            when (position) {
                0 -> return "Summary"
            }
            try {
                val title = LargeDataHandler.getInstance()?.summaryData?.aiCoaching?.heading
                if (title != null && title.length > 0) {
                    return title
                }
            } catch (ignored: Exception) {
            }
            return "AI Coach"
        } else {
            // With neither flag only position 0 is counted, so the analysis title here is reached
            // only when showAnalysis alone is set.
            when (position) {
                0 -> return "Summary"
            }
            return "Detailed Analysis"
        }
    }

    override fun getItem(position: Int): Fragment {
        return if (showAiCoach && showAnalysis) {
            when (position) {
                0 -> {
                    val sactivity = SummaryFragment()
                    val bsact = Bundle()
                    bsact.putString("pageInfo", pageInfo)
                    sactivity.arguments = bsact
                    sactivity
                }

                1 -> {
                    val aanalysis = AnalysisFragment()
                    val banal = Bundle()
                    banal.putString("pageInfo", pageInfo)
                    aanalysis.arguments = banal
                    aanalysis
                }

                else -> {
                    // A null URL is still stored in the bundle. FallbackFragment is used only when
                    // building the coach fragment throws.
                    try {
                        val url = LargeDataHandler.getInstance()?.summaryData?.aiCoaching?.aiUrl
                        val b = Bundle()
                        b.putString("url", url)
                        val act = AiMentorFragment()
                        act.arguments = b
                        act
                    } catch (ignored: Exception) {
                        val act: Fragment = FallbackFragment()
                        act
                    }
                }
            }
        } else if (showAiCoach) {
            when (position) {
                0 -> {
                    val sactivity = SummaryFragment()
                    val bsact = Bundle()
                    bsact.putString("pageInfo", pageInfo)
                    sactivity.arguments = bsact
                    sactivity
                }

                else -> {
                    try {
                        val url = LargeDataHandler.getInstance()?.summaryData?.aiCoaching?.aiUrl
                        val b = Bundle()
                        b.putString("url", url)
                        val act = AiMentorFragment()
                        act.arguments = b
                        act
                    } catch (ignored: Exception) {
                        val act: Fragment = FallbackFragment()
                        act
                    }
                }
            }
        } else {
            // This branch also serves the case with neither flag, where only position 0 is ever
            // requested.
            when (position) {
                0 -> {
                    val sactivity = SummaryFragment()
                    val bsact = Bundle()
                    bsact.putString("pageInfo", pageInfo)
                    sactivity.arguments = bsact
                    sactivity
                }

                else -> {
                    val aanalysis = AnalysisFragment()
                    val banal = Bundle()
                    banal.putString("pageInfo", pageInfo)
                    aanalysis.arguments = banal
                    aanalysis
                }
            }
        }
    }

    /**
     * POSITION_NONE makes the pager treat every existing page as gone on notifyDataSetChanged, so
     * all pages are rebuilt through getItem and re-read LargeDataHandler.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * Returning null discards the fragment states the base class would save, so restored pages
     * start from their arguments alone.
     */
    override fun saveState(): Parcelable? {
        return null
    }
}
