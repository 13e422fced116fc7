package `in`.quaralix.prep.jobs

import android.content.Intent
import android.view.View
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.aimentoring.AIMentorActivity
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Error paths of the mentor and speed-drill jobs: a failed mentor load offers a retry; a drill screen opened with no loaded test closes. */
@RunWith(RobolectricTestRunner::class)
class MentorSpeedRulesTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun failedMentorLoadOffersRetry() {
        AccountHomeSteps.signIn(port)
        val open = Intent(RuntimeEnvironment.getApplication(), AIMentorActivity::class.java)
            .putExtra("com.feed.titles", "Ai Coaching").putExtra("url", "https://www.prepportal.example/android/nosuchmentor.cgi")
        val screen = Robolectric.buildActivity(AIMentorActivity::class.java, open).setup().get()
        val retry = screen.getString(`in`.quaralix.prep.R.string.ai_mentor_retry)
        val shown = ScreenText.waitFor(screen.window.decorView) { retry in it }
        assertTrue("Mentor shows: $shown", retry in shown)
        assertEquals(View.INVISIBLE, screen.findViewById<View>(`in`.quaralix.prep.R.id.view_pager).visibility)
    }

    @Test fun drillWithoutLoadedTestCloses() {
        AccountHomeSteps.signIn(port)
        LargeDataHandler.getInstance()?.clearTestManipulatedModel()
        val open = Intent(RuntimeEnvironment.getApplication(), SpeedImprovementTestActivity::class.java)
            .putExtra("com.bundle.exam.name", "Arithmetic Speed Drill").putExtra("isMock", true)
        val drill = Robolectric.buildActivity(SpeedImprovementTestActivity::class.java, open).setup().get()
        assertTrue(drill.isFinishing)
    }
}
