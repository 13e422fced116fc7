package `in`.quaralix.prep.jobs

import `in`.quaralix.prep.ui.component.search.SearchActivity
import org.junit.AfterClass
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Home's header search opens the search screen; typing a word shows the matching tests and posts from the backend; an emptied field clears them. */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    /** Home's header search, typed [word] into. */
    private fun search(word: String): SearchActivity {
        val home = openHome(port)
        home.homeBinding.headerImageView.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, next.component!!.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, next).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)) // the screen finishes its setup 500 ms later
        (search.binding as app.binding.SearchScreenBinding).searchInput.setText(word)
        return search
    }

    @Test fun typingAWordShowsMatchingTests() {
        val search = search("ssc")
        var shown = emptyList<String>()
        AccountHomeSteps.waitFor { shown = AccountHomeSteps.texts(search.window.decorView); shown.contains("SSC CGL Tier 1 Mock") }
        assertTrue("search shows: $shown", shown.contains("SSC CGL Tier 1 Mock"))
        assertTrue("search shows: $shown", "Bank PO Prelims Mock 1" !in shown)
        // an emptied field searches nothing: the results give way to the empty panel
        val screen = search.binding as app.binding.SearchScreenBinding
        screen.searchInput.setText("")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(screen.errorLayout.visibility == android.view.View.VISIBLE && "SSC CGL Tier 1 Mock" !in AccountHomeSteps.texts(search.window.decorView))
    }

    /** A post the search finds: its menu's Block asks for reasons, then the author is blocked (the toast says so) and their posts leave the forum. */
    /** The found post's card whose texts hold [text], once the results show it. */
    private fun foundCard(search: android.app.Activity, text: String): android.view.View {
        var card: android.view.View? = null
        AccountHomeSteps.waitFor {
            card = ScreenText.views(search.window.decorView).filterIsInstance<RecyclerView>().filter { it.adapter is app.adapters.DiscussPostAdapter }
                .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
                .firstOrNull { AccountHomeSteps.texts(it).any { t -> text in t } }
            card != null
        }
        return card!!
    }

    @Test fun blockingAFoundPostsAuthorSaysSoAndHidesTheirPosts() {
        val author = "srch${System.nanoTime()}@example.com"
        AccountHomeSteps.signIn(port, author)
        ForumSupport.signIn(author, "secret1")
        val postId = ForumSupport.addPost("<p>Search block check: who has the quokka notes?</p>")
        ForumSupport.signIn()
        val search = search("quokka")
        val card = foundCard(search, "quokka notes")
        card.findViewById<android.view.View>(R.id.menu_button).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.discuss_post_action_menu_item_block))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(AccountHomeSteps.texts(dialog.window!!.decorView).contains("Block User"))
        ForumSupport.layOut(dialog.window!!.decorView, 2000)
        val reasons = dialog.findViewById<RecyclerView>(R.id.rvMuteOptions)
        tapIn(reasons, reasons.getChildAt(0)) // a reason: "Hate speech or symbols"
        dialog.findViewById<android.view.View>(R.id.btnMuteSubmit).performClick()
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), AccountHomeSteps.waitFor { ShadowToast.getTextOfLatestToast() == "The user has been blocked." })
        assertFalse(ForumSupport.backendPosts("getposts").any { it.postId == postId })
    }

    /** A poll the search finds: a finger's vote on its card shows each option's share, as in the forum. */
    @Test fun aVoteOnAFoundPollShowsTheShares() {
        ForumSupport.signIn()
        ForumSupport.addPoll("Which numbat drill do you do first", "Tables", "Squares")
        val search = search("numbat")
        val buttons = { foundCard(search, "numbat drill").findViewById<android.widget.LinearLayout>(R.id.poll_options).let { o -> (0 until o.childCount).map { o.getChildAt(it) as android.widget.Button } } }
        ScreenText.tap(buttons().first { it.text == "Squares" })
        assertTrue(AccountHomeSteps.texts(foundCard(search, "numbat drill")).toString(),
            AccountHomeSteps.waitFor { buttons().map { it.text.toString() } == listOf("Tables: 0%", "Squares: 100%") })
    }

    /** A found post rated from its card: when the server does not answer the rating, it says so; once it answers, the rating is stored. */
    @Test fun ratingsThatCannotBeSentSaySo() {
        ForumSupport.signIn()
        val postId = ForumSupport.addPost("<p>Search rating check: the wombat mock</p>", ratable = true)
        val search = search("wombat")
        val rate = {
            foundCard(search, "wombat mock").findViewById<android.view.View>(R.id.rate_button).performClick()
            val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            dialog.findViewById<android.widget.RatingBar>(R.id.rating_appearance)!!.rating = 5f
            dialog.findViewById<android.view.View>(R.id.create)!!.performClick()
        }
        val token = search.getSharedPreferences("LoginPref", 0).getString("token", "")
        val stored = { kotlinx.coroutines.runBlocking { ForumSupport.service().discussgetPostRating(ForumSupport.BASE + "discuss.cgi", "uauth=$token", "225", "0", 0,
            mapOf("taskid" to "getratings", "postid" to postId)).body()?.result.orEmpty() } }
        foundCard(search, "wombat mock") // the search has answered before the server stops
        System.setProperty(backend.StubBackend.PROPERTY, "http://127.0.0.1:1") // the server stops answering
        try {
            rate()
            assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), AccountHomeSteps.waitFor { ShadowToast.getTextOfLatestToast() == "Failed to submit ratings." })
        } finally {
            backend.StubBackend.start()
        }
        rate()
        for (i in 0 until 100) { if (stored().isNotEmpty()) break; Thread.sleep(50) }
        assertEquals("5", stored().firstOrNull())
    }
}
