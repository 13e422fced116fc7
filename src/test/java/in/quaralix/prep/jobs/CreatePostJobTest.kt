package `in`.quaralix.prep.jobs

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.jobs.ForumSupport.BASE
import `in`.quaralix.prep.jobs.ForumSupport.backendPosts
import `in`.quaralix.prep.jobs.ForumSupport.layOut
import `in`.quaralix.prep.jobs.ForumSupport.openForum
import `in`.quaralix.prep.jobs.ForumSupport.signIn
import `in`.quaralix.prep.jobs.ForumSupport.waitFor
import `in`.quaralix.prep.ui.component.discuss.CreatePostBase
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** I3: from the forum's new-post menu the user writes a post (or a poll), or shares a test's result from its summary, and the backend stores it. */
@RunWith(RobolectricTestRunner::class)
class CreatePostJobTest {

    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun start() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    /** Opens the forum, taps the new-post button and the menu entry [panel]; returns the editor. */
    private fun openEditor(panel: Int): CreatePostBase {
        signIn()
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPref", 0).edit().putBoolean("privacyAccepted", true).commit()
        val forum = openForum()
        forum.findViewById<View>(R.id.discuss_fab).performClick()
        forum.findViewById<View>(panel).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CreatePostBase::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(CreatePostBase::class.java, opened).setup().get()
    }

    @Test
    fun aWrittenPostIsStoredAndListed() {
        val editor = openEditor(R.id.discuss_right_panel)
        editor.findViewById<EditText>(R.id.discussPostEdit).setText("Is the new exam pattern out yet?")
        editor.findViewById<View>(R.id.rulesTwo).performClick()
        assertTrue("the backend lists the new post",
            waitFor { backendPosts("getlatestposts").any { "Is the new exam pattern out yet?" in (it.postHtml ?: "") } })
        // The backend answers with the created post; the editor then closes.
        assertTrue("the editor closes", waitFor { editor.isFinishing })
    }

    @Test
    fun aPollIsStoredWithItsOptions() {
        val editor = openEditor(R.id.discuss_left_panel)
        editor.findViewById<EditText>(R.id.discussPostEdit).setText("Which shift did you take?")
        val options = editor.findViewById<RecyclerView>(R.id.optionsNWFiltersRecyclerview)
        layOut(options, 2000)
        val inputs = (0 until options.childCount).mapNotNull { options.getChildAt(it).findViewById<EditText>(R.id.input) }
        inputs[0].setText("Morning")
        inputs[1].setText("Evening")
        editor.findViewById<View>(R.id.checkBox).performClick()
        editor.findViewById<View>(R.id.rulesTwo).performClick()
        var poll: `in`.quaralix.prep.data.dto.discuss.Post? = null
        waitFor { poll = backendPosts("getlatestposts").firstOrNull { "Which shift" in (it.postHtml ?: "") }; poll != null }
        assertEquals("Morning|Evening", poll!!.pollOptions)
    }

    @Test
    fun aTestResultSharedFromItsSummaryIsPosted() {
        signIn()
        // The forum's urls as Home (where the user comes from) leaves them: the stored copy is read through a process-wide
        // context, which screens that earlier test classes left open reset to their own app when a summary refreshes them.
        val large = LargeDataHandler.getInstance()!!
        large.homeModel = HomeModel().apply { discussModels = listOf(BASE + "discuss.cgi", BASE + "discussimage.cgi", BASE + "discuss.cgi") }
        val summary = TestTaking.summaryOfAnAttempt(port)
        ScreenText.waitFor(summary.window.decorView) { "Overview" in it }
        summary.findViewById<View>(R.id.share_row).performClick()
        val opened = shadowOf(summary).nextStartedActivity
        assertEquals(CreatePostBase::class.java.name, opened.component!!.className)
        val editor = Robolectric.buildActivity(CreatePostBase::class.java, opened).setup().visible().get()
        // the shared result's values are set in a text appearance: a size and a colour
        val styled = ScreenText.views(editor.window.decorView).filterIsInstance<android.widget.TextView>()
            .flatMap { (it.text as? android.text.Spanned)?.getSpans(0, it.text.length, android.text.style.TextAppearanceSpan::class.java)?.toList() ?: emptyList() }
        assertTrue("styled values: ${styled.size}", styled.isNotEmpty() && styled.all { it.textSize > 0 && it.textColor != null })
        editor.findViewById<EditText>(R.id.discussPostEdit).setText("My first mock of the week")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        editor.findViewById<View>(R.id.shareThisOutCreatePost).performClick()
        // The backend stores the result as a post and answers its id; the editor hands it back and closes.
        assertTrue("the editor closes", waitFor { editor.isFinishing })
        val post = backendPosts("getposts").first { "My first mock of the week" in (it.postHtml ?: "") }
        assertTrue(post.postHtml, "Bank PO Prelims Mock 1" in post.postHtml!! && "<img" in post.postHtml!!)
        assertEquals(post.postId, shadowOf(editor).resultIntent.getStringExtra("_EXTRA_CREATED_POST_ID"))
        large.homeModel = null
    }
}
