package `in`.quaralix.prep.data.remote

import android.content.Context
import android.content.Intent
import android.os.Looper
import backend.StubBackend
import com.sun.net.httpserver.HttpServer
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.di.AppComponents
import `in`.quaralix.prep.ui.component.addphone.AddPhoneActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import java.net.InetSocketAddress
import java.net.ServerSocket

/**
 * The data layer's own rules, through the repository the app's component builds: an HTTP error keeps
 * its status, a call that never gets an answer is NO_INTERNET_CONNECTION, a body of another shape is
 * NETWORK_ERROR; and a server that answers "auth":"0" sends the user back to login.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteDataRulesTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    private val walletUrl = "https://www.prepportal.example/android/wallet.cgi"

    /** Asks for the wallet through the app's repository, with the backend setting pointed at [base]. */
    private fun walletFrom(base: String): Resource<*> {
        val saved = System.setProperty(ServiceGenerator.BACKEND_PROPERTY, base)
        try {
            val repository = AppComponents.create(RuntimeEnvironment.getApplication()).dataRepositorySource()
            return runBlocking { repository.requestWalletInfo(walletUrl).first() }
        } finally {
            System.setProperty(ServiceGenerator.BACKEND_PROPERTY, saved)
        }
    }

    /** A server that answers every request with [status] and [body]. */
    private fun <T> answering(status: Int, body: String, block: (String) -> T): T {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        try { return block("http://127.0.0.1:${server.address.port}") } finally { server.stop(0) }
    }

    @Test
    fun failedCallsBecomeTheirErrorCodes() {
        val httpError = answering(503, "{\"auth\":\"1\"}") { walletFrom(it) }
        assertEquals(503, (httpError as Resource.DataError).errorCode)

        val wrongShape = answering(200, "[\"not\",\"a\",\"wallet\"]") { walletFrom(it) }
        assertEquals(NETWORK_ERROR, (wrongShape as Resource.DataError).errorCode)

        val closedPort = ServerSocket(0).use { it.localPort }
        val refused = walletFrom("http://127.0.0.1:$closedPort")
        assertEquals(NO_INTERNET_CONNECTION, (refused as Resource.DataError).errorCode)
    }

    @Test
    fun aSessionTheServerNoLongerAcceptsGoesBackToLogin() {
        val app = RuntimeEnvironment.getApplication()
        // a token the backend never issued (or has forgotten): it answers "auth":"0"
        app.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit().putString("token", "ended0session").commit()
        val activity = Robolectric.buildActivity(AddPhoneActivity::class.java, Intent(app, AddPhoneActivity::class.java)).setup().get()
        activity.requireViewBinding().inputText.setText("9123456781")
        activity.requireViewBinding().button.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("com.auth.error", false))
    }
}
