package app.galroro

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import `in`.quaralix.prep.skholar.ui.component.news.NewsActivity
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudActivity

/**
 * Page-change listener of the date pagers, for ViewPager and ViewPager2 alike; [kind] tells the
 * screens apart. When the user swipes to another page, the date strip above follows: 4 news
 * (selects the date), 6 word cloud (scrolls the month strip), 8 current affairs (scrolls the
 * date strip), 0 speed drill (the page's section goes in the section label, as page 0's does when the
 * drill opens). Kind 2 (quiz pages) takes no action on a change.
 */
class PagerPageChangeCallback(private val target: Any?, private val kind: Int) :
    ViewPager2.OnPageChangeCallback(), ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        when (kind) {
            4 -> {
                val activity = target as NewsActivity
                if (activity.selectedIndex != position) activity.selectPosition(position, false)
            }
            6 -> {
                val activity = target as WordCloudActivity
                activity.selectedIndex = position
                activity.scrollToItem(position)
            }
            8 -> {
                val activity = target as CurrentAffairsActivity
                activity.currentPosition = position
                activity.scrollToDate(position)
            }
            0 -> {
                val activity = target as SpeedImprovementTestActivity
                activity.onQuestionSelected(position, activity.testModels[position].key)
            }
            else -> {}
        }
    }
}
