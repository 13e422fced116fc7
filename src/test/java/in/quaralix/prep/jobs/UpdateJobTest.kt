package `in`.quaralix.prep.jobs

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import `in`.quaralix.prep.data.dto.home.ForceUpdateModel
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowAlertDialog
import android.os.Looper
import `in`.quaralix.prep.ui.component.appupdate.UpdateActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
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
import java.time.Duration

/**
 * The server stops serving this build (225): home.cgi sends forceupdate, Home opens the update
 * screen and closes, and the update screen's button opens the app's store page.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @After fun serveAgain() { backend.StubBackend.minAppVersion = 225 }

    @Test fun oldBuildIsSentToTheStore() {
        backend.StubBackend.minAppVersion = 226
        AccountHomeSteps.signIn(port)
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)).setup().get()
        var next: Intent? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(home).nextStartedActivity
            if (next != null) break
            Thread.sleep(100)
        }
        assertEquals(UpdateActivity::class.java.name, next!!.component!!.className)
        assertTrue(home.isFinishing)

        val update = Robolectric.buildActivity(UpdateActivity::class.java, next).setup().get()
        update.updateBinding.button.performClick()
        val store = shadowOf(update).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + update.packageName, store.dataString)
    }

    /** forceupdate.cgi's answer: "true" blocks with Upgrade/Exit, a number of days offers Continue, "false" shows nothing. */
    @Test fun updateAnswerRules() {
        AccountHomeSteps.signIn(port)
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fun answer(update: String): AlertDialog? {
            home.handleForceUpdate(ForceUpdateModel().apply { forceUpdateKey = update })
            shadowOf(Looper.getMainLooper()).idle()
            return ShadowAlertDialog.getLatestAlertDialog().takeIf { it?.isShowing == true }?.also { ShadowAlertDialog.reset() }
        }
        assertNull(answer("false"))

        val days = answer("7")!!
        assertEquals("You needs to upgrade app in 7 days", shadowOf(days).message.toString())
        days.getButton(DialogInterface.BUTTON_NEUTRAL).performClick() // Continue
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!days.isShowing)
        assertTrue(!home.isFinishing)

        val forced = answer("true")!!
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick() // Upgrade
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=" + home.packageName, shadowOf(home).nextStartedActivity.dataString)
        assertTrue(home.isFinishing)
    }
}
