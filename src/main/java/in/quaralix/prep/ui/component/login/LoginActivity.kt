/*
 * Runs the sign-in screen: setupObservers builds the terms text, wires the buttons and clears
 * stored login data when an auth-error extra is present, and setupListeners sends the view model's
 * loginResponse to handleLoginResponse. A Google account arrives through onActivityResult and
 * handleSignInAccount, which fill userName and userEmail and call LoginViewModel.login. A
 * successful answer goes to handleLoginModel, which picks the next screen through
 * saveLoginAndNavigate. Login state is kept in the "LoginPref" shared preferences. Errors are
 * posted to the view model as numeric codes, which postError turns into errorState text.
 */
package `in`.quaralix.prep.ui.component.login

import app.analytics.EventTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import app.config.SessionManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityLoginBinding
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.login.LoginModel
import `in`.quaralix.prep.ui.component.addphone.AddPhoneActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.register.SignUpActivity
import jobs.JobRegistry
import app.login.LoginClickListener
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.login.LoginModelResponse
import observers.LiveDataObserver
import loginhandlers.LoginStartupTask
import app.login.TermsSpan
import app.core.AnalyticsTracker
import keyboard.KeyboardUtils
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import supply.ValueProvider
import android.os.Bundle
import app.ui.injection.ContextListener

@AndroidEntryPoint
class LoginActivity : BaseActivity(), ValueProvider {

    /**
     * Taken in onCreate only when the Application implements ValueProvider, so it can stay null.
     * onDestroy clears it.
     */
    var activityState: SavedStateHandleHolder? = null
    /**
     * Volatile so that a thread passing the unlocked null check in getComponentManager sees a
     * fully built manager.
     */
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    val componentLock = Any()
    /**
     * Double-checked lazy creation. The first check avoids taking the lock once the manager
     * exists. The second check, inside the lock, stops a thread that lost the race from building a
     * second manager.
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

    /**
     * Registered in the constructor, so the listener is in place before the activity's context
     * becomes available.
     */
    init {
        addOnContextAvailableListener(ContextListener(this, 28))
    }

