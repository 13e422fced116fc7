/*
 * Dismisses the given AlertDialog when a view is clicked; both branches run the same steps, so
 * every action value behaves alike.
 */
package app.home

import android.app.AlertDialog
import android.view.View
import `in`.quaralix.prep.ui.component.home.HomeActivity

class DialogDismissListener(
    private val dialog: AlertDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                HomeActivity.DEFAULT_TAB
                dialog.dismiss()
            }
            else -> {
                HomeActivity.DEFAULT_TAB
                dialog.dismiss()
            }
        }
    }
}
