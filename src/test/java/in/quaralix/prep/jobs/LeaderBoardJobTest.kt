package `in`.quaralix.prep.jobs

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DiscussPostAdapter
import app.binding.SearchScreenBinding
import app.binding.TabbedPagerBinding
import backend.StubBackend
import `in`.quaralix.prep.R
import `in`.quaralix.prep.jobs.ForumSupport.addPost
import `in`.quaralix.prep.jobs.ForumSupport.openForum
import `in`.quaralix.prep.jobs.ForumSupport.rows
import `in`.quaralix.prep.jobs.ForumSupport.signIn
import `in`.quaralix.prep.jobs.ForumSupport.texts
import `in`.quaralix.prep.jobs.ForumSupport.waitFor
import `in`.quaralix.prep.ui.component.discuss.DiscussAuthorPostsActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussLeaderBoardActivity
import `in`.quaralix.prep.ui.component.search.SearchActivity
import org.junit.After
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
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** A post author's leaderboard card: their badge and the users ranked by forum points. */
@RunWith(RobolectricTestRunner::class)
class LeaderBoardJobTest {

    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun start() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    private val added = ArrayList<String>()

    /** The demo user hides the posts added here, so the backend's first pages stay as other test classes find them. */
    @After fun hideAdded() { signIn(); added.forEach { ForumSupport.hide(it) } }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn on the default screen (320x470 dp)
    fun theLeaderBoardShowsTheAuthorsCardAndTheRanking() {
        signIn("asha@example.com", "asha2024")
        added += addPost("Leaderboard check: a post earns points")
        signIn()
        // The author's badge on her post in the forum opens her leaderboard card.
        val list = openForum().findViewById<RecyclerView>(R.id.recycler_view)
        rows { list }
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> "Leaderboard check: a post earns points" in t } }
        card.findViewById<View>(R.id.post_badge).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DiscussLeaderBoardActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(DiscussLeaderBoardActivity::class.java, intent).setup().get()
        // Drawn, the pager binds its first page: the ranked users.
        val shown = { texts(screen.window.decorView) }
        // Asha's name on the card and on her row of the ranking, under the leader's row.
        assertTrue(shown().toString(), waitFor { shown().count { it == "Asha" } >= 2 && "1." in shown() && "2." in shown() })
        assertTrue(shown().toString(), shown().any { "Newcomer" in it })
        // the card's numbers each under their word
        assertTrue(shown().toString(), shown().containsAll(listOf("Points", "Rank")))
        // The tabs name their pages; under them the ranking has room for a whole row, and a finger's drag up
        // scrolls the card away and the ranking up with it.
        val views = screen.binding as TabbedPagerBinding
        assertTrue("title \"${views.titleView.text}\"", views.titleView.text.toString() == "Leaderboard" && ScreenText.whole(views.titleView))
        assertTrue("the title reads on the bar: ${AccountHomeSteps.drawnContrast(views.titleView)}", AccountHomeSteps.drawnContrast(views.titleView) >= 3.0)
        assertEquals(listOf("This week", "All-Time"), ScreenText.texts(views.tabLayout))
        val first = screen.findViewById<RecyclerView>(R.id.file_list_recycler_view).getChildAt(0)
        val top = { IntArray(2).also { first.getLocationInWindow(it) }[1] }
        val before = top()
        assertTrue("pager ${views.viewPager.height} px, row ${first.height} px at $before", views.viewPager.height >= first.height && ScreenText.whole(first))
        // a row reads on one line: rank, name, points and badge each cross its middle
        val cells = listOf(R.id.rank_textview, R.id.name_textview, R.id.level_textview, R.id.points_textview).map { first.findViewById<View>(it) }
        assertTrue(cells.joinToString { "${it.top}-${it.bottom}" } + " in ${first.height}", cells.all { it.top < first.height / 2 && it.bottom > first.height / 2 })
        drag(screen.window.decorView, first, 150)
        assertTrue("row at ${top()}, was at $before", top() <= before - 100 && ScreenText.whole(first))
        // a finger on the row opens that user's posts
        ScreenText.tap(first.findViewById(R.id.name_textview))
        assertEquals(DiscussAuthorPostsActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        // Dragged back down, the bar's back arrow shows again and closes the screen.
        drag(screen.window.decorView, first, -150)
        assertTrue("back ${views.imageView.width} px", views.imageView.width > 0 && ScreenText.whole(views.imageView))
        views.imageView.performClick()
        assertTrue(screen.isFinishing)
    }

    /** The same badge on a post that Home's search finds. */
    @Test
    fun theLeaderBoardOpensFromAFoundPost() {
        signIn("asha@example.com", "asha2024")
        added += addPost("Leaderboard check: who has the wombat notes?")
        signIn()
        val home = openHome(port)
        home.homeBinding.headerImageView.performClick()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the screen finishes its setup 500 ms later
        (search.binding as SearchScreenBinding).searchInput.setText("wombat")
        val card = { ScreenText.views(search.window.decorView).filterIsInstance<RecyclerView>().filter { it.adapter is DiscussPostAdapter }
            .flatMap { l -> (0 until l.childCount).map { l.getChildAt(it) } }.firstOrNull { texts(it).any { t -> "wombat notes" in t } } }
        assertTrue(waitFor { card() != null })
        card()!!.findViewById<View>(R.id.post_badge).performClick()
        val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.first { it.component!!.className == DiscussLeaderBoardActivity::class.java.name }
        val screen = Robolectric.buildActivity(DiscussLeaderBoardActivity::class.java, intent).setup().get()
        val shown = { ForumSupport.layOut(screen.window.decorView, 8000); texts(screen.window.decorView) }
        assertTrue(shown().toString(), waitFor { "1." in shown() && "2." in shown() })
    }

    /** The same badge in Home's Discuss tab, on a fresh start (Home's Discussions strip, below the fold, not drawn). */
    @Test
    fun theLeaderBoardOpensFromHomesDiscussTab() {
        // Asha's own post, newest on the tab's first page (10 posts) whatever posts other test classes left in the backend.
        signIn("asha@example.com", "asha2024")
        added += addPost("Leaderboard check: a badge in the Discuss tab")
        val card = ForumSupport.discussTabCard(port, "Leaderboard check: a badge in the Discuss tab")
        card.findViewById<View>(R.id.post_badge).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val controller = Robolectric.buildActivity(DiscussLeaderBoardActivity::class.java, intent).setup()
        val screen = controller.get()
        val shown = { ForumSupport.layOut(screen.window.decorView, 8000); texts(screen.window.decorView) }
        assertTrue(shown().toString(), waitFor { "1." in shown() && "2." in shown() })
        // She posts again and the screen loads anew (a new intent): her row of the ranking shows her new points.
        val points = { shown(); screen.findViewById<RecyclerView>(R.id.file_list_recycler_view)?.let { l -> (0 until l.childCount).map { texts(l.getChildAt(it)) }.firstOrNull { "Asha" in it }?.get(2)?.toInt() } }
        val before = points()!!
        added += addPost("Leaderboard check: her second post")
        controller.newIntent(intent)
        assertTrue("points were $before", waitFor { points() == before + 2 })
    }
}
