/*
 * Provides one click listener class for several lesson-screen controls, with actionId picking the
 * action. Action 0 dismisses the snackbar and records that in "LoginPref", action 1 goes back,
 * action 2 hides the header and reloads the lesson URL, and any other value hides the progress bar
 * and reloads.
 */
package app.lesson.coroutine

import android.view.View
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity

class LessonWebClickListener(
    private val activity: LessonWebViewActivity, private val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View) {

        when (actionId) {
            0 -> {
                activity.snackBar.dismiss()
                // Mode 0 is Context.MODE_PRIVATE.
                val sharedPreferences = activity.applicationContext.getSharedPreferences("LoginPref", 0)
                sharedPreferences.edit().apply {
                    putBoolean("snackbarClosed", true)
                    // commit writes synchronously, so the flag is stored before the click returns.
                    commit()
                }
            }
            1 -> {
                activity.onBackPressed()
            }
            2 -> {
                activity.screenBinding.headerLayout.visibility = View.GONE
                activity.loadUrlFromIntent()
            }
            else -> {
                activity.screenBinding.progressBar.visibility = View.GONE
                activity.loadUrlFromIntent()
            }
        }
    }
}
