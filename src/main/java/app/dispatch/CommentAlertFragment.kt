package app.dispatch

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel

/**
 * Shows one note of the PDF reader over the page it belongs to (opened from the comment list,
 * ARGS_COMMENT_MODEL): the passage, the note and its page. ARGS_PAGE_TYPE says where the page
 * number came from; 1 is a 1-based page as the list shows it.
 */
class CommentAlertFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val comment = BundleCompat.getParcelable(args, "ARGS_COMMENT_MODEL", CommentModel::class.java)
        val page = (comment?.page ?: 0) + if (args.getInt("ARGS_PAGE_TYPE", 1) == 1) 0 else 1
        val message = if (comment == null) "" else "\u201C${comment.snippet}\u201D\n\n${comment.text}"
        return AlertDialog.Builder(requireContext())
            .setTitle("Note on page $page")
            .setMessage(message)
            .setPositiveButton("Close") { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
