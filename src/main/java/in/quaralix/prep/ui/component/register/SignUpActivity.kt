package `in`.quaralix.prep.ui.component.register

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.binding.AuthFormBinding
import app.config.SessionManager
import app.signup.SignUpClickListener
import app.signup.TermsPrivacySpan
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import dagger.hilt.android.AndroidEntryPoint
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.login.LoginModel
import `in`.quaralix.prep.data.dto.login.LoginModelResponse
import `in`.quaralix.prep.ui.component.addphone.AddPhoneActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import keyboard.KeyboardUtils
import observers.LiveDataObserver
import dagger.hilt.android.internal.managers.SavedStateHandleHolder as ActivityState
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories as ViewModelFactoryUtils
import androidx.lifecycle.ViewModelProvider
import supply.ValueProvider
import android.os.Bundle
import app.ui.injection.ContextListener

/**
 * Sign-up screen: email, password and mobile number go to LoginViewModel.signUpAccount; the answer
 * is a login answer, so a created account is stored as the session and opens Home (or Add phone
 * when the server has no number). Google sign-up logs in through the same call as LoginActivity
 * (f = "G").
 */
@AndroidEntryPoint
class SignUpActivity : BaseActivity(), ValueProvider {
    companion object {
        /** Read by ClickListener2 to load this screen's class ahead of its start. */
        @JvmField
        var defaultFlags = 0
    }


    var activityState: ActivityState? = null
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    val componentLock = Any()
    /**
     * Double-checked locking keeps a single component manager per activity.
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
        addOnContextAvailableListener(ContextListener(this, 14))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryUtils.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same saved-state wiring as the other activities: only when the application is a
        // ValueProvider and the holder is ready.
        if (getApplication() is ValueProvider) {
            val componentTracker = getComponentManager().getSavedStateHandleHolder()
            activityState = componentTracker
            if (componentTracker.isInvalid) {
                activityState?.setExtras(this.defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityState?.clear()
    }


    var email = ""
    val googleSignInRequestCode = 9002

    override fun getViewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_sign_up, null, false)
        return AuthFormBinding(
            root as LinearLayout,
            ViewBindings.findChildViewById<Button>(root, R.id.sign_up_button)!!,
            ViewBindings.findChildViewById<Button>(root, R.id.sign_up_google_button)!!,
            ViewBindings.findChildViewById<AppCompatEditText>(root, R.id.sign_up_email)!!,
            ViewBindings.findChildViewById<AppCompatEditText>(root, R.id.sign_up_password)!!,
            ViewBindings.findChildViewById<AppCompatEditText>(root, R.id.sign_up_mobile)!!,
            ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)!!,
            ViewBindings.findChildViewById<TextView>(root, R.id.sign_up_terms_text)!!,
            ViewBindings.findChildViewById<TextView>(root, R.id.sign_up_login_link)!!
        )
    }

    private val form: AuthFormBinding
        get() = binding as AuthFormBinding

    override fun setupObservers() {
        form.toolbar.title = "Sign Up"
        form.toolbar.setTitleTextColor(resources.getColor(R.color.ob_white))
        setSupportActionBar(form.toolbar)
        enableHomeButton()
        form.toolbar.setNavigationOnClickListener(SignUpClickListener(this, 0))
        form.firstButton.setOnClickListener(SignUpClickListener(this, 1))
        form.secondButton.setOnClickListener(SignUpClickListener(this, 2))
        form.subtitleText.setOnClickListener(SignUpClickListener(this, 3))

        val text = SpannableStringBuilder("By signing up, you agree to the ")
        text.append("Terms")
        text.setSpan(TermsPrivacySpan(this, 1), text.length - "Terms".length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.append(" & ")
        text.append("Privacy Policy")
        text.setSpan(TermsPrivacySpan(this, 0), text.length - "Privacy Policy".length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(Color.WHITE), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        form.titleText.movementMethod = LinkMovementMethod.getInstance()
        form.titleText.setText(text, TextView.BufferType.SPANNABLE)
    }

    override fun setupListeners() {
        val model = viewModel as LoginViewModel
        LiveDataObserver.observe(this, model.loginResponse, ::handleResponse)
        KeyboardUtils.bindState(form.root, this, model.errorState)
    }

    fun handleResponse(resource: Resource<*>) {
        if (isFinishing) return
        when (resource) {
            is Resource.Loading -> showLoadingDialog(getString(R.string.please_wait_dialog))
            is Resource.Success -> {
                dismissDialog()
                (resource.data as LoginModelResponse?)?.loginResponse?.let { handleLoginModel(it) }
            }
            is Resource.DataError -> {
                dismissDialog()
                resource.errorCode?.let { (viewModel as LoginViewModel).postError(it) }
            }
            else -> Unit
        }
    }

    /**
     * Same rules as LoginActivity: uauth "0" is a refusal (-108); otherwise the session is stored
     * and phone == 0 opens Add phone, anything else Home.
     */
    fun handleLoginModel(loginModel: LoginModel) {
        if (loginModel.uauth == "0" || loginModel.uauth.isEmpty()) {
            (viewModel as LoginViewModel).postError(-108)
            return
        }
        applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
            .putBoolean("IsLoggedIn", true)
            .putString("token", loginModel.uauth)
            .putString("email", email)
            .putInt("new_user", if (loginModel.newreg == "1") 1 else 0)
            .commit()
        val next = if (loginModel.phone == 0) AddPhoneActivity::class.java else HomeActivity::class.java
        startActivity(Intent(this, next))
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != googleSignInRequestCode) return
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            val accountEmail = account?.email ?: return
            email = accountEmail
            val name = account.displayName ?: ""
            applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
                .putString("name", name).putString("email_type", "GooglePlus").commit()
            (viewModel as LoginViewModel).login(
                mutableMapOf(
                    "e" to accountEmail,
                    "f" to "G",
                    "c" to SessionManager.md5Hex(accountEmail, true),
                    "username" to name.ifBlank { "Unknown" }
                )
            )
        } catch (e: ApiException) {
            // Google sign-in failed
        }
    }
}
