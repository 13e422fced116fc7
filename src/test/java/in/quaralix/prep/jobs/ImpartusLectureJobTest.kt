package `in`.quaralix.prep.jobs

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.webkit.WebView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.net.URL
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A recorded class (type "I") opens the lecture screen, which asks impartus.cgi for the lecture's own player page, loads it and takes its header from the page's title. */
@RunWith(RobolectricTestRunner::class)
class ImpartusLectureJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun loadsTheLecture() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)

        // as a course's recorded lecture (a class row of type "I") opens it (CourseTabsJobTest)
        val intent = Intent(app, ImpartusWebViewActivity::class.java)
            .putExtra("web_url", "https://www.prepportal.example/android/impartus.cgi?id=po-17")
            .putExtra("action_header", "Percentages: recorded lecture")
            .putExtra("from_liveclass", true)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val screen = Robolectric.buildActivity(ImpartusWebViewActivity::class.java, intent).setup().get()
        val web = screen.findViewById<WebView>(R.id.webView)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(web).lastLoadedUrl != null) break
            Thread.sleep(100)
        }
        // the lecture's own page, on the backend, served to a web view without the login cookie: it plays the recording
        assertEquals("http://127.0.0.1:$port/android/lecture.cgi?id=po-17", shadowOf(web).lastLoadedUrl)
        val html = URL(shadowOf(web).lastLoadedUrl).readText()
        assertTrue(html, "Percentages: recorded lecture" in html && "media/v1.m3u8" in html)

        // loaded, the page hands the screen's client its title (its address if it has none; the web engine is not run here): the header names the lecture
        val title = Regex("<title>(.*?)</title>").find(html)?.groupValues?.get(1) ?: shadowOf(web).lastLoadedUrl
        web.webViewClient.onPageFinished(object : WebView(screen) { override fun getTitle() = title }, shadowOf(web).lastLoadedUrl)
        assertTrue("header: " + ScreenText.texts(screen.window.decorView),
            AccountHomeSteps.waitFor { AccountHomeSteps.viewWithText(screen.window.decorView, "Percentages: recorded lecture")?.let { it.isShown && it.width > 0 } == true })
        screen.window.decorView.draw(Canvas(Bitmap.createBitmap(screen.window.decorView.width, screen.window.decorView.height, Bitmap.Config.ARGB_8888)))
    }
}
