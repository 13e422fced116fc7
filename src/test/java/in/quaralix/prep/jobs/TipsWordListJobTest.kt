package `in`.quaralix.prep.jobs

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import `in`.quaralix.prep.ui.component.alvenix.AlveNixDataActivity
import `in`.quaralix.prep.ui.component.alvenix.WordListDetailActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import `in`.quaralix.prep.jobs.ScreenText.waitFor

/** Pushes of type 7 and 6 open the tips and the word lists (read from the app's assets); a word list opens in the detail pager. */
@RunWith(RobolectricTestRunner::class)
class TipsWordListJobTest {

    private fun open(type: String): AlveNixDataActivity {
        val next = routed(JSONObject().put("type", type))
        assertEquals(AlveNixDataActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(AlveNixDataActivity::class.java, next).setup().get()
    }

    @Test fun tipsAndWordLists() {
        val tips = open("7")
        val shownTips = waitFor(tips.window.decorView) { "Simple interest" in it }
        assertTrue("tips: $shownTips", shownTips.containsAll(listOf("Percentages", "Simple interest", "Speed and distance", "SI = P x R x T / 100.")))
        // opened without a title (a home card that names none), the tips show all the same
        val untitled = Robolectric.buildActivity(AlveNixDataActivity::class.java, android.content.Intent(tips, AlveNixDataActivity::class.java).putExtra("type", "tips")).setup().get()
        assertTrue("untitled", "Simple interest" in waitFor(untitled.window.decorView) { "Simple interest" in it })

        val words = open("6")
        val shown = waitFor(words.window.decorView) { "Word List 2" in it }
        assertTrue("word lists: $shown", shown.containsAll(listOf("Word List 1", "Word List 2")))
        val list = words.findViewById<RecyclerView>(`in`.quaralix.prep.R.id.recycler_view)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = shadowOf(words).nextStartedActivity
        assertEquals(WordListDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(1, detail.getIntExtra("position", -1))

        val pager = Robolectric.buildActivity(WordListDetailActivity::class.java, detail).setup().get()
        val page = waitFor(pager.window.decorView) { "Diligent - hard-working" in it }
        assertEquals(1, pager.findViewById<ViewPager>(`in`.quaralix.prep.R.id.pager).currentItem)
        assertTrue("detail: $page", "Lucid - clear and easy to understand" in page)
    }
}
