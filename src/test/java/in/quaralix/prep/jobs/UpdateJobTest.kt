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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import android.content.Context
import android.view.View
import java.time.Duration

/**
 * The server stops serving this build (225): home.cgi sends forceupdate, Home opens the update
 * screen and closes, and the update screen's button opens the app's store page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UpdateJobTest.PlayUpdateService::class])
class UpdateJobTest {
    /** Play's update service for Home: the test's FakeAppUpdateManager, where Home asks the factory for one. */
    @Implements(AppUpdateManagerFactory::class)
    class PlayUpdateService {
        companion object {
            var manager: AppUpdateManager? = null
            @Implementation @JvmStatic fun create(context: Context): AppUpdateManager = manager!!
        }
    }

    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @After fun serveAgain() { backend.StubBackend.minAppVersion = 225; backend.StubBackend.latestAppVersion = 225 }

    /** A newer build is in the store (home.cgi's inappupdate): Home offers it on its update bar, whose button starts Play's flexible update; the bar shows the download, then a restart installs it. */
    @Test fun newerBuildDownloadsAndInstalls() {
        backend.StubBackend.latestAppVersion = 226
        val play = FakeAppUpdateManager(RuntimeEnvironment.getApplication()).apply { setUpdateAvailable(226, AppUpdateType.FLEXIBLE) }
        PlayUpdateService.manager = play
        val home = openHome(port)
        val bar = home.homeBinding.content
        assertTrue(AccountHomeSteps.waitFor { bar.updateLayout.visibility == View.VISIBLE })
        assertTrue(!play.isConfirmationDialogVisible)
        bar.updateButton.performClick()
        assertTrue(AccountHomeSteps.waitFor { play.isConfirmationDialogVisible })
        assertEquals(View.GONE, bar.updateLayout.visibility)
        play.userAcceptsUpdate()
        play.downloadStarts()
        play.setTotalBytesToDownload(4_000_000)
        play.setBytesDownloaded(1_000_000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, bar.updateLayout.visibility)
        assertTrue(bar.updateTextView.text.endsWith(" Downloaded"))
        // Near the end both sizes read "3.8 MiB", but the download still runs: the bar stays.
        play.setBytesDownloaded(3_990_000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, bar.updateLayout.visibility)

        play.downloadCompletes()
        assertTrue(AccountHomeSteps.waitFor { AccountHomeSteps.viewWithText(home.window.decorView, "An update has just been downloaded.") != null })
        assertEquals(View.GONE, bar.updateLayout.visibility)
        AccountHomeSteps.viewWithText(home.window.decorView, "RESTART")!!.performClick()
        assertTrue(play.isInstallSplashScreenVisible)
    }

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
