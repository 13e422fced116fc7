/*
 * Gatekeeper for login-related deep links that opens nothing but the login screen or Home.
 * setupObservers sends a user without a session to LoginActivity and sends the home link, matched
 * ignoring case, to HomeActivity. It simply closes for any other link or a missing intent. The
 * activity shares the handler activity's Hilt setup and view model class but observes nothing, so
 * a failure is reported with a toast instead of through postError.
 */
package `in`.quaralix.prep.ui.component.deeplink

import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.activityinject.ActivityInjector
import app.base.BaseActivity
import app.binding.DeeplinkLayoutBinding
import app.config.SessionManager
import `in`.quaralix.prep.ui.component.login.LoginActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import `in`.quaralix.prep.ui.component.home.HomeActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import supply.ValueProvider
import androidx.viewbinding.ViewBinding

class LoginDeeplinkActivity : BaseActivity(), ValueProvider {

    var activityState: SavedStateHandleHolder? = null
    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentLock = Any()
    var injected = false

    init {
        addOnContextAvailableListener(ActivityInjector(this, 2))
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
        // Clears the holder kept in onCreate, if one was set.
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

    override fun setupObservers() {
        val uri: String?
        try {
            // Logged-out users go to login whatever the link was.
            if (SessionManager.getInstance() == null || !SessionManager.isLoggedIn(
                    applicationContext
                )
            ) {
                startActivity(Intent(applicationContext, LoginActivity::class.java))
                finish()
            } else {
                val intent = intent
                if (intent != null) {
                    val data = intent.data
                    if (data != null) {
                        uri = data.toString()
                    } else {
                        uri = null
                    }
                    // For example, the home link written in capitals still matches, but the home
                    // link with a trailing slash does not, so the screen just closes.
                    if (uri != null && uri.equals(
                            "examprep://home/home",
                            ignoreCase = true
                        )
                    ) {
                        startActivity(Intent(this, HomeActivity::class.java))
                        finish()
                        return
                    }
                    // Any other link is dropped: the screen closes without opening anything.
                    finish()
                    return
                }
                // A null intent also just closes the screen.
                finish()
                return
            }
        } catch (e: Exception) {
            // Any exception shows a generic long toast and closes the screen.
            e.printStackTrace()
            Toast.makeText(applicationContext, "Something went wrong", Toast.LENGTH_LONG).show()
            finish()
        }
    }

    /**
     * Left empty, because this screen has no LiveData to watch.
     */
    override fun setupListeners() {
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    // Creates the component manager once, guarded by double-checked locking.
    fun componentManager(): ActivityComponentManager {
        // The outer check skips the lock once the manager exists; the inner one keeps two racing
        // threads from creating two managers.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )
}
