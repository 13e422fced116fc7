/*
 * Handles clicks on the login screen, with the mode fixed at construction picking one action: open
 * sign-up and close this screen, open password recovery, close the screen, start an email login,
 * or start a Google sign-in. Email login reads both input fields, saves the language and
 * login-type preferences, validates the input, derives a token and hands the request to a
 * coroutine in the view model's scope. Its failures reach the user as numeric codes through the
 * view model's postError. Google sign-in needs an active network and reports back through the
 * activity's result callback under its sign-in request code.
 */
package app.login

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker
import app.config.SessionManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.forgotpassword.ForgotPasswordActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import `in`.quaralix.prep.ui.component.register.SignUpActivity
import kotlinx.coroutines.launch
import loginhandlers.LoginRequest as LoginRequestTask

class LoginClickListener(
    val activity: LoginActivity,
    val mode: Int
) : View.OnClickListener {

    /**
     * Any mode outside 0 to 3, negative values included, falls through to Google sign-in.
     */
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.apply {
                    startActivity(Intent(this, SignUpActivity::class.java))
                    // finish runs after startActivity, so back from sign-up does not return to
                    // this login screen.
                    finish()
                }
            }

            1 -> {
                activity.startActivity(Intent(activity, ForgotPasswordActivity::class.java))
            }

            2 -> {
                activity.finish()
            }

            3 -> startEmailLogin()
            else -> startGoogleLogin()
        }
    }

    private fun startEmailLogin() {
        val email = activity.loginBinding.inputEmail.text.toString().trim()
        activity.userEmail = email

        val payload = mutableMapOf<String, String?>(
            "e" to email,
            "p" to activity.loginBinding.inputPassword.text.toString().trim()
        )

        // The event is logged only when the tracker holds an instance, and before any validation,
        // so rejected attempts are counted too.
        if (EventTracker.holder.instance != null) {
            EventTracker.logLoginEvent(
                activity.applicationContext,
                "normal",
                "normal_login_btn",
                false
            )
        }

        val application = activity.applicationContext as App
        // commit writes synchronously, so the language is stored before validation or any request
        // starts.
        PreferenceManager.getDefaultSharedPreferences(application)
            .edit()
            .apply {
                putString(application.getString(R.string.app_language), "en")
            }
            .commit()

        activity.applicationContext
            .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            .edit()
            .apply {
                putString("email_type", "Normal")
            }
            .commit()

        val model = activity.viewModel as LoginViewModel
        val enteredEmail = payload["e"]
        // Checks run in this order: email present, email format, then password present. A blank or
        // malformed email posts -105, a blank password with a valid email posts -101, and only
        // input that passes all three launches a request.
        if (enteredEmail != null && !enteredEmail.isBlank()) {
            if (!TextUtils.isEmpty(enteredEmail) && Patterns.EMAIL_ADDRESS.matcher(enteredEmail).matches()) {
                val password = payload["p"]
                if (password != null && !password.isBlank()) {
                    try {
                        // If no session manager instance exists or hashing throws, emailToken
                        // keeps whatever value the model already held, and that value is sent as
                        // "c".
                        if (SessionManager.getInstance() != null) {
                            model.emailToken = SessionManager.md5Hex(payload["e"]!!, true)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val params = mutableMapOf(
                        "e" to payload["e"],
                        "p" to payload["p"],
                        "c" to model.emailToken
                    )
                    // The request runs in the view model's scope, so it is cancelled when the view
                    // model is cleared, not when the activity stops.
                    model.viewModelScope.launch {
                        LoginRequestTask(model, params).submit()
                    }
                } else {
                    model.postError(-101)
                }
            } else {
                model.postError(-105)
            }
        } else {
            model.postError(-105)
        }
    }

    private fun startGoogleLogin() {
        // The language preference is saved before the network check, so it is written even when
        // sign-in is refused.
        PreferenceManager.getDefaultSharedPreferences(
            activity.applicationContext as App
        ).edit().apply {
            putString(
                (activity.applicationContext as App).getString(R.string.app_language),
                "en"
            )
        }.commit()

        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE)
                as android.net.ConnectivityManager

        val networkInfo = connectivityManager.activeNetworkInfo

        // Without a connected active network nothing is launched and error -1 is posted instead.
        if (networkInfo != null && networkInfo.isConnected) {
            if (EventTracker.holder.instance != null) {
                EventTracker.logLoginEvent(
                    activity.applicationContext,
                    "google_plus",
                    "google_plus_btn",
                    false
                )
            }

            val options = GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()

            activity.startActivityForResult(
                GoogleSignIn.getClient(activity, options).signInIntent,
                activity.signInRequestCode
            )
        } else {
            (activity.viewModel as LoginViewModel).postError(-1)
        }
    }
}
