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

/** PDF annotations and text, and downloaded videos, as flows that emit one Resource each. */
interface LocalRepositorySource {
    suspend fun requestPDFContentData(uri: Uri?, pdfPassword: String?): Flow<Resource<PDFDataResponse>>
    suspend fun requestSinglePagePDFContentData(uri: Uri?, page: Int, pdfPassword: String?): Flow<Resource<PDFSinglePageDataResponse>>
    suspend fun addComment(pdfId: Long, snippet: String?, text: String?, page: Int, coordinates: Coordinates?, pdfCategory: String?, pdfFilePath: String?): Flow<Resource<CommentModel>>
    suspend fun getAllCommentsByCategory(categoryName:String?): Flow<Resource<PdfCommentListModel>>
    suspend fun getAllComments(pdfId: Long): Flow<Resource<PdfCommentListModel>>
    suspend fun getAllHighlight(pdfId: Long): Flow<Resource<PdfHighlightListModel>>
    suspend fun getAllHighlightByCategory(categoryName: String?): Flow<Resource<PdfHighlightListModel>>
    suspend fun deleteComments(commentIds: List<Long>?): Flow<Resource<DeleteAnnotationResponse>>
    suspend fun updateComment(commentId: Long, newText: String?): Flow<Resource<CommentModel>>
    suspend fun addHighlight(pdfId: Long, snippet: String?, color: String?, page: Int, coordinates: Coordinates?, pdfCategory: String?, pdfFilePath: String?): Flow<Resource<HighlightModel>>
    suspend fun deleteHighlight(highlightIds: List<Long>?): Flow<Resource<DeleteAnnotationResponse>>
    suspend fun getAllAnnotations(pdfId: Long): Flow<Resource<AnnotationListResponse>>
    suspend fun deleteAllPdfEntry(): Flow<Resource<Boolean>>
    suspend fun loadDownloadVideoItems(queue: MutableList<DownloadItem>?): Flow<Resource<DownloadVideoListModel>>
}
