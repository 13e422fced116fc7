package `in`.quaralix.prep.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import `in`.quaralix.prep.R
import `in`.quaralix.prep.jobs.ForumSupport.backendPosts
import `in`.quaralix.prep.jobs.ForumSupport.layOut
import `in`.quaralix.prep.jobs.ForumSupport.signIn
import `in`.quaralix.prep.ui.component.discuss.CreatePostBase
import `in`.quaralix.prep.ui.component.discuss.DiscussPermaLinkActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules the forum jobs rest on: what the post editor refuses, and links that are not posts. */
@RunWith(RobolectricTestRunner::class)
class ForumRulesTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    /** The editor as the forum's menu opens it (categories from the forum's answer). */
    private fun editor(isMcq: Boolean): CreatePostBase {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), CreatePostBase::class.java)
            .putStringArrayListExtra("_EXTRA_categories", arrayListOf("Banking", "SSC"))
            .putExtra("_EXTRA_categoriesMap", hashMapOf(1 to "Banking", 2 to "SSC"))
            .putExtra("_EXTRA_spinnerPos", 0).putExtra("_EXTRA_isMcq", isMcq)
        return Robolectric.buildActivity(CreatePostBase::class.java, intent).setup().get()
    }

    private fun postCount() = backendPosts("getlatestposts").size

    @Test
    fun anEmptyPostIsNotSent() {
        val screen = editor(false)
        val before = postCount()
        screen.findViewById<EditText>(R.id.discussPostEdit).setText("   ")
        screen.findViewById<View>(R.id.rulesTwo).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
        assertEquals(before, postCount())
    }

    @Test
    fun aPollNeedsTwoOptionsAndAnAnswerChoice() {
        val screen = editor(true)
        val before = postCount()
        screen.findViewById<EditText>(R.id.discussPostEdit).setText("Rules check: a poll with one option")
        val options = screen.findViewById<RecyclerView>(R.id.optionsNWFiltersRecyclerview)
        layOut(options, 2000)
        options.getChildAt(0).findViewById<EditText>(R.id.input).setText("Only one")
        screen.findViewById<View>(R.id.rulesTwo).performClick()
        // Two options but neither a correct answer nor "not sure" chosen: still refused.
        options.getChildAt(1).findViewById<EditText>(R.id.input).setText("Another")
        screen.findViewById<View>(R.id.rulesTwo).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(-1, screen.selectedAnswer)
        assertEquals(before, postCount())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aLinkWhoseTailIsNoPostIdOpensTheWebPage() {
        signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.prepportal.example/exam-calendar"))
            .setClass(RuntimeEnvironment.getApplication(), DiscussPermaLinkActivity::class.java)
        val screen = Robolectric.buildActivity(DiscussPermaLinkActivity::class.java, link).create().get()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(NormalWebViewActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getStringExtra("web_url")!!.endsWith("/exam-calendar"))
        assertTrue(screen.isFinishing)
    }
}
