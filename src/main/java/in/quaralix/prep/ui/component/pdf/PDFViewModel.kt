package `in`.quaralix.prep.ui.component.pdf

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.dispatch.DeleteCommentsCoroutine
import app.dispatch.DeleteHighlightsCoroutine
import app.dispatch.LoadCommentsTask
import app.dispatch.LoadHighlightsTask
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.quaralix.prep.data.Resource
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.HighlightModel
import `in`.quaralix.prep.data.local.LocalRepository
import javax.inject.Inject

/**
 * State of the PDF reader and its annotation lists: the PDF text, comments and highlights kept in
 * the app's database through [localRepository].
 *
 * The one-letter fields are the slots the result collectors write to by selector (0 add comment,
 * 1 add highlight, 2 and 3 delete comments, 4 delete highlights, 5 single page text, 6 comments,
 * 7 highlights, 8 all annotations, other update comment); the named properties are how the screens
 * and tasks read the same slots.
 */
@HiltViewModel
class PDFViewModel @Inject constructor(val localRepository: LocalRepository) : BaseViewModel() {

    @JvmField val i = MutableLiveData<Resource<Any?>>()
    @JvmField val j = MutableLiveData<Resource<Any?>>()
    @JvmField val k = MutableLiveData<Resource<Any?>>()
    @JvmField val l = MutableLiveData<Resource<Any?>>()
    @JvmField val m = MutableLiveData<Resource<Any?>>()
    @JvmField val n = MutableLiveData<Resource<Any?>>()
    @JvmField val o = MutableLiveData<Resource<Any?>>()
    @JvmField val p = MutableLiveData<Resource<Any?>>()
    @JvmField val q = MutableLiveData<Resource<Any?>>()

    /** Text of the whole PDF (read aloud, search). */
    val pdfDataLiveData = MutableLiveData<Resource<Any?>>()
    val resourceLiveData get() = pdfDataLiveData

    val singlePageLiveData get() = i
    val singlePageTextLiveData get() = i
    val highlightsLiveData get() = j
    val totalHighlightResponse get() = j
    val highlightLabel get() = k
    val highlightPdfLiveData get() = k
    val commentLabel get() = l
    val addCommentLiveData get() = l
    val deleteCommentLabel get() = m
    val deleteCommentLiveData get() = m
    val deleteCommentsResponse get() = m
    val updateCommentLiveData get() = n
    val commentsLiveData get() = o
    val totalCommentsResponse get() = o
    val annotationsLiveData get() = p
    val allAnnotationsLiveData get() = p
    val deleteHighlightLabel get() = q
    val deleteHighlightsResponse get() = q

    /** Loads the comments stored for a PDF category. */
    suspend fun loadComments(pdfCategory: String) = LoadCommentsTask(this, pdfCategory)

    /** Loads the highlights stored for a PDF category. */
    suspend fun loadHighlights(pdfCategory: String) = LoadHighlightsTask(this, pdfCategory)

    suspend fun deleteComments(commentIds: List<Long>?) = DeleteCommentsCoroutine.run(this, commentIds)

    suspend fun deleteHighlights(highlightIds: List<Long>?) = DeleteHighlightsCoroutine.run(this, highlightIds)

    /**
     * The open document's comments and highlights as the reader holds them: the lists screens get
     * their rows from, and where ids deleted in those screens are removed.
     */
    class AnnotationData {
        @JvmField val comments = ArrayList<CommentModel>()
        @JvmField val highlights = ArrayList<HighlightModel>()

        fun getComments(): List<CommentModel> = comments

        fun getHighlights(): List<HighlightModel> = highlights
    }

    val pdfData = AnnotationData()

    /** The same lists, under the name the reader's click listener uses. */
    val annotationStore: AnnotationData get() = pdfData
}
