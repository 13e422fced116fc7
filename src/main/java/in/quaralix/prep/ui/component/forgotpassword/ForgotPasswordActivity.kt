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
import app.livedata.observe
import app.state.ActivityState
import app.ui.injection.ContextListener
import app.utils.hideErrorOnTextChangedWithViewGroup
import app.viewmodel.ViewModelFactoryUtils
import dagger.hilt.android.internal.managers.ActivityComponentManager
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.forgotpassword.ForgotPasswordModel
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import supply.ValueProvider

class ForgotPasswordActivity : BaseActivity<ActivityForgotPasswordBinding, LoginViewModel>(), ValueProvider {

    var activityState: ActivityState? = null

    @Volatile
    var activityComponentManager: ActivityComponentManager? = null

    val componentManagerLock = Any()

    var injected = false

    init {
        addOnContextAvailableListener(ContextListener(this, 4))
    }

    var enteredValue = ""

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryUtils.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is ValueProvider) {
            val state = componentManager().getSavedStateHandleHolder()
            activityState = state
            // Extras are only filled when the holder reports itself invalid, so a holder that is
            // still valid keeps what it already has.
            if (state.isInvalid()) {
                state.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Extras are cleared on destroy so the holder no longer points at this activity's creation
        // extras.
        val state = activityState
        if (state != null) {
            state.extras = null
        }
    }

    override fun createBinding(): ActivityForgotPasswordBinding {
        return ActivityForgotPasswordBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun setupObservers() {
    }

    override fun initViews() {
        setSupportActionBar(binding.toolbar)
        // The back arrow is tinted white with SRC_ATOP before being set, so it shows in white
        // whatever its own colour is.
        val upArrow: Drawable = resources.getDrawable(R.drawable.ic_arrow_back)
        upArrow.setColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
        binding.toolbar.navigationIcon = upArrow
        enableHomeButton()
        // The int passed to ForgotPasswordClickListener picks the action: 1 for the toolbar back
        // icon, 0 for the send button, 2 for the alternate reset button.
        binding.toolbar.setNavigationOnClickListener(ForgotPasswordClickListener(this, 1))
        title = "Change password?"
    }

    override fun setupListeners() {
        observe(viewModel.unusedState, ::handleResponse)

        binding.root.hideErrorOnTextChangedWithViewGroup(
            this,
            viewModel.errorState
        )
    }

    override fun onAfterCreate(savedInstanceState: Bundle?) {
        binding.btnSend.setOnClickListener(ForgotPasswordClickListener(this, 0))
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Double-checked lazy creation: the volatile read skips the lock once set, and the second
     * check under the lock stops two threads each creating a manager.
     */
    fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        // Non-null is assured here: once set, the field is never cleared, and every path above
        // either found it set or set it under the lock.
        return activityComponentManager!!
    }

    fun showResetOptions(resp: ForgotPasswordModel) {
        // The alternate reset layout is only shown when resetKey is exactly "1"; null or any other
        // value leaves the container untouched.
        if (resp.resetKey != null && resp.resetKey == "1") {
            val allow: View = LayoutInflater.from(this)
                .inflate(R.layout.forgot_password_alternate_layout, null, false)
            val sendLink = allow.findViewById<Button>(R.id.send_reset_button)
            sendLink.setOnClickListener(ForgotPasswordClickListener(this, 2))
            // Old children are removed first so repeated responses never stack more than one copy
            // of the alternate layout.
            binding.triedWithDataSyncError.removeAllViews()
            binding.triedWithDataSyncError.addView(allow)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
