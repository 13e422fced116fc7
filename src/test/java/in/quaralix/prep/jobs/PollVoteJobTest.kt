package `in`.quaralix.prep.jobs

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.discuss.forum.DiscussForumFragment
import backend.StubBackend
import `in`.quaralix.prep.R
import `in`.quaralix.prep.jobs.ForumSupport.backendPosts
import `in`.quaralix.prep.jobs.ForumSupport.openForum
import `in`.quaralix.prep.jobs.ForumSupport.rows
import `in`.quaralix.prep.jobs.ForumSupport.signIn
import `in`.quaralix.prep.jobs.ForumSupport.texts
import `in`.quaralix.prep.jobs.ForumSupport.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A vote on a forum poll is counted by the backend for the option tapped. */
@RunWith(RobolectricTestRunner::class)
class PollVoteJobTest {

    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun start() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    @Test
    fun aVoteIsCountedForTheTappedOption() {
        signIn()
        // An own poll, newest on the first page whatever other tests added.
        val id = ForumSupport.addPoll("Which section do you revise last", "Quant", "Reasoning", "English")
        val forum = openForum()
        val list = forum.findViewById<RecyclerView>(R.id.recycler_view)
        rows { list }
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> "Which section do you revise last" in t } }
        val options = card.findViewById<LinearLayout>(R.id.poll_options)
        val reasoning = (0 until options.childCount).map { options.getChildAt(it) as Button }.firstOrNull { it.text == "Reasoning" } ?: throw AssertionError(texts(card))
        reasoning.performClick()
        var poll = backendPosts("loadsinglepost", "postid" to id)[0]
        assertTrue(waitFor { poll = backendPosts("loadsinglepost", "postid" to id)[0]; poll.voted == 2 })
        // The backend keeps the option as sent, 1-based (Reasoning is "2"); percentages per option
        // (Quant, Reasoning, English): the one vote is Reasoning's.
        assertEquals("0", poll.voteResult!!.removeSurrounding("[", "]").split(", ")[0])
        assertTrue(poll.voteResult, poll.voteResult!!.removeSurrounding("[", "]").split(", ")[1] != "0")
    }

    @Test
    fun afterTheVoteTheCardShowsEachOptionsShare() {
        signIn()
        ForumSupport.addPoll("Which shift do you study in", "Morning", "Night")
        val forum = openForum() as FragmentActivity
        val list = forum.findViewById<RecyclerView>(R.id.recycler_view)
        rows { list }
        // The first layout asks for the next page: its answer is awaited, so no later rebind redraws the card.
        val feed = forum.supportFragmentManager.findFragmentByTag("discussForumFragment") as DiscussForumFragment
        waitFor { !feed.reloadPending }
        val card = { (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> "Which shift do you study in" in t } } }
        val buttons = { card().findViewById<LinearLayout>(R.id.poll_options).let { o -> (0 until o.childCount).map { o.getChildAt(it) as Button } } }
        buttons().first { it.text == "Night" }.performClick()
        // A page answer that comes in before the vote's answer rebinds the list; in a list longer than the
        // pool keeps (a pool of one stands for it here) its rows then move to other holders.
        list.recycledViewPool.setMaxRecycledViews(0, 1)
        list.adapter!!.notifyDataSetChanged(); ForumSupport.layOut(list)
        assertTrue(texts(card()).toString(), waitFor { ForumSupport.layOut(list); buttons().map { it.text.toString() } == listOf("Morning: 0%", "Night: 100%") })
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDrawnResultsMarkTheRightAnswerReadAndTakeNoSecondVote() {
        signIn()
        // the author picked B (Reasoning) as the correct answer: the composer sends it as copt=2
        val id = ForumSupport.addPoll("Which section carries most marks", "Quant", "Reasoning", "English", copt = "2")
        val forum = openForum() as FragmentActivity
        val list = forum.findViewById<RecyclerView>(R.id.recycler_view)
        val feed = forum.supportFragmentManager.findFragmentByTag("discussForumFragment") as DiscussForumFragment
        waitFor { !feed.reloadPending }
        val card = { (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> "Which section carries most marks" in t } } }
        val buttons = { card().findViewById<LinearLayout>(R.id.poll_options).let { o -> (0 until o.childCount).map { o.getChildAt(it) as Button } } }
        ScreenText.tap(buttons().first { it.text == "English" })
        assertTrue(waitFor { buttons().map { it.text.toString() } == listOf("Quant: 0%", "Reasoning: 0%", "English: 100%") })
        // drawn, each result's fill (its most common colour inside its padding): the right answer green, my wrong vote red, Quant neither
        val shot = android.graphics.Bitmap.createBitmap(forum.window.decorView.width, forum.window.decorView.height, android.graphics.Bitmap.Config.ARGB_8888).also { forum.window.decorView.draw(android.graphics.Canvas(it)) }
        val fills = buttons().map { b -> val r = android.graphics.Rect().also { b.getGlobalVisibleRect(it); it.inset(b.paddingLeft, b.paddingTop) }
            (r.left until r.right).flatMap { x -> (r.top until r.bottom).map { y -> shot.getPixel(x, y) } }.groupingBy { it }.eachCount().maxByOrNull { it.value }!!.key }
        val green = { c: Int -> android.graphics.Color.green(c) > android.graphics.Color.red(c) + 60 && android.graphics.Color.green(c) > android.graphics.Color.blue(c) + 60 }
        val red = { c: Int -> android.graphics.Color.red(c) > android.graphics.Color.green(c) + 60 && android.graphics.Color.red(c) > android.graphics.Color.blue(c) + 60 }
        assertTrue(fills.map { Integer.toHexString(it) }.toString(), !green(fills[0]) && !red(fills[0]) && green(fills[1]) && red(fills[2]))
        // each share reads where the card draws it, and a finger on one takes no second vote
        assertTrue(buttons().map { AccountHomeSteps.drawnContrast(it) }.toString(), buttons().all { AccountHomeSteps.drawnContrast(it) >= 3.0 })
        ScreenText.tap(buttons().first())
        Thread.sleep(500)
        assertEquals(3, backendPosts("loadsinglepost", "postid" to id)[0].voted)
    }

    /** The same card in Home's Discussions strip (the Home tab, HomeTabFragment its presenter): a finger's vote there shows the shares. */
    @Test
    fun aVoteInHomesDiscussionsStripShowsTheShares() {
        signIn()
        ForumSupport.addPoll("Which topic do you revise at night", "Puzzles", "Grammar")
        val home = openHome(port)
        val sections = ScreenText.views(home.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is dashboard.HomeTabAdapter }
        val card = { ScreenText.views(sections).last { it.findViewById<View>(R.id.poll_options) != null && texts(it).any { t -> "Which topic do you revise at night" in t } } }
        val buttons = { card().findViewById<LinearLayout>(R.id.poll_options).let { o -> (0 until o.childCount).map { o.getChildAt(it) as Button } } }
        // a finger scrolls Home down until Grammar shows whole above the tab bar
        val bar = IntArray(2).also { home.homeBinding.tabRecyclerView.getLocationOnScreen(it) }[1]
        val shown = { val r = android.graphics.Rect(); val b = runCatching { buttons().first { it.text == "Grammar" } }.getOrNull(); b != null && b.getGlobalVisibleRect(r) && r.height() == b.height && r.bottom <= bar }
        var drags = 0
        while (!shown() && drags++ < 30) { drag(home.window.decorView, sections, 150); waitFor { true } }
        ScreenText.tap(buttons().first { it.text == "Grammar" })
        assertTrue(texts(card()).toString(), waitFor { buttons().map { it.text.toString() } == listOf("Puzzles: 0%", "Grammar: 100%") })
    }

    @Test
    fun aLikeAnsweredWhileAVoteIsOnItsWayLeavesTheVoteItsOwnResult() {
        signIn()
        ForumSupport.addPoll("Which mock do you take first", "Prelims", "Mains")
        val list = openForum().findViewById<RecyclerView>(R.id.recycler_view)
        rows { list }
        val card = { (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> "Which mock do you take first" in t } } }
        val buttons = { card().findViewById<LinearLayout>(R.id.poll_options).let { o -> (0 until o.childCount).map { o.getChildAt(it) as Button } } }
        // Another post is liked just before the vote: the like's answer (its count) is back before the vote's.
        val likes = { backendPosts("getposts").count { it.liked == 1 } }
        val before = likes()
        (0 until list.childCount).map { list.getChildAt(it) }.first { it !== card() }.findViewById<View>(R.id.like_button).performClick()
        var tries = 0
        while (likes() == before && tries++ < 100) Thread.sleep(50)
        Thread.sleep(300)
        buttons().first { it.text == "Mains" }.performClick()
        val shares = waitFor { ForumSupport.layOut(list); buttons().map { it.text.toString() } == listOf("Prelims: 0%", "Mains: 100%") }
        assertTrue((0 until list.childCount).map { texts(list.getChildAt(it)) }.toString(), shares)
    }
}
