package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.aimentoring.AIMentorActivity
import `in`.quaralix.prep.ui.component.mock.AIMentorMockFrameActivity
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.net.URLEncoder
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import java.net.URL

/** An AI-mentor push (NotificationRouter's ai_url intent) opens the mentor screen, which loads aimentor.cgi: feedback per topic from the user's scored attempts;
 * a topic card's actions open the mentor's mock frame (AIMentorMockFrameActivity) on the exam's sections (a picked test opens in the mock frame) or tests. */
@RunWith(RobolectricTestRunner::class)
class AIMentorJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun showsFeedbackPerTopic() {
        val token = AccountHomeSteps.signIn(port, "two-exams@example.com")
        LargeDataHandler.getInstance()?.clearTestData() // a fresh start: no section list cached by another case

        val data = URLEncoder.encode("""{"1":{"q":"1001","o":"2"}}""", "UTF-8")
        URL("http://127.0.0.1:$port/submit.cgi?qpi=bank-po-1&data=$data&uauth=$token").readText()
        URL("http://127.0.0.1:$port/submit.cgi?qpi=ins-assist-1&data=${URLEncoder.encode("""{"1":{"q":"5001","o":"1"}}""", "UTF-8")}&uauth=$token").readText()

        val open = Intent(RuntimeEnvironment.getApplication(), AIMentorActivity::class.java)
            .putExtra("com.from", "onesignal").putExtra("com.feed.titles", "Ai Coaching")
            .putExtra("url", "https://www.prepportal.example/android/aimentor.cgi")
        val screen = Robolectric.buildActivity(AIMentorActivity::class.java, open).setup().get()
        val shown = ScreenText.waitFor(screen.window.decorView) { "Quantitative Aptitude" in it }
        assertTrue("Mentor shows: $shown", shown.containsAll(listOf("Ai Coaching", "Quantitative Aptitude")))

        // the card's actions read on their buttons as drawn (the commonest pixel of each box)
        ScreenText.waitFor(screen.window.decorView) { it.containsAll(listOf("Practise Banking mocks", "Banking by section")) }
        val window = screen.window.decorView
        val drawn = android.graphics.Bitmap.createBitmap(window.width, window.height, android.graphics.Bitmap.Config.ARGB_8888).also { window.draw(android.graphics.Canvas(it)) }
        val actions = ScreenText.views(window).filterIsInstance<Button>().filter { it.text.toString() in listOf("Practise Banking mocks", "Banking by section") }
        for (b in actions) {
            val at = android.graphics.Rect().also { b.getGlobalVisibleRect(it) }
            val behind = (at.left until at.right).flatMap { x -> (at.top until at.bottom).map { y -> drawn.getPixel(x, y) } }.groupingBy { it }.eachCount().maxByOrNull { it.value }!!.key
            assertTrue("${b.text} reads on its button", ScreenText.reads(b.currentTextColor, behind))
        }
        // the section action opens the mentor's mock frame on the exam's sections and their tests
        fun openSections(action: String): AIMentorMockFrameActivity {
            ScreenText.tap(ScreenText.views(window).filterIsInstance<Button>().first { it.text.toString() == action })
            var next: Intent? = null
            AccountHomeSteps.waitFor { next = shadowOf(screen).nextStartedActivity; next != null }
            assertEquals("mocktest_section_list", next!!.getStringExtra("com.title.bundle.frame"))
            return Robolectric.buildActivity(AIMentorMockFrameActivity::class.java, next).setup().get()
        }
        ScreenText.waitFor(openSections("Insurance by section").window.decorView) { "Insurance Assistant Mock" in it }
        // Banking's opens on the list kept under the frame's one key ("Mock Test"): Insurance's; a finger on the bar's Retry loads Banking's
        val frame = openSections("Banking by section")
        ScreenText.waitFor(frame.window.decorView) { "Insurance Assistant Mock" in it }
        ScreenText.tap(AccountHomeSteps.viewWithText(frame.window.decorView, "Retry")!!)
        val sections = ScreenText.waitFor(frame.window.decorView) { "Bank PO Prelims Mock 2" in it }
        assertTrue("Sections show: $sections", sections.containsAll(listOf("Quantitative Aptitude", "Bank PO Prelims Mock 1", "Reasoning", "Bank PO Prelims Mock 2")) && "Insurance Assistant Mock" !in sections)
        // a test picked there opens in the mock frame
        var row: View = ScreenText.views(frame.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Bank PO Prelims Mock 2" }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        var picked: Intent? = null
        AccountHomeSteps.waitFor { picked = shadowOf(frame).nextStartedActivity; picked != null }
        assertEquals(MockFrameActivity::class.java.name, picked!!.component!!.className)
        assertEquals("https://www.prepportal.example/android/mocktests.cgi?id=bank-po-2", picked!!.getStringExtra("mock_test_url"))
    }

    /** A topic card's action (ClickDispatcher's is_AI_mentor route) opens the mentor's mock frame on the exam's tests; a test not yet
     * taken opens through its pre-roll and loader, is answered and submitted, and submit.cgi scores it. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun aMentorActionOpensAMockTestToTake() {
        val token = AccountHomeSteps.signIn(port, "mentee@example.com")
        val data = URLEncoder.encode("""{"1":{"q":"2001","o":"4"}}""", "UTF-8")
        URL("http://127.0.0.1:$port/submit.cgi?qpi=bank-po-2&data=$data&uauth=$token").readText()

        val open = Intent(RuntimeEnvironment.getApplication(), AIMentorActivity::class.java)
            .putExtra("url", "https://www.prepportal.example/android/aimentor.cgi")
        val mentor = Robolectric.buildActivity(AIMentorActivity::class.java, open).setup().get()
        ScreenText.waitFor(mentor.window.decorView) { "Practise Banking mocks" in it }
        ScreenText.views(mentor.window.decorView).filterIsInstance<Button>().first { it.text.toString() == "Practise Banking mocks" }.performClick()
        var next: Intent? = null
        AccountHomeSteps.waitFor { next = shadowOf(mentor).nextStartedActivity; next != null }
        assertEquals(AIMentorMockFrameActivity::class.java.name, next!!.component!!.className)

        val frame = Robolectric.buildActivity(AIMentorMockFrameActivity::class.java, next).setup().get()
        val shown = ScreenText.waitFor(frame.window.decorView) { "Bank PO Prelims Mock 1" in it }
        assertTrue("mentor frame shows: $shown", shown.containsAll(listOf("Banking", "Quantitative Aptitude", "Reasoning", "Bank PO Prelims Mock 1")))
        val retry = AccountHomeSteps.viewWithText(frame.window.decorView, "Retry")!!
        assertTrue("Retry reads on the bar: ${AccountHomeSteps.drawnContrast(retry)}", AccountHomeSteps.drawnContrast(retry) >= 3.0)
        var row: View = ScreenText.views(frame.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Bank PO Prelims Mock 1" }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val preRollIntent = shadowOf(frame).nextStartedActivity
        assertEquals(PreRollActivity::class.java.name, preRollIntent.component!!.className)
        val preRoll = Robolectric.buildActivity(PreRollActivity::class.java, preRollIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        preRoll.findViewById<View>(`in`.quaralix.prep.R.id.preroll_continue).performClick()
        val loader = Robolectric.buildActivity(TestLoaderActivity::class.java, shadowOf(preRoll).nextStartedActivity).setup().get()
        val module = Robolectric.buildActivity(TestModuleActivity::class.java, TestTaking.start(loader)).setup().get()
        ScreenText.waitFor(module.window.decorView) { "36" in it }
        val options = module.findViewById<View>(`in`.quaralix.prep.R.id.questionPager).findViewById<RecyclerView>(`in`.quaralix.prep.R.id.recyclerView)
        tapIn(options, options.getChildAt(1))
        module.findViewById<View>(`in`.quaralix.prep.R.id.submitButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(`in`.quaralix.prep.R.id.continue_button)!!.performClick()
        val analysis = "http://127.0.0.1:$port/analysis.cgi?id=bank-po-1&uauth=$token"
        assertTrue("the mentor's test was scored", AccountHomeSteps.waitFor { "I scored 1.0 in Bank PO Prelims Mock 1" in URL(analysis).readText() })
        // back on the mentor's tests, the taken test's row still offers the test; a finger on the bar's Retry loads the list again: it reads "Result"
        fun takenRow(): List<String> { var r: View = ScreenText.views(frame.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Bank PO Prelims Mock 1" }
            while (!r.hasOnClickListeners()) r = r.parent as View
            return ScreenText.texts(r) }
        assertTrue("before Retry: ${takenRow()}", "Start" in takenRow())
        ScreenText.tap(AccountHomeSteps.viewWithText(frame.window.decorView, "Retry")!!)
        AccountHomeSteps.waitFor { runCatching { "Result" in takenRow() }.getOrDefault(false) } // while the list reloads, the row is gone
        assertTrue("after Retry: ${takenRow()}", "Result" in takenRow())
    }
}
