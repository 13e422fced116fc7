package `in`.quaralix.prep.data.local

import android.net.Uri
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.Coordinates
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

/** The device-side data: PDF text and annotations, and downloaded videos. */
interface LocalDataSource {
    suspend fun addComment(pdfId: Long, snippet: String, text: String, page: Int, coordinates: Coordinates, pdfCategory: String, pdfFilePath: String): Resource<CommentModel>
    suspend fun addHighlight(pdfId: Long, snippet: String, color: String, page: Int, coordinates: Coordinates, pdfCategory: String, pdfFilePath: String): Resource<HighlightModel>
    suspend fun getAllAnnotations(pdfId: Long): Resource<AnnotationListResponse>
    suspend fun getAllComments(pdfId: Long): Resource<PdfCommentListModel>
    suspend fun getAllCommentsByCategory(categoryName: String): Resource<PdfCommentListModel>
    suspend fun getAllHighlight(pdfId: Long): Resource<PdfHighlightListModel>
    suspend fun getAllHighlightByCategory(categoryName: String): Resource<PdfHighlightListModel>
    suspend fun deleteAllPdfEntry(): Resource<Boolean>
    suspend fun deleteHighlight(highlightIds: List<Long>): Resource<DeleteAnnotationResponse>
    suspend fun deleteComments(commentIds: List<Long>): Resource<DeleteAnnotationResponse>
    suspend fun updateComment(commentId: Long, newText: String): Resource<CommentModel>
    suspend fun requestPDFContent(uri: Uri, pdfPassword: String): Resource<PDFDataResponse>
    suspend fun requestSinglePDFContent(uri: Uri, page: Int, pdfPassword: String): Resource<PDFSinglePageDataResponse>
    suspend fun loadDownloadVideoItems(queue: List<DownloadItem>): Resource<DownloadVideoListModel>
}
