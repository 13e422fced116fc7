package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StubBackend
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.forgotpassword.ForgotPasswordActivity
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

/** Forgot password on the real screen against the local backend: the answer for a known address and for an unknown one is shown. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordJobTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    @Test
    fun sendsTheEmailAndShowsTheAnswer() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java, Intent(app, ForgotPasswordActivity::class.java)).setup().get()
        activity.forgotBinding.inputForgotEmail.setText("demo@example.com")
        activity.forgotBinding.btnSend.performClick()

        val panel = activity.forgotBinding.triedWithDataSyncError
        val deadline = System.currentTimeMillis() + 10_000
        // the form in the panel is replaced by the sent-link answer
        while (activity.findViewById<View>(R.id.send_reset_button) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(1, panel.childCount)
        assertEquals(null, activity.findViewById<View>(R.id.btn_send))
        val shown = ((panel.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString()
        assertEquals(activity.getString(R.string.forgot_password_sent), shown)
    }

    /** An address the backend does not know (reset "0"): the screen says so and keeps the form. */
    @Test
    fun anUnknownAddressIsToldSo() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java, Intent(app, ForgotPasswordActivity::class.java)).setup().get()
        activity.forgotBinding.inputForgotEmail.setText("nobody@example.com")
        activity.forgotBinding.btnSend.performClick()
        val why = activity.getString(R.string.forgot_password_not_found)
        assertTrue(AccountHomeSteps.waitFor { why in AccountHomeSteps.texts(activity.window.decorView) })
        assertEquals(null, activity.findViewById<View>(R.id.send_reset_button))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_send).visibility)
    }
}
