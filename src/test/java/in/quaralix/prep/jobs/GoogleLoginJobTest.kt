package `in`.quaralix.prep.jobs

import android.app.Activity
import android.content.Context
import android.content.Intent
import backend.StubBackend
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Google login: the Google button opens the sign-in service's screen; it answers (as the device's
 * account picker does) with the chosen account, and LoginActivity logs in with f=G and goes to Home.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleLoginJobTest {
    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    @Test fun googleAccountLogsInAndOpensHome() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup()
        val activity = controller.get()
        activity.loginBinding.secondaryButton.performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertNotNull("the Google button opens the sign-in screen", asked)
        assertEquals(activity.signInRequestCode, asked.requestCode)

        // The sign-in screen's answer: the account the user picked (the demo user, who has a phone).
        val account = GoogleSignInAccount.zab("""{"id":"g-1","email":"demo@example.com","displayName":"Demo User","expirationTime":${System.currentTimeMillis() / 1000 + 3600},"obfuscatedIdentifier":"g-1","grantedScopes":["email"]}""")
        val answer = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, answer)

        AccountHomeSteps.waitFor { activity.isFinishing }
        val prefs = app.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("IsLoggedIn", false))
        assertTrue(prefs.getString("token", "").orEmpty().let { it.isNotEmpty() && it != "0" })
        assertEquals("demo@example.com", prefs.getString("email", null))
        assertEquals("GooglePlus", prefs.getString("email_type", null))
        assertEquals("Demo User", prefs.getString("name", null))
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
