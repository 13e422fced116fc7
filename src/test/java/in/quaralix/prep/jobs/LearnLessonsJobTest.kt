package `in`.quaralix.prep.jobs

import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.ScreenText.views
import `in`.quaralix.prep.jobs.ScreenText.waitFor
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** A basic-learn push (type 4) opens the lessons (videolessons.cgi) by section; tapping an available lesson opens it as a web lesson. */
@RunWith(RobolectricTestRunner::class)
class LearnLessonsJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }


    /** A finger tap on the list row that shows [text] (the lesson lists take taps through a touch listener). */
    private fun tapRow(root: View, text: String) {
        var row: View = views(root).filterIsInstance<TextView>().first { it.text.toString() == text }
        while (row.parent !is RecyclerView) row = row.parent as View
        val list = row.parent as RecyclerView
        tapIn(list, row)
    }

    @Test fun browsesLessonsAndOpensOne() {
        AccountHomeSteps.signIn(port)

        val next = routed(JSONObject().put("type", "4").put("heading", "Quant lessons")
            .put("nav_url", "https://www.prepportal.example/android/videolessons.cgi"))
        assertEquals(MockFrameActivity::class.java.name, next.component!!.className)
        assertEquals("basic_learn", next.getStringExtra("com.title.bundle.frame"))

        val screen = Robolectric.buildActivity(MockFrameActivity::class.java, next).setup().get()
        val root = screen.window.decorView
        val shown = waitFor(root) { "Ratio Basics" in it }
        assertTrue("lessons show: $shown", shown.containsAll(listOf("Quant lessons", "Quant", "Reasoning", "Percentages", "Ratio Basics")))

        tapRow(root, "Ratio Basics")
        val lesson = shadowOf(screen).nextStartedActivity
        assertEquals(LessonWebViewActivity::class.java.name, lesson.component!!.className)
        assertEquals("https://www.prepportal.example/android/lesson.cgi?title=Ratio+Basics", lesson.getStringExtra("url"))
        assertEquals("Ratio Basics", lesson.getStringExtra("nameOfOtherText"))
    }

    /** A video-lessons push (type 5) lists the same sections; an available lesson opens the list of its own videos. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun opensAVideoLesson() {
        AccountHomeSteps.signIn(port)
        val next = routed(JSONObject().put("type", "5").put("heading", "Quant videos")
            .put("nav_url", "https://www.prepportal.example/android/videolessons.cgi"))
        val screen = Robolectric.buildActivity(MockFrameActivity::class.java, next).setup().get()
        waitFor(screen.window.decorView) { "Ratio Basics" in it }
        tapRow(screen.window.decorView, "Ratio Basics")
        val video = shadowOf(screen).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, video.component!!.className)
        val player = Robolectric.buildActivity(VideoActivity::class.java, video).setup().get()
        val shown = waitFor(player.window.decorView) { "Ratios in five minutes" in it }
        assertTrue("videos show: $shown", "Ratios in five minutes" in shown && "Percentages made easy" !in shown && "Seating arrangement basics" !in shown)
        player.window.decorView.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(player.window.decorView.width, player.window.decorView.height, android.graphics.Bitmap.Config.ARGB_8888)))
    }
}
