/*
 * Turns each local-data request into a cold Flow that runs one LocalData call only when collected
 * and emits that call's Resource as its single value. Before delegating, nullable arguments are
 * normalized: null strings become "", null id lists become empty lists, and uri and coordinates
 * are asserted non-null. Because the work sits inside flow { }, each new collection repeats the
 * underlying call, and a failed assertion surfaces as an exception during collection, not when the
 * method is called.
 */
package `in`.quaralix.prep.data.local

import android.net.Uri
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.Coordinates
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.HighlightModel
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadVideoListModel
import `in`.quaralix.prep.data.dto.pdf.AnnotationListResponse
import `in`.quaralix.prep.data.dto.pdf.DeleteAnnotationResponse
import `in`.quaralix.prep.data.dto.pdf.PDFDataResponse
import `in`.quaralix.prep.data.dto.pdf.PDFSinglePageDataResponse
import `in`.quaralix.prep.data.dto.pdf.PdfCommentListModel
import `in`.quaralix.prep.data.dto.pdf.PdfHighlightListModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.CoroutineContext

/**
 * localRepository is the LocalData source that every method delegates to.
 */
class LocalRepository(private val localRepository: LocalData,
                      private val ioDispatcher: CoroutineContext
                      ) : LocalRepositorySource {

    /**
     * A null uri throws NullPointerException when the flow is collected; a null password is passed
     * on as "".
     */
    override suspend fun requestPDFContentData(uri: Uri?, pdfPassword: String?) = flow { emit(localRepository.requestPDFContent(uri!!, pdfPassword ?: "")) }

    /**
     * Same as requestPDFContentData, but page is forwarded as given, with no range check here.
     */
    override suspend fun requestSinglePagePDFContentData(uri: Uri?, page: Int, pdfPassword: String?) =  flow { emit(localRepository.requestSinglePDFContent(uri!!, page, pdfPassword ?: "")) }

    override suspend fun addComment(pdfId: Long,
                                    snippet: String?,
                                    text: String?,
                                    page: Int,
                                    coordinates: Coordinates?,
                                    pdfCategory: String?,
                                    pdfFilePath: String?): Flow<Resource<CommentModel>> {
        // Coordinates must be present or collection throws; snippet, text, category and file path
        // fall back to "" when null.
        return flow { emit(localRepository.addComment(pdfId, snippet ?: "", text ?: "", page, coordinates!!, pdfCategory ?: "", pdfFilePath ?: "")) }
    }

    override suspend fun getAllCommentsByCategory(categoryName:String?): Flow<Resource<PdfCommentListModel>> {
        // A null category is looked up as "".
        return flow { emit(localRepository.getAllCommentsByCategory(categoryName ?: "")) }
    }

    override suspend fun getAllComments(pdfId: Long): Flow<Resource<PdfCommentListModel>> {
        // Emits whatever Resource LocalData returns for this pdfId, success or error alike.
        return flow { emit(localRepository.getAllComments(pdfId)) }
    }

    override suspend fun getAllHighlight(pdfId: Long): Flow<Resource<PdfHighlightListModel>> {
        return flow { emit(localRepository.getAllHighlight(pdfId)) }
    }

    override suspend fun getAllHighlightByCategory(categoryName: String?): Flow<Resource<PdfHighlightListModel>> {
        return flow { emit(localRepository.getAllHighlightByCategory(categoryName ?: "")) }
    }

    override suspend fun deleteComments(commentIds: List<Long>?): Flow<Resource<DeleteAnnotationResponse>> {
        // A null id list becomes an empty list, so LocalData receives zero ids to delete.
        return flow { emit(localRepository.deleteComments(commentIds.orEmpty())) }
    }

    override suspend fun updateComment(commentId: Long, newText: String?): Flow<Resource<CommentModel>> {
        // A null newText is stored as "".
        return flow { emit(localRepository.updateComment(commentId, newText ?: "")) }
    }

    override suspend fun addHighlight(pdfId: Long,
                                      snippet: String?,
                                      color: String?,
                                      page: Int,
                                      coordinates: Coordinates?,
                                      pdfCategory: String?,
                                      pdfFilePath: String?): Flow<Resource<HighlightModel>> {
        // Mirrors addComment, with color in place of text; color defaults to "" and coordinates
        // must be non-null.
        return flow { emit(localRepository.addHighlight(pdfId, snippet ?: "", color ?: "", page, coordinates!!, pdfCategory ?: "", pdfFilePath ?: "")) }
    }

    override suspend fun deleteHighlight(highlightIds: List<Long>?): Flow<Resource<DeleteAnnotationResponse>> {
        // A null id list becomes an empty list before delegation.
        return flow { emit(localRepository.deleteHighlight(highlightIds.orEmpty())) }
    }

    override suspend fun getAllAnnotations(pdfId: Long): Flow<Resource<AnnotationListResponse>> {
        return flow { emit(localRepository.getAllAnnotations(pdfId)) }
    }

    override suspend fun deleteAllPdfEntry(): Flow<Resource<Boolean>> {
        // Takes no arguments; the Boolean result arrives wrapped in a Resource.
        return flow { emit(localRepository.deleteAllPdfEntry()) }
    }

    /**
     * A missing queue counts as empty.
     */
    override suspend fun loadDownloadVideoItems(queue: MutableList<DownloadItem>?): Flow<Resource<DownloadVideoListModel>> = flow {
        // The emitted Resource comes straight from LocalData, with no filtering here.
        emit(localRepository.loadDownloadVideoItems(queue.orEmpty()))
    }

}
