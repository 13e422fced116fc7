package `in`.quaralix.prep.jobs

import android.content.Intent
import android.view.View
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import android.widget.TextView
import `in`.quaralix.prep.ui.component.mock.MockTestSectionListActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import `in`.quaralix.prep.jobs.ScreenText.waitFor

/** A sectional mock link (HomeNavigator.openMock's "m" intent) opens the section list, which loads the exam's sections and their tests;
 * a picked test opens in the mock frame. */
@RunWith(RobolectricTestRunner::class)
class SectionalMockJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun listsSectionsAndTheirTests() {
        AccountHomeSteps.signIn(port)

        val open = Intent(RuntimeEnvironment.getApplication(), MockTestSectionListActivity::class.java)
            .putExtra("mock_test_url", "https://www.prepportal.example/android/mocksections.cgi?id=Banking")
            .putExtra("bundle.mock.type", "Banking").putExtra("com.title.bundle.language", "Banking")
        val screen = Robolectric.buildActivity(MockTestSectionListActivity::class.java, open).setup().get()
        val shown = waitFor(screen.window.decorView) { "Bank PO Prelims Mock 2" in it }
        assertTrue("Sections show: $shown", shown.containsAll(listOf("Banking", "Quantitative Aptitude", "Bank PO Prelims Mock 1", "Reasoning", "Bank PO Prelims Mock 2")))
        assertTrue("Sections show: $shown", shown.none { "SSC CGL" in it })

        // picking a test opens its list in the mock frame
        var row: View = ScreenText.views(screen.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Bank PO Prelims Mock 2" }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        var next: Intent? = null
        AccountHomeSteps.waitFor { next = shadowOf(screen).nextStartedActivity; next != null }
        assertEquals(MockFrameActivity::class.java.name, next!!.component!!.className)
        val frame = Robolectric.buildActivity(MockFrameActivity::class.java, next).setup().get()
        val picked = waitFor(frame.window.decorView) { "Bank PO Prelims Mock 2" in it }
        assertTrue("picked test shows: $picked", "Bank PO Prelims Mock 2" in picked && "Bank PO Prelims Mock 1" !in picked)
    }
}
