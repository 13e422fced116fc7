package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StubBackend
import `in`.quaralix.prep.skholar.ui.component.news.NewsActivity
import app.news2.DateFragment
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.ScreenText.views
import `in`.quaralix.prep.skholar.ui.component.articledetails.ArticleDetailsActivity
import org.junit.Assert.assertEquals

/** Daily news: the dates and one day's articles come from the Skholar api (task articles). */
@RunWith(RobolectricTestRunner::class)
class NewsJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun down() = StubBackend.stop()
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun showsWhatTheBackendHolds() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)
        val intent = Intent(app, NewsActivity::class.java)
            // as NotificationRouter starts it for a push with is_skholar, type 1, section dn
            .putExtra("com.from", "onesignal").putExtra("_EXTRA_SECTION_TITLE", "Daily News").putExtra("_EXTRA_SECTION", "dn")
        val activity = Robolectric.buildActivity(NewsActivity::class.java, intent).setup().get()
        // each date page shows its own day: the first date (the newest) and its neighbour, each with that day's headline
        val expected = mapOf("2026-12-12" to listOf("News for 2026-12-12", "Census work to begin"),
            "2026-12-11" to listOf("News for 2026-12-11", "GDP growth estimate revised"))
        fun pages() = activity.supportFragmentManager.fragments.filterIsInstance<DateFragment>()
            .associate { it.date to (it.view?.let(::texts) ?: emptyList()) }
        var shown = emptyMap<String, List<String>>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = pages()
            if (expected.all { (d, want) -> want.all { e -> shown[d].orEmpty().any { e in it } } }) break
            Thread.sleep(100)
        }
        println(shown)
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).any { "Daily News" in it })
        for ((d, want) in expected) for (e in want) assertTrue("$e not on page $d: $shown", shown[d].orEmpty().any { e in it })
        assertTrue("$shown", shown["2026-12-12"].orEmpty().none { "GDP growth" in it })
        for (id in listOf(`in`.quaralix.prep.R.id.text_title, `in`.quaralix.prep.R.id.text_subtitle)) activity.findViewById<TextView>(id).let {
            assertTrue("'${it.text}' reads on the bar: ${AccountHomeSteps.drawnContrast(it)}", AccountHomeSteps.drawnContrast(it) >= 3.0) }
        // the screen opens on the newest day
        val pager = (activity.binding as app.binding.DelayedPagerBinding2).pager
        assertEquals("2026-12-12", activity.dateList[pager.currentItem])
        // the calendar (the header's right panel): a confirmed month turns the pager to that month's first day (last in the list)
        (activity.binding as app.binding.DelayedPagerBinding2).rightPanel.performClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(`in`.quaralix.prep.R.id.dob_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2026-12-10", activity.dateList[pager.currentItem])

        // a tap on a day's article opens it in the article screen, under the section's title
        val page = activity.supportFragmentManager.fragments.filterIsInstance<DateFragment>().single { it.date == "2026-12-10" }
        AccountHomeSteps.waitFor { views(page.requireView()).any { (it as? TextView)?.text?.toString() == "RBI keeps repo rate unchanged" } } // the day's rows load after the turn
        val row = views(page.requireView()).first { (it as? TextView)?.text?.toString() == "RBI keeps repo rate unchanged" }
        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val open = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(ArticleDetailsActivity::class.java.name, open.component!!.className)
        assertEquals("RBI keeps repo rate unchanged", open.getStringExtra("intent.title"))
        assertEquals("Daily News", open.getStringExtra("_EXTRA_ARTICLE_TITLE"))
        // the article screen, built from that intent, shows the day's article in full
        val details = Robolectric.buildActivity(ArticleDetailsActivity::class.java, open).setup().get()
        val web = (details.binding as databinding.ActivityArticleDetailsBinding).webView
        val bar = details.findViewById<androidx.appcompat.widget.Toolbar>(`in`.quaralix.prep.R.id.meet_toolbar)
        val barTitle = AccountHomeSteps.viewWithText(bar, bar.title.toString())!!
        assertTrue("the article's bar reads: ${AccountHomeSteps.drawnContrast(barTitle)}", AccountHomeSteps.drawnContrast(barTitle) >= 3.0)
        AccountHomeSteps.waitFor { shadowOf(web).lastLoadDataWithBaseURL != null }
        assertTrue("retained its stance" in shadowOf(web).lastLoadDataWithBaseURL!!.data)
    }
}
