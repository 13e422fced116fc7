package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import backend.StubBackend
import `in`.quaralix.prep.ui.component.addphone.AddPhoneActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity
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
import java.net.HttpURLConnection
import java.net.URL

/** A user without a phone number logs in and adds one on the AddPhoneActivity login opens; the backend stores it and Home starts. */
@RunWith(RobolectricTestRunner::class)
class AddPhoneJobTest {

    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun start() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }

        /** The backend's login answer for a new account (signup=1) or an existing one. */
        fun login(form: String): String {
            val c = URL("http://127.0.0.1:$port/android/alt.cgi").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { it.write(form.toByteArray()) }
            return c.inputStream.bufferedReader().readText()
        }
    }

    @Test
    fun addsThePhoneAndGoesHome() {
        val signedUp = login("e=nophone@example.com&p=secret1&signup=1")
        assertTrue(signedUp, signedUp.contains("\"phone\":0"))
        val app = RuntimeEnvironment.getApplication()
        // the user logs in: with no number yet, login opens Add phone
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        login.loginBinding.inputEmail.setText("nophone@example.com")
        login.loginBinding.inputPassword.setText("secret1")
        login.loginBinding.primaryButton.performClick()
        AccountHomeSteps.waitFor { login.isFinishing }
        val next = shadowOf(login).nextStartedActivity
        assertEquals(AddPhoneActivity::class.java.name, next.component!!.className)

        val activity = Robolectric.buildActivity(AddPhoneActivity::class.java, next).setup().get()
        activity.requireViewBinding().inputText.setText("9123456780")
        activity.requireViewBinding().button.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val again = login("e=nophone@example.com&p=secret1")
        assertTrue(again, again.contains("\"phone\":1"))
    }
}
