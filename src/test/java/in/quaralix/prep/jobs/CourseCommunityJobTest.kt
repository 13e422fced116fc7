package `in`.quaralix.prep.jobs

import `in`.quaralix.prep.jobs.ScreenText.views
import `in`.quaralix.prep.jobs.ScreenText.waitFor
import android.graphics.Typeface
import android.app.Activity
import app.chat2.CommunityChatFragment
import `in`.quaralix.prep.ui.component.edge.CommunityAttachmentActivity
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import com.google.android.material.tabs.TabLayout
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** A course's Community tab (classinfo type 7) lists the course chat from community.cgi; a typed message, or an uploaded file with the caption
 *  typed on the attachment screen, is sent and stored. */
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

    @Test fun readsAndSendsCourseChat() {
        val token = AccountHomeSteps.signIn(port)
        get("android/community.cgi?id=po-foundation&task=add&content=Welcome+to+the+batch", token)

        val screen = Robolectric.buildActivity(EdgeLiveAllSessionsActivity::class.java, routed(JSONObject()
            .put("liveclass_url", "https://www.prepportal.example/android/livecourse.cgi?id=po-foundation").put("heading", "Bank PO Foundation"))).setup().get()
        val root = screen.window.decorView
        waitFor(root) { "Community" in it }

        val tabs = views(root).filterIsInstance<TabLayout>().first()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString() == "Community" }.select()
        val shown = waitFor(root) { "Welcome to the batch" in it }
        assertTrue("chat shows: $shown", "Welcome to the batch" in shown)

        val chat = screen.supportFragmentManager.fragments.filterIsInstance<CommunityChatFragment>().single()
        chat.binding.etMessage.setText("When is the next mock?")
        chat.binding.backButton.performClick()
        val after = waitFor(root) { chat.binding.etMessage.text.isEmpty() && "When is the next mock?" in it } // the sent message in the list
        assertTrue("chat shows: $after", "When is the next mock?" in after && chat.binding.etMessage.text.isEmpty())
        val stored = get("android/community.cgi?id=po-foundation&task=init", token)
        assertTrue(stored, stored.contains("When is the next mock?"))
    }

    @Test fun sendsAttachmentWithCaption() {
        val token = AccountHomeSteps.signIn(port)
        get("android/community.cgi?id=po-foundation&task=add&content=Notes+will+be+shared+here", token)
        val screen = Robolectric.buildActivity(EdgeLiveAllSessionsActivity::class.java, routed(JSONObject()
            .put("liveclass_url", "https://www.prepportal.example/android/livecourse.cgi?id=po-foundation").put("heading", "Bank PO Foundation"))).setup().get()
        val root = screen.window.decorView
        waitFor(root) { "Community" in it }
        val tabs = views(root).filterIsInstance<TabLayout>().first()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString() == "Community" }.select()
        waitFor(root) { "Notes will be shared here" in it }

        // the upload's answer (the file's URL) is in; the attachment screen opens for a caption
        val chat = screen.supportFragmentManager.fragments.filterIsInstance<CommunityChatFragment>().single()
        chat.attachmentUrl = "https://www.prepportal.example/files/ratio-notes.pdf"
        chat.launchAttachmentPicker(true)
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CommunityAttachmentActivity::class.java.name, request.intent.component!!.className)
        val preview = Robolectric.buildActivity(CommunityAttachmentActivity::class.java, request.intent).setup().get()
        preview.screenBinding.searchInput.setText("Ratio notes")
        preview.screenBinding.backIcon.performClick()
        shadowOf(screen).receiveResult(request.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)

        val after = waitFor(root) { "Ratio notes" in it }
        assertTrue("chat shows: $after", "Ratio notes" in after)
        val stored = get("android/community.cgi?id=po-foundation&task=init", token)
        assertTrue(stored, stored.contains("https://www.prepportal.example/files/ratio-notes.pdf") && stored.contains("\"pdf\""))
    }
}
