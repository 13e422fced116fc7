/*
 * Click handler for the reader's toolbar. Action 0 goes back, and any other action opens a
 * full-screen page-jump bottom sheet. The sheet shows the current page and the total, is prefilled
 * with the current page, and is wired to a close button, the keyboard's done action and a go
 * button, all tied to the same dialog and activity.
 */
package app.dispatch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ActivityPdfHtmlBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.PageJumpBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.pdf.PDFHTMLActivity

class PdfToolbarClickListener(
    private val activity: PDFHTMLActivity,
    private val action: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }

            else -> {
                val dialog = BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme)
                val inflater = LayoutInflater.from(activity)
                val bindingNew = PageJumpBinding.inflate(inflater)
                dialog.setContentView(bindingNew.root)
                dialog.setCancelable(true)
                val window = dialog.window
                window?.let {
                    it.setBackgroundDrawableResource(android.R.color.transparent)
                    // The window fills the screen with a transparent background, so only the
                    // sheet's own layout is visible.
                    it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
                // currentPageIndex is zero-based, so an index of 2 is shown as page 3.
                val currentPageNo = PDFHTMLActivity.currentPageIndex((activity.binding as ActivityPdfHtmlBinding).contentView) + 1
                // With page 3 of 120 the label reads "(3 - 120)".
                bindingNew.pageCountText.text =
                    "(" + currentPageNo + " - " + activity.totalPages + ")"
                // BottomSheetDismissListener dismisses the dialog for any action value.
                bindingNew.closeButton.setOnClickListener(BottomSheetDismissListener(dialog, 0))
                val pageNo = currentPageNo.toString()
                // Prefills the input with the current page, so pressing done without editing jumps
                // to the page already showing.
                bindingNew.pageNumberInput.setText(pageNo)
                bindingNew.pageNumberInput.setOnEditorActionListener(
                    PageNumberEditorActionListener(
                        bindingNew,
                        activity,
                        dialog
                    )
                )
                // The go button receives the same binding, activity and dialog as the editor
                // listener.
                bindingNew.goButton.setOnClickListener(ClickListener(bindingNew, activity, dialog, 0))
                dialog.show()
            }
        }
    }

}
