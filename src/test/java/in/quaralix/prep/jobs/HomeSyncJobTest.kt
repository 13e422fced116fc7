package `in`.quaralix.prep.jobs

import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationResult
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Background sync when Home opens: the user name LoginActivity stored goes to addun.cgi, the install
 * referrer the Play referrer listener stored goes to playref.cgi, and a location fix the fused
 * provider delivers (location granted) goes to location.cgi, whose answer Home keeps.
 */
@RunWith(RobolectricTestRunner::class)
class HomeSyncJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun devices() = Class.forName("backend.StubBackend").getDeclaredField("DEVICE_DATA").apply { isAccessible = true }
        .get(null) as MutableMap<String, Map<String, String>>

    private fun received(): Map<String, String> = devices()["demo@example.com"].orEmpty()

    @Test fun homeSendsNameReferrerAndLocation() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)
        app.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit().putString("name", "Demo User").commit()
        app.getSharedPreferences("Installconstant", Context.MODE_PRIVATE).edit()
            .putString("installreef", "utm_source=friend&utm_campaign=REF-42").commit()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)

        `in`.quaralix.prep.data.manipulation.LargeDataHandler.getInstance()?.homeModel = null // the first home data of this app run
        devices().remove("demo@example.com") // what other tests' Homes sent before
        val home = openHome(port)
        assertTrue("sent: ${received()}", AccountHomeSteps.waitFor { received().containsKey("name") && received().containsKey("ref") })
        assertEquals("Demo User", received()["name"])
        assertEquals("utm_source=friend&utm_campaign=REF-42", received()["ref"])

        home.locationCallback.onLocationResult(LocationResult.create(listOf(Location("fused").apply { latitude = 28.61; longitude = 77.21 })))
        val prefs = app.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        assertTrue("sent: ${received()}", AccountHomeSteps.waitFor { prefs.getString("location", "") == "1" })
        assertEquals("28.61", received()["latitude"])
        assertEquals("77.21", received()["longitude"])
    }
}
