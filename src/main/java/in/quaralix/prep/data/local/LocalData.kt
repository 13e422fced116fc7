/*
 * Stores and reads PDF comments and highlights, extracts PDF page text, and lists downloaded
 * videos. Annotation calls map between the database entities served by the PdfDao and the viewer's
 * CommentModel and HighlightModel. Text calls open a content Uri with PdfiumCore and read each
 * page's text. The annotation and PDF calls do their blocking work on the IO dispatcher and catch
 * exceptions. They report failure as a Resource.DataError with a numeric code instead of throwing,
 * so callers branch on Success versus DataError.
 */
package `in`.quaralix.prep.data.local

import android.net.Uri
import android.os.ParcelFileDescriptor
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.Coordinates
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.HighlightModel
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import com.shockwave.pdfium.getPageText
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import kotlinx.coroutines.Dispatchers
import `in`.quaralix.prep.data.ContextModule
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.database.CommentEntity
import `in`.quaralix.prep.data.dto.database.HighlightEntity
import `in`.quaralix.prep.data.dto.database.PdfDao
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadVideoListModel
import `in`.quaralix.prep.data.dto.pdf.AnnotationListResponse
import `in`.quaralix.prep.data.dto.pdf.DeleteAnnotationResponse
import `in`.quaralix.prep.data.dto.pdf.PDFDataResponse
import `in`.quaralix.prep.data.dto.pdf.PDFPageDataResponse
import `in`.quaralix.prep.data.dto.pdf.PDFSinglePageDataResponse
import `in`.quaralix.prep.data.dto.pdf.PdfCommentListModel
import `in`.quaralix.prep.data.dto.pdf.PdfHighlightListModel
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Keeps no mutable state between calls. The DAO supplies persistence, and the context module
 * supplies the Android context for content resolution, PdfiumCore and the external files
 * directory.
 */
class LocalData(private val contextModule: ContextModule,private val dao: PdfDao): LocalDataSource {

    override suspend fun addComment(
        pdfId : Long,
        snippet: String,
        text: String,
        page: Int,
        coordinates: Coordinates,
        pdfCategory : String,
        pdfFilePath : String
    ): Resource<CommentModel> = withContext(Dispatchers.IO){
        return@withContext try{
            // The entity is passed with a null id and an empty filePath. The value returned by
            // createComment becomes the id of the returned model.
            val rowId = dao.createComment(CommentEntity(
                id = null,
                displayId=pdfId,
                snippet = snippet,
                text = text,
                page = page,
                coordinates = coordinates,
                updatedAt = System.currentTimeMillis(),
                filePath = "" ,
                pdfCategory = pdfCategory ,
                pdfFilePath = pdfFilePath
            ))
            // updatedAt is read again here, so the returned time can differ slightly from the one
            // saved in the entity.
            return@withContext Resource.Success(
                CommentModel(
                    id = rowId,
                    snippet = snippet,
                    text = text,
                    page = page,
                    coordinates = coordinates,
                    updatedAt = System.currentTimeMillis()
                )
            )
        }catch (e: Exception) {
            // Comment and highlight creation both report 100 plus errorCodePdfCommentCreate, so
            // the two failures cannot be told apart by their code.
            Resource.DataError(100+errorCodePdfCommentCreate)
        }
    }

    override suspend fun addHighlight(
        pdfId : Long,
        snippet: String,
        color: String,
        page: Int,
        coordinates: Coordinates,
        pdfCategory : String,
        pdfFilePath : String
    ): Resource<HighlightModel> = withContext(Dispatchers.IO) {
        try {
            // Unlike addComment, the highlight entity is built with id 0 rather than null. The row
            // id returned by createHighlight becomes the model id.
            val rowId = dao.createHighlight(
                HighlightEntity(
                    id= 0,
                    displayId = pdfId,
                    snippet = snippet,
                    color = color,
                    page = page,
                    coordinates = coordinates,
                    updatedAt = System.currentTimeMillis(),
                    filePath = "" ,
                    pdfCategory = pdfCategory ,
                    pdfFilePath = pdfFilePath
                )
            )
            // The timestamp here is taken again, so it can differ slightly from the value saved in
            // the entity.
            return@withContext Resource.Success(
                HighlightModel(
                    id = rowId,
                    snippet = snippet,
                    color = color,
                    page = page,
                    coordinates = coordinates,
                    updatedAt = System.currentTimeMillis()
                )
            )
        }catch (e: Exception) {
            Resource.DataError(100+errorCodePdfCommentCreate)
        }
    }

