/*
 * Closes the given dialog on click. Ids 0 to 2 dismiss it, and any other id cancels it, which also
 * fires the dialog's cancel listener before it is dismissed.
 */
package app.currentaffairs

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogButtonListener(val outerAD: AlertDialog, val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> outerAD.dismiss()
            1 -> outerAD.dismiss()
            2 -> outerAD.dismiss()
            3 -> outerAD.cancel()
            4 -> outerAD.cancel()
            5 -> outerAD.cancel()
            else -> outerAD.cancel()
        }
    }
}
