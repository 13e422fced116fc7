/*
 * Routes the user at launch. A non-empty saved token opens HomeActivity, otherwise
 * SliderActivity's onboarding opens, and this screen finishes either way. Its Hilt component
 * manager, SavedStateHandleHolder and factory override follow SliderActivity's pattern: the holder
 * is set in onCreate and cleared in onDestroy.
 */
package `in`.quaralix.prep.ui.component.splash

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.config.SessionManager
import app.binding.SplashScreenBinding
import app.ui.injection.ContextListener
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import `in`.quaralix.prep.ui.component.slider.SliderActivity
import supply.ValueProvider
import androidx.viewbinding.ViewBinding

class SplashScreenHandlerActivity : BaseActivity(), ValueProvider {

    var activityState: SavedStateHandleHolder? = null
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    val componentLock = Any()
    /**
     * Lazy double-checked creation under componentLock; the volatile field lets other threads see
     * the finished manager.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }
    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(ContextListener(this, 29))
    }


    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * Takes the holder only when the application is a ValueProvider and seeds an invalid holder
     * with the default view-model creation extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(getApplication() is ValueProvider) {

            val componentTracker = getComponentManager().getSavedStateHandleHolder()
            activityState = componentTracker

            if(componentTracker.isInvalid) {
                activityState?.setExtras(this.defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityState?.clear()
    }

    /**
     * Throws a NullPointerException naming rootView rather than building a binding over a null
     * view.
     */
    override fun createBinding(): ViewBinding {
        val layoutInflater: LayoutInflater = getLayoutInflater()
        val rootView: View? = layoutInflater.inflate(2131558598, null, false)
        if (rootView == null) {
            throw NullPointerException("rootView")
        }
        return SplashScreenBinding(rootView)
    }

    override fun getViewModelClass(): Class<*> = LoginViewModel::class.java

    override fun setupObservers() {
        // The token is read from "LoginPref" only when SessionManager.getInstance() is non-null.
        // Otherwise token stays null and the user is sent to onboarding.
        val token: String? = if(SessionManager.getInstance() != null) applicationContext.getSharedPreferences("LoginPref", MODE_PRIVATE).getString("token", null) else null

        if(!token.isNullOrEmpty())
            Intent(this, HomeActivity::class.java).also {
                startActivity(it)
            }
        else
            Intent(this, SliderActivity::class.java).also {
                startActivity(it)
            }

        // finish runs after either start, so this screen leaves the back stack once it has routed
        // the user.
        finish()
    }

    override fun onAfterCreate(savedInstanceState: Bundle?) {
    }

    override fun setupListeners() {}

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

}
