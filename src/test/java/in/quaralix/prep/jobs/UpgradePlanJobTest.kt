package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.CookieManager
import android.webkit.WebView
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration
import `in`.quaralix.prep.jobs.ScreenText.texts

/** An exam's upgrade button (MockTestFragment.openUpgrade's intent) opens the plans screen: one tab per plan from walletplans.cgi; the account stays unpaid,
 * so a paid test stays locked: its row opens no test but offers the plans. */
@RunWith(RobolectricTestRunner::class)
class UpgradePlanJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun listsThePlansOfTheExam() {
        val token = AccountHomeSteps.signIn(port)
        app.config.SessionManager.getInstance() // the session LoginActivity's sign-in makes: the plan tabs then take its bundled heavy font

        val open = Intent(RuntimeEnvironment.getApplication(), TestUpgradeActivity::class.java).putExtra("plan.type", "Banking")
        val screen = Robolectric.buildActivity(TestUpgradeActivity::class.java, open).setup().get()
        var shown = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = texts(screen.window.decorView)
            if (shown.any { "All Exams Pass" in it }) break
            Thread.sleep(100)
        }
        assertTrue("Plans show: $shown", shown.any { "Banking Pass - 6 months".equals(it, true) } && shown.any { "All Exams Pass - 12 months".equals(it, true) })
        assertTrue("Plans show: $shown", shown.none { "SSC Pass" in it })
        // the plan tabs take the bundled heavy font
        val tab = screen.findViewById<TextView>(`in`.quaralix.prep.R.id.txt_plan)
        assertEquals("fonts/SF-UI-Display_Heavy_Cyrillic.otf", shadowOf(tab.typeface).fontDescription.familyName)
        // nothing was bought: the wallet still answers unpaid
        assertTrue(URL("http://127.0.0.1:$port/walletplans.cgi?type=Banking&uauth=$token").readText().contains("\"paid\":\"0\""))
    }

    @Test fun aPaidTestStaysLocked() {
        AccountHomeSteps.signIn(port)
        val open = Intent(RuntimeEnvironment.getApplication(), MockFrameActivity::class.java)
            .putExtra("mock_test_url", "https://www.prepportal.example/android/mocktests.cgi?id=SSC")
            .putExtra("bundle.mock.type", "SSC").putExtra("com.title.bundle.language", "SSC").putExtra("com.title.bundle.frame", "mock_test")
        val frame = Robolectric.buildActivity(MockFrameActivity::class.java, open).setup().get()
        val shown = ScreenText.waitFor(frame.window.decorView) { "SSC CGL Tier 1 Mock" in it }
        assertTrue("SSC tests show: $shown", "Locked" in shown)
        var row: View = ScreenText.views(frame.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "SSC CGL Tier 1 Mock" }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(frame).nextStartedActivity)
        val offer = ShadowDialog.getLatestDialog()
        assertEquals("Please subscribe to unlock it", offer.findViewById<TextView>(`in`.quaralix.prep.R.id.inditxt).text.toString())
        offer.findViewById<View>(`in`.quaralix.prep.R.id.btn_subs).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val plans = shadowOf(frame).nextStartedActivity
        assertEquals(TestUpgradeActivity::class.java.name, plans.component!!.className)

        // the plan's payment page (a billing stand-in on the backend the app's setting names) answers unpaid
        val upgrade = Robolectric.buildActivity(TestUpgradeActivity::class.java, plans).setup()
        // the plans of the test's exam: its own plan with the all-exams one
        val offered = ScreenText.waitFor(upgrade.get().window.decorView) { it.any { t -> "SSC Pass - 6 months".equals(t, true) } }
        assertTrue("Plans show: $offered", offered.any { "SSC Pass - 6 months".equals(it, true) } && offered.any { "All Exams Pass - 12 months".equals(it, true) })
        var page: String? = null
        AccountHomeSteps.waitFor { page = ScreenText.views(upgrade.get().window.decorView).filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }; page != null }
        assertTrue("payment page: $page", page!!.startsWith(System.getProperty("quaralix.backend")!! + "/android/pay.cgi"))
        val pay = URL(page).openConnection().apply { setRequestProperty("Cookie", CookieManager.getInstance().getCookie(page)) }
        assertTrue(pay.getInputStream().reader().readText().startsWith("Payment not made"))
        // back from the plans, the paid test is still locked
        upgrade.pause().stop().destroy()
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(frame).nextStartedActivity)
        val again = ShadowDialog.getLatestDialog()
        assertTrue(again !== offer && again.findViewById<TextView>(`in`.quaralix.prep.R.id.inditxt).text.toString() == "Please subscribe to unlock it")
    }
}
