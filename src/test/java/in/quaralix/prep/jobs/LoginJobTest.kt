package `in`.quaralix.prep.jobs

import android.content.Context
import android.content.Intent
import android.os.Looper
import backend.StubBackend
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Email login on the real LoginActivity against the local backend: the session is stored and the next screen starts.
 *  The terms line shows whole on the default screen, and a tap on its Privacy Policy link opens the policy. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun emailLoginStoresTheSessionAndGoesOn() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        val terms = activity.loginBinding.termsText
        assertTrue("terms line ${terms.width}x${terms.height} shows whole", terms.isShown && terms.height > 0 && ScreenText.whole(terms))
        AccountHomeSteps.tapWord(terms, "Privacy Policy")
        val policy = shadowOf(activity).nextStartedActivity
        assertEquals(TermsAndPrivacyActivity::class.java.name, policy?.component?.className)
        assertEquals("privacy", policy.getStringExtra("type"))
        activity.loginBinding.inputEmail.setText("demo@example.com")
        activity.loginBinding.inputPassword.setText("demo123")
        activity.loginBinding.primaryButton.performClick()

        val prefs = app.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(prefs.getBoolean("IsLoggedIn", false))
        assertTrue(prefs.getString("token", "").orEmpty().let { it.isNotEmpty() && it != "0" })
        assertEquals("demo@example.com", prefs.getString("email", null))
        // the demo user has a phone number, so the code goes on to Home
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
