/*
 * Builds one pager fragment per entry of cardDetails, and kind chooses the family: 0 gives
 * current-affairs fragments, 1 gives flashcards and any other value gives word-cloud details.
 * Every fragment receives its position and the list size in its arguments. All but the rated
 * current-affairs page also get the date string through EnumMappers.makeBundle. getCount reports 0
 * for a null or empty list, so the pager asks getItem for a page only when cardDetails holds
 * entries.
 */
package app.pager

import `in`.quaralix.prep.data.remote.EnumMappers
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.currentaffairs.CurrentAffairsDetailFragment
import app.currentaffairs.CurrentAffairsFragment2
import app.flashcards.FlashCardsFragment2
import app.wordcloud.WordCloudDetailFragment

/**
 * The behaviour passed to FragmentStatePagerAdapter is 0 (BEHAVIOR_SET_USER_VISIBLE_HINT) for
 * kinds 1 and 2, and 1 (BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) for every other kind.
 */
class DatePagerAdapter(fm: FragmentManager, val cardDetails: List<*>?, val date: String, val kind: Int) :
    FragmentStatePagerAdapter(fm, if (kind == 1 || kind == 2) 0 else 1) {

    override fun getItem(position: Int): Fragment {
        when (kind) {
            0 -> {
                // For kind 0 every entry must be a CurrentAffairsItemDetailsModel with a non-null
                // showRating. True opens CurrentAffairsFragment2 with total and index_key, and
                // false opens the detail fragment instead.
                if ((cardDetails!![position] as CurrentAffairsItemDetailsModel).showRating!!) {
                    val fragment = CurrentAffairsFragment2()
                    val bundle = Bundle()
                    val size = cardDetails.size
                    bundle.putInt("total", size)
                    bundle.putInt("index_key", position)
                    fragment.arguments = bundle
                    return fragment
                } else {
                    val fragment = CurrentAffairsDetailFragment()
                    val size = cardDetails.size
                    val bundle = EnumMappers.makeBundle("position", position, "key", date)
                    bundle.putInt("mainIndex", position)
                    bundle.putInt("listSize", size)
                    fragment.arguments = bundle
                    return fragment
                }
            }
            1 -> {
                val fragment = FlashCardsFragment2()
                val size = cardDetails!!.size
                val bundle = EnumMappers.makeBundle("position", position, "key", date)
                bundle.putInt("mainIndex", position)
                bundle.putInt("listSize", size)
                fragment.arguments = bundle
                return fragment
            }
            else -> {
                val fragment = WordCloudDetailFragment()
                val size = cardDetails!!.size
                val bundle = EnumMappers.makeBundle("position", position, "key", date)
                bundle.putInt("mainIndex", position)
                bundle.putInt("listSize", size)
                fragment.arguments = bundle
                return fragment
            }
        }
    }

    override fun getCount(): Int {
        when (kind) {
            0 -> return (if (!cardDetails.isNullOrEmpty()) cardDetails.size else 0)
            1 -> return (if (!cardDetails.isNullOrEmpty()) cardDetails.size else 0)
            else -> return (if (!cardDetails.isNullOrEmpty()) cardDetails.size else 0)
        }
    }
}
