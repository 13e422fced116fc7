package `in`.quaralix.prep.ui.component.deeplink

import a7.d_2
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.activityinject.ActivityInjector
import app.base.BaseActivity
import app.binding.DeeplinkLayoutBinding
import app.config.SessionManager
import app.login.LoginActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import `in`.quaralix.prep.ui.component.home.HomeActivity
import O3.l_2
import Xe.r
import supply.b_2
import Z1.a_2

class LoginDeeplinkActivity : BaseActivity<DeepLinkViewModel, DeeplinkLayoutBinding>(), b_2 {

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
            val holder = componentManager().c()
            activityState = holder
            if (holder.C()) {
                holder.M = defaultViewModelCreationExtras
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityState?.M = null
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
            if (SessionManager.currentSession() == null || !SessionManager.isLoggedIn(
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
                    if (uri != null && r.P(
                            uri,
                            "examprep://home/home",
                            true
                        )
                    ) {
                        startActivity(Intent(this, HomeActivity::class.java))
                        finish()
                        return
                    }
                    return
                }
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

    override fun z(): Any {
        return componentManager().z()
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

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return l_2.z(
            this,
            super.getDefaultViewModelProviderFactory()
        )
    }
}
