/*
 * Reacts to a dialog's dismissal in one of three ways, with kind deciding what owner must be. Kind
 * 0 treats owner as the player activity and hides its messaging and banner views. Kind 1 treats it
 * as a download controller and raises its dismissed flag. Any other kind treats it as the home
 * activity and stores a time in preferences.
 */
package app.galtedor.player

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.edit
import app.binding.DetailScreenBinding
import app.videodownload.ui.DownloadController
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity

class DialogDismissListener(private val owner: Any, private val kind: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                // The cast sits outside the try, so an owner of the wrong type throws
                // ClassCastException out of onDismiss.
                val activity = owner as GalteDorPlayerActivity
                try {
                    // The views are hidden only when the activity has already marked the MCQ as
                    // dismissed; otherwise dismissal changes nothing.
                    if (activity.mcqDismissed) {
                        ((activity.binding as DetailScreenBinding).messagingBinding.root as LinearLayout).visibility =
                            View.GONE
                        (activity.binding as DetailScreenBinding).bannerLayout.setVisibility(View.GONE)
                    }
                } catch (e: Exception) {
                    // Failures while reaching the binding views are printed and swallowed, so the
                    // dismissal still completes.
                    e.printStackTrace()
                }
            }
            1 -> {
                val controller = owner as DownloadController
                // Only the flag is set here; whatever reads dismissed decides what it means.
                controller.dismissed = true
            }
            else -> {
                val context = owner as HomeActivity
                try {
                    // Remembers when the popup was last dismissed
                    context.applicationContext.getSharedPreferences(
                        "LoginPref",
                        Context.MODE_PRIVATE
                    ).edit(commit = true) {
                        putLong(
                            "popup_last_time",
                            System.currentTimeMillis()
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
