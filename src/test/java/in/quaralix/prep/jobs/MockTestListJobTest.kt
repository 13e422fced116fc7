package `in`.quaralix.prep.jobs

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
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

/** A "Tests" link (HomeNavigator's pnolevel intent) opens the mock frame, which lists the exam's tests from mocktests.cgi. */
@RunWith(RobolectricTestRunner::class)
class MockTestListJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test fun listsTheExamsMockTests() {
        val reply = URL("http://127.0.0.1:$port/alt.cgi?e=demo@example.com&p=demo123").readText()
        val token = Regex("\"uauth\":\"(\\w+)\"").find(reply)!!.groupValues[1]
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
            .putBoolean("IsLoggedIn", true).putString("token", token).putString("email", "demo@example.com").commit()

        val open = Intent(RuntimeEnvironment.getApplication(), MockFrameActivity::class.java)
            .putExtra("mock_test_url", "https://www.prepportal.example/android/mocktests.cgi?id=Banking")
            .putExtra("bundle.mock.type", "Banking").putExtra("com.title.bundle.language", "Banking")
            .putExtra("com.title.bundle.frame", "mock_test")
        val screen = Robolectric.buildActivity(MockFrameActivity::class.java, open).setup().get()
        var shown = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = texts(screen.window.decorView)
            if (shown.any { "Bank PO Prelims Mock 2" in it }) break
            Thread.sleep(100)
        }
        assertTrue("MockFrame shows: $shown", shown.any { "Bank PO Prelims Mock 1" in it } && shown.any { "Bank PO Prelims Mock 2" in it })
        assertTrue("MockFrame shows: $shown", shown.none { "SSC CGL" in it })
    }
}
