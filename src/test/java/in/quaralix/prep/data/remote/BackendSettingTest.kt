package `in`.quaralix.prep.data.remote

import backend.StubBackend
import `in`.quaralix.prep.data.remote.service.QuaralixService
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's own client (ServiceGenerator's OkHttp client and Moshi converter, QuaralixService) sends its
 * absolute URLs to the local backend named by the setting, and the answers parse into the app's DTOs.
 */
@RunWith(RobolectricTestRunner::class)
class BackendSettingTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    private val loginUrl = "https://mocks2.testprep.example/banking/android/alt.cgi"

    @Test
    fun loginReachesTheLocalBackendAndParses() = runBlocking {
        val service = ServiceGenerator().createService(QuaralixService::class.java)
        val ok = service.getOnLoginData(loginUrl, mapOf("e" to "demo@example.com", "p" to "demo123"), 225)
        assertTrue(ok.isSuccessful)
        assertEquals("1", ok.body()!!.isAuthenticated)
        assertTrue(ok.body()!!.uauth.isNotEmpty())

        val wrong = service.getOnLoginData(loginUrl, mapOf("e" to "demo@example.com", "p" to "nope"), 225).body()!!
        assertEquals("0", wrong.isAuthenticated)
        assertEquals(-100, wrong.phone)
    }

    @Test
    fun withoutTheSettingTheAppsOwnHostIsAsked() = runBlocking {
        val saved = System.clearProperty(ServiceGenerator.BACKEND_PROPERTY)
        try {
            val service = ServiceGenerator().createService(QuaralixService::class.java)
            // *.example hosts don't resolve: the call fails on the way instead of reaching the local server
            val failed = runCatching { service.getOnLoginData(loginUrl, mapOf("e" to "demo@example.com", "p" to "demo123"), 225) }
            assertTrue(failed.isFailure)
        } finally {
            System.setProperty(ServiceGenerator.BACKEND_PROPERTY, saved)
        }
    }
}
