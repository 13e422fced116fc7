/*
 * Handles taps on the sign-up screen's controls, with the constructor index choosing the action.
 * The activity supplies the form binding, the view model and the Google request code. Submitting
 * reads the trimmed e-mail, password and mobile fields into a map. It also records the e-mail on
 * the activity and the sign-up kind in preferences, then hands the map to the view model. Google
 * sign-in checks connectivity first and reports an offline state through the view model's error
 * path.
 */
package app.signup

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import app.binding.AuthFormBinding
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import `in`.quaralix.prep.ui.component.register.SignUpActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * Index 0 goes back, 1 submits the sign-up form, 2 starts Google sign-in
 * and any other index opens the login screen.
 */
class SignUpClickListener(
    private val activity: SignUpActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {

            0 -> {
                activity.onBackPressed()
            }

            1 -> {
                val params = LinkedHashMap<String, String>()
                // Keys e, p and m are the names signUpAccount receives for e-mail, password and
                // mobile.
                params["e"] = (activity.binding as AuthFormBinding).usernameField.text?.trim().toString()
                params["p"] =
                    (activity.binding as AuthFormBinding).passwordField.text?.trim().toString()
                params["m"] = (activity.binding as AuthFormBinding).mobileField.text?.trim().toString()
                // The !! cannot throw here, since the e entry was just set to a non-null string.
                activity.email = params["e"]!!
                val pref = activity.applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor = pref.edit()
                editor.putString("email_type", "Normal")

                // commit writes synchronously, so email_type is already stored as Normal when
                // signUpAccount runs.
                editor.commit()

                (activity.viewModel as LoginViewModel).signUpAccount(params)

            }

            2 -> {
                val connectivityManager = activity.applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // A null activeNetworkInfo means no active network and counts as offline.
                val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
                if (isConnected) {
                    val gso =
                        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
                    val mGoogleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(activity, gso)
                    val signInIntent: Intent = mGoogleSignInClient.signInIntent
                    // The result comes back to the activity's onActivityResult under
                    // googleSignInRequestCode.
                    activity.startActivityForResult(
                        signInIntent,
                        activity.googleSignInRequestCode
                    )
                } else {
                    (activity.viewModel as LoginViewModel).postError(-1)
                }


            }

            else -> {
                val intent = Intent(activity.applicationContext, LoginActivity::class.java)
                activity.startActivity(intent)
                // finish removes the sign-up screen, so Back from login does not return to it.
                activity.finish()
            }
        }
    }

}
