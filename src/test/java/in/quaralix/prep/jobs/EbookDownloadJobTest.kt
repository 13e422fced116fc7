package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.notifications.NotificationRouter
import backend.StubBackend
import org.json.JSONObject
import `in`.quaralix.prep.ui.component.ebookdownloads.EbookDownloadsActivity
import androidx.core.content.FileProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import java.io.File
import `in`.quaralix.prep.jobs.ForumSupport.waitFor
import `in`.quaralix.prep.jobs.ScreenText.texts

/** Free e-books: the screen loads freeebooksv2.cgi, shows a tab per section with its books; a tap downloads one, a second tap opens it. */
@RunWith(RobolectricTestRunner::class)
class EbookDownloadJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun start() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    private fun lists(v: View): List<RecyclerView> =
        (if (v is RecyclerView && v.isShown) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList())

    // FileProvider keeps each authority's roots in a static map: drop those of an earlier test's files dir
    @Before fun freshFileRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    @Test
    fun downloadsAndOpensAnEbook() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)
        // as NotificationRouter starts it for an "ebooks_url" push
        val intent = Intent(app, EbookDownloadsActivity::class.java).putExtra("com.from", "onesignal")
        val activity = Robolectric.buildActivity(EbookDownloadsActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        waitFor { "Banking Awareness Notes" in texts(root) }
        val shown = texts(root)
        println("SHOWN $shown")
        assertTrue(shown.toString(), shown.containsAll(listOf("Downloads", "Banking", "Aptitude", "Reasoning", "Banking Awareness Notes")))

        // a tap on the book's row downloads it into the app's Documents folder
        val list = lists(root).first { it.adapter is app.downloads.MixedListAdapter && it.adapter!!.itemCount > 0 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // the row (mDownloadItem)
        val docs = File(app.filesDir, "Documents")
        waitFor { ShadowToast.getTextOfLatestToast() == "Downloaded" }
        assertEquals("Downloaded", ShadowToast.getTextOfLatestToast())
        val saved = docs.listFiles()!!.single()
        assertTrue(saved.name, saved.name.startsWith("Banking Awareness Notes====") && saved.name.endsWith("=OB.pdf"))
        assertTrue(saved.readText().startsWith("%PDF"))

        // the row now opens the file in a PDF viewer
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // the row (mDownloadItem)
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("application/pdf", next.type)
    }

    @Test
    fun aCategoryListedAfterARepeatedNameFiltersByItself() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)
        val activity = Robolectric.buildActivity(EbookDownloadsActivity::class.java, Intent(app, EbookDownloadsActivity::class.java)).setup().get()
        waitFor { "Banking Awareness Notes" in texts(activity.window.decorView) }
        // the list comes back with a category name in two filter rows
        val data = LargeDataHandler.getInstance()!!.freeEbooksModel!!
        data.filter = listOf(listOf("Banking", "Banking"), listOf("Banking", "Banking"), listOf("Aptitude", "Aptitude"), listOf("Reasoning", "Reasoning"))
        activity.onEbooksLoaded(data)
        // the category picker lists each name once; the user picks Aptitude
        activity.ebookBinding.clCatContainer.performClick()
        val items = (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView
        assertEquals(listOf("All", "Banking", "Aptitude", "Reasoning"), (0 until items.adapter.count).map { items.adapter.getItem(it) })
        items.performItemClick(items.adapter.getView(2, null, items), 2, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Aptitude", activity.ebookBinding.tvTitle.text.toString())
        assertEquals("Aptitude", activity.adapter!!.filterName)
    }

    @Test
    fun aPushOpensTheNamedSection() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)
        NotificationRouter().routeNotification(app, JSONObject()
            .put("ebooks_url", "https://www.prepportal.example/android/freeebooksv2.cgi").put("tab_name", "Reasoning"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(EbookDownloadsActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(EbookDownloadsActivity::class.java, started).setup().get()
        val root = screen.window.decorView
        waitFor { "Reasoning Shortcuts" in texts(root) }
        assertEquals("Reasoning", screen.ebookBinding.tabLayout.getTabAt(screen.ebookBinding.viewPager.currentItem)!!.text)
        assertTrue(texts(root).toString(), "Reasoning Shortcuts" in texts(root))
    }
}
