package `in`.quaralix.prep.jobs

import app.binding.WebToolbarBinding
import app.notifications.NotificationRouter
import `in`.quaralix.prep.ui.component.referral.ReferralActivity
import org.json.JSONObject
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
import java.net.URL

/** Refer a friend: the router opens the referral screen for the ref link Home carries; it shows the user's code, copies it and shares it. */
@RunWith(RobolectricTestRunner::class)
class ReferralJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun referralScreenShowsAndCopiesTheCode() {
        val token = AccountHomeSteps.signIn(port)
        val app = RuntimeEnvironment.getApplication()
        // home.cgi's "ref" is [referral page, the user's code]
        val conn = URL("http://127.0.0.1:$port/android/home.cgi").openConnection().apply { setRequestProperty("Cookie", "uauth=$token") }
        val ref = JSONObject(conn.getInputStream().reader().readText()).getJSONArray("ref")
        val code = ref.getString(1)

        NotificationRouter().routeNotification(app, JSONObject().put("ref_url", ref.getString(0)))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ReferralActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(ReferralActivity::class.java, next).setup().get()
        val b = screen.binding as WebToolbarBinding
        AccountHomeSteps.waitFor { b.contentLayout.visibility == android.view.View.VISIBLE }
        assertTrue(b.subtitleText.text.toString(), b.subtitleText.text.contains(code))
        b.actionButton.performClick()
        assertEquals("Copied", b.actionButton.text.toString()) // the button tells the code was copied
        val clip = (app.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip!!
        assertEquals(code, clip.getItemAt(0).text.toString())
        // the share row hands the code to the share sheet
        ForumSupport.layOut(b.root)
        b.recyclerView.getChildAt(0).performClick()
        val sheet = shadowOf(screen).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, sheet.action)
        assertEquals(code, sheet.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.getStringExtra(android.content.Intent.EXTRA_TEXT))
    }
}
