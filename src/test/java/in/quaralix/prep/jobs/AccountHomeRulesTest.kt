package `in`.quaralix.prep.jobs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.binding.AuthFormBinding
import app.binding.WebToolbarBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.playstorerating.RatingActivity
import `in`.quaralix.prep.ui.component.referral.ReferralActivity
import `in`.quaralix.prep.ui.component.register.SignUpActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar

/** The rules the account and Home jobs rest on: refusals, the rating branches, what logout keeps, a rejected session. */
@RunWith(RobolectricTestRunner::class)
class AccountHomeRulesTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Suppress("UNCHECKED_CAST")
    private fun deviceData(): MutableMap<String, String>? {
        val f = Class.forName("backend.StubBackend").getDeclaredField("DEVICE_DATA").apply { isAccessible = true }
        return (f.get(null) as Map<String, MutableMap<String, String>>)["demo@example.com"]
    }

    private fun storedFeedback(): String? = deviceData()?.get("text")

    @Test fun signUpWithATakenEmailIsRefusedAndSaysWhy() {
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, Intent(app, SignUpActivity::class.java)).setup().get()
        val form = signUp.binding as AuthFormBinding
        form.usernameField.setText("demo@example.com")
        form.passwordField.setText("another1")
        form.mobileField.setText("9876500000")
        form.firstButton.performClick()
        AccountHomeSteps.waitFor { AccountHomeSteps.texts(signUp.window.decorView).any { it.startsWith("Login failed") } }
        assertTrue(AccountHomeSteps.texts(signUp.window.decorView).contains("Login failed: check your email and password"))
        assertFalse(signUp.isFinishing)
        assertFalse(app.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getBoolean("IsLoggedIn", false))
    }

    /** Login's own checks (no valid email, no password) and the backend's refusal of a wrong password: each says why, nothing is stored. */
    @Test fun loginRefusalsSayWhy() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        for ((email, password, why) in listOf(Triple("", "demo123", "Enter a valid email address"), Triple("demo@example.com", "", "Enter your password"),
                Triple("demo@example.com", "wrong99", "Login failed: check your email and password"))) {
            login.loginBinding.inputEmail.setText(email)
            login.loginBinding.inputPassword.setText(password)
            login.loginBinding.primaryButton.performClick()
            assertTrue(why, AccountHomeSteps.waitFor { why in AccountHomeSteps.texts(login.window.decorView) })
            // the message times out before the next try: a bar waiting in the snackbar queue is held only weakly (a GC drops it)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        }
        assertFalse(login.isFinishing)
        assertFalse(app.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getBoolean("IsLoggedIn", false))
    }

    private fun ratingPrompt(): Pair<RatingActivity, AlertDialog> {
        AccountHomeSteps.signIn(port)
        deviceData()?.remove("text") // feedback an earlier class sent for this user (current affairs' rating card)
        val screen = Robolectric.buildActivity(RatingActivity::class.java, Intent(app, RatingActivity::class.java)).setup().get()
        return screen to ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test fun fiveStarsOfferTheStoreInsteadOfFeedback() {
        val (_, prompt) = ratingPrompt()
        prompt.findViewById<android.view.View>(2131363993)!!.performClick() // submit with the preset five stars
        val next = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(next !== prompt && !prompt.isShowing)
        assertEquals("Not now", next.findViewById<TextView>(2131362495)!!.text.toString())
        assertNull(next.findViewById<EditText>(2131362585)) // no feedback box on this path
        assertNull(storedFeedback())
    }

    @Test fun emptyFeedbackIsNotSent() {
        val (screen, prompt) = ratingPrompt()
        prompt.findViewById<RatingBar>(2131363483)!!.rating = 2f
        prompt.findViewById<android.view.View>(2131363993)!!.performClick()
        val feedback = ShadowDialog.getLatestDialog() as AlertDialog
        feedback.findViewById<TextView>(2131362496)!!.performClick()
        assertEquals("Feedback can't be empty...", ShadowToast.getTextOfLatestToast())
        assertTrue(feedback.isShowing)
        assertFalse(screen.isFinishing)
        assertNull(storedFeedback())
    }

    @Test fun logoutKeepsANeverRateChoiceButPostponesIt() {
        val home = openHome(port)
        app.getSharedPreferences("pref.rule.base", 0).edit().putString("pref.app.spec.date", "pref.app.never.date").putInt("pref.app.open", 7).commit()
        tapDrawerRow(home, "Logout")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AccountHomeSteps.waitFor { home.isFinishing }
        val rules = app.getSharedPreferences("pref.rule.base", 0)
        val inFiveDays = Calendar.getInstance().apply { add(Calendar.DATE, 5) }.time
        assertEquals("pref.app.spec.date", rules.getString("pref.app.spec.date", null))
        assertEquals(SimpleDateFormat("yyyy/MM/dd").format(inFiveDays), rules.getString("pref.rule.rating.intervel", null))
        assertEquals(0, rules.getInt("pref.app.open", -1))
        assertNull(app.getSharedPreferences("LoginPref", 0).getString("token", null))
    }

    @Test fun logoutCanBeCancelled() {
        val home = openHome(port)
        tapDrawerRow(home, "Logout")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(home.isFinishing)
        assertTrue(app.getSharedPreferences("LoginPref", 0).getBoolean("IsLoggedIn", false))
    }

    @Test fun aSessionTheServerRejectsEndsAtLoginWithTheStoredLoginCleared() {
        // a stored session the backend no longer knows: Add phone's answer (auth "0") sends the user to Login
        app.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
            .putBoolean("IsLoggedIn", true).putString("token", "0badc0de").putString("email", "gone@example.com").commit()
        val addPhone = Robolectric.buildActivity(`in`.quaralix.prep.ui.component.addphone.AddPhoneActivity::class.java,
            Intent(app, `in`.quaralix.prep.ui.component.addphone.AddPhoneActivity::class.java)).setup().get()
        addPhone.requireViewBinding().inputText.setText("9123456780")
        addPhone.requireViewBinding().button.performClick()
        AccountHomeSteps.waitFor { addPhone.isFinishing }
        val toLogin = shadowOf(addPhone).nextStartedActivity
        assertEquals(`in`.quaralix.prep.ui.component.login.LoginActivity::class.java.name, toLogin.component!!.className)
        Robolectric.buildActivity(`in`.quaralix.prep.ui.component.login.LoginActivity::class.java, toLogin).setup()
        val login = app.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        assertNull(login.getString("token", null)) // the next start goes to onboarding, not back to Home
        assertFalse(login.getBoolean("IsLoggedIn", false))
    }

    @Test fun referralWithoutALinkAsksNothing() {
        AccountHomeSteps.signIn(port)
        val screen = Robolectric.buildActivity(ReferralActivity::class.java, Intent(app, ReferralActivity::class.java)).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val b = screen.binding as WebToolbarBinding
        assertEquals(android.view.View.GONE, b.contentLayout.visibility)
        assertEquals(android.view.View.VISIBLE, b.bottomLayout.visibility)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test fun aTabPushReachesTheOpenHome() {
        AccountHomeSteps.signIn(port)
        val start = Intent(app, HomeActivity::class.java)
        val screen = Robolectric.buildActivity(HomeActivity::class.java, start).setup()
        val home = screen.get()
        AccountHomeSteps.waitFor { AccountHomeSteps.texts(home.window.decorView).contains("Mock Tests") }
        // a later start of Home (a push naming a tab) goes to the open Home's onNewIntent, not to a second Home
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.packageManager.getActivityInfo(start.component!!, 0).launchMode)
        screen.newIntent(Intent(app, HomeActivity::class.java).putExtra("com.from", "onesignal").putExtra("com.home.nav.push", "Discuss"))
        assertTrue(AccountHomeSteps.waitFor { shownTab(home) is discussion.DiscussFragment })
    }

    @Test fun unfollowingAnAuthorOnTheHomeFeedSaysSoAndHidesTheirPosts() {
        // an author of our own, whose post is the newest and so on Home's discussion strip
        val author = "feed${System.nanoTime()}@example.com"
        AccountHomeSteps.signIn(port, author)
        ForumSupport.signIn(author, "secret1")
        val postId = ForumSupport.addPost("<p>Home feed check: who has the shift notes?</p>")
        ForumSupport.signIn()
        val home = openHome(port)
        val sections = ScreenText.views(home.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is dashboard.HomeTabAdapter }
        sections.scrollToPosition(sections.adapter!!.itemCount - 1)
        var card: android.view.View? = null
        AccountHomeSteps.waitFor {
            card = ScreenText.views(sections).filterIsInstance<RecyclerView>().filter { it.adapter is app.adapters.DiscussPostAdapter }
                .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
                .firstOrNull { AccountHomeSteps.texts(it).any { t -> "Home feed check" in t } }
            card != null
        }
        card!!.findViewById<android.view.View>(R.id.menu_button).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.discuss_post_action_menu_top_unfollow))
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), AccountHomeSteps.waitFor { ShadowToast.getTextOfLatestToast() == "The user has been unfollowed." })
        // the forum no longer lists the author's post for this user
        assertFalse(ForumSupport.backendPosts("getposts").any { it.postId == postId })
        // nor does Home's discussion strip in the next home data
        val token = RuntimeEnvironment.getApplication().getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getString("token", null)
        assertFalse(java.net.URL("http://127.0.0.1:$port/home.cgi?uauth=$token").readText().contains("Home feed check"))
    }
}