    /**
     * Reads the comments and the highlights of one PDF in two separate DAO calls and returns both
     * together. If either call throws, both lists are discarded and the result is DataError(300).
     */
    override suspend fun getAllAnnotations(pdfId: Long): Resource<AnnotationListResponse> =
        withContext(Dispatchers.IO) {
            try {
                val stringBuilder = ArrayList<CommentModel>()
                dao.getCommentsOfPdf(pdfId).forEach{
                    // A stored row whose id is null is reported with id -1, so -1 marks a missing
                    // key rather than a real row.
                    stringBuilder.add(
                        CommentModel(
                            id = it.id?:-1,
                            snippet = it.snippet,
                            text = it.text,
                            page = it.page,
                            updatedAt = it.updatedAt ,
                            coordinates = it.coordinates
                        )
                    )
                }

                val highlightBuilder = ArrayList<HighlightModel>()
                dao.getHighlightsOfPdf(pdfId).forEach{
                    highlightBuilder.add(
                        HighlightModel(
                            id = it.id?:-1,
                            snippet = it.snippet,
                            color = it.color   ,
                            page = it.page,
                            updatedAt = it.updatedAt ,
                            coordinates = it.coordinates
                        )
                    )
                }
                // Both lists are copied into fresh ArrayLists before they are wrapped in the
                // response.
                return@withContext Resource.Success(AnnotationListResponse(comments = ArrayList(stringBuilder), highlights = ArrayList(highlightBuilder)))
            }catch (e: Exception){
                Resource.DataError(300)
            }
        }

    /**
     * Uses the same mapping as the comment half of getAllAnnotations. filePath is not copied onto
     * the models here.
     */
    override suspend fun getAllComments(pdfId  : Long): Resource<PdfCommentListModel> =
        withContext(Dispatchers.IO){
            return@withContext try {
                val stringBuilder = ArrayList<CommentModel>()
                dao.getCommentsOfPdf(pdfId).forEach{
                    stringBuilder.add(
                        CommentModel(
                            id = it.id?:-1,
                            snippet = it.snippet,
                            text = it.text,
                            page = it.page,
                            updatedAt = it.updatedAt ,
                            coordinates = it.coordinates
                        )
                    )
                }
                return@withContext Resource.Success(PdfCommentListModel(commentListIds = stringBuilder))
            }catch (e: Exception){
                Resource.DataError(300)
            }
        }

    override suspend fun getAllCommentsByCategory(categoryName: String): Resource<PdfCommentListModel> =
        withContext(Dispatchers.IO){
            return@withContext try {
                val stringBuilder = ArrayList<CommentModel>()
                // Category queries can span several PDFs, so each model also receives the entity's
                // filePath through apply. The per-PDF readers leave filePath unset.
                dao.getCommentsByCategory(categoryName).forEach{
                    stringBuilder.add(
                        CommentModel(
                            id = it.id?:-1L,
                            snippet = it.snippet,
                            text = it.text,
                            page = it.page,
                            updatedAt = it.updatedAt,
                            coordinates = it.coordinates,
                        ).apply { filePath = it.filePath }
                    )
                }
                Resource.Success(PdfCommentListModel(commentListIds = stringBuilder))
            }catch (e: Exception){
                Resource.DataError(300)
            }
        }

    /**
     * Highlight reads fail with code 401, while comment reads fail with 300.
     */
    override suspend fun getAllHighlight(pdfId: Long): Resource<PdfHighlightListModel> =
        withContext(Dispatchers.IO) {
            try {

                val stringBuilder = ArrayList<HighlightModel>()
                dao.getHighlightsOfPdf(pdfId).forEach {
                    stringBuilder.add(
                        HighlightModel(
                            id = it.id ?: -1,
                            snippet = it.snippet,
                            color = it.color,
                            page = it.page,
                            updatedAt = it.updatedAt,
                            coordinates = it.coordinates
                        )
                    )
                }

                return@withContext Resource.Success(PdfHighlightListModel(highlightListIds = stringBuilder))
            } catch (e: Exception) {

                Resource.DataError(401)
            }
        }

