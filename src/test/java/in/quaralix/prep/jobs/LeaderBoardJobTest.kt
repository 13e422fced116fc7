package `in`.quaralix.prep.jobs

import android.content.Intent
import backend.StubBackend
import `in`.quaralix.prep.jobs.ForumSupport.addPost
import `in`.quaralix.prep.jobs.ForumSupport.signIn
import `in`.quaralix.prep.jobs.ForumSupport.texts
import `in`.quaralix.prep.jobs.ForumSupport.waitFor
import `in`.quaralix.prep.ui.component.discuss.DiscussLeaderBoardActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** I8: a post author's leaderboard card: their badge and the users ranked by forum points. */
@RunWith(RobolectricTestRunner::class)
class LeaderBoardJobTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    @Test
    fun theLeaderBoardShowsTheAuthorsCardAndTheRanking() {
        signIn()
        addPost("Leaderboard check: a post earns points")
        // As a post's menu opens it (DialogClickListener): the post author's id.
        val intent = Intent(RuntimeEnvironment.getApplication(), DiscussLeaderBoardActivity::class.java)
            .putExtra("_EXTRA_AUTHOR_ID", "asha@example.com").putExtra("_CALL_FROM", "discussForumFragment")
        val screen = Robolectric.buildActivity(DiscussLeaderBoardActivity::class.java, intent).setup().get()
        // Laid out, the pager binds its first page: the ranked users.
        val shown = { ForumSupport.layOut(screen.window.decorView, 8000); texts(screen.window.decorView) }
        // Asha's name on the card and on her row of the ranking, under the leader's row.
        assertTrue(shown().toString(), waitFor { shown().count { it == "Asha" } >= 2 && "1." in shown() && "2." in shown() })
        assertTrue(shown().toString(), shown().any { "Newcomer" in it })
    }
}
