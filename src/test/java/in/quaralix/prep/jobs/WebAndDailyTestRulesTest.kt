package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import android.widget.Button
import app.home2.SimpleEvaluation
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.webview.WebActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.net.URLEncoder

/** The rules under the bottom tabs, the web test page and the daily free cards. */
@RunWith(RobolectricTestRunner::class)
class WebAndDailyTestRulesTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    private fun backOnWebPage(extra: String): WebActivity {
        AccountHomeSteps.signIn(port)
        val open = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
            .putExtra("web_url", "https://www.prepportal.example/android/wallet.cgi").putExtra(extra, true)
        val screen = Robolectric.buildActivity(WebActivity::class.java, open).setup().get()
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test fun aWalletPageClosesOnBackWithoutAsking() {
        val screen = backOnWebPage("wallet_web")
        assertTrue(screen.isFinishing)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test fun aPageOpenedWithoutExitDialogClosesOnBack() {
        assertTrue(backOnWebPage("hasExitDialog").isFinishing)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test fun oneImageTabsGetTheBundledPair() {
        val home = openHome(port)
        assertEquals(listOf("Home", "Tests", "My Tests", "Discuss", "Plans", "Live Classes", "Skill Courses", "Banking Zone"), home.tabIcons.keys.toList())
        assertEquals(listOf("ic_discuss_new_filled", "ic_discuss_png_line"), home.tabIcons["Discuss"])
        assertEquals(listOf("ic_dynamic_filled", "ic_dynamic_line"), home.tabIcons["Plans"])
    }

    @Test fun anAttemptedDailyTestOpensItsResult() {
        val token = AccountHomeSteps.signIn(port)
        val data = URLEncoder.encode("""{"1":{"q":"1001","o":"2"},"2":{"q":"1002","o":"1"}}""", "UTF-8")
        URL("http://127.0.0.1:$port/submit.cgi?qpi=bank-po-1&data=$data&uauth=$token").readText()
        val home = openHome(port)
        tapTab(home, "My Tests")
        val sections = shownTab(home)!!.requireView()
        assertTrue(AccountHomeSteps.waitFor { ScreenText.texts(sections).contains("Solutions") })

        ScreenText.views(sections).filterIsInstance<Button>().first { it.text.toString() == "Solutions" }.performClick()
        val result = shadowOf(home).nextStartedActivity
        assertEquals(SimpleEvaluation::class.java.name, result.component!!.className)
        val evaluation = Robolectric.buildActivity(SimpleEvaluation::class.java, result).setup().get()
        val summary = shadowOf(evaluation).nextStartedActivity
        assertEquals(SummaryAnalyticsActivity::class.java.name, summary.component!!.className)
        assertEquals("https://www.prepportal.example/android/analysis.cgi?id=bank-po-1", summary.getStringExtra("summerUrl"))
        assertTrue(evaluation.isFinishing)
    }
}
