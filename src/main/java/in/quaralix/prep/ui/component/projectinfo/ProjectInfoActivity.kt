/*
 * Hosts a screen whose layout has one required text view and whose observer, listener and view
 * setup hooks are empty. onCreate reaches the lazily built component manager only when the
 * application also implements ValueProvider. It keeps that manager's saved-state holder and hands
 * it the default view model creation extras if the holder reports itself invalid. onDestroy clears
 * the holder again. The view model factory wraps the base factory through
 * DefaultViewModelFactories, and provideValue returns the manager's generated component.
 */
package `in`.quaralix.prep.ui.component.projectinfo

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.ui.injection.ContextListener
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import rootbinding.RootBinding
import supply.ValueProvider

/**
 * Supplies the component manager's value through provideValue(); the view model class it asks for is
 * LoginViewModel.
 */
class ProjectInfoActivity : BaseActivity(), ValueProvider {
    var stateHolder: SavedStateHandleHolder? = null

    /**
     * Volatile so that a thread reading outside the lock sees the instance written inside it; the
     * unlocked first check in componentManager() relies on this.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentManagerLock = Any()
    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(ContextListener(this, 10))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // When the application is not a ValueProvider, stateHolder stays null, which is why
        // onDestroy checks it before clearing.
        if (application is ValueProvider) {
            val holder = componentManager().savedStateHandleHolder
            stateHolder = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val holder = stateHolder
        if (holder != null) {
            holder.clear()
        }
    }

    override fun getViewModelClass(): Class<*> {
        return LoginViewModel::class.java
    }

    // inflates the layout and fails fast when its required child view is missing
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558710, null, false)
        if ((ViewBindings.findChildViewById<TextView>(view, 2131362833)) == null) {
            val resourceName = view.resources.getResourceName(2131362833)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return RootBinding(view as ConstraintLayout, 13)
    }

    override fun setupObservers() {

    }

    override fun setupListeners() {
    }

    override fun initViews() {
    }

    override fun provideValue(): Any {
        return componentManager().generatedComponent()
    }

    // lazily creates the component manager with double-checked locking
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                // The second check under the lock stops two threads that both saw null from each
                // building a manager.
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }
}
