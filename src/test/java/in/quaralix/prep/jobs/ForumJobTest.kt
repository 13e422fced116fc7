package `in`.quaralix.prep.jobs

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import `in`.quaralix.prep.ui.component.discuss.DiscussActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussCommentActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import `in`.quaralix.prep.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import `in`.quaralix.prep.jobs.ForumSupport.layOut
import `in`.quaralix.prep.jobs.ForumSupport.openForum
import `in`.quaralix.prep.jobs.ForumSupport.signIn
import `in`.quaralix.prep.jobs.ForumSupport.texts
import `in`.quaralix.prep.jobs.ForumSupport.waitFor

/** The forum: a signed-in user opens DiscussActivity and sees the posts the backend stores. */
@RunWith(RobolectricTestRunner::class)
class ForumJobTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    private val base = "https://www.prepportal.example/android/"

    private val added = ArrayList<String>()

    /** The demo user hides the posts added here, so the backend's first pages stay as other test classes find them. */
    @After fun hideAdded() { signIn(); added.forEach { ForumSupport.hide(it) } }

    /** Opens the forum as the app does and returns the post card whose text contains [text]. */
    private fun openForumCard(text: String): View {
        val recycler = openForum().findViewById<RecyclerView>(R.id.recycler_view)
        layOut(recycler)
        val card = (0 until recycler.childCount).map { recycler.getChildAt(it) }.firstOrNull { texts(it).any { t -> text in t } }
        return card ?: throw AssertionError("no card with \"$text\" among: " + texts(recycler))
    }

    @Test
    fun forumListsTheStoredPostsAndALikeIsKept() {
        // Asha's post, newest on the first page (10 posts) whatever posts other test classes left.
        signIn("asha@example.com", "asha2024")
        added += ForumSupport.addPost("Like check: where are the old papers?")
        signIn()
        val card = openForumCard("Like check: where are the old papers?")
        val like = card.findViewById<TextView>(R.id.like_button)
        assertEquals("Like (0)", like.text.toString())
        // the forum's accent reads on the card
        assertTrue(ScreenText.reads(like.currentTextColor, (card.background as android.graphics.drawable.ColorDrawable).color))
        like.performClick()
        // Opened again (once the request has arrived), the forum shows the like the backend stored.
        var again = ""
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(300)
            again = openForumCard("Like check: where are the old papers?").findViewById<TextView>(R.id.like_button).text.toString()
            if (again == "Liked (1)") return
        }
        assertEquals("Liked (1)", again)
    }

    @Test
    fun aCommentWrittenOnAPostIsListed() {
        signIn()
        added += ForumSupport.addPoll("Comment check: which section do you find hardest?", "Quant", "Reasoning")
        val card = openForumCard("Comment check: which section do you find hardest?")
        card.findViewById<TextView>(R.id.comment_button).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DiscussCommentActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(DiscussCommentActivity::class.java, opened).setup().get()
        // The user writes once the post's comments are shown (the two answers share one stream).
        waitFor { screen.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        screen.findViewById<EditText>(R.id.comment_input).setText("Quant, by far")
        screen.findViewById<View>(R.id.comment_send_button).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { layOut(list, 2000); texts(list).any { "Quant, by far" in it } }
        assertTrue(texts(list).toString(), texts(list).any { "Quant, by far" in it })
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        // The posts come from a new user whom the demo user mutes at the end, so other tests' first pages stay as they were.
        runBlocking { ForumSupport.service().getOnLoginData(base + "alt.cgi", mapOf("e" to "pager@example.com", "p" to "pager1", "signup" to "1"), 225) }
        ForumSupport.signIn("pager@example.com", "pager1")
        (0..12).forEach { ForumSupport.addPost("<p>Paged post $it</p>") } // post 0 is the older post the next page reaches
        ForumSupport.addPost("<p>Paged SSC post</p>", 2) // newest, but of another category than the feed's first (Banking)
        ForumSupport.signIn()
        try { pageThrough() } finally { runBlocking {
            val token = RuntimeEnvironment.getApplication().getSharedPreferences("LoginPref", 0).getString("token", "")
            ForumSupport.service().discussMuteUser(base + "discuss.cgi", "uauth=$token", "225", "0", mapOf("taskid" to "muteuser", "type" to "block", "authorid" to "pager@example.com"), 0)
        } }
    }

    private fun pageThrough() {
        val list = ForumSupport.openForum().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(10, list.adapter!!.itemCount)
        ForumSupport.layOut(list, 2000)
        list.scrollBy(0, 100000)
        waitFor { (list.adapter?.itemCount ?: 0) > 11 }
        ForumSupport.layOut(list, 8000)
        assertTrue(texts(list).toString(), texts(list).any { "Paged post 1" == it.trim() } && texts(list).any { "Paged post 0" == it.trim() })
        // the first page and the next are the same category's: none of its posts skipped, none of another's shown
        assertTrue(texts(list).toString(), (1..12).all { n -> texts(list).any { "Paged post $n" == it.trim() } } && texts(list).none { "Paged SSC post" in it })
    }

    /** A finger on a listed comment's picture (the list wires no picture viewer) leaves the comments shown. */
    @Test
    fun tappingACommentsPictureKeepsTheComments() {
        ForumSupport.signIn()
        val post = ForumSupport.addPost("Picture tap check").also { added += it }
        ForumSupport.addComment(post, "<img src=\"${base}images/cutoffs.png\">See the cut-offs")
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(DiscussCommentActivity::class.java, Intent(app, DiscussCommentActivity::class.java).putExtra("_EXTRA_POST_ID", post)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(texts(list).toString(), waitFor { texts(list).any { "See the cut-offs" in it } })
        ScreenText.tap(list.getChildAt(0).findViewById(R.id.comment_image))
        assertTrue(!screen.isFinishing && texts(list).any { "See the cut-offs" in it })
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCommentWithAnImageIsUploadedAndSent() {
        ForumSupport.signIn()
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("LoginPref", 0).edit().putString("discussPostUrlPREF", base + "discussimage.cgi").commit()
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
        val screen = Robolectric.buildActivity(DiscussCommentActivity::class.java,
            Intent(app, DiscussCommentActivity::class.java).putExtra("_EXTRA_POST_ID", ForumSupport.addPost("Image comment check").also { added += it })).setup().get()
        waitFor { screen.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        val attach = screen.findViewById<ImageView>(R.id.comment_attach_button)
        ScreenText.tap(attach)
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = android.net.Uri.parse("content://media/external/images/1")
        val green = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 140, 60)) }
        shadowOf(app.contentResolver).registerInputStream(photo, java.io.ByteArrayInputStream(java.io.ByteArrayOutputStream().also { green.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()))
        shadowOf(screen).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(photo))
        waitFor { screen.hasImage }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.comment_image_preview_layout).visibility)
        // removing the image and attaching one are told apart by their pictures
        val drawn = { v: ImageView -> Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).also { v.drawable.setBounds(0, 0, 24, 24); v.drawable.draw(Canvas(it)) } }
        assertTrue(!drawn(screen.findViewById(R.id.comment_remove_image)).sameAs(drawn(attach)))
        ScreenText.tap(screen.findViewById(R.id.comment_send_button))
        // the comment's row shows the picture (fetched from where the backend keeps it), and no stand-in character for it
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val picture = { (0 until list.childCount).firstNotNullOfOrNull { (list.getChildAt(it).findViewById<ImageView>(R.id.comment_image)?.drawable as? BitmapDrawable)?.bitmap } }
        assertTrue(screen.comments.toString(), waitFor { picture()?.getPixel(picture()!!.width / 2, picture()!!.height / 2) == Color.rgb(30, 140, 60) })
        assertTrue(texts(list).toString(), texts(list).none { "\uFFFC" in it })
    }
}
