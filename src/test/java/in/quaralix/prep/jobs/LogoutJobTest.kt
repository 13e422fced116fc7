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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Drawer "Logout" on Home, confirmed with "Yes" (both answers read on the drawn dialog): the session is cleared and the login screen opens. */
@RunWith(RobolectricTestRunner::class)
class LogoutJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun drawerLogoutClearsTheSessionAndOpensLogin() {
        val home = openHome(port)
        tapDrawerRow(home, "Logout")
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        for (b in listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE).map { confirm.getButton(it) })
            assertTrue("'${b.text}' reads: ${AccountHomeSteps.drawnContrast(b)}", AccountHomeSteps.drawnContrast(b) >= 3.0)
        ScreenText.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))
        AccountHomeSteps.waitFor { home.isFinishing }

        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        assertFalse(prefs.getBoolean("IsLoggedIn", false))
        assertEquals(null, prefs.getString("token", null))
        assertTrue(home.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
