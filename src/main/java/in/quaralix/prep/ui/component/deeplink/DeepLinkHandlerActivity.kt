/*
 * Routes an incoming deep link to a screen, but only once a logged-in session exists.
 * setupObservers reads the intent's data URI and tries three cases in order: the home link, then a
 * mock-test link whose p and c query parameters point at the backend host, then the app-link
 * prefix. Any other link opens in the in-app web view. The app-link case is asynchronous:
 * DeepLinkLoader posts into adlResponseLiveData from viewModelScope, and setupListeners routes
 * that stream to handleAdlDataResponse, which opens the target and closes the screen. Errors go
 * out through the view model's errorLiveData, and most branches call finish() right after starting
 * their target.
 */
package `in`.quaralix.prep.ui.component.deeplink

import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.activityinject.ActivityInjector
import app.base.BaseActivity
import app.binding.DeeplinkLayoutBinding
import app.config.SessionManager
import app.deeplink.DeepLinkLoader
import observers.LiveDataObserver
import `in`.quaralix.prep.ui.component.login.LoginActivity
import keyboard.KeyboardUtils
import dagger.hilt.android.internal.managers.ActivityComponentManager
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.notifications.NotificationRouter
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.deeplink.AdlModelResponse
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import supply.ValueProvider
import androidx.viewbinding.ViewBinding

class DeepLinkHandlerActivity : BaseActivity(), ValueProvider {

    /**
     * Holder taken from the component manager in onCreate and cleared in onDestroy; it stays null
     * when the application is not a ValueProvider.
     */
    var activityState: SavedStateHandleHolder? = null
    /**
     * Built lazily by componentManager(); volatile, so a thread reading it outside the lock sees a
     * fully built instance.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null
    /**
     * Monitor for the creation block in componentManager().
     */
    val componentLock = Any()
    var injected = false

