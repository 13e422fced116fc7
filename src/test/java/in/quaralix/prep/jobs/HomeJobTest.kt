package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.splash.SplashScreenHandlerActivity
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
import `in`.quaralix.prep.jobs.ForumSupport.texts

/** Signed in (token stored as LoginActivity stores it): the splash opens Home, which shows the sections home.cgi sends. */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun splashOpensHomeWithServerTabs() {
        AccountHomeSteps.signIn(port)

        val splash = Robolectric.buildActivity(SplashScreenHandlerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        var shown = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // Home applies its model 100 ms after it arrives
            shown = texts(home.window.decorView)
            if (shown.containsAll(listOf("Mock Tests", "Exam Zones"))) break
            Thread.sleep(100)
        }
        assertTrue("Home shows: $shown", shown.containsAll(listOf("Mock Tests", "Exam Zones", "Railways")))
        // the bottom tab bar takes the foot of the screen: the last section comes into view once the list scrolls down
        val sections = ScreenText.views(home.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first { it.adapter is dashboard.HomeTabAdapter }
        sections.smoothScrollToPosition(sections.adapter!!.itemCount - 1)
        shown = ScreenText.waitFor(home.window.decorView) { "Discussions" in it }
        assertTrue("Home shows: $shown", "Discussions" in shown)

        // the YouTube strip of the backend's videos: its "view all" opens the strip's list
        val strip = ((sections.adapter as dashboard.HomeTabAdapter).homeTabs!!).indexOfFirst { (it as `in`.quaralix.prep.data.dto.home.HomeTabModel).type == "ytstrip" }
        sections.scrollToPosition(strip)
        assertTrue(AccountHomeSteps.waitFor { sections.findViewHolderForAdapterPosition(strip) is viewholder.ShowDetailClickListener })
        assertEquals("View all", ((sections.findViewHolderForAdapterPosition(strip) as viewholder.ShowDetailClickListener).binding.fourth as android.widget.TextView).text.toString())
        (sections.findViewHolderForAdapterPosition(strip) as viewholder.ShowDetailClickListener).binding.fourth.performClick()
        val all = shadowOf(home).nextStartedActivity
        assertEquals(`in`.quaralix.prep.ui.component.viewall.YoutubeStripSeeAllActivity::class.java.name, all.component!!.className)
        val list = Robolectric.buildActivity(`in`.quaralix.prep.ui.component.viewall.YoutubeStripSeeAllActivity::class.java, all).setup().get()
        shown = ScreenText.waitFor(list.window.decorView) { "Seating arrangement basics" in it }
        assertTrue("See all shows: $shown", shown.containsAll(listOf("Percentages made easy", "Seating arrangement basics")))
    }

    /** Home's YouTube grid ("ytgrid"), scrolled to on a phone screen, shows the videos drawn above the tab bar; a tapped cell plays that video above its list. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun youtubeGridShowsTheVideosAndPlaysOne() {
        val home = openHome(port)
        val sections = ScreenText.views(home.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first { it.adapter is dashboard.HomeTabAdapter }
        val at = (sections.adapter as dashboard.HomeTabAdapter).homeTabs!!.indexOfFirst { (it as `in`.quaralix.prep.data.dto.home.HomeTabModel).type == "ytgrid" }
        assertTrue("Home has a ytgrid section", at >= 0)
        sections.smoothScrollToPosition(at)
        var grid: androidx.recyclerview.widget.RecyclerView? = null
        assertTrue(AccountHomeSteps.waitFor { grid = (sections.findViewHolderForAdapterPosition(at) as? viewholder.YoutubeGridViewHolder)?.binding?.recycler as androidx.recyclerview.widget.RecyclerView?; (grid?.childCount ?: 0) > 1 })
        val cell = grid!!.getChildAt(1)
        val pos = IntArray(2).also { cell.getLocationOnScreen(it) }
        val bar = IntArray(2).also { home.homeBinding.tabRecyclerView.getLocationOnScreen(it) }
        assertTrue("cell at ${pos[1]}+${cell.height}, tab bar at ${bar[1]}", cell.isShown && cell.height > 0 && pos[1] + cell.height <= bar[1] && "Seating arrangement basics" in texts(cell))
        home.window.decorView.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(home.window.decorView.width, home.window.decorView.height, android.graphics.Bitmap.Config.ARGB_8888)))
        tapIn(grid!!, cell)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(`in`.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity::class.java.name, next?.component?.className)
        assertEquals("v2", next.getStringExtra("video_id"))
    }

    /** A user who has not allowed notifications (API 33+) sees Home's banner; tapped, it asks in a prompt, whose Allow asks the system. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun notificationBannerAsksForThePermission() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val home = openHome(port)
        val banner = home.homeBinding.notificationLayout
        assertTrue(AccountHomeSteps.waitFor { banner.isShown && ScreenText.whole(banner) })
        tapIn(banner.parent as android.view.ViewGroup, banner)
        val prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(prompt != null && prompt.isShowing)
        val allow = prompt.findViewById<android.widget.Button>(R.id.id_0304)
        val later = prompt.findViewById<android.widget.Button>(R.id.id_01eb)
        for (b in listOf(allow, later)) assertTrue("${b.text}: ${b.width}x${b.height}", b.width > 0 && b.height > 0 && ScreenText.whole(b))
        assertEquals(listOf("Not now", "Allow"), listOf(later.text.toString(), allow.text.toString()))
        tapIn(allow.parent as android.view.ViewGroup, allow)
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), shadowOf(home).lastRequestedPermission.requestedPermissions.toList())
        assertTrue(!prompt.isShowing)
    }

    /** Home of a new user whose stub record holds [data] (field to value). */
    private fun homeWith(vararg data: Pair<String, Any>): HomeActivity {
        val email = "home${System.nanoTime()}@example.com"
        AccountHomeSteps.signIn(port, email)
        val user = (Class.forName("backend.StubBackend").getDeclaredField("USERS").apply { isAccessible = true }.get(null) as Map<*, *>)[email]!!
        for ((field, value) in data) user.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(user, value)
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
    }

    /** A user whose home data lays out Mock Tests as a grid sees its cells; a tapped cell opens its test. */
    @Test fun aGridStripShowsItsCellsAndOpensOne() {
        val home = homeWith("stripType" to "grid")
        var grid: androidx.recyclerview.widget.RecyclerView? = null
        assertTrue(AccountHomeSteps.waitFor {
            val sections = ScreenText.views(home.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().firstOrNull { it.adapter is dashboard.HomeTabAdapter }
            grid = sections?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.rv_categories); (grid?.childCount ?: 0) > 0 })
        val cell = grid!!.getChildAt(0)
        assertTrue("cell ${cell.width}x${cell.height}", cell.width > 0 && cell.height > 0 && "Bank PO Prelims Mock 1" in AccountHomeSteps.texts(cell))
        tapIn(grid!!, cell)
        assertEquals(`in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }

    /** Home of a user with a wallet offer (wallet.cgi: balance, an hour left) that Home holds back [hideSecs] s after this version's first start. */
    private fun walletOnHome(hideSecs: Int) =
        homeWith("wallet" to "50", "walletEnds" to System.currentTimeMillis() + 3_600_000L, "hideSecs" to hideSecs)

    /** A centre pop-up sent with the home data opens over Home; closed, it waits out its timeout from then on. */
    @Test fun popupOpensOverHome() {
        val home = homeWith("popup" to mapOf("location" to "center", "timeout" to "3600", "image" to "", "action" to "", "actionurl" to "", "category" to ""))
        var popup: android.app.Dialog? = null
        assertTrue(AccountHomeSteps.waitFor { popup = org.robolectric.shadows.ShadowDialog.getLatestDialog(); popup?.isShowing == true })
        popup!!.findViewById<android.view.View>(R.id.id_0458).performClick() // its close mark
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!popup!!.isShowing && home.getSharedPreferences("LoginPref", 0).getLong("popup_last_time", 0L) > 0L)
    }

    /** A pop-up with a 30-day timeout, closed a minute ago, stays closed when the offer's hide time ends and Home looks at it again. */
    @Test fun aPopupClosedAMinuteAgoWaitsOutItsMonth() {
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("LoginPref", 0).edit()
            .putLong("popup_last_time", System.currentTimeMillis() - 60_000L).commit()
        val home = homeWith("wallet" to "50", "walletEnds" to System.currentTimeMillis() + 3_600_000L, "hideSecs" to 3,
            "popup" to mapOf("location" to "center", "timeout" to "2592000", "image" to "", "action" to "", "actionurl" to "", "category" to ""))
        assertTrue(AccountHomeSteps.waitFor { home.homeBinding.wallet.walletLayout.visibility == android.view.View.VISIBLE })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<android.view.View>(R.id.id_0458) != null })
    }

    /** A top banner sent with the home data shows its offer; a tap opens the page its category and action url name (8: a web page). */
    @Test fun offerBannerShowsAndItsTapOpensItsPage() {
        val offer = mapOf("heading" to "Bank PO offer", "message" to "40% off today", "category" to "8", "action" to "", "actionurl" to "https://www.prepportal.example/offer.html", "timeout" to "60")
        val home = homeWith("popup" to mapOf("location" to "top", "timeout" to "3600", "image" to "", "action" to "", "actionurl" to "", "category" to "", "items" to listOf(offer)))
        val banner = home.homeBinding.topBannerLayout
        assertTrue(AccountHomeSteps.waitFor { banner.visibility == android.view.View.VISIBLE && AccountHomeSteps.texts(banner).containsAll(listOf("Bank PO offer", "40% off today")) })
        // the banner heads the content: the first section's heading shows whole below it
        val heading = AccountHomeSteps.viewWithText(home.homeBinding.mainLayout, "Mock Tests")!!
        val (over, under) = listOf(banner, heading).map { android.graphics.Rect().apply { it.getGlobalVisibleRect(this) } }
        assertTrue("banner $over, heading $under", ScreenText.whole(heading) && !android.graphics.Rect.intersects(over, under))
        ScreenText.tap(home.homeBinding.topBannerPager.getChildAt(0))
        var next: Intent? = null
        assertTrue(AccountHomeSteps.waitFor { next = shadowOf(home).nextStartedActivity; next != null })
        assertEquals(`in`.quaralix.prep.ui.component.webview.NormalWebViewActivity::class.java.name, next!!.component!!.className)
        assertEquals("https://www.prepportal.example/offer.html", next!!.getStringExtra("web_url"))
    }

    /** On a first start the offer waits out its hide time, then shows and counts down. */
    @Test fun walletOfferShowsAfterItsHideTimeAndCountsDown() {
        val wallet = walletOnHome(3).homeBinding.wallet
        assertTrue(AccountHomeSteps.waitFor { wallet.walletAmountTextView.text.toString() == "50" })
        assertEquals(android.view.View.GONE, wallet.walletLayout.visibility)
        assertTrue(AccountHomeSteps.waitFor { wallet.walletLayout.visibility == android.view.View.VISIBLE })
        val clock = Regex("0[01]:[0-5]\\d:[0-5]\\d") // about an hour left
        var first = ""
        assertTrue(AccountHomeSteps.waitFor { first = wallet.walletTimeTextView.text.toString(); clock.matches(first) })
        assertTrue(AccountHomeSteps.waitFor { wallet.walletTimeTextView.text.toString().let { clock.matches(it) && it != first } })
    }

    /** Back after the hide time (this version first started two hours ago), the user sees the offer at once, beside the search button, which opens search. */
    @Test fun walletOfferOfAReturningUserShows() {
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("updater", 0).edit().putString("last_version", "15.0.0.2")
            .putBoolean("hide", true).putLong("loadTime", System.currentTimeMillis() - 7_200_000L).commit()
        val home = walletOnHome(60)
        val wallet = home.homeBinding.wallet
        assertTrue(AccountHomeSteps.waitFor { wallet.walletLayout.visibility == android.view.View.VISIBLE })
        assertEquals("50", wallet.walletAmountTextView.text.toString())
        ScreenText.tap(home.homeBinding.headerImageView)
        assertEquals(`in`.quaralix.prep.ui.component.search.SearchActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }
}
