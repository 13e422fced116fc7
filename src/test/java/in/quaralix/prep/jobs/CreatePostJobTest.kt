package `in`.quaralix.prep.jobs

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.jobs.ForumSupport.BASE
import `in`.quaralix.prep.jobs.ForumSupport.backendPosts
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** From the forum's new-post menu the user writes a post (or a poll), or shares a test's result from its summary, and the backend stores it. */
@RunWith(RobolectricTestRunner::class)
class CreatePostJobTest {

    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun start() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    /** Opens the forum, taps the new-post button and the menu entry [panel] (its word reads on its colour); returns the editor. */
    private fun openEditor(panel: Int): CreatePostBase {
        signIn()
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPref", 0).edit().putBoolean("privacyAccepted", true).commit()
        val forum = openForum()
        ScreenText.tap(forum.findViewById(R.id.discuss_fab))
        val entry = forum.findViewById<ViewGroup>(panel)
        val word = entry.getChildAt(0) as TextView
        assertTrue(word.text.toString(), ScreenText.reads(word.currentTextColor, (entry.background as ColorDrawable).color))
        ScreenText.tap(entry)
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CreatePostBase::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(CreatePostBase::class.java, opened).setup().get()
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aWrittenPostIsStoredAndListed() {
        val editor = openEditor(R.id.discuss_right_panel)
        // the bar names the screen (not the app's name too) and holds the Post control, whole and readable
        assertEquals(listOf("New post", "Post"), ScreenText.texts(editor.findViewById(R.id.meet_toolbar)))
        assertTrue("a plain post has no poll answer box", !editor.findViewById<View>(R.id.checkBox).isShown)
        val post = editor.findViewById<TextView>(R.id.rulesTwo)
        assertTrue(ScreenText.whole(post) && ScreenText.reads(post.currentTextColor, (post.background as GradientDrawable).color!!.defaultColor))
        editor.findViewById<EditText>(R.id.discussPostEdit).setText("Is the new exam pattern out yet?")
        ScreenText.tap(post)
        assertTrue("the backend lists the new post",
            waitFor { backendPosts("getlatestposts").any { "Is the new exam pattern out yet?" in (it.postHtml ?: "") } })
        // The backend answers with the created post; the editor then closes.
        assertTrue("the editor closes", waitFor { editor.isFinishing })
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPostWithAPictureCarriesIt() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("LoginPref", 0).edit().putString("discussPostUrlPREF", BASE + "discussimage.cgi").commit()
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
        val editor = openEditor(R.id.discuss_right_panel)
        editor.findViewById<EditText>(R.id.discussPostEdit).setText("My chart of the cut-offs")
        // a finger on the picture row opens the cropper; its answer is my picture
        ScreenText.tap(editor.findViewById(R.id.addImageLayoutRL))
        val crop = shadowOf(editor).nextStartedActivityForResult
        val pic = java.io.File(app.cacheDir, "chart.png").apply { outputStream().use { Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 140, 60)) }.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(editor).receiveResult(crop.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("CROP_IMAGE_EXTRA_RESULT",
            com.canhub.cropper.CropImage.ActivityResult(Uri.fromFile(pic), Uri.fromFile(pic), null, floatArrayOf(0f, 0f, 120f, 0f, 120f, 90f, 0f, 90f), android.graphics.Rect(0, 0, 120, 90), 0, android.graphics.Rect(0, 0, 120, 90), 1)))
        // the upload's answer reaches the composer, and "Uploading Image..." closes
        assertTrue("the upload ends", waitFor { editor.uploadedImagePath != null && ShadowDialog.getShownDialogs().none { it.isShowing } })
        ScreenText.tap(editor.findViewById(R.id.rulesTwo))
        assertTrue("the editor closes", waitFor { editor.isFinishing })
        assertTrue(backendPosts("getlatestposts").first { "My chart of the cut-offs" in (it.postHtml ?: "") }.postHtml!!.contains("<img src="))
        // its card in the forum shows my picture
        val list = openForum().findViewById<RecyclerView>(R.id.recycler_view)
        val picture = { ForumSupport.rows { list }; (0 until list.childCount).map { list.getChildAt(it) }
            .first { ForumSupport.texts(it).any { t -> "My chart of the cut-offs" in t } }.findViewById<ImageView>(R.id.post_image).drawable }
        assertTrue("the post's picture: ${picture()}", waitFor { (picture() as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) == Color.rgb(30, 140, 60) } == true })
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPollIsStoredWithItsOptions() {
        val editor = openEditor(R.id.discuss_left_panel)
        editor.findViewById<EditText>(R.id.discussPostEdit).setText("Which shift did you take?")
        // "+ Add option" reads on the screen's colour
        val add = ScreenText.views(editor.findViewById(R.id.addOptionLayoutRL)).filterIsInstance<TextView>().single()
        assertTrue(ScreenText.reads(add.currentTextColor, ContextCompat.getColor(editor, R.color.discuss_background)))
        val options = editor.findViewById<RecyclerView>(R.id.optionsNWFiltersRecyclerview)
        // on the default screen each row (and the one "+ Add option" adds) is laid out: scrolled to and typed in by finger
        val form = ScreenText.views(editor.window.decorView).first { it is android.widget.ScrollView }
        // (a drag may leave the form gliding or springing back from its end; frames a second apart bring it to rest)
        fun show(v: View, dy: Int = 120) = v.also { repeat(10) { if (!ScreenText.whole(v)) { drag(editor.window.decorView, form, dy); repeat(3) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); form.computeScroll() } } } }
        val words = listOf("Morning", "Noon", "Evening", "Night", "Weekend")
        for (i in words.indices) {
            if (i == 4) ScreenText.tap(show(add.parent as View))
            val input = show(options.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<EditText>(R.id.input)) as EditText
            ScreenText.tap(input); input.setText(words[i])
        }
        // the correct-answer letters A-E stand side by side on the screen, each a finger's target; a finger on C marks it chosen
        val letters = show(editor.findViewById(R.id.netpopular), -120) as RecyclerView
        val chips = (0 until 5).map { letters.findViewHolderForAdapterPosition(it)?.itemView }
        val dp = editor.resources.displayMetrics.density
        assertTrue(chips.map { it?.width }.toString(), chips.all { it != null && ScreenText.whole(it) && it.width >= 48 * dp && it.height >= 48 * dp })
        ScreenText.tap(chips[2]!!)
        val shot = Bitmap.createBitmap(editor.window.decorView.width, editor.window.decorView.height, Bitmap.Config.ARGB_8888).also { editor.window.decorView.draw(android.graphics.Canvas(it)) }
        val labels = chips.map { it!!.findViewById<TextView>(R.id.label) }
        val bg = labels.map { l -> val at = android.graphics.Rect().also { l.getGlobalVisibleRect(it) }; shot.getPixel(at.left + 3, at.centerY()) }
        assertTrue(bg.toString(), bg.indices.all { ScreenText.apart(bg[it], bg[2]) == (it != 2) && ScreenText.reads(labels[it].currentTextColor, bg[it]) })
        assertEquals(3, editor.selectedAnswer) // sent as copt: the third option
        // the box beside the letters says what it means, read on the pixels drawn behind its word; a finger checks it
        val box = show(editor.findViewById(R.id.checkBox), -120) as TextView
        val seen = Bitmap.createBitmap(shot.width, shot.height, Bitmap.Config.ARGB_8888).also { editor.window.decorView.draw(android.graphics.Canvas(it)) }
        val at = android.graphics.Rect().also { box.getGlobalVisibleRect(it) }
        val behind = (at.left + box.compoundPaddingLeft until at.right).flatMap { x -> (at.top until at.bottom).map { seen.getPixel(x, it) } }.groupingBy { it }.eachCount().maxBy { it.value }.key
        assertTrue("${box.text} on ${Integer.toHexString(behind)}", box.text.toString() == "Not sure of the answer" && ScreenText.reads(box.currentTextColor, behind))
        ScreenText.tap(box); assertEquals(999, editor.selectedAnswer) // checked: no known answer
        ScreenText.tap(editor.findViewById(R.id.rulesTwo))
        var poll: `in`.quaralix.prep.data.dto.discuss.Post? = null
        waitFor { poll = backendPosts("getlatestposts").firstOrNull { "Which shift" in (it.postHtml ?: "") }; poll != null }
        assertEquals("Morning|Noon|Evening|Night|Weekend", poll!!.pollOptions)
    }

    /** Shared from the summary page every test but the v4 one (bank-po-1) hands on to: the analysis's own table. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTestResultSharedFromItsSummaryIsPosted() {
        signIn()
        // The forum's urls as Home (where the user comes from) leaves them: the stored copy is read through a process-wide
        // context, which screens that earlier test classes left open reset to their own app when a summary refreshes them.
        val large = LargeDataHandler.getInstance()!!
        large.homeModel = HomeModel().apply { discussModels = listOf(BASE + "discuss.cgi", BASE + "discussimage.cgi", BASE + "discuss.cgi") }
        val summary = TestTaking.summaryWithSolutions(port, "share-result@example.com")
        ScreenText.waitFor(summary.window.decorView) { it.any { t -> "0.75" in t } }
        ScreenText.tap(summary.findViewById(R.id.summary_share_row))
        val opened = shadowOf(summary).nextStartedActivity
        assertEquals(CreatePostBase::class.java.name, opened.component!!.className)
        val editor = Robolectric.buildActivity(CreatePostBase::class.java, opened).setup().visible().get()
        // the composer stays open with the result's table row: section, score, out of, right, wrong, skipped, percentage
        assertTrue("the editor stays open", !editor.isFinishing)
        assertTrue(ScreenText.texts(editor.window.decorView).toString(), ScreenText.texts(editor.window.decorView).containsAll(listOf("Reasoning", "0.75", "/3", "25.0%")))
        // each stat and column named, the section's name on one line
        val section = ScreenText.views(editor.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Reasoning" }
        assertTrue(ScreenText.texts(editor.window.decorView).containsAll(listOf("Correct", "Percentile", "Section", "Right", "Skip")) && section.lineCount == 1)
        // the shared result's values are set in a text appearance: a size and a colour
        val styled = ScreenText.views(editor.window.decorView).filterIsInstance<android.widget.TextView>()
            .flatMap { (it.text as? android.text.Spanned)?.getSpans(0, it.text.length, android.text.style.TextAppearanceSpan::class.java)?.toList() ?: emptyList() }
        assertTrue("styled values: ${styled.size}", styled.isNotEmpty() && styled.all { it.textSize > 0 && it.textColor != null })
        editor.findViewById<EditText>(R.id.discussPostEdit).setText("My first mock of the week")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // the Share control reads Share under the summary; a finger on it sends the result
        val share = editor.findViewById<TextView>(R.id.shareThisOutCreatePost)
        assertEquals("Share", share.text.toString())
        val form = ScreenText.views(editor.window.decorView).first { it is android.widget.ScrollView }
        repeat(10) { if (!ScreenText.whole(share)) drag(editor.window.decorView, form, 300) }
        ScreenText.tap(share)
        // The backend stores the result as a post and answers its id; the editor hands it back and closes.
        assertTrue("the editor closes", waitFor { editor.isFinishing })
        val post = backendPosts("getposts").first { "My first mock of the week" in (it.postHtml ?: "") }
        assertTrue(post.postHtml, "Bank PO Prelims Mock 2" in post.postHtml!! && "<img" in post.postHtml!!)
        assertEquals(post.postId, shadowOf(editor).resultIntent.getStringExtra("_EXTRA_CREATED_POST_ID"))
        // its card in the forum shows the summary's picture, fetched from where the backend keeps it
        val list = openForum().findViewById<RecyclerView>(R.id.recycler_view)
        val picture = { ForumSupport.rows { list }; (0 until list.childCount).map { list.getChildAt(it) }
            .first { ForumSupport.texts(it).any { t -> "My first mock of the week" in t } }.findViewById<ImageView>(R.id.post_image).drawable }
        assertTrue("the post's picture: ${picture()}", waitFor { (picture() as? BitmapDrawable)?.bitmap?.let { it.width > 1 } == true })
        large.homeModel = null
    }
}
