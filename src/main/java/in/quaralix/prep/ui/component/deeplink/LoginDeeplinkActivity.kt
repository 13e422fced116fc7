package `in`.quaralix.prep.ui.component.deeplink

import dagger.hilt.android.internal.managers.SavedStateHandleHolder as d_2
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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories as l_2
import supply.ValueProvider as b_2
import androidx.viewbinding.ViewBinding as a_2

class LoginDeeplinkActivity : BaseActivity(), b_2 {

    var activityState: d_2? = null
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
        if (application is b_2) {
            val holder = componentManager().getSavedStateHandleHolder()
            activityState = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityState?.clear()
    }

    override fun getViewModelClass(): Class<DeepLinkViewModel> {
        return DeepLinkViewModel::class.java
    }

    override fun createBinding(): a_2 {
        val inflate = DeeplinkLayoutBinding.inflate(
            layoutInflater, null as android.view.ViewGroup?, false
        )
        return inflate
    }

    override fun setupObservers() {
        val uri: String?
        try {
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
                    if (uri != null && uri.equals(
                            "examprep://home/home",
                            ignoreCase = true
                        )
                    ) {
                        startActivity(Intent(this, HomeActivity::class.java))
                        finish()
                        return
                    }
                    finish()
                    return
                }
                finish()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(applicationContext, "Something went wrong", Toast.LENGTH_LONG).show()
            finish()
        }
    }

    override fun setupListeners() {
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    // Creates the component manager once, guarded by double-checked locking.
    fun componentManager(): ActivityComponentManager {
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
        get() = l_2.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )
}
