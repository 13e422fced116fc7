/*
 * Validates the page typed in the jump sheet when the keyboard's Done action fires, then moves the
 * reader to that page and closes the sheet, or shows a toast and leaves the sheet open. The checks
 * mirror the type 0 branch of ClickActionHandler, but use -1 instead of 0 as the overflow
 * fallback.
 */
package app.dispatch

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.binding.PageJumpBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import java.util.regex.Pattern

class PageNumberEditorListener(
    val dialogBinding: PageJumpBinding,
    val pageCount: Int,
    val activity: PDFReaderActivity,
    val bottomSheetDialog: BottomSheetDialog
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val text = dialogBinding.pageNumberInput as EditText
            val pageNumber = text.text.toString()
            // The regex permits digits only, which rejects signs and spaces; very long digit
            // strings still reach the conversion below.
            if (pageNumber.isNotEmpty() && Pattern.compile("^[0-9]+$").matcher(pageNumber).matches()) {
                // Values beyond Int range convert to -1, which falls outside the valid range below.
                val pageNo = text.text.toString().toIntOrNull() ?: -1
                // pageCount bounds the one-based input: with 5 pages, "3" goes to zero-based page
                // 2 and "7" shows the toast.
                if (pageNo in 1..this.pageCount) {
                    // The secondary view is used only when edit mode is on and that view is
                    // visible.
                    if (activity.isEditModeEnabled && activity.pdfBinding.secondaryPdfView.visibility == View.VISIBLE) {
                        PDFView.l(
                            activity.pdfBinding.secondaryPdfView,
                            pageNo - 1, true, 12
                        )
                    } else {
                        activity.pdfBinding.pdfView.jumpTo(pageNo - 1, true)
                    }
                    // Dismissing only after a valid jump keeps the sheet open so the user can
                    // correct a bad entry.
                    bottomSheetDialog.dismiss()
                } else {
                    Toast.makeText(activity, "Invalid Page Number", Toast.LENGTH_SHORT).show()
                }
            } else Toast.makeText(activity, "Invalid Page Number", Toast.LENGTH_SHORT).show()
        }
        // Returns false on every path, including a successful jump.
        return false
    }
}
