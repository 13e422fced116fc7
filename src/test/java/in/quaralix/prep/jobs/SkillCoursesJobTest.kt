package `in`.quaralix.prep.jobs

import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.ScreenText.views
import `in`.quaralix.prep.jobs.ScreenText.waitFor
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import `in`.quaralix.prep.ui.component.zone.ZoneActivity
import androidx.cardview.widget.CardView
import `in`.quaralix.prep.ui.component.tortera.TorteRaCourseListActivity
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

/** Home's skill courses tab lists the courses, one opens its zone; a tortera_list_url push lists the skill courses by category tab (skvcourses.cgi); a course opens its mock test. */
@RunWith(RobolectricTestRunner::class)
class SkillCoursesJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }


    /** Home's "Skill Courses" tab (tortera.cgi) lists the exam courses with their test counts; a course opens its zone. */
    @Test fun homeTabListsCoursesAndOpensOne() {
        val home = openHome(port)
        tapTab(home, "Skill Courses")
        assertTrue(AccountHomeSteps.waitFor { shownTab(home) is tortera.TorteRaFragment })
        val root = shownTab(home)!!.requireView()
        val shown = waitFor(root) { it.containsAll(listOf("Courses", "Banking", "2 mock tests", "SSC", "1 mock tests")) }
        assertTrue("courses show: $shown", shown.containsAll(listOf("Courses", "Banking", "2 mock tests", "SSC", "1 mock tests")))

        views(root).first { it is CardView && "Banking" in ScreenText.texts(it) }.performClick()
        val zone = shadowOf(home).nextStartedActivity
        assertEquals(ZoneActivity::class.java.name, zone.component!!.className)
        assertEquals("Banking", zone.getStringExtra("zonename"))
        assertEquals("https://www.prepportal.example/android/zone.cgi?z=Banking", zone.getStringExtra("zone_url"))
    }

    /** Below the courses the tab tells why to learn here (tortera.cgi's "why" block): what the app holds, drawn on the default screen on a card whose
     *  edge runs straight down its side; its thumbnail, with no image to load, shows the plain placeholder.
     *  Under it the video lessons' carousel: each card with its own width, its Watch plays its video. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun homeTabTellsWhyLearnHere() {
        val home = openHome(port)
        tapTab(home, "Skill Courses")
        assertTrue(AccountHomeSteps.waitFor { shownTab(home) is tortera.TorteRaFragment })
        val tab = shownTab(home) as tortera.TorteRaFragment
        waitFor(tab.requireView()) { "Banking" in it }
        val list = tab.binding.recyclerView
        val at = tab.items.indexOfFirst { it.type == "why" }
        var block: View? = null
        assertTrue(AccountHomeSteps.waitFor { block = scrolledTo(list, at); block?.let { "Video lessons" in texts(it) } == true })
        val shown = texts(block!!)
        assertTrue("why shows: $shown", shown.containsAll(listOf("Why learn with us", "Mock tests", "Video lessons", "3 lessons", "E-books")))
        val row = views(block!!).filterIsInstance<TextView>().first { it.text.toString() == "Mock tests" }
        assertTrue("row ${row.width}x${row.height}", row.width > 0 && row.height > 0 && ScreenText.whole(row))
        val drawnBlock = android.graphics.Bitmap.createBitmap(block!!.width, block!!.height, android.graphics.Bitmap.Config.ARGB_8888).also { block!!.draw(android.graphics.Canvas(it)) }
        assertEquals("card edge near its top and at its middle", drawnBlock.getPixel(3, block!!.height / 2), drawnBlock.getPixel(3, 12))
        val thumb = block!!.findViewById<View>(`in`.quaralix.prep.R.id.id_0487)
        val middle = { android.graphics.Bitmap.createBitmap(thumb.width, thumb.height, android.graphics.Bitmap.Config.ARGB_8888).also { thumb.draw(android.graphics.Canvas(it)) }.getPixel(thumb.width / 2, thumb.height / 2) }
        assertTrue("thumbnail's middle ${Integer.toHexString(middle())}", AccountHomeSteps.waitFor { middle() == 0xFFB0BEC5.toInt() })

        val videos = tab.items.indexOfFirst { it.type == "videocarousel" }
        var card: View? = null
        assertTrue(AccountHomeSteps.waitFor { card = scrolledTo(list, videos)?.let { AccountHomeSteps.viewWithText(it, "Percentages made easy") }; card != null && ScreenText.whole(card!!) })
        while (!card!!.hasOnClickListeners()) card = card!!.parent as View
        val watch = views(card!!).filterIsInstance<android.widget.Button>().single()
        assertTrue("card ${card!!.width} px, ${watch.text} on ${watch.lineCount} lines", card!!.width >= 150 && watch.text.toString().equals("Watch", true) && watch.lineCount == 1 && ScreenText.whole(watch))
        ScreenText.tap(watch)
        assertEquals("https://www.prepportal.example/android/player.cgi?id=v1", shadowOf(home).nextStartedActivity?.getStringExtra("stream_url"))
    }

    /** The tab drawn on the default screen by night (Night Mode on, as the drawer leaves it). On the way to the FAQ, the "why" panel's title
     *  stands above its items and reads on the panel (the code paints it white by night). The FAQ's heading stands above its questions;
     *  a finger on a question opens its answer under it, the next shuts it; the card stays light, so the question and the answer read on it
     *  (the code colours them for a light card: the question half-transparent black, the answer purple). */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun homeTabFaqOpensOnATapAndReadsByNight() {
        // the screens AppCompat would recreate on a change of mode are forgotten, before and after
        val forget = { (androidx.appcompat.app.AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear() }
        forget()
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("LoginPref", 0).edit().putBoolean("nightmode", true).commit()
        try {
            val home = openHome(port)
            tapTab(home, "Skill Courses")
            assertTrue(AccountHomeSteps.waitFor { shownTab(home) is tortera.TorteRaFragment })
            val tab = shownTab(home) as tortera.TorteRaFragment
            waitFor(tab.requireView()) { "Banking" in it }
            fun y(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
            var block: View? = null
            assertTrue(AccountHomeSteps.waitFor { block = scrolledTo(tab.binding.recyclerView, tab.items.indexOfFirst { it.type == "why" })
                block?.let { AccountHomeSteps.viewWithText(it, "Why learn with us")?.let(ScreenText::whole) } == true && "Mock tests" in texts(block!!) })
            val title = AccountHomeSteps.viewWithText(block!!, "Why learn with us")!!
            val item = AccountHomeSteps.viewWithText(block!!, "Mock tests")!!
            assertTrue("title at ${y(title)}, its first item at ${y(item)}, contrast ${AccountHomeSteps.drawnContrast(title)}",
                y(title) + title.height <= y(item) && AccountHomeSteps.drawnContrast(title) >= 4.5)
            val at = tab.items.indexOfFirst { it.type == "faq" }
            assertTrue(AccountHomeSteps.waitFor { block = scrolledTo(tab.binding.recyclerView, at); block?.let { "Is there a Banking ebook?" in texts(it) } == true })
            val heading = AccountHomeSteps.viewWithText(block!!, "FAQ")!!
            val question = AccountHomeSteps.viewWithText(block!!, "Is there a Banking ebook?")!!
            val answer = generateSequence(question) { it.parent as? View }.firstNotNullOf { it.findViewById<TextView>(`in`.quaralix.prep.R.id.id_099b) }
            assertTrue("heading at ${y(heading)}, question at ${y(question)}", y(heading) + heading.height <= y(question) && !answer.isShown)
            ScreenText.tap(question)
            assertTrue("answer at ${y(answer)}, question at ${y(question)}", AccountHomeSteps.waitFor(10) { answer.isShown && answer.height > 0 && y(answer) >= y(question) + question.height }
                && answer.text.toString() == "Yes: Banking Awareness Notes, free to download.")
            val contrast = AccountHomeSteps::drawnContrast
            assertTrue("question ${contrast(question)}, answer ${contrast(answer)}", contrast(question) >= 3.0 && contrast(answer) >= 4.5)
            ScreenText.tap(question)
            assertTrue(!answer.isShown)
        } finally { forget(); androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) }
    }

    /** The row at [position] once [list] shows it. Whenever the list rests short of that row's top it is scrolled to bring the row
     *  to its top: a plain smooth scroll stops as soon as the row's edge shows, and a late reload of the tab puts the list back at its top. */
    private fun scrolledTo(list: androidx.recyclerview.widget.RecyclerView, position: Int): View? {
        val row = list.findViewHolderForAdapterPosition(position)?.itemView
        if (list.scrollState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE && (row == null || row.top > 0 && list.canScrollVertically(1)))
            list.layoutManager!!.startSmoothScroll(object : androidx.recyclerview.widget.LinearSmoothScroller(list.context) {
                override fun getVerticalSnapPreference() = SNAP_TO_START }.also { it.targetPosition = position })
        return row
    }

    @Test fun listsCoursesAndOpensOne() {
        AccountHomeSteps.signIn(port)

        val next = routed(JSONObject()
            .put("tortera_list_url", "https://www.prepportal.example/android/skvcourses.cgi").put("heading", "Skill courses"))
        assertEquals(TorteRaCourseListActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(TorteRaCourseListActivity::class.java, next).setup().get()
        val root = screen.window.decorView
        val shown = waitFor(root) { "Bank PO Prelims Mock 2" in it }
        assertTrue("courses show: $shown", shown.containsAll(listOf("Skill courses", "Banking", "SSC", "Bank PO Prelims Mock 1", "Bank PO Prelims Mock 2")))
        assertTrue("pointers: $shown", shown.any { "4 questions" in it && "20 minutes" in it })

        views(root).filterIsInstance<TextView>().first { it.text.toString() == "Bank PO Prelims Mock 2" }.let { (it.parent as View).performClick() }
        val test = shadowOf(screen).nextStartedActivity
        assertEquals(MockFrameActivity::class.java.name, test.component!!.className)
        assertEquals("https://www.prepportal.example/android/test.cgi?id=bank-po-2", test.getStringExtra("mock_test_url"))
    }
}
