package `in`.quaralix.prep.jobs

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Button
import org.robolectric.RuntimeEnvironment
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import `in`.quaralix.prep.ui.component.slider.SliderActivity
import `in`.quaralix.prep.ui.component.splash.SplashScreenHandlerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2

/** The start: with no stored login the splash hands on to the onboarding slides, which ask for the notification and location permissions; their last "Next" opens login. */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {

    @Test
    fun splashWithoutLoginLeadsThroughOnboardingToLogin() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val splash = Robolectric.buildActivity(SplashScreenHandlerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val slider = shadowOf(splash).nextStartedActivity
        assertEquals(SliderActivity::class.java.name, slider.component!!.className)

        val onboarding = Robolectric.buildActivity(SliderActivity::class.java, slider).setup().get()
        // the program's own Hilt wiring injected the screen and made its view model
        assertTrue(onboarding.injected)
        assertTrue(onboarding.viewModel is LoginViewModel)
        // the slides ask for the notification permission; denied (or allowed), they ask for the location next
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(onboarding).lastRequestedPermission.requestedPermissions.toList())
        onboarding.onRequestPermissionsResult(onboarding.notificationRequestCode, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION), shadowOf(onboarding).lastRequestedPermission.requestedPermissions.toList())
        onboarding.onRequestPermissionsResult(onboarding.locationRequestCode, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val next = onboarding.findViewById<Button>(R.id.btnNext)
        val pages = onboarding.findViewById<ViewPager2>(R.id.pager).adapter!!.itemCount
        repeat(pages) {
            next.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // the last "Next" opened login
        val started = generateSequence { shadowOf(onboarding).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertEquals(listOf(LoginActivity::class.java.name), started)
        assertTrue(onboarding.isFinishing)
    }
}
