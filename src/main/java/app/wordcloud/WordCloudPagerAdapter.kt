package app.wordcloud

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import `in`.quaralix.prep.data.dto.wordcloud.WordCloudModel

/** One page per month of the word cloud; each page reads its month from the shared model by position. */
class WordCloudPagerAdapter(val model: WordCloudModel, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = model.wordCloudItems.size

    override fun getItem(position: Int): Fragment = CurrentAffairsWordCloudFragment().apply {
        arguments = Bundle().apply { putInt("position", position) }
    }

    override fun getPageTitle(position: Int): CharSequence? = model.wordCloudItems[position].month
}
