package app.solution

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.dispatch.ClickListener
import `in`.quaralix.prep.R

/**
 * Taps on a solution question page; kind 0 report an error in the question, 1 expand or collapse
 * the explanation, 3 show the solution. The notes button (kind 2) has no screen joined here.
 */
class QuestionClickListener(private val fragment: QuestionFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = fragment.activity ?: return
                val input = EditText(activity)
                input.setHint(R.string.report_error_hint)
                val dialog = AlertDialog.Builder(activity)
                    .setTitle(R.string.report_error_title)
                    .setView(input)
                    .setPositiveButton(R.string.report_error_send, null)
                    .setNegativeButton(android.R.string.cancel, null)
                    .create()
                dialog.show()
                // Sending goes through the shared report action, which keeps the dialog open on
                // empty text and posts the report through the view model.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ClickListener(input, fragment, dialog, 3))
            }
            1 -> fragment.toggleExplanation()
            3 -> fragment.setWebViewOnlyFlag(true)
        }
    }
}