    init {
        // Registered in init so the injector is in place before onCreate; it runs as a listener
        // when the context becomes available.
        addOnContextAvailableListener(ActivityInjector(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the view model creation extras to the saved state holder while it is still unset.
        if (application is ValueProvider) {
            val holder = componentManager().getSavedStateHandleHolder()
            activityState = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the holder captured in onCreate; the ?. skips this when onCreate never set one.
        activityState?.clear()
    }

    override fun getViewModelClass(): Class<DeepLinkViewModel> {
        return DeepLinkViewModel::class.java
    }

    override fun createBinding(): ViewBinding {
        val inflate = DeeplinkLayoutBinding.inflate(
            layoutInflater, null as android.view.ViewGroup?, false
        )
        return inflate
    }

    override fun setupListeners() {
        // Hands errorLiveData and the root view to KeyboardUtils.observeMessages, so descriptions
        // posted by postError are handled there.
        KeyboardUtils.observeMessages(
            binding.root,
            this,
            (viewModel as DeepLinkViewModel?)!!.errorLiveData
        )
        // Each Resource that the app-link load posts to adlResponseLiveData goes to
        // handleAdlDataResponse, tied to this activity's lifecycle.
        LiveDataObserver.observe(
            this,
            (viewModel as DeepLinkViewModel?)!!.adlResponseLiveData,
            ::handleAdlDataResponse
        )
    }

    override fun setupObservers() {
        var str: String?
        try {
            // With no session instance or no logged-in user, no link is followed: the login screen
            // opens instead and this one closes.
            if (SessionManager.getInstance() == null || !SessionManager.isLoggedIn(applicationContext)) {
                startActivity(Intent(applicationContext, LoginActivity::class.java))
                finish()
            } else {
                var intent = intent
                if (intent != null) {
                    var uri = intent.data
                    if (uri != null) {
                        str = uri.toString()
                    } else {
                        str = null
                    }
                    // An exact match that ignores case, so an upper-case form of the home link
                    // also opens Home, while the home link with any extra path or query goes on to
                    // the later checks.
                    if (str != null && str.equals("examprep://home/home", ignoreCase = true)
                    ) {
                        startActivity(Intent(this, HomeActivity::class.java))
                        finish()
                        return
                    }
                }
                val intent2 = intent
                if (intent2 != null) {
                    var uri: Uri? = intent2.data
                    if (uri != null) {
                        var queryParameterNames: Set<String>? = uri.queryParameterNames
                        // Mock-test links need both p and c plus a matching host. With p alone, or
                        // a p whose host differs, control falls through to the app-link and web
                        // view checks.
                        if (queryParameterNames != null && queryParameterNames.contains("p")) {
                            val intent3 = intent
                            if (intent3 != null) {
                                uri = intent3.data
                                if (uri != null) {
                                    queryParameterNames = uri.queryParameterNames
                                    // The mock list must be on the app's own backend host, the one its requests go to.
                                    if (queryParameterNames != null && queryParameterNames.contains("c") &&
                                        "https://${uri.getQueryParameter("p")}".toHttpUrlOrNull()?.host == "www.prepportal.example") {
                                        try {
                                            // The mock URL is the https scheme, then p, then ?e=
                                            // and c. So p of host/list, c of 7 and n of en give
                                            // host/list?e=7 after the scheme, a mock type of
                                            // enmock_deep_test and a language of en.
                                            val intent4 = Intent(
                                                applicationContext,
                                                MockFrameActivity::class.java
                                            )
                                            intent4.putExtra(
                                                "mock_test_url",
                                                "https://${intent3.data?.getQueryParameter("p")}?e=${intent3.data?.getQueryParameter("c")}"
                                            )
                                            intent4.putExtra(
                                                "bundle.mock.type",
                                                "${intent3.data?.getQueryParameter("n")}mock_deep_test"
                                            )
                                            intent4.putExtra(
                                                "com.title.bundle.language",
                                                intent3.data?.getQueryParameter(
                                                    "n"
                                                )
                                            )
                                            intent4.putExtra(
                                                "com.title.bundle.frame",
                                                "mock_test"
                                            )
                                            intent4.putExtra(
                                                "com.from",
                                                "onesignal"
                                            )
                                            intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            startActivity(intent4)
                                            finish()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        // Returns whether or not the start succeeded, so a
                                        // matching mock link never reaches the later branches;
                                        // after a failed start the error is only printed and this
                                        // screen stays open.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                if (intent != null) {
                    var uri: Uri? = intent.data
                    var uri4: String? = null
                    if (uri != null) {
                        str = uri.toString()
                    } else {
                        str = null
                    }
                    // A case-sensitive prefix match, unlike the home link check.
                    if (str != null && str.startsWith("https://www.examprep.example/adl", ignoreCase = false)
                    ) {
                        try {
                            val systemService =
                                this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val activeNetwork = systemService.activeNetworkInfo
                            // With no active network, or one that is not connected, the lookup is
                            // not tried: error code -1 is posted and the screen closes.
                            if (activeNetwork == null || !activeNetwork.isConnected) {
                                (viewModel as DeepLinkViewModel?)!!.postError(-1)
                                finish()
                            } else {
                                val intent5 = intent
                                if (intent5 != null) {
                                    uri = intent5.data
                                    if (uri != null) {
                                        uri4 = uri.toString()
                                    }
                                }
                                // uri4 holds the same data string that passed the prefix test
                                // above.
                                val url = uri4!!
                                val model = viewModel as DeepLinkViewModel
                                // The load runs in the view model's scope and reports through
                                // adlResponseLiveData; this screen stays open until
                                // handleAdlDataResponse finishes it.
                                model.viewModelScope.launch { DeepLinkLoader.loadAdlData(model, url) }
                            }
                            return
                        } catch (e: Exception) {
                            // If the connectivity check or the launch throws, any loading dialog
                            // is dismissed and the screen stays open.
                            e.printStackTrace()
                            dismissDialog()
                            return
                        }
                    }
                }
                // Fallback for every other link and for an intent without data, in which case
                // web_url is null.
                val webIntent = Intent(this, NormalWebViewActivity::class.java)
                val uri = intent?.data
                webIntent.putExtra("web_url", uri?.toString())
                webIntent.putExtra("action_header", "Examprep")
                startActivity(webIntent)
                finish()
            }
        } catch (e: Exception) {
            // Any exception escaping the branches above posts error -115 and closes the screen.
            e.printStackTrace()
            (viewModel as DeepLinkViewModel?)!!.postError(-115)
            finish()
        }
    }

    /**
     * Answer of the app-link lookup: its result is a router payload, which NotificationRouter
     * opens (Home when there is none); an error is shown and the screen closes.
     */
    fun handleAdlDataResponse(value: Any?) {
        // value must be a Resource; any other type makes this cast throw.
        val resource = value as Resource<*>
        // Resource states other than these three are ignored.
        when (resource) {
            is Resource.Loading -> showLoadingDialog("Please wait...")
            is Resource.Success -> {
                dismissDialog()
                // A null at any step (data, anyValue or result) counts as no payload.
                val json = (resource.data as AdlModelResponse?)?.anyValue?.result
                if (json != null) {
                    NotificationRouter().routeNotification(this, json)
                } else {
                    startActivity(Intent(this, HomeActivity::class.java))
                }
                finish()
            }
            is Resource.DataError -> {
                dismissDialog()
                // A null errorCode posts nothing, but the screen still closes.
                resource.errorCode?.let { (viewModel as DeepLinkViewModel).postError(it) }
                finish()
            }
            else -> Unit
        }
    }

    override fun generatedComponent(): Any {
        // Goes through componentManager(), so whichever call comes first, here or in onCreate,
        // creates the manager.
        return componentManager().generatedComponent()
    }

    // Creates the component manager once, guarded by double-checked locking.
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                // The inner check keeps a second thread that also passed the outer check from
                // building another manager.
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * Hilt's activity factory wraps the default factory for this activity's view models.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    companion object {
        const val INITIAL_VALUE = 0
    }
}
