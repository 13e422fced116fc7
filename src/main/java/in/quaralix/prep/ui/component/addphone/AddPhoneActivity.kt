/*
 * Collects a phone number and reacts to the server's answer. createBinding binds a LinearLayout
 * holding a button, a message text and an input field. onAfterCreate attaches a text watcher to
 * the input and a click listener to the button. setupObservers routes LoginViewModel.pendingState
 * into handleResponse and passes errorState to KeyboardUtils with the root view. handleResponse
 * shows a loading dialog while pending and ends in navigateToHome or a logout. The component
 * manager and saved-state holder follow the same lazy, lock-guarded pattern as the other
 * BaseActivity screens.
 */
package `in`.quaralix.prep.ui.component.addphone

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.leaderboard.ViewClickListener
import supply.ValueProvider as ComponentManager
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.binding.ButtonEditTextBinding as ActivityAddPhoneBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.config.SessionManager
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.addphone.AddPhoneModelResponse
import app.ui.injection.ContextListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import keyboard.KeyboardUtils
import observers.LiveDataObserver
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.core.AnalyticsTracker
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.discuss.TextInputWatcher

class AddPhoneActivity : BaseActivity(), ComponentManager {

    @JvmField
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    @JvmField
    var activityComponentManager: ActivityComponentManager? = null

    @JvmField
    val componentManagerLock = Any()

    @JvmField
    var injected = false

    init {
        // Registered in the initializer so the listener exists before onCreate dispatches
        // context-available callbacks.
        addOnContextAvailableListener(ContextListener(this, 7))
    }

    /**
     * LoginViewModel is the type that setupObservers, handleResponse's observer and
     * requireViewModel all cast `viewModel` to.
     */
    override fun getViewModelClass(): Class<*> = LoginViewModel::class.java

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a ComponentManager application, no holder is fetched and savedStateHandleHolder
        // stays null for onDestroy's safe call.
        if (application is ComponentManager) {
            val holder = componentManager().getSavedStateHandleHolder()
            savedStateHandleHolder = holder
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    // Inflates the layout and binds the required views; throws if one of them is missing
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558468, null, false)
        // `id` follows the lookup in progress. If the button and message are found but the second
        // edit text is missing, the exception names that edit text's resource.
        var id = 2131362247
        run {
            val button = ViewBindings.findChildViewById<Button>(view, 2131362247) ?: return@run
            id = 2131362575
            val messageText = ViewBindings.findChildViewById<TextView>(view, 2131362575) ?: return@run
            id = 2131362839
            // Checked only for presence; this edit text and the later text view are not kept in
            // the binding.
            ViewBindings.findChildViewById<AppCompatEditText>(view, 2131362839) ?: return@run
            id = 2131362848
            val inputText = ViewBindings.findChildViewById<AppCompatEditText>(view, 2131362848) ?: return@run
            id = 2131363196
            ViewBindings.findChildViewById<TextView>(view, 2131363196) ?: return@run
            // Only the button, message text and input field reach the binding, and the root must
            // be a LinearLayout.
            return ActivityAddPhoneBinding(view as LinearLayout, button, messageText, inputText)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {

    }

    override fun initViews() {
        val window = this.window
        val background = resources.getDrawable(R.drawable.bg_gradient)
        // The status bar color takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set;
        // making it transparent lets the gradient window background show behind it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(background)
    }

    /**
     * Listeners are attached here while setupListeners stays empty; both casts need `binding` to
     * be set already.
     */
    override fun onAfterCreate(savedInstanceState: Bundle?) {
        (binding as ActivityAddPhoneBinding).inputText.addTextChangedListener(TextInputWatcher(this, 1))

        (binding as ActivityAddPhoneBinding).button.setOnClickListener(ViewClickListener(this, 14))

    }

    override fun setupObservers() {

        // Each value posted to pendingState is handed to handleResponse through the method
        // reference.
        LiveDataObserver.observe(
            this,
            (viewModel as LoginViewModel).pendingState,
            ::handleResponse
        )

        val errorState = (viewModel as LoginViewModel).errorState
        KeyboardUtils.bindState(
            (binding as ActivityAddPhoneBinding).root,
            this,
            errorState
        )

    }

    /** Answer of the add-phone call: auth "1" opens Home, any other answer ends the session. */
    fun handleResponse(value: Any?) {
        // The cast happens before the `try`, so only failures after it are caught below.
        val resource = value as Resource<AddPhoneModelResponse?>
        try {
            // Updates that arrive while the activity is finishing are ignored, so no dialog opens
            // on a closing window.
            if (!isFinishing) {
                when (resource) {
                    is Resource.Loading -> {
                        val loading = applicationContext.getString(R.string.loading)
                        showLoadingDialog(loading)
                    }
                    is Resource.Success -> {
                        dismissDialog()
                        val data = resource.data
                        // If the data, the model or isAuthenticated is null, the dialog is
                        // dismissed and the screen stays open with no navigation.
                        if (data != null && data.addPhoneModel != null &&
                            data.addPhoneModel!!.isAuthenticated != null
                        ) {
                            // This is an exact string match: "1" opens Home, while values such as
                            // "0" or "true" fall through to the logout.
                            if (data.addPhoneModel!!.isAuthenticated == "1") {
                                navigateToHome()
                            } else {
                                // Logout happens only when a SessionManager instance exists;
                                // otherwise nothing happens.
                                if (SessionManager.getInstance() != null) {
                                    SessionManager.logoutToLogin(this)
                                }
                            }
                        }
                    }
                    is Resource.DataError -> {
                        dismissDialog()
                        // A DataError also leads to Home, the same outcome as an authenticated
                        // success.
                        navigateToHome()
                    }
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
            // Failures from the dialogs or navigation are printed and not rethrown.
            e.printStackTrace()
        }
    }

    fun requireViewBinding(): ActivityAddPhoneBinding = binding as ActivityAddPhoneBinding

    fun requireViewModel(): LoginViewModel = viewModel as LoginViewModel

    fun navigateToHome() {
        try {
            // The phone number is pushed to analytics only when a tracker instance exists, and
            // before Home starts.
            if (AnalyticsTracker.instance != null)
                AnalyticsTracker.pushPhoneNumber()

            val homeIntent = Intent(applicationContext, HomeActivity::class.java)
            startActivity(homeIntent)
            // Finishing removes this screen, so pressing back from Home does not return here.
            finish()

        } catch (exp: Exception) {
        }

    }

    /**
     * Delegates to the single lazily created manager.
     */
    override fun generatedComponent(): Any = componentManager().generatedComponent()

    // Lazily creates the component manager with double-checked locking
    fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                // The inner check stops racing threads from creating two managers.
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    companion object {
        @JvmField
        val STATE_DEFAULT = 0
    }
}