    /**
     * Mirrors getAllCommentsByCategory for highlights, copying filePath onto each model and
     * failing with 401.
     */
    override suspend fun getAllHighlightByCategory(categoryName: String): Resource<PdfHighlightListModel>  =
        withContext(Dispatchers.IO){
            return@withContext try {

                val stringBuilder = ArrayList<HighlightModel>()
                dao.getHighlightsByCategory(categoryName).forEach{
                    stringBuilder.add(
                        HighlightModel(
                            id = it.id?:-1,
                            snippet = it.snippet,
                            color = it.color,
                            page = it.page,
                            updatedAt = it.updatedAt,
                            coordinates = it.coordinates,
                        ).apply { filePath = it.filePath }
                    )
                }

                return@withContext Resource.Success(PdfHighlightListModel(highlightListIds = stringBuilder ))
            }catch (e: Exception){

                Resource.DataError(401)
            }
        }

    /**
     * Clears the annotations of every PDF, deleting highlights first. The two deletes are separate
     * calls, so if deleting comments throws, the highlights stay deleted and DataError(300) is
     * still returned.
     */
    override suspend fun deleteAllPdfEntry(): Resource<Boolean> = withContext(Dispatchers.IO) {
        try{
            dao.deleteAllHighlights()
            dao.deleteAllComments()
            return@withContext Resource.Success(true)
        }catch (e: Exception) {
            Resource.DataError(300)
        }
    }

    override suspend fun deleteHighlight(highlightIds: List<Long>): Resource<DeleteAnnotationResponse> =
        withContext(Dispatchers.IO){
            try{
                dao.deleteHighlightsWithIds(highlightIds)
                // The response echoes the ids that were requested, not a list confirmed by the
                // DAO.
                return@withContext Resource.Success(DeleteAnnotationResponse(highlightIds))
            }catch (e: Exception) {
                Resource.DataError(300)
            }
        }


    override suspend fun deleteComments(commentIds: List<Long>): Resource<DeleteAnnotationResponse> =
        withContext(Dispatchers.IO){
            return@withContext try{
                dao.deleteCommentsWithIds(commentIds)
                // Follows the same contract as deleteHighlight: the requested ids are echoed back
                // on success.
                Resource.Success(DeleteAnnotationResponse(commentIds))
            }catch (e: Exception) {
                Resource.DataError(300)
            }
        }

    override suspend fun updateComment(commentId: Long, newText: String): Resource<CommentModel> = withContext(Dispatchers.IO){
        try{
            // The row is read before the update so the returned model can carry its snippet, page
            // and coordinates. An unknown id throws here and ends as DataError(300), just like a
            // DAO failure.
            val data = dao.getCommentWithId(commentId)?: throw Exception("Comment Not found")

            // A single timestamp is stored in the row and also returned in the model, so the two
            // match exactly, unlike in the add methods.
            val updateTime = System.currentTimeMillis()
            dao.updateComment(newComment = newText, comId = commentId, updateTime = updateTime)

            return@withContext Resource.Success(
                CommentModel(
                    id = data.id?:-1,
                    snippet = data.snippet,
                    text = newText,
                    page = data.page,
                    coordinates = data.coordinates,
                    updatedAt = updateTime
                )
            )
        }catch (e: Exception) {
            Resource.DataError(300)
        }
    }

    /**
     * Extracts the text of every page of the PDF at uri, opening it with the given password. A
     * failure on any page discards all pages and returns DataError(401). A document with zero
     * pages yields Success with an empty list.
     */
    override suspend fun requestPDFContent(
        uri: Uri,
        pdfPassword : String
    ): Resource<PDFDataResponse> {

        // The list is nullable so that the catch block can mark failure by setting it to null.
        // Only PDFPageDataResponse items are ever added to it.
        var arrayMap : ArrayList<Any>? = ArrayList()

       withContext(Dispatchers.IO){
           var pdfRenderer: PdfiumCore? = null
           var document: PdfDocument? = null
           var parcelFileDescriptor: ParcelFileDescriptor? = null
           try{
               pdfRenderer = PdfiumCore(contextModule.context)
               // PDFBox resources are initialised only when they are not already ready.
               if (!PDFBoxResourceLoader.isReady()) PDFBoxResourceLoader.init(contextModule.context)
               parcelFileDescriptor = contextModule.context.contentResolver.openFileDescriptor(uri, "r")
               document = pdfRenderer.newDocument(parcelFileDescriptor, pdfPassword)
               val pageCount = pdfRenderer.getPageCount(document)

               // Page indices are zero-based, but position is stored one-based. For example, a
               // three-page file gives positions 1, 2 and 3.
               for (currentPage in 0 until pageCount) {

                   val pageExtracted = currentPage
                   pdfRenderer.openPage(document, pageExtracted)

                   val total = StringBuilder()
                   val text = pdfRenderer.getPageText(document, pageExtracted, pdfPassword)
                   total.append(text)
                   arrayMap!!.add(PDFPageDataResponse(position = currentPage+1, content = total.toString()))
               }
           }catch (e: Exception){
               arrayMap  = null
           }finally {
               // The document is closed even when page extraction throws. When opening the
               // document itself fails, only the file descriptor is closed.
               document?.let {
                   pdfRenderer?.closeDocument(it)
               }
               if (document == null) runCatching { parcelFileDescriptor?.close() }
           }

       }
        if(arrayMap!=null){
            // Positions are dropped here and only the content strings are kept, in page order, so
            // index 0 of responseList holds the first page. The cast relies on every element
            // having been added as a PDFPageDataResponse.
            return Resource.Success(PDFDataResponse(responseList = ArrayList(arrayMap!!.map { (it as PDFPageDataResponse).content })))
        }else{
            return Resource.DataError(401)
        }
    }

