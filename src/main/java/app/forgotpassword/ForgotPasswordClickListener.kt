/*
 * Handles the clicks on the forgot-password screen, with one listener for each action code given
 * at construction. Code 0 checks the typed email and, when a network is connected, sends the
 * password request through the activity's view model. Code 1 goes back, and any other code
 * finishes the activity. The trimmed email is stored on the activity's pendingValue before it is
 * checked, so pendingValue holds it even when the check fails.
 */
package app.forgotpassword

import com.google.android.material.snackbar.Snackbar
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.forgotpassword.ForgotPasswordActivity
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import java.util.HashMap

/**
 * The action code is fixed for the life of the listener, so each button on the screen needs its
 * own instance.
 */
class ForgotPasswordClickListener(
    private val activity: ForgotPasswordActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.pendingValue =
                    activity.forgotBinding.inputForgotEmail.editableText.toString().trim()


                if (activity.pendingValue.isEmpty() || TextUtils.isEmpty(activity.pendingValue) || !Patterns.EMAIL_ADDRESS
                        .matcher(activity.pendingValue).matches()
                ) {
                    activity.forgotBinding.inputForgotEmailLayout.error =
                        activity.getString(R.string.error_invalid_email)
                    // The soft keyboard is forced visible only when the field actually takes
                    // focus.
                    if (activity.forgotBinding.inputForgotEmail.requestFocus()) {
                        activity.window.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                        )
                    }
                    return
                }
                // Clears any error left from an earlier failed attempt once the address is valid.
                activity.forgotBinding.inputForgotEmailLayout.isErrorEnabled = false
                //check for InternetConnectionPresent or Not
                val cm =
                    activity.getSystemService(AppCompatActivity.CONNECTIVITY_SERVICE) as ConnectivityManager
                // activeNetworkInfo is null when no network is active; both that case and a
                // network that is not connected lead to the snackbar.
                val netInfo = cm.activeNetworkInfo
                if (netInfo != null && netInfo.isConnected) {
                    // The loading dialog opens before the request is sent; this listener never
                    // closes it.
                    activity.showLoadingDialog(activity.getString(R.string.loading_generic))
                    val signUpMap: MutableMap<String, String> = HashMap()
                    // The request map carries the address under the single key "e".
                    signUpMap["e"] = activity.pendingValue
                    (activity.viewModel as LoginViewModel).sendPassword(signUpMap)
                } else {
                    Snackbar.make(view, "No internet connection", Snackbar.LENGTH_SHORT)
                        .show()
                }
            }

            1 -> activity.onBackPressed()

            else -> activity.finish()
        }
    }
}
