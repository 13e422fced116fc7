/*
 * Handles results from activities that the PDF reader launches, with kind selecting one of three
 * flows: comment list, highlight list or page jump. The two list flows take the returned deleted
 * ids and remove them from the view model's data. They persist the deletion in a view model
 * coroutine, strip the matching items from the secondary PDF view's store and redraw. They can
 * then navigate to a chosen comment or highlight. The page flow moves either the visible secondary
 * edit view or the main pdfView to the returned page. Equality and hashing go through the activity
 * method reference that kind selects.
 */
package app.dispatch

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.annotations.HighlightIdFilter
import app.annotations.NoteIdFilter
import androidx.core.content.IntentCompat
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.HighlightModel
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.launch

class PdfResultHandler(val activity: PDFReaderActivity, val kind: Int) : ActivityResultCallback<ActivityResult>, FunctionAdapter {
    override fun onActivityResult(activityResult: ActivityResult) { val readerActivity = activity
        when (kind) {
            // Unlike the page flow, this flow does not check resultCode, so any returned intent is
            // processed.
            0 -> { val result = activityResult
                if (result != null) {
                val intent = result.data
                if (intent != null) {
                    // A missing extra becomes an empty array, which skips the whole deletion
                    // block.
                    val longArrayExtra = intent.getLongArrayExtra("ARGS_DELETED_COMMENT_IDS") ?: LongArray(0)
                    longArrayExtra.toList()
                    if (longArrayExtra.isNotEmpty()) {
                        val viewModel = readerActivity.pdfViewModel
                        val list = longArrayExtra.toList()
                        // The in-memory list is pruned first, so the shown data changes before the
                        // asynchronous delete started on the next line has finished.
                        viewModel.pdfData.comments.removeAll(CommentOrHighlightIdFilter(0, list))
                        viewModel.viewModelScope.launch { viewModel.deleteComments(list) }
                        val viewBinding = readerActivity.pdfBinding
                        val list2 = longArrayExtra.toList()
                        viewBinding.run {
                            val pDFView = this.secondaryPdfView
                            val annotationStore = pDFView.K0
                            annotationStore.items.removeAll(NoteIdFilter(list2))
                            // Redraws so the removal shows up without waiting for another draw
                            // pass.
                            pDFView.invalidate() }
                    }
                    // Opening runs after the deletions, separately from them, and only when the
                    // action string matches exactly.
                    if (intent.action == "action.open.comment") {
                        val parcelable = IntentCompat.getParcelableExtra(intent, "ARGS_COMMENT", CommentModel::class.java)
                        if (parcelable != null) {
                            // The model's page is passed shifted down by one, so page 5 goes in as
                            // 4.
                            readerActivity.pdfBinding.run { this.secondaryPdfView.l(parcelable.page - 1)
                            val supportFragmentManager = readerActivity.supportFragmentManager
                            (supportFragmentManager.findFragmentByTag("CommentAlert") as CommentAlertFragment?)?.dismiss()
                            val commentAlertFragment = CommentAlertFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("ARGS_COMMENT_MODEL", parcelable)
                            bundle.putInt("ARGS_PAGE_TYPE", 1)
                            commentAlertFragment.arguments = bundle
                            commentAlertFragment.show(supportFragmentManager, "CommentAlert") } }
                    }
                }
                }
            }
            1 -> { val result = activityResult
                if (result != null) {
                val intent = result.data
                if (intent != null) {
                    // Follows the same steps as the comment flow, but on highlight ids and the
                    // highlights list.
                    val longArrayExtra = intent.getLongArrayExtra("ARGS_DELETED_HIGHLIGHT_IDS") ?: LongArray(0)
                    if (longArrayExtra.isNotEmpty()) {
                        val viewModel = readerActivity.pdfViewModel
                        val list = longArrayExtra.toList()
                        viewModel.pdfData.highlights.removeAll(CommentOrHighlightIdFilter(1, list))
                        viewModel.viewModelScope.launch { viewModel.deleteHighlights(list) }
                        val viewBinding = readerActivity.pdfBinding
                        val list2 = longArrayExtra.toList()
                        viewBinding.run {
                            val pDFView = this.secondaryPdfView
                            val annotationStore = pDFView.K0
                            annotationStore.items.removeAll(HighlightIdFilter(list2))
                            pDFView.invalidate() }
                    }
                    if (intent.action == "action.open.highlight") {
                        val parcelable = IntentCompat.getParcelableExtra(intent, "ARGS_HIGHLIGHT", HighlightModel::class.java)
                        if (parcelable != null) {
                            // For highlights only the page moves and no fragment is shown.
                            readerActivity.pdfBinding.run { this.secondaryPdfView.l(parcelable.page - 1) } } }
                }
                }
            }
            else -> { val result = activityResult
                // -1 is Activity.RESULT_OK. A page extra of -1 means no page came back. A null
                // data intent throws inside the try and is ignored.
                if (result != null && result.resultCode == -1) { try { if (result.data!!.getIntExtra("current_pdf_page", -1) != -1) {
                            // The secondary view is used only when edit mode is on and the view is
                            // VISIBLE (0); otherwise control falls through to pdfView.
                            if (readerActivity.isEditModeEnabled) {
                                readerActivity.pdfBinding.run {
                                    if (this.secondaryPdfView.visibility == 0) { val pdfEditView = this.secondaryPdfView
                                        pdfEditView.l(
                                            result.data!!.getIntExtra("current_pdf_page", -1),
                                            true
                                        )
                                        // Because run is inline, this returns from
                                        // onActivityResult itself and skips the pdfView jump
                                        // below.
                                        return
                                    }
                                }
                            }
                            // Edit view not shown: move the regular reader instead
                            readerActivity.pdfBinding.pdfView.jumpTo(result.data!!.getIntExtra("current_pdf_page", -1), true)
                        }
                    } catch (_: Exception) {} }
            }
        }
    }

    /**
     * Two handlers are equal when both are FunctionAdapter callbacks with equal delegates, meaning
     * the same activity method bound to an equal receiver; every kind compares this way.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> { other is ActivityResultCallback<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate() }
            1 -> { other is ActivityResultCallback<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate() }
            else -> { other is ActivityResultCallback<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate() }
        }
    }

    /**
     * Hashes the delegate so that hashCode stays consistent with equals.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> { getFunctionDelegate().hashCode() }
            1 -> { getFunctionDelegate().hashCode() }
            else -> { getFunctionDelegate().hashCode() }
        }
    }

    /**
     * Any kind other than 0 or 1 maps to the page listener, matching the else branch in
     * onActivityResult.
     */
    override fun getFunctionDelegate(): Function<*> { return when (kind) {
            0 -> { activity::onCommentListActivityResult }
            1 -> { activity::onHighlightListActivityResult }
            else -> { activity::onPageListenerActivityResult }
        } }
}
