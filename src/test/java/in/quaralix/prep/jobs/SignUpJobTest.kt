package `in`.quaralix.prep.jobs

import android.content.Context
import android.content.Intent
import app.binding.AuthFormBinding
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.register.SignUpActivity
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
import java.net.URL

/** Login's "sign up" link opens the sign-up form; its terms line shows whole and its Terms link opens the terms; a new email,
 *  password and mobile create the account, store the session and open Home. */
@RunWith(RobolectricTestRunner::class)
class SignUpJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun newAccountIsCreatedAndOpensHome() {
        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        login.loginBinding.secondLinkText.performClick()
        val next = shadowOf(login).nextStartedActivity
        assertEquals(SignUpActivity::class.java.name, next.component!!.className)

        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, next).setup().get()
        val form = signUp.binding as AuthFormBinding
        assertTrue("terms line ${form.titleText.width}x${form.titleText.height} shows whole", form.titleText.height > 0 && ScreenText.whole(form.titleText))
        AccountHomeSteps.tapWord(form.titleText, "Terms")
        assertEquals("terms", shadowOf(signUp).nextStartedActivity?.getStringExtra("type"))
        form.usernameField.setText("ravi.new@example.com")
        form.passwordField.setText("ravi2024")
        form.mobileField.setText("9876543210")
        form.firstButton.performClick()
        AccountHomeSteps.waitFor { signUp.isFinishing }

        val prefs = app.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("IsLoggedIn", false))
        assertEquals("ravi.new@example.com", prefs.getString("email", null))
        assertEquals(HomeActivity::class.java.name, shadowOf(signUp).nextStartedActivity.component!!.className)
        // the backend now knows the account: the same email and password log in
        assertTrue(URL("http://127.0.0.1:$port/alt.cgi?e=ravi.new@example.com&p=ravi2024").readText().contains("\"auth\":\"1\""))
    }
}
