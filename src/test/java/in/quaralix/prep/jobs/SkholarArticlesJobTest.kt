package `in`.quaralix.prep.jobs

import app.notifications.NotificationRouter
import backend.StubBackend
import org.json.JSONObject
import databinding.ActivityArticleDetailsBinding
import `in`.quaralix.prep.skholar.ui.component.articledetails.ArticleDetailsActivity
import `in`.quaralix.prep.skholar.ui.component.articleslist.ArticleListActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A Skholar section's articles (api.cgi task=articles); a tap opens one, whose text comes from task=detailedarticle. */
@RunWith(RobolectricTestRunner::class)
class SkholarArticlesJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun down() = StubBackend.stop()
    }

    @Test fun readsASectionAndOpensAnArticle() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)
        // a push with is_skholar, type 2: NotificationRouter starts the section's article list
        NotificationRouter().routeNotification(app, JSONObject("""{"is_skholar":"1","type":"2","section":"editorial","title":"Editorials"}"""))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ArticleListActivity::class.java.name, intent.component!!.className)
        val list = Robolectric.buildActivity(ArticleListActivity::class.java, intent).setup().get()
        val shown = ScreenText.waitFor(list.window.decorView) { "GDP growth estimate revised" in it }
        assertTrue(shown.toString(), shown.containsAll(listOf("Current affairs", "RBI keeps repo rate unchanged", "GDP growth estimate revised")))

        // a tap on a row opens that article
        val rows = (list.binding as app.binding.ActivityArticleListBinding).recyclerView
        val at = list.articleList.indexOfFirst { it.nTopic == "GDP growth estimate revised" }
        ScreenText.tap(rows.findViewHolderForAdapterPosition(at)!!.itemView)
        val next = shadowOf(list).nextStartedActivity
        assertEquals(ArticleDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("GDP growth estimate revised", next.getStringExtra("intent.title"))

        val details = Robolectric.buildActivity(ArticleDetailsActivity::class.java, next).setup().get()
        val binding = details.binding as ActivityArticleDetailsBinding
        AccountHomeSteps.waitFor { shadowOf(binding.webView).lastLoadDataWithBaseURL != null }
        val page = shadowOf(binding.webView).lastLoadDataWithBaseURL?.data.orEmpty()
        assertTrue(page, "<h3>GDP growth estimate revised</h3>" in page && "revised upward" in page)
        assertEquals("Editorials", binding.titleText.text.toString())
        // the loaded article shows its title and its text under the bar, and no error view
        assertTrue(binding.titleText.isShown && binding.titleText.height > 0 && binding.webView.isShown && !binding.scrollView.isShown)
        // a failed load shows the error view alone, saying so
        val backend = System.getProperty(StubBackend.PROPERTY)
        System.setProperty(StubBackend.PROPERTY, "http://127.0.0.1:1")
        val failed = Robolectric.buildActivity(ArticleDetailsActivity::class.java, next).setup().get()
        val error = (failed.binding as ActivityArticleDetailsBinding).scrollView
        AccountHomeSteps.waitFor { error.isShown }
        System.setProperty(StubBackend.PROPERTY, backend)
        assertTrue(error.isShown && !(failed.binding as ActivityArticleDetailsBinding).bodyLayout.isShown)
        assertEquals(listOf("This article could not be loaded."), ScreenText.texts(error))
    }
}
