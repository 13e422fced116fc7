package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import backend.StubBackend
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.ServiceGenerator
import `in`.quaralix.prep.data.remote.service.QuaralixService
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import `in`.quaralix.prep.jobs.ScreenText.texts
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import android.widget.RatingBar
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import org.robolectric.shadows.ShadowDialog
import android.content.pm.ActivityInfo
import org.json.JSONObject
import org.robolectric.annotation.GraphicsMode
import androidx.core.graphics.drawable.toBitmap

/** Current affairs: the screen loads the news dates (newslist.cgi) and shows a day's news (fetchnews.cgi). */
@RunWith(RobolectricTestRunner::class)
class CurrentAffairsJobTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun showsTheNewsDatesAndADaysNews() {
        val app = RuntimeEnvironment.getApplication() as App
        val login = runBlocking {
            ServiceGenerator().createService(QuaralixService::class.java).getOnLoginData(
                "https://mocks2.testprep.example/banking/android/alt.cgi", mapOf("e" to "demo@example.com", "p" to "demo123"), 225).body()!!
        }
        app.getSharedPreferences("LoginPref", 0).edit().putString("token", login.uauth).commit()
        // as HomeActivity.onCurrentAffairsClick starts it
        val intent = Intent(app, CurrentAffairsActivity::class.java)
            .putExtra("com.from", "onesignal")
            .putExtra("url", "https://discuss.exam-prep.example/cgi/AndroidApi/newslist.cgi")
            .putExtra("Title", "Current Affairs")
        val activity = Robolectric.buildActivity(CurrentAffairsActivity::class.java, intent).setup().get()
        // the first two day pages are made at once: each shows its own day's news, read in full
        val want = mapOf("2026-12-12" to listOf("Census work to begin", "House listing for the census begins in April; the repo rate and payments are unaffected."),
            "2026-12-11" to listOf("GDP growth estimate revised", "The growth estimate for the year was revised upward after strong quarterly data."))
        var shown = emptyMap<String, List<String>>()
        AccountHomeSteps.waitFor { shown = pages(activity); want.all { (d, w) -> shown[d].orEmpty().containsAll(w) } }
        println(shown)
        assertEquals(listOf("2026-12-12", "2026-12-11", "2026-12-10"), activity.newsDates)
        for ((d, w) in want) assertTrue("$d: $shown", shown[d].orEmpty().containsAll(w))
        assertTrue("$shown", shown["2026-12-12"].orEmpty().none { "GDP growth" in it })
        // the date strip shows the days; a tap on the last one turns the pager to its news
        val binding = activity.getBinding() as app.binding.ActivityCurrentAffairsV2Binding
        // the bar's back and its word-cloud button draw icons of their own (each drawn at one size)
        val looks = listOf(binding.toolbarInclude.backButton, binding.prevButton).map { it.drawable.toBitmap(48, 48) }
        assertTrue("back and the word cloud look the same", !looks[0].sameAs(looks[1]))
        val tab = binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView
        assertTrue(texts(tab).toString(), texts(tab).containsAll(listOf("10", "Dec")))
        ScreenText.views(tab).first { it.hasOnClickListeners() }.performClick()
        AccountHomeSteps.waitFor { binding.newsPager.currentItem == 2 && "RBI keeps repo rate unchanged" in pages(activity)["2026-12-10"].orEmpty() }
        assertEquals(2, binding.newsPager.currentItem)
        assertTrue("${pages(activity)}", "RBI keeps repo rate unchanged" in pages(activity)["2026-12-10"].orEmpty())
        // the calendar offers the days that have news (Dec 10 to 12) and opens on the latest; its confirm turns the pager to that day
        binding.calendarButton.performClick()
        val calendar = ShadowDialog.getLatestDialog() as app.datepicker.DatePickerDialog
        assertTrue("${calendar.monthItems} ${calendar.dayItems}", calendar.monthItems == listOf("Dec") && calendar.dayItems.containsAll(listOf("10", "11", "12")))
        // the close and confirm buttons show (an image, a label) inside the dialog; a touch where the confirm shows confirms
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = calendar.findViewById<android.widget.Button>(R.id.dob_confirm)
        val at = IntArray(2).also { confirm.getLocationInWindow(it) }
        val window = calendar.window!!.decorView
        assertTrue("confirm ${confirm.height} px at ${at[1]} of ${window.height}, '${confirm.text}'",
            confirm.isShown && confirm.height > 0 && at[1] + confirm.height <= window.height && confirm.text.isNotBlank())
        assertTrue((calendar.findViewById<android.widget.ImageButton>(R.id.dob_close)).drawable != null)
        val t = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, at[0] + confirm.width / 2f, at[1] + confirm.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2026-12-12", activity.newsDates!![binding.newsPager.currentItem])
        // opened again, its day wheel flung (up, past the last day) and closed: each wheel's fling thread ends with it
        binding.calendarButton.performClick()
        val again = ShadowDialog.getLatestDialog() as app.datepicker.DatePickerDialog
        shadowOf(Looper.getMainLooper()).idle()
        val wheel = again.dayView
        val t0 = android.os.SystemClock.uptimeMillis()
        for ((i, action) in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP).withIndex())
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + 10L * i, action, wheel.width / 2f, wheel.height - 1f - i * wheel.height / 4f, 0))
        assertTrue("the fling runs on the wheel's thread", wheel.scrollFuture != null)
        again.findViewById<android.widget.ImageButton>(R.id.dob_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the day wheel's thread is still alive", wheel.executor.awaitTermination(2, java.util.concurrent.TimeUnit.SECONDS))
        assertTrue(again.monthView.executor.awaitTermination(2, java.util.concurrent.TimeUnit.SECONDS))
        // a tap on a news card's header shares the card: the share sheet gets the card's picture, a content address
        val card = activity.supportFragmentManager.fragments.filterIsInstance<app.currentaffairs.CurrentAffairsFragment>().flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<app.currentaffairs.CurrentAffairsDetailFragment>().first { it.view != null && it.requireArguments().getString("key") == "2026-12-12" }
        card.binding.headerLayout.performClick()
        var sheet: Intent? = null
        AccountHomeSteps.waitFor { sheet = shadowOf(activity).nextStartedActivity; sheet != null }
        val sent = sheet!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue("${sent.extras}", sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://in.quaralix.prep.fileprovider/"))
        assertEquals("one share sheet for one tap", null, shadowOf(activity).nextStartedActivity)
    }

    /** Each day page's texts, by the date in its arguments. */
    private fun pages(activity: CurrentAffairsActivity) = activity.supportFragmentManager.fragments
        .filterIsInstance<app.currentaffairs.CurrentAffairsFragment>().filter { it.view != null }
        .associate { it.requireArguments().getString("date")!! to texts(it.requireView()) }

    @Test
    fun aDatedPushMovesTheOpenNewsScreenToThatDate() {
        val app = RuntimeEnvironment.getApplication() as App
        AccountHomeSteps.signIn(StubBackend.start())
        val start = Intent(app, CurrentAffairsActivity::class.java).putExtra("com.from", "onesignal")
            .putExtra("url", "https://discuss.exam-prep.example/cgi/AndroidApi/newslist.cgi").putExtra("Title", "Current Affairs")
        val screen = Robolectric.buildActivity(CurrentAffairsActivity::class.java, start).setup()
        val news = screen.get()
        AccountHomeSteps.waitFor { news.newsDates != null && pages(news).isNotEmpty() }
        val pager = (news.getBinding() as app.binding.ActivityCurrentAffairsV2Binding).newsPager
        // the push for the last (oldest) date, as the router starts the screen
        val push = routed(JSONObject("""{"is_gk":"1","gk_date":"2026-12-10"}"""))
        assertEquals(CurrentAffairsActivity::class.java.name, push.component!!.className)
        // the open news screen is on top, so the start goes to its onNewIntent, not to a second screen
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app.packageManager.getActivityInfo(push.component!!, 0).launchMode)
        screen.newIntent(push)
        AccountHomeSteps.waitFor { pager.currentItem == 2 && "RBI keeps repo rate unchanged" in pages(news)["2026-12-10"].orEmpty() }
        assertEquals("2026-12-10", news.newsDates!![pager.currentItem])
        assertTrue("${pages(news)}", "RBI keeps repo rate unchanged" in pages(news)["2026-12-10"].orEmpty())
    }

    @Test
    fun aDatedPushStartsTheNewsScreenOnThatDate() {
        AccountHomeSteps.signIn(StubBackend.start())
        // no news screen open: the router's start makes it, with the push's date
        val news = Robolectric.buildActivity(CurrentAffairsActivity::class.java,
            routed(JSONObject("""{"is_gk":"1","gk_date":"2026-12-10"}"""))).setup().get()
        val pager = (news.getBinding() as app.binding.ActivityCurrentAffairsV2Binding).newsPager
        AccountHomeSteps.waitFor { pager.currentItem == 2 && "RBI keeps repo rate unchanged" in pages(news)["2026-12-10"].orEmpty() }
        assertEquals("2026-12-10", news.newsDates!![pager.currentItem])
        assertTrue("${pages(news)}", "RBI keeps repo rate unchanged" in pages(news)["2026-12-10"].orEmpty())
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theRatingCardSendsTheFeedbackOfItsDialogAndLeaves() {
        val app = RuntimeEnvironment.getApplication() as App
        AccountHomeSteps.signIn(StubBackend.start())
        // the rating card comes second among the day's news (newslist.cgi's ratingposition 1), shown once a day
        LargeDataHandler.largeDataHandler = null // a fresh start: no day's news cached by the other case
        val intent = Intent(app, CurrentAffairsActivity::class.java)
            .putExtra("url", "https://discuss.exam-prep.example/cgi/AndroidApi/newslist.cgi")
        val activity = Robolectric.buildActivity(CurrentAffairsActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        AccountHomeSteps.waitFor { root.findViewById<RatingBar>(R.id.rating_bar) != null }
        // three stars, then the card's submit bar: the feedback dialog asks what to improve
        root.findViewById<RatingBar>(R.id.rating_bar).rating = 3f
        root.findViewById<android.view.View>(R.id.rating_submit).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(2131362585)!!.setText("More economy news")
        dialog.findViewById<android.view.View>(2131362496)!!.performClick()
        val f = Class.forName("backend.StubBackend").getDeclaredField("DEVICE_DATA").apply { isAccessible = true }
        val stored = { (f.get(null) as Map<String, Map<String, String>>)["demo@example.com"]?.get("text") }
        AccountHomeSteps.waitFor { stored() == "More economy news" }
        assertEquals("More economy news", stored())
        // the card leaves the day's news once its feedback is sent
        assertTrue(AccountHomeSteps.waitFor { root.findViewById<RatingBar>(R.id.rating_bar) == null })
    }

    @Test
    fun aDayShownFromTheCacheDropsItsRatingCardToo() {
        val app = RuntimeEnvironment.getApplication() as App
        AccountHomeSteps.signIn(StubBackend.start())
        LargeDataHandler.largeDataHandler = null
        val intent = Intent(app, CurrentAffairsActivity::class.java).putExtra("url", "https://discuss.exam-prep.example/cgi/AndroidApi/newslist.cgi")
        // a first visit loads the day's news with its rating card and caches them; the screen is closed
        val first = Robolectric.buildActivity(CurrentAffairsActivity::class.java, intent).setup()
        AccountHomeSteps.waitFor { first.get().window.decorView.findViewById<RatingBar>(R.id.rating_bar) != null }
        first.pause().stop().destroy()
        // the next visit shows the cached day; its card's feedback, once sent, takes the card away
        val root = Robolectric.buildActivity(CurrentAffairsActivity::class.java, intent).setup().get().window.decorView
        assertTrue(AccountHomeSteps.waitFor { root.findViewById<RatingBar>(R.id.rating_bar) != null })
        root.findViewById<RatingBar>(R.id.rating_bar).rating = 3f
        root.findViewById<android.view.View>(R.id.rating_submit).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(2131362585)!!.setText("More economy news")
        dialog.findViewById<android.view.View>(2131362496)!!.performClick()
        assertTrue(AccountHomeSteps.waitFor { root.findViewById<RatingBar>(R.id.rating_bar) == null })
        // and a later visit finds the day cached without it
        assertTrue(LargeDataHandler.getInstance()!!.getCurrentAffairs("2026-12-12")!!.none { it.showRating == true })
    }
}
