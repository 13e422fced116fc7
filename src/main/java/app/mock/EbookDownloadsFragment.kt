/*
 * Lists the user's offline ebooks and opens a chosen one. initListeners asks MockViewModel to load
 * the list for the "downloadkey" argument. initObservers routes the result to
 * handleEbooksResponse, and showOfflineEbooks fills the shared downloads list behind a
 * MixedListAdapter. When the adapter calls openPdf, the fragment looks up a stored password,
 * builds a FileProvider URI and hands off to openPdfCoroutine. That coroutine can come back
 * through copyFileToTemp for a copy with the security removed. ShowMessageRunnable raises the
 * loading dialog, and the path that finishes closes it through hideLoadingDialog.
 */
package app.mock

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.EbookDownloadsBinding
import app.downloads.MixedListAdapter
import listeners.DownloadActionListener
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel
import `in`.quaralix.prep.data.dto.ebooksofflinedownloads.OfflineEbooksModel
import `in`.quaralix.prep.ui.component.mock.MockViewModel
import extensions.observe
import kotlinx.coroutines.launch
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class EbookDownloadsFragment : BaseFragment<EbookDownloadsBinding, MockViewModel>(),
    DownloadActionListener {

    var adapter: MixedListAdapter? = null
    /**
     * Backing list for the adapter; it is cleared and refilled in place so the adapter keeps the
     * same reference.
     */
    val downloads = ArrayList<DownloadModel>()


    /**
     * Returns the output file, or null when loading or saving failed.
     */
    fun copyFileToTemp(
        context: Context,
        selectedPDFFile: File?,
        fileName: String,
        name: String
    ): File? {
        // Works in filesDir/TempFiles and deletes it first, so each call leaves only the newest
        // copy. If that setup throws or cannot create the folder, the second try makes the folder
        // without clearing it.
        var tmpDir: File? = null
        try {
            val file = File(context.filesDir.toString())

            if (file.exists() || file.mkdir()) {
                tmpDir = File(file.absolutePath + "/TempFiles")
                // deleteRecursively removes TempFiles itself, not just its contents, so the mkdir
                // on the next line is what brings it back.
                deleteRecursively(tmpDir)
                if (!tmpDir.exists() && !tmpDir.mkdir()) {
                    tmpDir = null
                }
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            tmpDir = null
        }
        try {

            if (tmpDir == null) {
                tmpDir = File(context.filesDir.toString(), "TempFiles")
                // The result of mkdir is ignored; if the folder is still missing, the
                // FileOutputStream below throws and the method returns null.
                if (!tmpDir.exists()) tmpDir.mkdir()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Example: name "Unit 3" gives filesDir/TempFiles/Unit 3.pdf.
        val myTitle = name + ".pdf"
        val out = File(tmpDir, myTitle)

        // The document is closed once more after the streams, whatever the outcome
        var doc: PDDocument? = null
        try {
            // MemoryUsageSetting keeps the whole parse in memory. With isAllSecurityToBeRemoved
            // set, save writes the copy without its encryption.
            FileInputStream(selectedPDFFile).use { input ->
                val loaded = PDDocument.load(
                    input,
                    fileName,
                    MemoryUsageSetting.setupMainMemoryOnly()
                )
                doc = loaded
                loaded.use { document ->
                    document.isAllSecurityToBeRemoved = true
                    FileOutputStream(out).use { stream ->
                        document.save(
                            stream
                        )
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Only IOException is caught here; any other exception from load or save reaches the
            // caller, after the finally block runs.
            return null
        } finally {
            try {
                // The document has usually been closed already by use, so this is a second close;
                // any error from it is only logged.
                doc?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return out
    }

    override fun openPdf(key: String?, title: String?) {

        try {
            val showMessageRunnable = ShowMessageRunnable(
                mode = 0,
                owner = this
            )
            requireActivity().runOnUiThread(showMessageRunnable)

            // key is the downloaded file's path and also the preference key its password is stored
            // under.
            if (key != null) {


                val selectedPdf: String = key

                val myTitle = title.orEmpty()

                var password = ""
                val share =
                    requireContext().getSharedPreferences("in.pdf.quaralix.download.record", Context.MODE_PRIVATE)
                share.edit()
                val getPassword = share.getString(selectedPdf, "")
                // Stored values of length 0 or 1 count as no password, leaving the empty string.
                if (getPassword != null && getPassword.length > 1) password = getPassword
                val file = File(selectedPdf)
                // The authority must match a FileProvider declared by the app, or getUriForFile
                // throws IllegalArgumentException, which escapes this method.
                val uri =
                    FileProvider.getUriForFile(
                        requireContext(), "in.quaralix.jaiib.fileprovider2",
                        file
                    )

                // Grants read access on the URI to this app's own package.
                requireActivity().grantUriPermission(
                    requireContext().getPackageName(),
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )

                // The launch is tied to the fragment's lifecycle, and each branch of
                // openPdfCoroutine ends by hiding the dialog shown above.
                lifecycleScope.launch {
                    openPdfCoroutine(
                        this@EbookDownloadsFragment, file, myTitle, password, uri, selectedPdf)
                }





            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(requireContext(), "There is no applications available", Toast.LENGTH_SHORT)
                .show()
        }
    }





    /** Closes the "downloading" dialog that ShowMessageRunnable shows. */
    fun hideLoadingDialog() = dismissDialog()

    override fun getViewModelClass(): Class<MockViewModel> {
        return MockViewModel::class.java
    }

    override fun createBinding(): EbookDownloadsBinding {

        return EbookDownloadsBinding.inflate(layoutInflater, null, false)

    }

    override fun initListeners() {



        val downloadKey =  requireArguments().getString("downloadkey")

        // Without the argument nothing is requested, so the list stays empty.
        if(downloadKey!=null) {
            (viewModel as MockViewModel)
                .downloadEbook(
                    requireContext(), downloadKey, false
                )
        }


    }

    override fun initObservers() {
        observe((viewModel as MockViewModel).ebooksLiveData, ::handleEbooksResponse)
    }

    /**
     * Depth-first: children are deleted before their folder. The first failure stops the walk and
     * returns false, leaving the rest in place. A missing file also returns false.
     */
    fun deleteRecursively(file: File): Boolean {
        if (!file.exists()) {
            return false
        }
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null) {
                for (subFile in files) {
                    if (!deleteRecursively(subFile)) {
                        return false
                    }
                }
            }
        }
        return file.delete()
    }

    fun handleEbooksResponse(resource: Resource<OfflineEbooksModel?>?) {



        // Only Success updates the screen; DataError and other states leave it as it was.
        when (resource) {
            is Resource.Success -> {
                showOfflineEbooks(resource.data!!)
            }

            is Resource.DataError -> {

            }

            else -> {

            }
        }

    }

    // SHOW MIXED EBOOKS
    fun showOfflineEbooks(it: OfflineEbooksModel) {

        // A new layout manager and adapter are attached on every Success, each over the same
        // downloads list.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        adapter = MixedListAdapter(
            context = requireContext(),
            mActivity = requireActivity(),
            ebooksList = downloads,
            listener = this,
            isMainPage = true
        )
        binding.recyclerView.adapter = adapter

        // A null offlineDownloads leaves the list and both views as they were. An empty list shows
        // noDataLayout and hides the recycler.
        it.offlineDownloads?.let { list ->
            try {
                downloads.clear()
                downloads.addAll(list)

                if (downloads.count() > 0) {
                    adapter?.notifyDataSetChanged()

                    binding.noDataLayout.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                } else {
                    binding.noDataLayout.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
