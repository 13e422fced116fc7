package app.dispatch

import androidx.lifecycle.viewModelScope
import app.events.RefreshAnnotations
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Handles the RefreshAnnotations events LaunchPdfTask collects for a HighlightsFragment: a
 * "Highlights" list reloads its PDF category's highlights on "pdf.highlights.update", any other
 * list its comments on "pdf.comments.update" (the body PdfSyncJob.java holds in decompiled form).
 * The completion argument is the coroutine plumbing the call site passes (null); it is not used.
 */
internal class HighlightsEventAction(
    private val owner: HighlightsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(event: Any?) {
        val refresh = event as RefreshAnnotations
        val fragment = owner
        val model = fragment.pdfViewModel
        if (fragment.requireArguments().getString("type") == "Highlights") {
            if (refresh.annotationType == "pdf.highlights.update") {
                // Without a "pdfCategory" argument nothing is launched.
                val category = fragment.requireArguments().getString("pdfCategory") ?: return
                model.viewModelScope.launch { LoadHighlightsTask(model, category) }
            }
        } else if (refresh.annotationType == "pdf.comments.update") {
            val category = fragment.requireArguments().getString("pdfCategory") ?: return
            model.viewModelScope.launch { LoadCommentsTask(model, category) }
        }
    }
}
