/*
 * Backs a FragmentStatePagerAdapter with the QuizDateCache singleton. is_gk picks the source list,
 * quizOnDate.qdata or items, for the page count and titles. variant is fixed by whichever
 * constructor ran, and it picks question or review fragments. Each page fragment gets its index
 * and the gk flag as arguments.
 */
package app.zenranix.fragment

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import app.hilt.fragment.QuestionReviewFragment
import app.hilt.fragment.QuizQuestionFragment
import app.datepicker.QuizDateCache
import `in`.quaralix.prep.skholar.data.models.TestAppModel

/**
 * Pages are rebuilt from QuizDateCache.instance() on every call, so the cache must be filled before
 * the pager is attached and before notifyDataSetChanged.
 */
class QuizPagerAdapter : FragmentStatePagerAdapter {

    // 0: quiz question pages, 1: question review pages
    val variant: Int

    var is_gk: Boolean = false

    /**
     * This constructor yields review pages, with is_gk false until the property is set.
     */
    constructor(fm: FragmentManager, behavior: Int) : super(fm, behavior) {
        variant = 1
    }

    /**
     * This is the question-page constructor; it passes behavior 0, BEHAVIOR_SET_USER_VISIBLE_HINT,
     * to super.
     */
    constructor(
        fm: FragmentManager,
        context: Context,
        is_gk_value: Boolean
    ) : super(fm, 0) {
        variant = 0
        is_gk = is_gk_value
    }

    override fun getCount(): Int {
        if (is_gk) {
            // A null or empty qdata gives zero pages.
            return QuizDateCache.instance().quizOnDate?.qdata?.takeIf { it.isNotEmpty() }?.size ?: 0

        } else {
            // items must be non-null here, or the !! throws.
            return QuizDateCache.instance().items!!.size
        }
    }

    override fun getPageTitle(position: Int): CharSequence {


        if (variant == 0) {
            if (is_gk) {
                return position.toString()

            } else {
                // The index wraps by the list size: position 4 with 3 items reads item 1.
                val index =
                    QuizDateCache.instance().items?.let { (it[position % it.size] as TestAppModel?)?.questionIndex }

                // The concatenation turns a null entry or a null questionIndex into the text null.
                return "" + index
            }
        } else {
            if (is_gk) {
                return QuizDateCache.instance().quizOnDate?.qdata?.get(position)?.qtext.toString()
            } else {
                return (QuizDateCache.instance().items!![position] as TestAppModel).questionIndex.toString()
            }
        }

    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged drop and recreate every page instead of keeping
        // the existing fragments.
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Question pages get the gk flag under is_gk and review pages get it under type_gk; both get
     * the position under positionAdaptor.
     */
    override fun getItem(i: Int): Fragment {

        if (variant == 0) {


            val fragment = QuizQuestionFragment()
            val args = Bundle()
            args.putInt("positionAdaptor", i)
            args.putBoolean("is_gk", is_gk)
            fragment.arguments = args
            return fragment

        } else {
            val fragment = QuestionReviewFragment()

            if (is_gk) {
                val args = Bundle()
                args.putInt("positionAdaptor", i)
                args.putBoolean("type_gk", true)
                fragment.arguments = args
                return fragment
            } else {
                val args = Bundle()
                args.putInt("positionAdaptor", i)
                args.putBoolean("type_gk", false)
                fragment.arguments = args
                return fragment
            }

        }
    }
}
