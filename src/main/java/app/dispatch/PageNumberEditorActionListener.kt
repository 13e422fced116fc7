/*
 * Handles the keyboard's done action in the page-jump sheet. The input must be all digits and lie
 * between 1 and the activity's totalPages. A valid entry moves the activity to the zero-based page
 * and closes the sheet, and an invalid one shows a toast.
 */
package app.dispatch

import android.view.KeyEvent
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.PageJumpBinding
import `in`.quaralix.prep.ui.component.pdf.PDFHTMLActivity
import java.util.regex.Pattern

class PageNumberEditorActionListener(
    private val dialogBinding: PageJumpBinding,
    private val activity: PDFHTMLActivity,
    private val bottomSheetDialog: BottomSheetDialog
) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
        when (i) {
            // 6 is EditorInfo.IME_ACTION_DONE; every other action is ignored.
            6 -> {
                val pageNumberString =
                    dialogBinding.pageNumberInput.text.toString()

                fun isNumeric(str: String?): Boolean {
                    return when {
                        // Null or empty input counts as non-numeric, and the pattern rejects
                        // signs, spaces and decimals, so "-3" and "2.5" both fail.
                        str.isNullOrEmpty() -> false
                        else -> Pattern.compile("^[0-9]+\$").matcher(str).matches()
                    }
                }

                // bl is true when the input is invalid.
                val bl = when (isNumeric(pageNumberString)) {
                    true -> false
                    else -> true
                }

                if (bl) {
                    Toast.makeText(
                        activity,
                        "Invalid Page Number",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // A string of digits too long for an Int maps to 0 and is rejected below.
                    val pageNumber = pageNumberString.toIntOrNull() ?: 0
                    if (pageNumber < 1 || pageNumber > activity.totalPages) {
                        Toast.makeText(
                            activity,
                            "Invalid Page Number",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // The input is one-based and goToPage takes a zero-based index: typing "5"
                        // goes to index 4.
                        val pageIndex = pageNumber - 1
                        activity.goToPage(pageIndex)
                        bottomSheetDialog.dismiss()
                    }
                }
            }
        }
        // The action is always reported as not handled, even after a jump.
        return false
    }

}
