/*
 * Handles long presses on PDF annotation rows by reusing the click callbacks. Kind 0 treats item
 * as a CommentModel and passes it, with the adapter's CommentState selection and the position, to
 * the comment listener. Any other kind treats it as a HighlightModel for the highlight listener.
 */
package app.discuss.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView.Adapter
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.HighlightModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.PdfAnnotationModel

class SwitchLongClickListener(
    val owner: Adapter<*>,
    val item: PdfAnnotationModel,
    val position: Int,
    val kind: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        when (kind) {
            0 -> {
                val adapter = owner as CommentHighlightAdapter
                val model = item as CommentModel
                val selection = adapter.selection as CommentState
                (adapter.listener as CommentActionListener).onCommentClicked(model, selection, position)
            }
            else -> {
                val adapter = owner as CommentHighlightAdapter
                val model = item as HighlightModel
                val selection = adapter.selection as HighlightState
                (adapter.listener as HighlightActionListener).onHighlightClicked(model, selection, position)
            }
        }
        // Returning true consumes the long press, so the view does not also fire a normal click
        // for it.
        return true
    }
}
