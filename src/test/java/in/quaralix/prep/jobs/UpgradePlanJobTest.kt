package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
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

/** An exam's upgrade button (MockTestFragment.openUpgrade's intent) opens the plans screen: one tab per plan from walletplans.cgi; the account stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class UpgradePlanJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun listsThePlansOfTheExam() {
        val token = AccountHomeSteps.signIn(port)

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
        // nothing was bought: the wallet still answers unpaid
        assertTrue(URL("http://127.0.0.1:$port/walletplans.cgi?type=Banking&uauth=$token").readText().contains("\"paid\":\"0\""))
    }
}
