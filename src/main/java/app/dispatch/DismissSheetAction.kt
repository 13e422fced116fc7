/*
 * Acts as a no-argument function that posts a DismissSheetRunnable for its bottom sheet onto the
 * activity's UI thread, where dialogs have to be dismissed.
 */
package app.dispatch

import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity

class DismissSheetAction(val activity: PDFReaderActivity, val dialog: BottomSheetDialog, val kind: Int) : () -> Unit {
    override fun invoke() { val csNow = activity
        when (kind) {
            0 -> { csNow.runOnUiThread(DismissSheetRunnable(dialog, 0)) }
            else -> { csNow.runOnUiThread(DismissSheetRunnable(dialog, 1)) }
        }
    }
}
