package `in`.quaralix.prep.jobs

import `in`.quaralix.prep.jobs.ScreenText.views
import `in`.quaralix.prep.jobs.ScreenText.waitFor
import android.graphics.Typeface
import android.app.Activity
import app.chat2.CommunityChatFragment
import viewholder.BindingHolderC
import viewholder.BindingHolderE
import `in`.quaralix.prep.ui.component.edge.CommunityAttachmentActivity
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import com.google.android.material.tabs.TabLayout
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.R
import android.net.Uri
import android.view.View
import org.json.JSONObject
import org.robolectric.shadows.ShadowActivity
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.URL

/** A course's Community tab (classinfo type 7) lists the course chat from community.cgi; a typed message, or an uploaded file with the caption
 *  typed on the attachment screen, is sent and stored; the user's own message can be deleted; older messages page in. */
@RunWith(RobolectricTestRunner::class)
class CourseCommunityJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    /** Robolectric starts no manifest provider (androidx.startup's, which sets EmojiCompat up) and has no emoji font
     *  provider: EmojiCompat gets a loaded config without emoji metadata, so message texts pass through unchanged. */
    @Before fun emojiCompat() {
        EmojiCompat.reset(object : EmojiCompat.Config(EmojiCompat.MetadataRepoLoader { it.onLoaded(MetadataRepo.create(Typeface.DEFAULT)) }) {})
    }

    private fun get(path: String, token: String) = URL("http://127.0.0.1:$port/$path").openConnection()
        .apply { setRequestProperty("Cookie", "uauth=$token") }.getInputStream().reader().readText()

    /** The last stored message of [course]'s chat with the text [content]. */
    private fun stored(course: String, content: String, token: String) = JSONObject(get("android/community.cgi?id=$course&task=init", token))
        .getJSONArray("messages").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }.last { it.getString("content") == content }

    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<EdgeLiveAllSessionsActivity>>()
    // the chat stays subscribed to the process-wide EventBus while its screen is open: close it, so a later class's file download
    // isn't also opened by this test's chat (through this test's files dir)
    @org.junit.After fun close() = opened.forEach { it.pause().stop().destroy() }

    /** Posts [messages] to [course]'s chat, opens the course as a push does and its Community tab; returns the screen and its texts once the last message shows. */
    private fun openCommunity(token: String, course: String, heading: String, vararg messages: String): Pair<EdgeLiveAllSessionsActivity, List<String>> {
        messages.forEach { get("android/community.cgi?id=$course&task=add&content=" + java.net.URLEncoder.encode(it, "UTF-8"), token) }
        val screen = Robolectric.buildActivity(EdgeLiveAllSessionsActivity::class.java, routed(JSONObject()
            .put("liveclass_url", "https://www.prepportal.example/android/livecourse.cgi?id=$course").put("heading", heading))).setup().also { opened += it }.get()
        val root = screen.window.decorView
        waitFor(root) { "Community" in it }
        val tabs = views(root).filterIsInstance<TabLayout>().first()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString() == "Community" }.select()
        return screen to waitFor(root) { messages.last() in it }
    }

    /** The middle pixel of [v] as drawn. */
    private fun middle(v: View) = android.graphics.Bitmap.createBitmap(v.width, v.height, android.graphics.Bitmap.Config.ARGB_8888).also { v.draw(android.graphics.Canvas(it)) }.getPixel(v.width / 2, v.height / 2)

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun readsAndSendsCourseChat() {
        val token = AccountHomeSteps.signIn(port)
        val (screen, shown) = openCommunity(token, "po-foundation", "Bank PO Foundation", "Welcome to the batch")
        val root = screen.window.decorView
        assertTrue("chat shows: $shown", "Welcome to the batch" in shown)
        // a message shows its time of day (not the epoch seconds)
        assertTrue("chat shows: $shown", shown.any { Regex("\\d{1,2}:\\d{2} [AP]M").matches(it) })

        // drawn: the chat's wallpaper fills its view (a corner as the middle); attach, emoji and send show, each its own on the composer's white
        val chat = screen.supportFragmentManager.fragments.filterIsInstance<CommunityChatFragment>().single()
        val wall = android.graphics.Bitmap.createBitmap(chat.binding.icon5.width, chat.binding.icon5.height, android.graphics.Bitmap.Config.ARGB_8888).also { chat.binding.icon5.draw(android.graphics.Canvas(it)) }
        assertTrue("wallpaper's corner ${Integer.toHexString(wall.getPixel(1, 1))}", wall.getPixel(1, 1) ushr 24 == 0xFF && wall.getPixel(1, 1) == wall.getPixel(wall.width / 2, wall.height / 2))
        val icons = listOf(chat.binding.icon1, chat.binding.icon3, chat.binding.backButton).map { middle(it) }
        assertTrue("icons ${icons.map { Integer.toHexString(it) }}", icons.toSet().size == 3 && icons.none { it == 0xFFFFFFFF.toInt() || it ushr 24 != 0xFF })

        chat.binding.etMessage.setText("When is the next mock?")
        ScreenText.tap(chat.binding.backButton)
        val after = waitFor(root) { chat.binding.etMessage.text.isEmpty() && "When is the next mock?" in it } // the sent message in the list
        assertTrue("chat shows: $after", "When is the next mock?" in after && chat.binding.etMessage.text.isEmpty())
        // the message before it shows whole with it
        assertTrue("both messages whole", listOf("Welcome to the batch", "When is the next mock?").all { ScreenText.whole(AccountHomeSteps.viewWithText(chat.binding.list, it)!!) })
        val stored = get("android/community.cgi?id=po-foundation&task=init", token)
        assertTrue(stored, stored.contains("When is the next mock?"))
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun sendsAttachmentWithCaption() {
        val token = AccountHomeSteps.signIn(port)
        val screen = openCommunity(token, "po-foundation", "Bank PO Foundation", "Notes will be shared here").first
        val root = screen.window.decorView

        // "+" offers a picture or a document; Document opens the system's PDF picker
        val chat = screen.supportFragmentManager.fragments.filterIsInstance<CommunityChatFragment>().single()
        ScreenText.tap(chat.binding.icon1)
        val offer = chat.emojiPopup!!.contentView
        assertTrue("the offer's rows show", listOf("Picture", "Document", "Close").all { AccountHomeSteps.viewWithText(offer, it)?.let { t -> ScreenText.whole(t) } == true })
        ScreenText.tap(offer.findViewById(R.id.doucmentAttach))
        assertEquals("application/pdf", shadowOf(screen).nextStartedActivityForResult?.intent?.type)

        // the picked PDF goes up to the chat's upload url; its answer (the stored file's URL) opens the attachment screen for a caption
        val pdf = File(screen.cacheDir, "ratio-notes.pdf").apply { writeText("%PDF-1.4 ratio notes") }
        chat.uploadFile(true, pdf, Uri.fromFile(pdf))
        var request: ShadowActivity.IntentForResult? = null
        AccountHomeSteps.waitFor { request = shadowOf(screen).nextStartedActivityForResult; request?.intent?.component?.className == CommunityAttachmentActivity::class.java.name }
        assertEquals(CommunityAttachmentActivity::class.java.name, request?.intent?.component?.className)
        val preview = Robolectric.buildActivity(CommunityAttachmentActivity::class.java, request!!.intent).setup().get()
        preview.screenBinding.searchInput.setText("Ratio notes")
        // its emoji toggle and send button show, each its own on the bar's white
        val shows = listOf(preview.screenBinding.clearIcon, preview.screenBinding.backIcon).map { middle(it) }
        assertTrue("icons ${shows.map { Integer.toHexString(it) }}", shows.toSet().size == 2 && shows.none { it == 0xFFFFFFFF.toInt() || it ushr 24 != 0xFF })
        ScreenText.tap(preview.screenBinding.backIcon)
        shadowOf(screen).receiveResult(request!!.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)

        val after = waitFor(root) { chat.binding.etMessage.text.isEmpty() && "Ratio notes" in it } // the sent caption in the list
        assertTrue("chat shows: $after", "Ratio notes" in after && chat.binding.etMessage.text.isEmpty())
        val sent = stored("po-foundation", "Ratio notes", token).getJSONArray("acontent")
        assertEquals("pdf", sent.getString(2))
        assertEquals("%PDF-1.4 ratio notes", get(sent.getString(1).substringAfter(".example/"), token)) // the stored file

        // the next plain message goes without the attachment's category
        chat.binding.etMessage.setText("Thanks for the notes")
        chat.binding.backButton.performClick()
        waitFor(root) { chat.binding.etMessage.text.isEmpty() && "Thanks for the notes" in it }
        assertEquals("", stored("po-foundation", "Thanks for the notes", token).getJSONArray("acontent").getString(2))
    }

    @Test fun deletesOwnMessage() {
        val token = AccountHomeSteps.signIn(port)
        // the newest message is in view at the list's end
        val (screen, shown) = openCommunity(token, "po-foundation", "Bank PO Foundation", "Is the mock on Sunday?", "Typo in my question")
        val root = screen.window.decorView
        assertTrue("chat shows: $shown", "Typo in my question" in shown)

        // a tap on the message (its row's first tap area, before the attachment and reply areas) opens its menu; Delete takes it off the list
        val chat = screen.supportFragmentManager.fragments.filterIsInstance<CommunityChatFragment>().single()
        val row = generateSequence(AccountHomeSteps.viewWithText(root, "Typo in my question")) { it.parent as? View }.first { it.parent === chat.binding.list }
        views(row).first { it.hasOnClickListeners() }.performClick()
        chat.messageMenuPopup!!.contentView.findViewById<View>(R.id.delete_layout).performClick()
        val after = waitFor(root) { "Typo in my question" !in it && "Is the mock on Sunday?" in it }
        assertTrue("chat shows: $after", "Typo in my question" !in after && "Is the mock on Sunday?" in after)
        val stored = get("android/community.cgi?id=po-foundation&task=init", token)
        assertTrue(stored, !stored.contains("Typo in my question") && stored.contains("Is the mock on Sunday?"))
    }

    /** The chat opens on its last 20 messages under a "load previous" row; each tap on it pages the next older ones in, until none are left and the row goes. */
    @Test fun olderMessagesPageIn() {
        val token = AccountHomeSteps.signIn(port)
        (1..44).forEach { get("android/community.cgi?id=ssc-cgl&task=add&content=Paged+$it", token) }
        val screen = openCommunity(token, "ssc-cgl", "SSC CGL Crash Course", "Paged 45").first
        val chat = screen.supportFragmentManager.fragments.filterIsInstance<CommunityChatFragment>().single()
        val list = chat.binding.list
        fun tapLoadPrevious(thenFirst: String) {
            assertTrue(chat.messageAdapter!!.hasHeader)
            list.scrollToPosition(0)
            AccountHomeSteps.waitFor { list.findViewHolderForAdapterPosition(0) is BindingHolderC }
            (list.findViewHolderForAdapterPosition(0) as BindingHolderC).binding.layout.performClick()
            AccountHomeSteps.waitFor { chat.messageList.first().content == thenFirst }
            assertEquals(thenFirst, chat.messageList.first().content)
        }
        assertEquals("Paged 26", chat.messageList.first().content)
        tapLoadPrevious("Paged 6")
        tapLoadPrevious("Paged 1")
        assertEquals((1..45).map { "Paged $it" }, chat.messageList.map { it.content })
        assertFalse(chat.messageAdapter!!.hasHeader)
        list.scrollToPosition(0)
        assertTrue(AccountHomeSteps.waitFor { "Paged 1" in ScreenText.texts(list) })
    }

    /** The down button takes the list, scrolled back to older messages, to the newest one. */
    @Test fun downButtonShowsTheNewestMessage() {
        val token = AccountHomeSteps.signIn(port)
        val screen = openCommunity(token, "po-foundation", "Bank PO Foundation", "Older one", "Older two", "Newest here").first
        val chat = screen.supportFragmentManager.fragments.filterIsInstance<CommunityChatFragment>().single()
        val list = chat.binding.list // it has room for one message
        list.scrollToPosition(0)
        assertTrue(AccountHomeSteps.waitFor { "Newest here" !in ScreenText.texts(list) })
        ScreenText.tap(chat.binding.addButton)
        assertTrue("list shows: ${ScreenText.texts(list)}", AccountHomeSteps.waitFor { "Newest here" in ScreenText.texts(list) })
    }

    /** A reply's quote takes the list to the message it answers. */
    @Test fun replyQuoteJumpsToTheAnsweredMessage() {
        val token = AccountHomeSteps.signIn(port)
        get("android/community.cgi?id=po-foundation&task=add&content=Mock+at+ten", token)
        val asked = stored("po-foundation", "Mock at ten", token).getInt("id")
        get("android/community.cgi?id=po-foundation&task=add&content=Which+mock&replyof=$asked", token)
        val screen = openCommunity(token, "po-foundation", "Bank PO Foundation", "Typo here").first
        val root = screen.window.decorView
        val chat = screen.supportFragmentManager.fragments.filterIsInstance<CommunityChatFragment>().single()
        val list = chat.binding.list // it has room for one message: the user scrolls to the reply
        list.scrollToPosition(chat.messageList.indexOfFirst { it.content == "Which mock" })
        waitFor(root) { "Which mock" in it }
        val reply = generateSequence(AccountHomeSteps.viewWithText(root, "Which mock")) { it.parent as? View }.first { it.parent === list }
        (list.getChildViewHolder(reply) as BindingHolderE).binding.replyLayout.performClick() // its quote of the answered message
        val answered = chat.messageList.indexOfFirst { it.id == asked }
        assertTrue(AccountHomeSteps.waitFor(50) { list.findViewHolderForAdapterPosition(answered) != null })
    }
}
