package app.currentaffairs

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.config.OpenStoreListener

/**
 * The "rate us" text of the five-star rating dialog: opens the app's store page and closes the
 * dialog, as [OpenStoreListener] does for the other rating dialogs; [mode] is passed on to it.
 */
class ShowDetailClickListener(
    private val dialog: AlertDialog,
    private val mode: Int,
    private val activity: Activity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        OpenStoreListener(activity, mode).onClick(dialog, 0)
    }
}
