/*
 * Lists a PDF's highlights or comments, removes the selected ones after confirmation, and opens
 * the PDF behind an entry in an external viewer. The "type" argument decides which list the view
 * model loads. Toggling an entry's selection shows a confirmation dialog with this fragment as its
 * listener. onConfirm deletes the selected ids and onDismissed clears the selection, and both act
 * on the list recorded in activeTab. Opening an entry copies the source PDF on the IO dispatcher
 * through PDFBox into a TempFiles folder, with its security removed, and sends a content Uri for
 * that copy to an ACTION_VIEW intent.
 */
package app.dispatch

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseFragment
import app.binding.AnnotationListBinding
import app.config.DialogHelper
import app.config.TestNavigationListener
import app.discuss.adapter.CommentActionListener
import app.discuss.adapter.CommentHighlightAdapter
import app.discuss.adapter.CommentState
import app.discuss.adapter.HighlightActionListener
import app.discuss.adapter.HighlightState
import extensions.observe
import app.files.JavaUtils
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.HighlightModel
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.pdf.PDFViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class HighlightsFragment : BaseFragment<AnnotationListBinding, PDFViewModel>(),
    HighlightActionListener, CommentActionListener, TestNavigationListener {
    /** The reader's view model (the base keeps it as a BaseViewModel). */
    val pdfViewModel: PDFViewModel get() = viewModel as PDFViewModel


    /**
     * Nullable, so every call on it goes through ?. and a null adapter simply skips the redraw.
     */
    private var highlightAdapter: CommentHighlightAdapter? = null
    private var commentAdapter: CommentHighlightAdapter? = null
    /**
     * Indexed directly by adapter position in the toggle handlers, so the position must be within
     * this list's size or the lookup throws IndexOutOfBoundsException.
     */
    private val highlights = arrayListOf<HighlightModel>()
    private val comments = arrayListOf<CommentModel>()
    /**
     * 1 means the highlights tab and any other value means comments; the toggle handlers set it,
     * and onConfirm and onDismissed read it to pick which list and adapter to act on.
     */
    private var activeTab = 1

    override fun getViewModelClass(): Class<PDFViewModel> =
        PDFViewModel::class.java

    override fun createBinding(): AnnotationListBinding =
        AnnotationListBinding.inflate(layoutInflater)

    override fun initListeners() {
        // The "type" argument is required, because !! throws NullPointerException when it is
        // missing; any value containing "Highlights" loads highlights, and every other value loads
        // comments.
        if (requireArguments().getString("type")!!.contains("Highlights")) {
            requireArguments().getString("pdfCategory")?.also {
                // Launched in the view model's scope, so the load runs independently of this
                // fragment's lifecycle; with no "pdfCategory" argument nothing is loaded.
                pdfViewModel.viewModelScope.launch {
                    pdfViewModel.loadHighlights(it)
                }
            }
        } else {
            requireArguments().getString("pdfCategory")?.also {
                pdfViewModel.viewModelScope.launch {
                    pdfViewModel.loadComments(it)
                }
            }
        }

        try {
            // The try/catch only guards launching the coroutine; an exception thrown while
            // LaunchPdfTask runs inside it is not caught here.
            lifecycleScope.launch {
                LaunchPdfTask(this@HighlightsFragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each view model response is routed to its handler below through the observe extension.
     */
    override fun initObservers() {
        observe(pdfViewModel.totalCommentsResponse, ::handleTotalComments)
        observe(pdfViewModel.totalHighlightResponse, ::handleTotalHighlightResponse)
        observe(pdfViewModel.deleteHighlightsResponse, ::handleDeleteHighlights)
        observe(pdfViewModel.deleteCommentsResponse, ::handleDeleteComments)
    }

    private fun handleTotalComments(result: Resource<*>) {
    }

    private fun handleTotalHighlightResponse(result: Resource<*>) {
    }

    private fun handleDeleteHighlights(result: Resource<*>) {
    }

    private fun handleDeleteComments(result: Resource<*>) {
    }

    /**
     * page is passed through unchanged, filename is the PDF's path, and category is the name
     * derived from that path; a null filename does nothing past the toast.
     */
    private fun openPdfFile(page: Int, filename: String?, category: String) {
        try {
            activity?.runOnUiThread {
                Toast.makeText(requireContext(), "", Toast.LENGTH_SHORT)
                    .show()
            }
            if (filename != null) {
                // This preference file maps each file path to a recorded name, and that name later
                // becomes the temporary copy's file name.
                val sharedPreferences = requireContext().getSharedPreferences(
                    "in.pdf.quaralix.download.record",
                    Context.MODE_PRIVATE
                )
                sharedPreferences.edit()
                // Falls back to an empty name when nothing usable was recorded for this file
                val orinalFilename = sharedPreferences.getString(filename, "")?.takeIf {
                    // Values of one character count as unusable: a stored "7" gives "", while "ab"
                    // is kept.
                    it.length > 1
                } ?: ""
                val fileToOpen = File(filename)
                // getUriForFile throws IllegalArgumentException if the file lies outside the paths
                // configured for this provider authority.
                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    "in.quaralix.jaiib.fileprovider2",
                    fileToOpen
                )
                requireContext().grantUriPermission(
                    requireContext().packageName,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )

                // The copy and launch run in the fragment's lifecycle scope, so they are cancelled
                // if the fragment is destroyed first.
                lifecycleScope.launch {
                    openCopy(fileToOpen, category, orinalFilename, uri, page, filename)
                }
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(requireContext(), "There is no applications available", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Makes a decrypted copy of originalFile off the main thread, named after originalUrl and
     * opened with category, then starts an ACTION_VIEW intent for a content Uri of that copy.
     */
    private suspend fun openCopy(
        originalFile: File,
        category: String,
        originalUrl: String,
        uri: Uri?,
        page: Int,
        filename: String?
    ) {
        try {
            val context = requireContext()
            val file = withContext(Dispatchers.IO) {
                createTempPdfCopy(context, originalFile, category, originalUrl)
            }
            // createTempPdfCopy returns its target path even when writing failed and the file was
            // deleted, so the file's existence is the success check.
            if (!file.exists()) {
                Toast.makeText(context, "Failed to open copy", Toast.LENGTH_SHORT).show()
                return
            }

            // The viewer receives a content Uri for the decrypted copy rather than the one
            // built by the caller.
            val uri = FileProvider.getUriForFile(
                context,
                "in.quaralix.jaiib.fileprovider2",
                file
            )
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/pdf")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            requireActivity().runOnUiThread {
                startActivity(intent)
            }

        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Failed to open copy", Toast.LENGTH_SHORT).show()
        }
    }

    /** Closes the reader that hosts this list, once a PDF has been handed to another viewer. */
    fun closeReader() {
        activity?.finish()
    }

    /**
     * Writes an unencrypted copy of sourceFile to filesDir/TempFiles/<originalFileUrl>.pdf and
     * returns that File, whether or not the write succeeded.
     */
    internal fun createTempPdfCopy(
        context: Context,
        sourceFile: File,
        category: String?,
        originalFileUrl: String
    ): File {
        var fileDir1: File? = null
        try {
            val fileDir = File(context.filesDir.toString())
            if (fileDir.exists() || fileDir.mkdir()) {
                fileDir1 = File("${fileDir.absolutePath}/TempFiles")
                // Wipes earlier copies on every call, so TempFiles holds at most the copy written
                // by this call.
                fileDir1.deleteRecursively()
                if (fileDir1.exists() || fileDir1.mkdir()) {
                } else {
                    fileDir1 = null
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            fileDir1 = null
        }

        // The fallback recreates the same folder but does not clear it; if mkdir fails, the copy
        // below fails to open its output and the file is not created.
        if (fileDir1 == null) {
            try {
                fileDir1 = File(context.getFilesDir().toString(), "TempFiles")
                if (fileDir1.exists()) {
                } else {
                    fileDir1.mkdir()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // For example, an originalFileUrl of "notes" gives TempFiles/notes.pdf.
        val tempFileToOpen = File(fileDir1, "$originalFileUrl.pdf")

        var outPdfDocument: PDDocument? = null

        try {
            // In this PDFBox load overload the second argument is the password; a wrong one raises
            // InvalidPasswordException, which is an IOException and is caught below.
            FileInputStream(sourceFile).use { fis ->
                val options = MemoryUsageSetting.setupMainMemoryOnly()
                // category is passed to the loader along with the stream; the options come from
                // MemoryUsageSetting.setupMainMemoryOnly().
                val document = PDDocument.load(fis, category, options)
                outPdfDocument = document
                document.use {
                    // With this flag set, save writes the document without its encryption
                    // dictionary.
                    it.isAllSecurityToBeRemoved = true
                    FileOutputStream(tempFileToOpen).use { outputStream ->
                        it.save(outputStream)
                    }
                }
            }
        } catch (e: IOException) {
            // Removes any partly written copy; exceptions other than IOException propagate to
            // openCopy's catch.
            e.printStackTrace()
            tempFileToOpen.delete()
        } finally {
            try {
                outPdfDocument?.close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        return tempFileToOpen
    }

    override fun onHighlightSelectionToggled(
        highlight: HighlightModel,
        state: HighlightState,
        position: Int
    ) {
        // Marks the highlights tab as active before flipping the selection, so the dialog's
        // callbacks act on highlights.
        activeTab = 1
        highlights[position].isSelected = !highlights[position].isSelected
        highlightAdapter?.notifyItemChanged(position)
        // The dialog is shown only when DialogHelper already has an instance; otherwise the row
        // stays toggled with no prompt.
        if (DialogHelper.getInstance() != null) {
            DialogHelper.showConfirmationDialog(
                requireContext(), this, "Remove",
                "Are you sure you want to remove this highlight ?", "Remove", "Cancel"
            )
        }


    }

    override fun onHighlightOpen(
        highlight: HighlightModel,
        state: HighlightState,
        position: Int
    ) {
        // filePath must be non-null, or !! throws; the name taken from the path becomes the
        // category that createTempPdfCopy passes to the PDF loader.
        openPdfFile(
            highlight.page,
            highlight.filePath,
            JavaUtils.fileNameFromPath(highlight.filePath!!)
        )
    }

    override fun onHighlightClicked(
        highlight: HighlightModel,
        state: HighlightState,
        position: Int
    ) {

    }

    // Adding, removing and updating highlights happen in the reader, not in this list.
    override fun onHighlightAdded(highlight: HighlightModel, adapter: CommentHighlightAdapter, position: Int) {
    }

    override fun onHighlightRemoved(highlight: HighlightModel, adapter: CommentHighlightAdapter, position: Int) {
    }

    override fun onHighlightUpdated(highlightModel: HighlightModel, highlightAdapter: CommentHighlightAdapter, adapterPosition: Int) {
    }

    override fun onCommentSelectionToggled(
        comment: CommentModel,
        state: CommentState,
        position: Int
    ) {
        // Marks the comments tab as active, so the dialog's callbacks act on comments.
        activeTab = 2
        comments[position].isSelected = !comments[position].isSelected
        commentAdapter?.notifyItemChanged(position)
        if (DialogHelper.getInstance() != null) {
            DialogHelper.showConfirmationDialog(
                requireContext(), this, "Remove",
                "Are you sure you want to remove this comment ?", "Remove", "Cancel"
            )
        }

    }

    override fun onCommentOpen(
        comment: CommentModel,
        state: CommentState,
        position: Int
    ) {
        // Same path as onHighlightOpen: a null filePath throws, and the file name becomes the
        // category.
        openPdfFile(
            comment.page,
            comment.filePath,
            JavaUtils.fileNameFromPath(comment.filePath!!)
        )
    }

    override fun onCommentClicked(
        comment: CommentModel,
        state: CommentState,
        position: Int
    ) {

    }

    override fun onPositionChanged(int: Int) {


    }

    /**
     * Deletes the selected ids in the tab given by activeTab, then clears every selection and
     * returns its adapter to the idle state.
     */
    override fun onConfirm() {
        if (activeTab == 1) {
            // The ids are collected before the flags are cleared below; in the reverse order the
            // list would always be empty. map builds a new list, so clearing the flags does not
            // change what is deleted.
            val selectedIds = highlights.filter { it.isSelected }.map { it.id }
            pdfViewModel.viewModelScope.launch {
                pdfViewModel.deleteHighlights(selectedIds)
            }
            for (value in highlights) {
                value.isSelected = false
            }
            // Returns the adapter to IDLE and redraws every row, because all the selection flags
            // have changed.
            highlightAdapter?.highlightState = HighlightState.IDLE
            highlightAdapter?.notifyDataSetChanged()
        } else {
            val selectedIds = comments.filter { it.isSelected }.map { it.id }
            pdfViewModel.viewModelScope.launch {
                pdfViewModel.deleteComments(selectedIds)
            }
            for (value in comments) {
                value.isSelected = false
            }
            commentAdapter?.commentState = CommentState.IDLE
            commentAdapter?.notifyDataSetChanged()
        }

    }

    override fun onCancelled() {

    }

    /**
     * Clears any selection still left when the dialog closes, so nothing stays marked for
     * removal.
     */
    override fun onDismissed() {
        // The same tab rule as onConfirm applies: any activeTab other than 1 clears the comments.
        if (activeTab == 1) {
            for (value in highlights) {
                value.isSelected = false
            }
            highlightAdapter?.highlightState = HighlightState.IDLE
            highlightAdapter?.notifyDataSetChanged()
        } else {
            for (value in comments) {
                value.isSelected = false
            }
            commentAdapter?.commentState = CommentState.IDLE
            commentAdapter?.notifyDataSetChanged()
        }
    }

}
