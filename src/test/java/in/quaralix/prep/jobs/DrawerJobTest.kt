package `in`.quaralix.prep.jobs

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity
import org.junit.After
import org.junit.Before
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Home's drawer: "Night Mode" flips the stored flag and the app's night mode; "Share App" opens a share chooser; the server's own row opens its action. */
@RunWith(RobolectricTestRunner::class)
class DrawerJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()

        /** Taps the drawer row whose title starts with [title], as a finger would (down + up on the row). */
        fun tapRow(list: RecyclerView, title: String) {
            val row = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.visibility == View.VISIBLE && it.findViewById<TextView>(R.id.menu_item_title)?.text?.startsWith(title) == true }
            tapIn(list, row)
        }

        fun openHome(port: Int, email: String = "demo@example.com"): HomeActivity {
            AccountHomeSteps.signIn(port, email)
            val home = Robolectric.buildActivity(HomeActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)).setup().get()
            for (i in 0 until 100) { // the server menu arrives with the home model
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                if (home.menuItems.any { it.menu_name == "Privacy Policy" } && home.menuItems.size > 9) break
                Thread.sleep(100)
            }
            return home
        }
    }

    /** AppCompat recreates every activity it still tracks on a night-mode change: forget earlier tests' screens. */
    @Before fun forgetEarlierScreens() = (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
        .apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()

    /** The night mode is process-wide: leave it as found. */
    @After fun dayAgain() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun nightModeAndShare() {
        val home = openHome(port)
        val list = home.homeBinding.menuRecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 4000)
        // the server's menu brings rows of its own only: each of the bundled rows shows once
        assertEquals(home.menuItems.map { it.menu_name }.distinct(), home.menuItems.map { it.menu_name })
        val prefs = home.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        assertTrue(!prefs.getBoolean("nightmode", false))

        tapRow(list, "Night Mode: Off")
        assertTrue(prefs.getBoolean("nightmode", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // the screens built from now on are dark, and the row tells the new state
        val again = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)).setup().get()
        assertEquals(Configuration.UI_MODE_NIGHT_YES, again.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        val rows = again.homeBinding.menuRecyclerView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 600, 4000)
        }
        assertTrue((0 until rows.childCount).any { rows.getChildAt(it).findViewById<TextView>(R.id.menu_item_title)?.text == "Night Mode: On" })
        // drawn: the page beside Home's "Mock Tests" is dark, and the heading reads on it
        AccountHomeSteps.waitFor { AccountHomeSteps.texts(again.window.decorView).contains("Mock Tests") }
        val heading = AccountHomeSteps.viewWithText(again.window.decorView, "Mock Tests")!!
        val box = android.graphics.Rect().also { heading.getGlobalVisibleRect(it) }
        val root = again.window.decorView
        val shot = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888).also { root.draw(android.graphics.Canvas(it)) }
        assertTrue(androidx.core.graphics.ColorUtils.calculateLuminance(shot.getPixel(box.right + 8, box.centerY())) < 0.05)
        assertTrue(AccountHomeSteps.drawnContrast(heading) >= 3.0)

        tapRow(list, "Share App")
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertNotNull(share)
        assertEquals(Intent.ACTION_SEND, share!!.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com/store/apps/details"))

        // the server's row (type 1) is routed by its action: the referral page
        tapRow(list, "Refer & Earn")
        assertEquals(`in`.quaralix.prep.ui.component.referral.ReferralActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /** From the zone tab: Night Mode by finger from the drawer recreates Home without a crash, and the zone tab shows its zone. */
    @Test fun nightModeFromTheZoneTab() {
        AccountHomeSteps.signIn(port)
        val screen = Robolectric.buildActivity(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)).setup()
        val home = screen.get()
        AccountHomeSteps.waitFor { AccountHomeSteps.texts(home.window.decorView).contains("Mock Tests") }
        tapTab(home, "Banking Zone")
        assertTrue(AccountHomeSteps.waitFor { AccountHomeSteps.texts(home.window.decorView).contains("Bank PO Prelims Mock 1") })
        // the drawer button by finger; the drawer slides in
        ScreenText.tap((0 until home.homeBinding.toolbar.childCount).map { home.homeBinding.toolbar.getChildAt(it) }.first { it is android.widget.ImageButton })
        repeat(60) { home.homeBinding.drawerLayout.computeScroll(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        ScreenText.tap(AccountHomeSteps.viewWithText(home.homeBinding.menuRecyclerView, "Night Mode: Off")!!) // Home recreates (it threw while the zone's pager restored its pages)
        val again = screen.get()
        assertTrue(again !== home && !again.isDestroyed)
        tapTab(again, "Banking Zone")
        assertTrue(AccountHomeSteps.waitFor { AccountHomeSteps.texts(again.window.decorView).containsAll(listOf("SSC", "Bank PO Prelims Mock 1")) })
    }

    /** An email account with no name stored on the phone: Home sends the fallback "Unknown", and the drawer keeps the account's name on the next Home. */
    @Test fun theDrawerKeepsTheAccountsName() {
        val email = "named${System.nanoTime()}@example.com"
        openHome(port, email).finish()
        @Suppress("UNCHECKED_CAST")
        val sent = Class.forName("backend.StubBackend").getDeclaredField("DEVICE_DATA").apply { isAccessible = true }.get(null) as Map<String, Map<String, String>>
        assertTrue(AccountHomeSteps.waitFor { sent[email]?.get("name") == "Unknown" })
        val name = Robolectric.buildActivity(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)).setup().get().homeBinding.userNameTextView
        AccountHomeSteps.waitFor { name.text.isNotEmpty() }
        assertEquals(email.substringBefore('@'), name.text.toString())
    }

    /** "Rate Us": three stars, then written feedback; the backend stores the feedback for this user. */
    @Test fun rateUsSendsFeedback() {
        val home = openHome(port, "rateus@example.com")
        val list = home.homeBinding.menuRecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 4000)
        tapRow(list, "Rate Us")
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        prompt.findViewById<RatingBar>(2131363483)!!.rating = 3f
        prompt.findViewById<View>(2131363993)!!.performClick()
        val feedback = ShadowDialog.getLatestDialog() as AlertDialog
        feedback.findViewById<EditText>(2131362585)!!.setText("More puzzles please")
        feedback.findViewById<TextView>(2131362496)!!.performClick()
        @Suppress("UNCHECKED_CAST")
        val stored = Class.forName("backend.StubBackend").getDeclaredField("DEVICE_DATA").apply { isAccessible = true }.get(null) as Map<String, Map<String, String>>
        assertTrue(AccountHomeSteps.waitFor { stored["rateus@example.com"]?.get("text") == "More puzzles please" })
    }
}