    /**
     * Returns the text of up to two consecutive pages, starting at zero-based index page - 1,
     * joined without any separator.
     */
    override suspend fun requestSinglePDFContent(
        uri: Uri,
        page: Int,
        pdfPassword : String
    ): Resource<PDFSinglePageDataResponse> {


        var stringData = ""

        withContext(Dispatchers.IO){
            var pdfRenderer: PdfiumCore? = null
            var document: PdfDocument? = null
            var parcelFileDescriptor: ParcelFileDescriptor? = null
            try{
                pdfRenderer = PdfiumCore(contextModule.context)
                if (!PDFBoxResourceLoader.isReady()) PDFBoxResourceLoader.init(contextModule.context)
                parcelFileDescriptor = contextModule.context.contentResolver.openFileDescriptor(uri, "r")
                document = pdfRenderer.newDocument(parcelFileDescriptor, pdfPassword)
                val pageCount = pdfRenderer.getPageCount(document)

                // For example, page 3 in a 5-page file reads indices 2 and 3. In a 3-page file,
                // index 3 hits the break, so only index 2 is read.
                for (currentPage in (page-1) .. (page)) {
                    if(currentPage>=pageCount)
                        break
                    val pageExtracted = currentPage
                    pdfRenderer.openPage(document, pageExtracted)

                    val total = StringBuilder()
                    val text = pdfRenderer.getPageText(document, pageExtracted, pdfPassword)
                    total.append(text)
                    stringData += total.toString()
                }
            }catch (e: Exception){
                // Any failure wipes text already gathered from the first index, so partial text
                // from a failing call is never returned.
                stringData = ""
            }finally {
                document?.let {
                    pdfRenderer?.closeDocument(it)
                }
                if (document == null) runCatching { parcelFileDescriptor?.close() }
            }

        }

        // Text of four characters or fewer, including the empty string left after a failure, is
        // reported as DataError(401).
        if(stringData.length>4){
            return Resource.Success(PDFSinglePageDataResponse(responseList = stringData))
        }else{
            return Resource.DataError(401)
        }
    }

    /**
     * Lists downloaded videos from the video_ob_downloads folder in the app's external files
     * directory, passing the queue through to loadDownloadVideoFiles.
     */
    override suspend fun loadDownloadVideoItems(queue : List<DownloadItem>): Resource<DownloadVideoListModel> {
        // The folder lookup and the exists check run on the caller's dispatcher. Only the scan
        // moves to IO.
        val folder = File(contextModule.context.getExternalFilesDir(null),"video_ob_downloads")
        val data = ArrayList<DownloadItem>()
        // A missing folder gives Success with an empty list, but an existing folder that yields no
        // items gives DataError(401).
        if(folder.exists()){
            withContext(Dispatchers.IO){
                // Results arrive only through the data list passed in, which is inspected after
                // the IO block returns. Nothing here catches exceptions, so any throw from the
                // scan reaches the caller.
                loadDownloadVideoFiles(folder,queue,data,this@LocalData)
            }
            if(data.size>0){
                return Resource.Success(DownloadVideoListModel(data))
            }else{
                return Resource.DataError(401)
            }
        }else{
            return Resource.Success(DownloadVideoListModel(data))
        }
    }
}
