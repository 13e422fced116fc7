package `in`.quaralix.prep

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.installreferrer.api.InstallReferrerClient
import `in`.quaralix.prep.di.AppComponents
import `in`.quaralix.prep.utils.AppLifecycleListener
import supply.ValueProvider

/**
 * The Application: holds the app context for code that has none, the Hilt singleton component
 * that every screen's component comes from, and a few process-wide flags the screens share.
 */
class App : Application(), ValueProvider {

    /** Set while a test is being taken, so notifications do not pull the user away from it. */
    var isTestInProgress = false

    /** Cleared by the test screens; a push that navigates opens Home only while it is false. */
    var ready = false

    /** Play install-referrer connection, closed by its listener once the referrer is stored. */
    var referrerClient: InstallReferrerClient? = null

    /** True while the app is in the foreground (see [refreshSession]). */
    var isForeground = false
        private set

    /** Name of the screen last resumed, reported by the activity lifecycle tracker. */
    var currentScreen: String? = null
        private set

    /** Id of the platform job that LoginActivity cancels in JobRegistry when a login starts. */
    var jobId = 0

    /** Set once a login has been saved (initAfterLogin) and completed (onLoginCompleted). */
    var isLoggedIn = false
        private set

    private val component by lazy { AppComponents.create(this) }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        instance = this
        // Counts app entries and reports foreground/background changes back through refreshSession.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener().also { it.visibilityListener = this })
        // Play's install referrer: its listener (TaggedDelegate) stores it for Home to send (playref.cgi).
        referrerClient = InstallReferrerClient.newBuilder(this).build()
        referrerClient?.startConnection(app.dispatch4.TaggedDelegate(this, 0))
    }

    /** Called with true when the app comes to the foreground and false when it leaves it. */
    fun refreshSession(foreground: Boolean) {
        isForeground = foreground
    }

    override fun generatedComponent(): Any = component

    fun isReady(): Boolean = ready

    /** The periodic app ping: the call in flight and the timer that sends it (BackgroundTask kind 0). */
    var pingCall: retrofit2.Call<*>? = null
    var pingTimer: java.util.Timer? = null

    /** Called by LoginActivity after the login is stored, before it leaves for the next screen. */
    fun initAfterLogin() {
        isLoggedIn = true
        refreshSession(true)
    }

    /** Called by LoginActivity when the login goes straight on to Home. */
    fun onLoginCompleted() {
        isLoggedIn = true
        ready = false
    }

    fun getResourceById(id: Int): String = getString(id)

    fun onScreenChanged(screenName: String?) {
        currentScreen = screenName
    }

    companion object {
        /** The application context, set in onCreate (a static field for the Java callers). */
        @get:JvmName("appContextValue")
        lateinit var appContext: Context

        @JvmStatic
        fun getAppContext(): Context = appContext

        private lateinit var instance: App

        /** The running Application, set in onCreate. */
        @JvmStatic
        fun getInstance(): App = instance

        /** The "rauth" cookie value: the device's android id, "no_id" when it has none. */
        @JvmStatic
        fun getRauthToken(context: Context): String =
            android.provider.Settings.Secure.getString(context.contentResolver, "android_id")
                ?.takeIf { it.isNotEmpty() } ?: "no_id"

        /** The hashed device id sent as the "sdkv" header. */
        @JvmStatic
        fun getDeviceId(context: Context): String = app.config.SessionManager.getDeviceId(context)
    }
}
