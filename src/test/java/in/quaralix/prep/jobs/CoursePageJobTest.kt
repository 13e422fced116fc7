package `in`.quaralix.prep.jobs

import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.ScreenText.views
import `in`.quaralix.prep.jobs.ScreenText.waitFor
import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.CourseOverviewAdapter
import com.google.android.material.tabs.TabLayout
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import `in`.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The parts of a course page on a small phone (the default screen), drawn: a live course's faculty block, its recordings' button styles and a
 * completed lesson; an IGL page's video carousel and a subject tab's topics, one of them still empty. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoursePageJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    private fun openCourse(id: String = "po-foundation", heading: String = "Bank PO Foundation", subject: String = "Reasoning"): EdgeLiveAllSessionsActivity {
        AccountHomeSteps.signIn(port)
        val screen = Robolectric.buildActivity(EdgeLiveAllSessionsActivity::class.java, routed(JSONObject()
            .put("liveclass_url", "https://www.prepportal.example/android/livecourse.cgi?id=$id").put("heading", heading))).setup().get()
        waitFor(screen.window.decorView) { subject in it }
        return screen
    }

    /** The price panel's texts read on its green (the offer and the full price too). */
    private fun panelReads(screen: EdgeLiveAllSessionsActivity) {
        val b = screen.binding as app.binding.TabPagerBinding5
        val green = (b.topPanel.background as android.graphics.drawable.ColorDrawable).color
        for (t in listOf(b.label6, b.label5, b.label3, b.label2)) assertTrue("'${t.text}' reads", ScreenText.whole(t) && ScreenText.reads(t.currentTextColor, green))
    }

    /** Selects the tab shown as [name] (its text, or its own view's). */
    private fun tab(screen: Activity, name: String) = views(screen.window.decorView).filterIsInstance<TabLayout>().flatMap { t -> (0 until t.tabCount).map { t.getTabAt(it)!! } }
        .first { it.text?.toString() == name || it.customView?.let { v -> name in texts(v) } == true }.select()

    /** The view showing [text], once a finger has dragged [list] up (a little at a time) until it shows whole. */
    private fun scrolledTo(screen: Activity, list: View, text: String): View {
        val root = screen.window.decorView
        var shown: View? = null
        AccountHomeSteps.waitFor(30) { shown = AccountHomeSteps.viewWithText(list, text)?.takeIf { ScreenText.whole(it) }; if (shown == null) dragUp(root, list); shown != null }
        return shown ?: error("$text not shown whole in " + texts(list))
    }

    /** A finger on the top of [v]'s shown part moves 60 px up, slowly, and lifts (the page's bottom may lie under the price panel). */
    private fun dragUp(root: View, v: View) {
        val r = android.graphics.Rect().also { v.getGlobalVisibleRect(it) }
        val x = r.exactCenterX(); val y = r.top + minOf(30f, r.height() / 2f); val t = android.os.SystemClock.uptimeMillis()
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100L * i, android.view.MotionEvent.ACTION_MOVE, x, y - 6f * i, 0))
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_UP, x, y - 60, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** A finger tap on the middle of [v]. */
    private fun touch(screen: Activity, v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f; val y = at[1] + v.height / 2f; val t = android.os.SystemClock.uptimeMillis()
        screen.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        screen.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun drawn(v: View) = v.width > 0 && v.height > 0 && ScreenText.whole(v)

    @Test fun overviewShowsTheFaculty() {
        val screen = openCourse()
        val list = views(screen.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is CourseOverviewAdapter }
        // the Subjects block's rows span the list, each subject's name and class count on one line
        val subject = scrolledTo(screen, list, "Quant") as TextView
        val rows = generateSequence(subject as View) { it.parent as? View }.first { it.parent is RecyclerView && it.parent !== list }
        val subjects = rows.parent as RecyclerView
        assertTrue("row ${rows.width} of ${subjects.width}", rows.width == subjects.width && subjects.width >= list.width - 32 && subject.lineCount == 1
            && (AccountHomeSteps.viewWithText(rows, "20 classes") as TextView).let { drawn(it) && it.lineCount == 1 })
        panelReads(screen)
        val mentor = scrolledTo(screen, list, "Takes all 40 classes")
        val block = generateSequence(mentor) { it.parent as? View }.first { it.parent === list }
        assertTrue(texts(block).toString(), texts(block).containsAll(listOf("Your Mentors", "Ravi", "Quant mentor", "Takes all 40 classes")))
        assertTrue(listOf("Ravi", "Quant mentor", "Takes all 40 classes").all { drawn(AccountHomeSteps.viewWithText(block, it)!!) && (AccountHomeSteps.viewWithText(block, it) as TextView).lineCount == 1 })
        // the mentor's photo draws (its placeholder): its middle is not the card's white
        val photo = block.findViewById<View>(R.id.id_048f)
        val middle = android.graphics.Bitmap.createBitmap(photo.width, photo.height, android.graphics.Bitmap.Config.ARGB_8888).also { photo.draw(android.graphics.Canvas(it)) }.getPixel(photo.width / 2, photo.height / 2)
        assertTrue("photo's middle ${Integer.toHexString(middle)}", middle ushr 24 == 0xFF && middle != 0xFFFFFFFF.toInt())
    }

    @Test fun recordingsShowEachButtonStyle() {
        val screen = openCourse()
        tab(screen, "Recordings")
        waitFor(screen.window.decorView) { "Recorded class" in it }
        val list = views(screen.window.decorView).filterIsInstance<RecyclerView>().last { l -> AccountHomeSteps.viewWithText(l, "Recorded class") != null }
        val colours = listOf("Watch", "Attempt", "Open").map { name ->
            val button = scrolledTo(screen, list, name) as Button
            assertTrue("$name: ${button.width}x${button.height}, ${button.lineCount} lines", drawn(button) && button.lineCount == 1)
            (button.background as? GradientDrawable)?.color?.defaultColor?.also { assertTrue("$name reads", ScreenText.reads(button.currentTextColor, it)) }
        }
        assertTrue("each style its own colour: $colours", null !in colours && colours.toSet().size == 3)
        // the list reaches down to the price panel; each row has one button, with a word
        val panel = (screen.binding as app.binding.TabPagerBinding5).topPanel
        assertEquals(IntArray(2).also { panel.getLocationInWindow(it) }[1], android.graphics.Rect().also { list.getGlobalVisibleRect(it) }.bottom)
        for (i in 0 until list.childCount) views(list.getChildAt(i)).filterIsInstance<Button>().let { assertTrue("row $i: ${it.map { b -> b.text }}", it.size == 1 && it[0].text.isNotBlank()) }

        // style 3's row keeps its taps: its button opens the recorded lecture
        touch(screen, scrolledTo(screen, list, "Open"))
        val lecture = shadowOf(screen).nextStartedActivity
        assertEquals(ImpartusWebViewActivity::class.java.name, lecture?.component?.className)
        assertEquals("https://www.prepportal.example/android/impartus.cgi?id=po-17", lecture.getStringExtra("web_url"))

        // another course has its own recordings: SSC CGL's, by its subjects; picking English shows its word lists, which open
        val ssc = openCourse("ssc-cgl", "SSC CGL Crash Course", "General Awareness")
        tab(ssc, "Recordings")
        waitFor(ssc.window.decorView) { "SSC CGL Tier 1 Mock" in it }
        val own = texts(views(ssc.window.decorView).filterIsInstance<RecyclerView>().last { l -> AccountHomeSteps.viewWithText(l, "SSC CGL Tier 1 Mock") != null })
        assertTrue("SSC shows: $own", "Word lists" in own && listOf("Percentages", "Seating arrangement quiz").none { it in own })
        ScreenText.tap((ssc.binding as app.binding.TabPagerBinding5).panel2)
        val popup = org.robolectric.Shadows.shadowOf(ssc.application).latestPopupWindow.contentView
        ScreenText.tap(AccountHomeSteps.viewWithText(popup, "English")!!)
        val english = waitFor(ssc.window.decorView) { "Course test" !in it && "Word lists" in it }
        assertTrue("English shows: $english", "No classes yet" !in english && "Course test" !in english)
        touch(ssc, scrolledTo(ssc, views(ssc.window.decorView).filterIsInstance<RecyclerView>().last { l -> AccountHomeSteps.viewWithText(l, "Word lists") != null }, "Open"))
        val words = shadowOf(ssc).nextStartedActivity
        assertEquals(`in`.quaralix.prep.ui.component.alvenix.AlveNixDataActivity::class.java.name, words?.component?.className)
    }

    @Test fun notesShowACompletedLesson() {
        val screen = openCourse()
        tab(screen, "Notes")
        waitFor(screen.window.decorView) { "Class notes" in it }
        val list = views(screen.window.decorView).filterIsInstance<RecyclerView>().first { l -> l.adapter is app.chat.MockFeedAdapter && AccountHomeSteps.viewWithText(l, "Percentages") != null }
        fun row(title: String) = generateSequence(AccountHomeSteps.viewWithText(list, title)) { it.parent as? View }.first { it.parent === list }
        // the completed lesson's detail has its mark, and its texts their own colour (the open lesson's differ)
        val detail = scrolledTo(screen, list, "x% of y, percentage change") as TextView
        val mark = detail.compoundDrawables[0]
        assertTrue("mark ${mark?.intrinsicWidth}", drawn(detail) && mark != null && mark.intrinsicWidth > 0)
        val done = detail.currentTextColor
        val open = (AccountHomeSteps.viewWithText(row("Ratio Basics"), "Ratios and proportions") as TextView).currentTextColor
        assertNotEquals(open, done)
        assertEquals(screen.getColor(R.color.courses_lesson_done_text), done)

        tapIn(list, row("Percentages"))
        val lesson = shadowOf(screen).nextStartedActivity
        assertEquals(LessonWebViewActivity::class.java.name, lesson?.component?.className)
        assertEquals("https://www.prepportal.example/android/lesson.cgi?title=Percentages", lesson.getStringExtra("url"))
    }

    private fun openIgl(): QuaveNorActivity {
        AccountHomeSteps.signIn(port)
        val screen = Robolectric.buildActivity(QuaveNorActivity::class.java, routed(JSONObject().put("igl_url", "https://www.prepportal.example/android/igl.cgi?z=Banking"))).setup().get()
        waitFor(screen.window.decorView) { "Banking sectional tests" in it && "Class videos" in it }
        return screen
    }

    /** The IGL page's Videos tab: the course's class videos in a carousel; a card opens its video. The page's header reads, and scrolls away. */
    @Test fun iglVideosInACarousel() {
        val screen = openIgl()
        val b = screen.screenBinding
        // the header's texts read on it, the price panel's on its green
        val bar = android.graphics.Bitmap.createBitmap(b.appBar.width, b.appBar.height, android.graphics.Bitmap.Config.ARGB_8888).also { b.appBar.draw(android.graphics.Canvas(it)) }.getPixel(1, 1)
        assertTrue("on ${Integer.toHexString(bar)}", listOf(b.infoText, b.summaryText).all { ScreenText.reads(it.currentTextColor, bar) })
        val green = (b.listContainer.background as android.graphics.drawable.ColorDrawable).color
        assertTrue("the price panel reads", listOf(b.titleText, b.detailText, b.subtitleText).all { ScreenText.whole(it) && ScreenText.reads(it.currentTextColor, green) })
        tab(screen, "Videos")
        val page = views(screen.window.decorView).filterIsInstance<RecyclerView>().first { l -> AccountHomeSteps.viewWithText(l, "Class videos") != null }
        // a finger dragging the page up scrolls the header away: the tab strip reaches the window's top, the page fills the rest
        assertTrue("tabs at " + IntArray(2).also { b.tabs.getLocationInWindow(it) }[1], AccountHomeSteps.waitFor(30) {
            IntArray(2).also { b.tabs.getLocationInWindow(it) }[1] == 0 || false.also { dragUp(screen.window.decorView, page) } })
        assertTrue("pager ${b.pager.height}", b.pager.height == b.coordinator.height - b.tabs.height)
        val card = scrolledTo(screen, page, "Percentages made easy")
        val carousel = generateSequence(card) { it.parent as? View }.first { it is RecyclerView } as RecyclerView
        assertTrue(texts(carousel).toString(), texts(carousel).containsAll(listOf("Percentages made easy", "Seating arrangement basics")) && drawn(card) && (card as TextView).lineCount <= 2)

        touch(screen, card)
        val video = shadowOf(screen).nextStartedActivity
        assertEquals(NativeVideoPlayerActivity::class.java.name, video?.component?.className)
        assertEquals("https://www.prepportal.example/android/player.cgi?id=v1", video.getStringExtra("stream_url"))
    }

    /** The IGL page's FAQ: a finger on a question's icon opens its answer under it (the icon turns), a finger on the question shuts it. */
    @Test fun iglFaqOpensOnATap() {
        val screen = openIgl()
        tab(screen, "FAQ")
        waitFor(screen.window.decorView) { "Questions" in it }
        val page = views(screen.window.decorView).filterIsInstance<RecyclerView>().first { l -> AccountHomeSteps.viewWithText(l, "Questions") != null }
        val question = scrolledTo(screen, page, "Is there a Banking ebook?")
        val answer = "Yes: Banking Awareness Notes, free to download."
        assertEquals(null, AccountHomeSteps.viewWithText(page, answer))
        val row = generateSequence(question) { it.parent as? View }.first { it.hasOnClickListeners() }
        val icon = views(row).filterIsInstance<android.widget.ImageView>().single()
        touch(screen, icon)
        val shown = scrolledTo(screen, page, answer)
        fun y(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        assertTrue("answer under its question", y(shown) >= y(question) + question.height && views(row).filterIsInstance<android.widget.ImageView>().single() !== icon)
        touch(screen, scrolledTo(screen, page, "Is there a Banking ebook?"))
        assertEquals(null, AccountHomeSteps.viewWithText(page, answer))
    }

    /** A subject tab's topics: each lesson's videos; a lesson with no videos yet shows placeholder rows; a topic's video opens it. */
    @Test fun iglTopicsWithAnEmptyOne() {
        val screen = openIgl()
        var row: View = AccountHomeSteps.viewWithText(screen.window.decorView, "Banking sectional tests")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        waitFor(screen.window.decorView) { "Banking topics" in it }
        tab(screen, "Banking topics")
        waitFor(screen.window.decorView) { "Simple Interest" in it }
        val page = views(screen.window.decorView).filterIsInstance<RecyclerView>().first { l -> AccountHomeSteps.viewWithText(l, "Video lessons") != null }

        // a topic opens on a tap on its header and lists its lesson's videos; a tapped video plays
        touch(screen, scrolledTo(screen, page, "Ratio Basics"))
        touch(screen, scrolledTo(screen, page, "Ratios in five minutes"))
        val video = shadowOf(screen).nextStartedActivity
        assertEquals(NativeVideoPlayerActivity::class.java.name, video?.component?.className)
        assertEquals("https://www.prepportal.example/android/player.cgi?id=v3", video.getStringExtra("stream_url"))

        // the lesson with no videos yet opens onto placeholder rows
        touch(screen, scrolledTo(screen, page, "Simple Interest"))
        val empty = generateSequence(AccountHomeSteps.viewWithText(page, "Simple Interest")) { it.parent as? View }.first { it.parent is RecyclerView && it.parent !== page }
        val placeholders = views(empty).filterIsInstance<RecyclerView>().single()
        assertEquals(5, placeholders.childCount)
        assertTrue("placeholder rows shown", AccountHomeSteps.waitFor(30) { ScreenText.whole(placeholders.getChildAt(0)) || false.also { dragUp(screen.window.decorView, page) } })
        assertTrue((0 until placeholders.childCount).all { placeholders.getChildAt(it).let { p -> p.width > 0 && p.height > 0 } })
    }
}
