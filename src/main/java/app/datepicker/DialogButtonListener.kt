/*
 * Click handler for the two buttons of DialogHelper.showConfirmDialog: kind 0 goes to the positive
 * button and any other kind (there 1) to the negative one. Both dismiss the dialog first and then
 * act on the host activity. Kind 0 either hands the exit to the activity or stops the loader and
 * finishes the activity; the other kind resumes the loader if it was running.
 */
package app.datepicker

import android.content.DialogInterface
import timer.LoaderController
import `in`.quaralix.prep.R
import `in`.quaralix.prep.skholar.ui.component.zenranix.ZenraNixSolutionActivity

class DialogButtonListener(
    val host: Any?,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                // Only a null host returns here; a non-null host of another type makes the cast
                // throw.
                val activity = host as ZenraNixSolutionActivity? ?: return
                if (activity.isAttemptInProgress) {
                    val msg = activity.getString(R.string.exit_message)
                    activity.showMessage(msg)
                    activity.handleExit()
                } else {
                    // Failures from LoaderController are swallowed, so finish() still runs.
                    try {
                        activity.isLoaderRunning = false
                        LoaderController.getInstance().reset()
                    } catch (e: Exception) {}
                    activity.finish()
                }
            }
            else -> {
                dialog.dismiss()
                val activity = host as ZenraNixSolutionActivity? ?: return
                try {
                    if (activity.isLoaderRunning) {
                        LoaderController.getInstance().resume()
                    }
                } catch (e: Exception) {}
            }
        }
    }
}
