/*
 * Click handler for a player dialog: type 0 dismisses it and finishes the activity, and any other
 * type dismisses it and resumes the player. dialogShowing is cleared on both paths, and again in
 * the catch, so a failing dismiss still leaves it false.
 */
package app.resource.observers

import android.app.Dialog
import android.view.View
import com.amazonaws.ivs.player.Player
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IVSViewModel
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IvsPlayerActivity

class DialogDismissClickListener(
	val dialog: Dialog,
	val activity: IvsPlayerActivity,
	val type: Int
) : View.OnClickListener {

	override fun onClick(v: View) {
		if (this.type == 0) {
			try {
				dialog.dismiss()
				activity.dialogShowing = false
				activity.finish()
			} catch (e: java.lang.Exception) {
				activity.dialogShowing = false
			}
		} else {
			try {
				dialog.dismiss()
				activity.dialogShowing = false
				val h: Player? = (activity.viewModel as IVSViewModel).player
				h?.play()
			} catch (e: java.lang.Exception) {
				activity.dialogShowing = false
			}
		}

	}
}