    /**
     * View models are created through DefaultViewModelFactories' activity factory, which is handed
     * the default factory from the superclass.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the holder reports isInvalid, it is given the default creation extras before any
        // view model is requested.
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
        // The safe call covers activities whose onCreate skipped the holder branch.
        activityState?.clear()
    }


    companion object {
        /** Read by ClickListener2 to load this screen's class ahead of its start. */
        @JvmField
        var defaultFlags = 0
        const val INITIAL_STATE = 0
    }

    /**
     * Set from the _EXTRA_FOR_PERMA extra. When true, saveLoginAndNavigate returns RESULT_OK to
     * the caller instead of opening Home or AddPhone.
     */
    var fromPermaLogin = false
    /**
     * onActivityResult only reacts to results carrying this request code.
     */
    val signInRequestCode = 9001

    /**
     * Filled by handleSignInAccount. saveLoginAndNavigate later stores userEmail as "email", so it
     * must be set before a login answer arrives.
     */
    var userName = ""
    var userEmail = ""


    override fun getViewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for any other request code are left to the superclass.
        if (requestCode == signInRequestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed or was cancelled. The catch
                // swallows it, so the screen stays as it is, and a null account is skipped.
                val account = task.getResult(ApiException::class.java)
                account?.let { handleSignInAccount(it) }
            } catch (e: ApiException) {

                // Google Sign-In failed
            }
        }
    }

    fun handleSignInAccount(account: GoogleSignInAccount) {

        try {
            // An account without an email returns here, before the loading dialog is shown.
            account.email ?: return
            showLoadingDialog(getString(R.string.capitalized_logging_in))
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        account.email?.let {
            try {
                // A null display name becomes "", which the blank check further down turns into
                // "Unknown".
                userName = account.displayName ?: ""

            } catch (e: Exception) {
                userName = "OB User"
            }
            try {
                userEmail = it
                // "c" carries md5Hex of the email only when the device id is not "no_id". For a
                // device whose id is "no_id", the request is sent with "c" set to null.
                val encryptedMessage = if (SessionManager.getDeviceId(applicationContext) != "no_id") {
                    SessionManager.md5Hex(userEmail, true)
                } else null
                getApplicationContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
                    .putString("name", userName).commit()

                // Keys e, f and c form the request. LoginViewModel.login adds "ref" before
                // launching LoginRequest.
                val params = mutableMapOf(
                    "e" to userEmail,
                    "f" to "G",
                    "c" to encryptedMessage
                )

                if (!userName.isBlank()) {
                    params["username"] = userName
                } else {
                    params["username"] = "Unknown"
                }

                // Records that this login came from Google, next to the name stored above.
                getApplicationContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
                    .putString("email_type", "GooglePlus").commit()

                (viewModel as LoginViewModel).login(params)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }

        try {
            if (account.email == null) {
                (viewModel as LoginViewModel).postError(-110)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun createBinding(): ViewBinding = ActivityLoginBinding.inflate(layoutInflater)

    /**
     * The cast holds only because createBinding inflates ActivityLoginBinding.
     */
    val loginBinding: ActivityLoginBinding
        get() = binding as ActivityLoginBinding

    /**
     * Finishing here removes the login screen from the back stack, so back from sign-up does not
     * return to it.
     */
    fun signUp(view: View) {
        startActivity(Intent(this, SignUpActivity::class.java))
        finish()
    }

    override fun onStart() {
        super.onStart()
    }


    override fun setupObservers() {
        // Runs LoginStartupTask on the IO dispatcher inside lifecycleScope, so it is cancelled
        // when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO, block = LoginStartupTask(this, null))

        val fb = intent
        if (fb != null) {
            if (fb.hasExtra("_EXTRA_FOR_PERMA")) {

            }
        }
        if (intent != null && intent.getBooleanExtra("_EXTRA_FOR_PERMA", false)) {
            fromPermaLogin = true
        }

        try {
            // Cancels the application's registered job, if one is present under its jobId. The
            // outer catch also covers the application not being an App.
            val globalState = getApplicationContext() as App
            val jobId = globalState.jobId
            try {
                val jobScheduler = JobRegistry.getInstance(globalState)
                if (jobScheduler.jobs.containsKey(jobId)) {
                    jobScheduler.cancelJob(jobId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {

            // Each span is set right after its word is appended, so the range length - word.length
            // until length covers exactly that word. If the builder is n characters long after
            // appending "Terms", the span covers n-5 to n.
            val spannableString = SpannableStringBuilder("By using Quaralix, you agree to its ")

            val span = TermsSpan(this, 1)
            val span1 = TermsSpan(this, 0)

            spannableString.append("Terms")
            spannableString.setSpan(
                span, spannableString.length - "Terms".length,
                spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.append(" & ")

            spannableString.append("Privacy Policy")
            spannableString.setSpan(
                span1, spannableString.length - "Privacy Policy".length,
                spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val termsTextColor = Color.parseColor("#ffffff")

            // Applied after both appends, so the white colour covers the whole text, links
            // included.
            spannableString.setSpan(
                ForegroundColorSpan(termsTextColor), 0, spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // LinkMovementMethod is needed for the clickable spans in the text to receive taps.
            loginBinding.termsText.movementMethod = LinkMovementMethod.getInstance()
            loginBinding.termsText.setText(spannableString, TextView.BufferType.SPANNABLE)
        } catch (e: Exception) {
            e.printStackTrace()
            // If building the spans fails, the text keeps a click listener that does nothing.
            loginBinding.termsText.setOnClickListener { }
        }

        // The integer passed to LoginClickListener selects which action the click runs. Each
        // control gets its own value.
        loginBinding.secondLinkText.setOnClickListener(LoginClickListener(this, 0))
        loginBinding.firstLinkText.setOnClickListener(LoginClickListener(this, 1))

        val color = resources.getColor(R.color.ob_white)
        loginBinding.toolbar.setTitleTextColor(color)


        loginBinding.toolbar.title = "Sign In"
        setSupportActionBar(loginBinding.toolbar)
        enableHomeButton()

        loginBinding.toolbar.setNavigationOnClickListener(LoginClickListener(this, 2))
        loginBinding.primaryButton.setOnClickListener(LoginClickListener(this, 3))
        loginBinding.secondaryButton.setOnClickListener(LoginClickListener(this, 4))


        val intent1 = getIntent()
        if (intent1 != null) {
            val bundle = intent1.getExtras()
            // An auth-error extra wipes RegisterGcm and LoginPref, then signs the Google client
            // out, so the next attempt starts without stored login state.
            if (bundle != null && bundle.containsKey("com.auth.error")) {
                try {
                    val prefGCM = getApplicationContext()
                        .getSharedPreferences("RegisterGcm", Context.MODE_PRIVATE)

                    prefGCM.edit()
                    prefGCM.edit().clear().commit()



                    val loginpPref = getApplicationContext()
                        .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    loginpPref.edit()
                    loginpPref.edit().clear().commit()

                    // Rebuild the default sign-in options, then sign the Google client out
                    val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
                    val mGoogleSignInClient = GoogleSignIn.getClient(this, signInOptions)
                    // The sign-out result is not examined.
                    mGoogleSignInClient.signOut().addOnCompleteListener { }


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The view_page event is logged only when the tracker instance exists.
        if (EventTracker.instance != null) {
            EventTracker.logLoginEvent(
                getApplicationContext(),
                "view_page",
                "onscreen",
                true
            )
        }

    }

    override fun setupListeners() {
        // Both login and signUpAccount in the view model work against loginResponse, so their
        // answers all come through handleLoginResponse.
        LiveDataObserver.observe(
            this,
            (viewModel as LoginViewModel).loginResponse,
            ::handleLoginResponse
        )

        val errorState = (viewModel as LoginViewModel).errorState
        val root = binding.root
        KeyboardUtils.bindState(root, this, errorState)

    }

    /** Answer of the login call (LoginViewModel.loginResponse). */
    fun handleLoginResponse(value: Any?) {
        val resource = value as Resource<*>

        try {
            // Updates are dropped once the activity is finishing, for example after
            // saveLoginAndNavigate has called finish().
            if (!isFinishing) {
                when (resource) {
                    is Resource.Loading -> {
                        showLoadingDialog(
                            applicationContext.getString(R.string.please_wait_dialog)
                        )
                        KeyboardUtils.hideKeyboard(loginBinding.inputEmail)
                        KeyboardUtils.hideKeyboard(loginBinding.inputPassword)
                    }

                    is Resource.Success -> {
                        dismissDialog()

                        // A Success with null data or a null loginResponse only dismisses the
                        // dialog.
                        val response = resource.data as LoginModelResponse?
                        response?.loginResponse?.let { loginModel ->
                            handleLoginModel(loginModel)
                        }
                    }

                    is Resource.DataError -> {
                        dismissDialog()

                        val connectivityManager =
                            getSystemService(Context.CONNECTIVITY_SERVICE)
                                    as android.net.ConnectivityManager
                        // With a connected network, the server's error code is posted as-is.
                        // Without one, any non-null code is replaced by -1, so the user sees the
                        // offline error. A null code posts nothing in either case.
                        val netInfo = connectivityManager.activeNetworkInfo

                        if (netInfo != null && netInfo.isConnected) {
                            resource.errorCode?.let { code ->
                                (viewModel as LoginViewModel)
                                    .postError(code.toInt())
                            }
                        } else {
                            if (resource.errorCode != null) {
                                (viewModel as LoginViewModel)
                                    .postError(-1)
                            }
                        }
                    }
                    else -> Unit
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveLoginAndNavigate(token: String?, isHome: Boolean) {
        // The current hour and minute are stored as strings. If reading or storing them throws,
        // "23" and "30" are stored instead.
        val c = Calendar.getInstance()

        // Each write uses its own editor and commit(), which writes synchronously. Every value is
        // on disk before the next screen starts.
        getApplicationContext()
            .getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
            .putBoolean("IsLoggedIn", true).commit()

        getApplicationContext()
            .getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
            .putString("token", token).commit()

        getApplicationContext()
            .getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
            .putString("email", userEmail).commit()
        try {
            getApplicationContext()
                .getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
                .putString("hour", c.get(Calendar.HOUR_OF_DAY).toString()).commit()

            getApplicationContext()
                .getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
                .putString("minute", c.get(Calendar.MINUTE).toString()).commit()

        } catch (e: Exception) {
            e.printStackTrace()
            getApplicationContext()
                .getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
                .putString("hour", "23").commit()

            getApplicationContext()
                .getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
                .putString("minute", "30").commit()
        }

        val prefs = getApplicationContext()
            .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        val editor = prefs.edit()

        // Only when IsFirstTimeLogin is missing or false is it set to true and IsAlarmStarted
        // reset to false. Later logins leave the alarm flag untouched.
        if (!prefs.getBoolean("IsFirstTimeLogin", false)) {
            getApplicationContext()
                .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("IsFirstTimeLogin", true).commit()

            getApplicationContext()
                .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("IsAlarmStarted", false).commit()

        }


        getApplicationContext()
            .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("usernamePushedToServer", true).commit()

        // Normal login runs the app's post-login setup, pushes the user profile when the tracker
        // exists, opens Home or AddPhone, then finishes.
        if (!this.fromPermaLogin) {
            try {
                val jobScheduler =
                    getApplicationContext() as App
                jobScheduler.initAfterLogin()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (AnalyticsTracker.instance != null) {
                AnalyticsTracker.pushUserProfile()
            }
            if (isHome) {
                try {
                    App.getInstance().onLoginCompleted()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                startActivity(Intent(this, HomeActivity::class.java))

            } else {
                startActivity(Intent(this, AddPhoneActivity::class.java))
            }
            finish()
            return
        }
        // A login started with _EXTRA_FOR_PERMA hands an empty RESULT_OK intent back to whichever
        // activity started this one.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    fun handleLoginModel(loginModel: LoginModel) {
        // A uauth of "0" is treated as a rejected login: error -108 is posted and nothing is
        // saved. Any other uauth becomes the stored token.
        if (loginModel.uauth == "0") {
            (viewModel as LoginViewModel).postError(-108)
        } else {
            // Only a newreg of exactly "1" marks the user as new. Null or any other value stores
            // 0.
            if (loginModel.newreg != null && loginModel.newreg == "1") {
                getApplicationContext()
                    .getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
                    .putInt("new_user", 1).commit()
            } else {
                getApplicationContext()
                    .getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
                    .putInt("new_user", 0).commit()
            }

            // A phone of 0 sends the user to AddPhoneActivity. Any other value, such as 1, goes to
            // HomeActivity after onLoginCompleted.
            if (loginModel.phone == 0) {
                saveLoginAndNavigate(loginModel.uauth, false)

            } else {
                saveLoginAndNavigate(loginModel.uauth, true)
            }
        }
    }
}
