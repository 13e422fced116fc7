package `in`.quaralix.prep.jobs

import android.content.Context
import android.net.ConnectivityManager
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import `in`.quaralix.prep.ui.component.lesson.NotesDownloadListActivity
import `in`.quaralix.prep.ui.component.lesson.OfflineWebViewLoaderActivity
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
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
import java.io.File
import java.net.URLDecoder
import `in`.quaralix.prep.jobs.AccountHomeSteps.waitFor

/** A lesson_webview_url push opens the web lesson (lesson.cgi); "Save notes" writes it for offline reading, and offline the saved copy opens, also from the saved notes list. */
@RunWith(RobolectricTestRunner::class)
class LessonWebJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun readsLessonAndSavesNotes() {
        AccountHomeSteps.signIn(port)
        val app = RuntimeEnvironment.getApplication()

        // A drawer/web-view action routed from a screen (this lesson intent carries no NEW_TASK flag).
        val next = routed(JSONObject()
            .put("lesson_webview_url", "https://www.prepportal.example/android/lesson.cgi?title=Ratio+Basics")
            .put("lesson_webview_name", "Ratio Basics").put("lesson_webview_cname", "quant"))
        assertEquals(LessonWebViewActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(LessonWebViewActivity::class.java, next).setup().get()
        waitFor { screen.webData.isNotBlank() }
        assertTrue("lesson: ${screen.webData}", screen.webData.contains("<h2>Ratio Basics</h2>") && screen.webData.contains("15% of 240 is 36"))
        assertEquals("Ratio Basics", screen.supportActionBar!!.title.toString())
        assertEquals("no spinner over the shown lesson", View.GONE, screen.screenBinding.progressBar.visibility)

        shadowOf(screen).clickMenuItem(R.id.save_notes)
        val note = File(app.filesDir, "lessonNotes/quant-Ratio+Basics/quant-Ratio+Basics.txt")
        waitFor { note.exists() && note.length() > 0 }
        assertTrue("saved note", note.exists() && URLDecoder.decode(note.readText(), "UTF-8").contains("15% of 240 is 36")) // stored escaped, as the offline viewer decodes it
        // "Note saved..." with its View action, readable on the snackbar
        var bar: com.google.android.material.snackbar.SnackbarContentLayout? = null
        waitFor { bar = ScreenText.views(screen.window.decorView).filterIsInstance<com.google.android.material.snackbar.SnackbarContentLayout>().firstOrNull(); bar != null }
        val paper = ((bar!!.parent as View).background as android.graphics.drawable.GradientDrawable).color!!.defaultColor
        assertTrue("the action reads", bar!!.actionView.isShown && ScreenText.reads(bar!!.actionView.currentTextColor, paper))

        // Offline, the same push opens the saved copy instead of the network page.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        val offline = Robolectric.buildActivity(LessonWebViewActivity::class.java, next).setup().get()
        val saved = shadowOf(offline).nextStartedActivity
        assertEquals(OfflineWebViewLoaderActivity::class.java.name, saved.component!!.className)
        assertEquals(note.parentFile!!.absolutePath, saved.getStringExtra("filepath"))
        assertTrue(offline.isFinishing)

        // The saved notes list (is_note_download_list) lists the note; a tap on its row opens it, and the reader shows it from the file offline.
        val list = Robolectric.buildActivity(NotesDownloadListActivity::class.java, routed(JSONObject().put("is_note_download_list", "1"))).setup().get()
        var row: View? = null
        waitFor { row = AccountHomeSteps.viewWithText(list.window.decorView, "quant-Ratio Basics"); row != null }
        var item: View = row ?: error("saved notes show: " + ScreenText.texts(list.window.decorView))
        while (item.parent !is RecyclerView) item = item.parent as View
        tapIn(item.parent as RecyclerView, item)
        val reading = shadowOf(app).nextStartedActivity
        assertEquals(OfflineWebViewLoaderActivity::class.java.name, reading?.component?.className)
        val reader = Robolectric.buildActivity(OfflineWebViewLoaderActivity::class.java, reading).setup().get()
        val page = File(note.parentFile, "localHtml.html")
        val web = reader.findViewById<WebView>(R.id.web_view)
        waitFor { shadowOf(web).lastLoadedUrl != null }
        assertEquals(Uri.fromFile(page).toString(), shadowOf(web).lastLoadedUrl)
        assertTrue("offline page", page.readText().contains("15% of 240 is 36"))
        // a saved page with an image without a source still shows offline, that image pointed at no file
        val withImage = reader.localizeHtml("<p>15% of 240 is 36</p><img src=\"\">", note.parentFile!!.listFiles()!!.toList())
        assertTrue("localized: $withImage", withImage.contains("15% of 240 is 36") && !withImage.contains("file:"))
    }
}
