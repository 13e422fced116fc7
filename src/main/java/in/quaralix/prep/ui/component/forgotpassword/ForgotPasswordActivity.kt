/*
 * Shows the forgot-password screen: a toolbar with a tinted back arrow, a send button, and a
 * container that receives a reset panel when the server answers. Results posted to the
 * LoginViewModel's unusedState reach handleResponse, and errorState is bound to the root view
 * through KeyboardUtils. The component manager is created lazily, and the saved-state holder is
 * set up in onCreate and cleared in onDestroy. Clicks go through ForgotPasswordClickListener
 * instances that are told apart by the indexes 0, 1 and 2.
 */
package `in`.quaralix.prep.ui.component.forgotpassword

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.binding.ActivityForgotPasswordBinding
import app.forgotpassword.ForgotPasswordClickListener
import observers.LiveDataObserver
import keyboard.KeyboardUtils
import com.google.android.material.snackbar.Snackbar
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.forgotpassword.ForgotPasswordModelResponse
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.ui.injection.ContextListener
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.forgotpassword.ForgotPasswordModel
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import supply.ValueProvider

class ForgotPasswordActivity : BaseActivity(), ValueProvider {

    /**
     * Set only when the application is a ValueProvider and stays null otherwise, which is why
     * onDestroy checks it before clearing.
     */
    var activityState: SavedStateHandleHolder? = null

    /**
     * Volatile so a thread in componentManager's first, unlocked null check sees a manager another
     * thread has fully assigned.
     */
    @Volatile
    var activityComponentManager: ActivityComponentManager? = null

    val componentManagerLock = Any()

    @JvmField
    var injected = false

    init {
        // Registered at construction so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(ContextListener(this, 4))
    }

    var pendingValue = ""

    /**
     * Wraps the base factory, so ViewModels requested by this activity, including the class from
     * getViewModelClass, are built through DefaultViewModelFactories.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is ValueProvider) {
            val state = componentManager().getSavedStateHandleHolder()
            activityState = state
            // Extras are supplied only when the holder reports itself invalid; a holder that is
            // already valid keeps what it has.
            if (state.isInvalid()) {
                state.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val state = activityState
        if (state != null) {
            state.clear()
        }
    }

    override fun createBinding(): ViewBinding {
        return ActivityForgotPasswordBinding.inflate(layoutInflater)
    }

    /**
     * The cast holds because createBinding inflates ActivityForgotPasswordBinding; any other
     * binding type would throw ClassCastException here.
     */
    val forgotBinding: ActivityForgotPasswordBinding
        get() = binding as ActivityForgotPasswordBinding

    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun setupObservers() {
    }

    override fun initViews() {
        setSupportActionBar(forgotBinding.toolbar)
        val upArrow: Drawable = resources.getDrawable(R.drawable.ic_arrow_back)
        // SRC_ATOP keeps the arrow's shape but paints it in the white colour.
        upArrow.setColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
        forgotBinding.toolbar.navigationIcon = upArrow
        enableHomeButton()
        forgotBinding.toolbar.setNavigationOnClickListener(ForgotPasswordClickListener(this, 1))
        title = "Change password?"
    }

    override fun setupListeners() {
        // Every value posted to unusedState is passed to handleResponse for as long as this
        // activity's lifecycle is observed.
        LiveDataObserver.observe(this, (viewModel as LoginViewModel).unusedState, ::handleResponse)

        KeyboardUtils.bindState(
            binding.root,
            this,
            (viewModel as LoginViewModel).errorState
        )
    }

    override fun onAfterCreate(savedInstanceState: Bundle?) {
        // Index 0 is the send button; the toolbar uses 1 and the reset panel's button uses 2.
        forgotBinding.btnSend.setOnClickListener(ForgotPasswordClickListener(this, 0))
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Double-checked creation: the second null check inside the lock stops two threads that both
     * saw null from each building a manager.
     */
    fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    /**
     * Answer of the forgot-password call: reset "1" shows the sent-link panel, any other answer
     * says that no account has this address; errors go to errorState.
     */
    fun handleResponse(value: Any) {
        // Any value that is not a Resource throws ClassCastException here.
        val resource = value as Resource<*>
        when (resource) {
            is Resource.Loading -> showLoadingDialog(getString(R.string.loading_generic))
            is Resource.Success -> {
                dismissDialog()
                // When the data or its model is null, the dialog is still dismissed and nothing
                // else is shown.
                val model = (resource.data as ForgotPasswordModelResponse?)?.forgotPasswordModel ?: return
                // For example, resetKey "1" adds the reset panel, while "0" or null shows the
                // not-found snackbar.
                if (model.resetKey == "1") {
                    showResetOptions(model)
                } else {
                    Snackbar.make(binding.root, getString(R.string.forgot_password_not_found), Snackbar.LENGTH_LONG).show()
                }
            }
            is Resource.DataError -> {
                dismissDialog()
                // A DataError with a null errorCode posts nothing to the ViewModel.
                resource.errorCode?.let { (viewModel as LoginViewModel).postError(it) }
            }
            else -> Unit
        }
    }

    fun showResetOptions(resp: ForgotPasswordModel) {
        if (resp.resetKey != null && resp.resetKey == "1") {
            // Inflated with no parent and no attach; it is added to the container below.
            val allow: View = LayoutInflater.from(this)
                .inflate(R.layout.forgot_password_alternate_layout, null, false)
            val sendLink = allow.findViewById<Button>(R.id.send_reset_button)
            sendLink.setOnClickListener(ForgotPasswordClickListener(this, 2))
            // Clearing first means repeated successful answers leave one panel rather than a stack
            // of them.
            forgotBinding.triedWithDataSyncError.removeAllViews()
            forgotBinding.triedWithDataSyncError.addView(allow)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
