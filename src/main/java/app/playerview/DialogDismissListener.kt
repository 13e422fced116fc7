/*
 * Reacts to a dialog being dismissed on NativeVideoPlayerActivity. In mode 0, and only once the
 * MCQ is answered, it hides the notification container and the notify row. Any other mode does
 * nothing.
 */
package app.playerview

import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import app.binding.PlayerBinding2
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity

class DialogDismissListener(
    private val activity: NativeVideoPlayerActivity,
    private val mode: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (mode) {
            0 -> {
                // An exception from the binding casts or view calls is printed and caught, so it
                // does not propagate out of onDismiss.
                try {
                    // Hide the notification container and row after dismissal.
                    if (activity.isMcqAnswered) {
                        val binding2 = activity.binding as PlayerBinding2
                        (binding2.notificationHelper.container as LinearLayout).setVisibility(
                            View.GONE
                        )
                        val binding3 = activity.binding as PlayerBinding2
                        binding3.notifyRow.setVisibility(
                            View.GONE
                        )

                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                // Default dismissal mode (no-op).
            }
        }
    }
}
