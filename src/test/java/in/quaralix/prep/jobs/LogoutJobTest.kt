package `in`.quaralix.prep.jobs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import `in`.quaralix.prep.ui.component.login.LoginActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Drawer "Logout" on Home, confirmed with "Yes": the session is cleared and the login screen opens. */
@RunWith(RobolectricTestRunner::class)
class LogoutJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun drawerLogoutClearsTheSessionAndOpensLogin() {
        val home = openHome(port)
        tapDrawerRow(home, "Logout")
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AccountHomeSteps.waitFor { home.isFinishing }

        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        assertFalse(prefs.getBoolean("IsLoggedIn", false))
        assertEquals(null, prefs.getString("token", null))
        assertTrue(home.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
