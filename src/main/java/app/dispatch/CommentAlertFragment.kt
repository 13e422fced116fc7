package app.dispatch

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import kotlinx.coroutines.launch

/**
 * Shows one note of the PDF reader over the page it belongs to (opened from the comment list,
 * ARGS_COMMENT_MODEL): the passage, the note and its page; the note can be edited or deleted.
 * ARGS_PAGE_TYPE says where the page number came from; 1 is a 1-based page as the list shows it.
 */
class CommentAlertFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val comment = BundleCompat.getParcelable(args, "ARGS_COMMENT_MODEL", CommentModel::class.java)
        val page = (comment?.page ?: 0) + if (args.getInt("ARGS_PAGE_TYPE", 1) == 1) 0 else 1
        val message = if (comment == null) "" else "\u201C${comment.snippet}\u201D\n\n${comment.text}"
        // The note's text can be edited (Save) or the note deleted, in the reader's view model.
        val model = (requireActivity() as PDFReaderActivity).pdfViewModel
        val input = EditText(requireContext()).apply { setText(comment?.text) }
        return AlertDialog.Builder(requireContext())
            .setTitle("Note on page $page")
            .setMessage(message)
            .setView(input)
            .setPositiveButton("Save") { _, _ -> if (comment != null) model.viewModelScope.launch { UpdateCommentTask(model, comment.id, input.text.toString()) } }
            .setNeutralButton("Delete") { _, _ -> if (comment != null) model.viewModelScope.launch { DeleteCommentCoroutine.run(model, comment.id) } }
            .setNegativeButton("Close") { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
