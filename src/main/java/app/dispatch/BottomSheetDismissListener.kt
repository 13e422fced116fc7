/*
 * Dismisses the bottom sheet dialog it was built with when the view is clicked. Action 0 and every
 * other action value lead to the same dismissal.
 */
package app.dispatch

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetDismissListener(
    private val bottomSheetDialog: BottomSheetDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                bottomSheetDialog.dismiss()
            }

            else -> {
                bottomSheetDialog.dismiss()
            }
        }
    }
}
