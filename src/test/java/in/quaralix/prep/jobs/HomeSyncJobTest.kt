package `in`.quaralix.prep.jobs

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Bundle
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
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
 * referrer Play's referrer service hands the app when it starts goes to playref.cgi, and a location fix
 * the fused provider delivers (location granted) goes to location.cgi, whose answer Home keeps.
 * (The push id and the local notifications have no sender in the app: nothing calls them.)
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

    /** Play's install-referrer service on the device, answering [referrer] to whoever binds it. */
    private fun playStoreWithReferrer(referrer: String) {
        val app = RuntimeEnvironment.getApplication()
        val service = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
            .setComponent(ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"))
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.android.vending"; versionCode = 80837300; applicationInfo = ApplicationInfo().apply { packageName = "com.android.vending" }
        })
        shadowOf(app.packageManager).addResolveInfoForIntent(service, ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = "com.android.vending"; name = service.component!!.className }
        })
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.component, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle?): Bundle = Bundle().apply { putString("install_referrer", referrer) }
        })
    }

    @Test fun homeSendsNameReferrerAndLocation() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)
        app.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit().putString("name", "Demo User").commit()
        playStoreWithReferrer("utm_source=friend&utm_campaign=REF-42")
        app.onCreate() // the app starts with Play's referrer service on the device
        shadowOf(android.os.Looper.getMainLooper()).idle()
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

        // home data without forum links still saves the doubt link, which stands in for a later home's missing one
        val data = `in`.quaralix.prep.data.manipulation.LargeDataHandler.getInstance()!!
        val doubts = "http://127.0.0.1:$port/android/doubt.cgi"
        data.setHomeUrls(`in`.quaralix.prep.data.dto.home.HomeModel().apply { edgeDoubtUrl = doubts })
        data.homeModel = `in`.quaralix.prep.data.dto.home.HomeModel().apply { edgeDoubtUrl = null }
        assertEquals(doubts, data.getEdgeDoubtUrl(app))
    }
}
