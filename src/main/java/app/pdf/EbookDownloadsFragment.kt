/*
 * Shows a list of ebook downloads in a RecyclerView and opens downloaded PDFs. loadDownloads reads
 * the fragment arguments and either shows the offline downloads cached in LargeDataHandler
 * directly or asks the view model to fetch ebooks, whose result returns through zoneLiveData to
 * showDownloads. downloadList is the one list shared with MixedListAdapter, so it is refilled in
 * place and the adapter is notified. Progress events from EventBus update the row with the same
 * URL and record finished files in the cached offline list. openPdf hands the file to a viewer app
 * through FileProvider, first writing an unprotected copy with prepareTempPdf when a password is
 * stored for that path.
 */
package app.pdf

import app.downloads.MixedListAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import app.binding.LoadingListBinding
import org.greenrobot.eventbus.Subscribe
import extensions.observe
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.ebookdownloads.EbookDownloadsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.DownloadActionListener
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import model.ProgressModel as DownloadProgress
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Lists downloaded ebooks and opens downloaded PDFs.
 */
class EbookDownloadsFragment
    : HomeTabAdapter<LoadingListBinding, EbookDownloadsViewModel>(),
    DownloadActionListener {

    // The same list object is passed to MixedListAdapter in loadDownloads and assigned to its
    // items in updateProgress, so it is cleared and refilled instead of being replaced.
    val downloadList = ArrayList<DownloadModel>()
    // Stays null until loadDownloads runs while an activity is attached, so every use goes through
    // a null check.
    var adapter: MixedListAdapter? = null

    override fun getViewModelClass(): Class<EbookDownloadsViewModel> =
        EbookDownloadsViewModel::class.java

    override fun createBinding(): LoadingListBinding =
        LoadingListBinding.inflate(layoutInflater)

    override fun setupRecyclerView() {
        binding.list.setHasFixedSize(true)
        binding.list.setLayoutManager(LinearLayoutManager(activity))
    }

    // A refresh rebuilds the adapter and re-reads the arguments from scratch, the same as the
    // first load.
    override fun onRefresh() {
        loadDownloads()
    }

    // Results requested by viewModel.fetchEbooks in loadDownloads arrive here.
    override fun observeViewModel() {
        observe(viewModel.zoneLiveData, ::handleFilterData)
    }

    // Shows the filtered list delivered by the view model.
    private fun handleFilterData(resource: Resource<*>) {
        // When data is not a List the argument becomes null and showDownloads returns early,
        // leaving the spinner visible; elements that are not DownloadModel are dropped.
        showDownloads((resource.data as? List<*>)?.filterIsInstance<DownloadModel>())
    }

    // Starts the first load right after the base class has run its own Z.
    override fun Z(savedInstanceState: Bundle?) {
        super.Z(savedInstanceState)
        loadDownloads()
    }

    // Registration lets updateProgress receive ProgressModel events until w0 unregisters; any
    // exception, such as registering twice, is swallowed.
    override fun m0() {
        super.m0()
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
        }
    }

    // Paired with m0; an exception, for example when the fragment was never registered, is
    // ignored.
    override fun w0() {
        super.w0()
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
        }
    }

    // Chooses a path from the arguments. With "position" and comingFrom "zone" it uses the section
    // from getSscEbooksFromSection; with "position" alone it uses getFreeEbooksFromSection. In
    // downloads mode the cached offline list is shown directly, otherwise the view model fetches
    // ebooks. Example: {position=3, downloads="Downloads"} with the free ebooks model loaded shows
    // offlineDownloads at once, since the match ignores case.
    fun loadDownloads() {
        try {
            // With no arguments at all, requireArguments throws IllegalStateException here and the
            // catch below shows the empty view.
            val isDownloads = requireArguments().containsKey("downloads")
                    && requireArguments().getString("downloads") != null
                    && requireArguments().getString("downloads").equals("downloads", ignoreCase = true)

            // Without an activity the adapter stays null and the list is given no adapter.
            adapter = activity?.let {
                MixedListAdapter(
                    requireContext(), it,
                    downloadList, isDownloads, this
                )
            }
            binding.list.setAdapter(adapter)
            // Starting state while loading: list and spinner visible, empty view hidden, until
            // showDownloads or a fallback branch changes it.
            binding.list.setVisibility(View.VISIBLE)
            binding.progress.setVisibility(View.VISIBLE)
            binding.contentB.setVisibility(View.GONE)

            if (arguments != null && requireArguments().containsKey("position")) {
                if (requireArguments().containsKey("comingFrom")
                    && requireArguments().getString("comingFrom") != null
                    && requireArguments().getString("comingFrom").equals("zone", ignoreCase = true)
                ) {
                    if (LargeDataHandler.getInstance() != null
                        && LargeDataHandler.getInstance()?.sscEbooksModel != null
                        && LargeDataHandler.getInstance()?.offlineDownloads != null
                    ) {
                        val stringList = LargeDataHandler.getInstance()?.offlineDownloads
                        // The section is chosen by the int "position", whose key was already
                        // checked above.
                        val ebooksSectionModel = LargeDataHandler.getInstance()?.getSscEbooksFromSection(
                            requireArguments().getInt("position")
                        )

                        // Downloads-only branch
                        if (requireArguments().containsKey("downloads")
                            && requireArguments().getString("downloads") != null
                            && requireArguments().getString("downloads").equals("downloads", ignoreCase = true)
                        ) {
                            // Only cached data is used here; no fetch is started.
                            showDownloads(stringList)
                        } else {
                            val activity = activity
                            if (activity != null && stringList != null && ebooksSectionModel != null) {
                                // If the activity, the cached list or the section is null, nothing
                                // is fetched and the spinner stays visible.
                                viewModel.fetchEbooks(
                                    activity,
                                    requireArguments(),
                                    stringList,
                                    ebooksSectionModel
                                )
                            }
                        }
                        // Each branch returns after its own refresh, so the launchRefresh at the
                        // end runs only for the no-position and exception paths.
                        launchRefresh()
                        return
                    }

                    if (requireArguments().containsKey("downloads")
                        && requireArguments().getString("downloads") != null
                        && requireArguments().getString("downloads").equals("downloads", ignoreCase = true)
                    ) {
                        requireArguments().getInt("position")
                    } else {
                        requireArguments().getInt("position")
                    }
                    // The cached ebooks or downloads were not available, so the empty view is
                    // shown.
                    binding.contentB.setVisibility(View.VISIBLE)
                    binding.progress.setVisibility(View.GONE)
                    binding.list.setVisibility(View.GONE)
                    launchRefresh()
                    return
                }

                // Free Ebooks path
                if (LargeDataHandler.getInstance() != null
                    && LargeDataHandler.getInstance()?.freeEbooksModel != null
                    && LargeDataHandler.getInstance()?.offlineDownloads != null
                ) {
                    val stringList = LargeDataHandler.getInstance()?.offlineDownloads
                    val freeEbooksSection = LargeDataHandler.getInstance()?.getFreeEbooksFromSection(
                        requireArguments().getInt("position")
                    )

                    if (requireArguments().containsKey("downloads")
                        && requireArguments().getString("downloads") != null
                        && requireArguments().getString("downloads").equals("downloads", ignoreCase = true)
                    ) {
                        showDownloads(stringList)
                    } else {
                        val activity = activity
                        if (activity != null && stringList != null && freeEbooksSection != null) {
                            viewModel.fetchEbooks(
                                activity,
                                requireArguments(),
                                stringList,
                                freeEbooksSection
                            )
                        }
                    }
                    launchRefresh()
                    return
                }

                // Default fall-through
                binding.contentB.setVisibility(View.VISIBLE)
                binding.progress.setVisibility(View.GONE)
                binding.list.setVisibility(View.GONE)
                launchRefresh()
                return
            }

            // No position argument
            binding.contentB.setVisibility(View.VISIBLE)
            binding.progress.setVisibility(View.GONE)
            binding.list.setVisibility(View.GONE)
        } catch (e: Exception) {
            binding.contentB.setVisibility(View.VISIBLE)
            binding.progress.setVisibility(View.GONE)
            binding.list.setVisibility(View.GONE)
            e.printStackTrace()
        }

        launchRefresh()
    }

    // Posts the notify through lifecycleScope, which runs on the main thread and is cancelled once
    // the fragment's lifecycle is destroyed.
    private fun launchRefresh() {
        try {
            lifecycleScope.launch {
                adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** A short toast, shown while the fragment is attached (MessageRunnable posts it from a download). */
    fun showMessage(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    // A null list changes nothing. Otherwise the list is refilled in place; for example 0 items
    // shows contentB and hides the list, while 5 items shows the list. The spinner is hidden in
    // both cases.
    fun showDownloads(stringList: List<DownloadModel>?) {
        if (stringList == null) return
        try {
            downloadList.clear()
            downloadList.addAll(stringList)

            if (downloadList.size > 0) {
                adapter?.notifyDataSetChanged()
                binding.contentB.setVisibility(View.GONE)
                binding.list.setVisibility(View.VISIBLE)
            } else {
                binding.contentB.setVisibility(View.VISIBLE)
                binding.list.setVisibility(View.GONE)
            }

            if (binding.progress != null) {
                binding.progress.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Uses EventBus's default thread mode, so it runs on whichever thread posted the event.
    @Subscribe
    fun updateProgress(progressModel: DownloadProgress) {
        try {
            if (isAdded && adapter != null) {
                // Rows are matched by URL ignoring case; only the first match is updated, after
                // which the method returns.
                for (i in downloadList.indices) {
                    if (downloadList.get(i).getUrl()
                            .equals(progressModel.url, ignoreCase = true)
                    ) {
                        downloadList.get(i).setProgress(progressModel.progress)
                        downloadList.get(i).setStatus(progressModel.status)
                        downloadList.get(i).setFilePath(progressModel.filePath)

                        // A status of 2 also stores the file in the cached offline downloads under
                        // its trimmed name and shows a "Downloaded" toast.
                        if (progressModel.status == 2) {
                            val cachedDownloads =
                                LargeDataHandler.getInstance()?.offlineDownloads
                            if (cachedDownloads != null) {
                                val model = DownloadModel()
                                model.setFileName(
                                    downloadList.get(i).getFileName()
                                        .trim()
                                )
                                model.setStatus(2)
                                model.setFilePath(progressModel.filePath)

                                // A missing handler gives -1 through the elvis operator. Example:
                                // a name not found (-1) is inserted at index 0, while a name found
                                // at 4 is replaced at 4.
                                val indexOfFile =
                                    LargeDataHandler.getInstance()?.getOfflineDownloads(
                                        downloadList.get(i).getFileName().trim()
                                    ) ?: -1

                                if (indexOfFile == -1) {
                                    cachedDownloads.add(0, model)
                                } else {
                                    cachedDownloads.set(indexOfFile, model)
                                }

                                // The modified list is written back so later loads in downloads
                                // mode see the new entry.
                                LargeDataHandler.getInstance()?.setOfflineDownloads(cachedDownloads)
                                Toast.makeText(
                                    activity,
                                    "Downloaded",
                                    Toast.LENGTH_SHORT
                                ).show()

                                try {
                                    GlobalScope.launch {
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        // Copied into a local val so it can be smart-cast and used as the lock
                        // object.
                        val currentAdapter = adapter
                        if (currentAdapter != null) {
                            synchronized(currentAdapter) {
                                try {
                                    currentAdapter.items = downloadList
                                    if (i != -1) {
                                        // The non-null payload marks a partial change, so the
                                        // adapter can rebind the row without a full redraw.
                                        currentAdapter
                                            .notifyItemChanged(i, Any())
                                    } else {
                                        currentAdapter.notifyDataSetChanged()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // url is a local file path, because it is wrapped in File. A password stored under that path
    // in shared preferences counts only when it is longer than one character; for example "" or
    // "a" opens the original file as it is.
    override fun openPdf(url: String?, fileName: String?) {
        try {
            activity?.runOnUiThread {
            }

            if (url != null) {
                var preBuiltPassword: String = ""

                val sharedPrefs = requireContext().getSharedPreferences(
                    "in.pdf.quaralix.download.record",
                    Context.MODE_PRIVATE
                )
                sharedPrefs.edit()
                val savedPassword = sharedPrefs.getString(url, "")

                if (savedPassword != null && savedPassword.length > 1) {
                    preBuiltPassword = savedPassword
                }

                val pdfFile = File(url)
                val authority = "in.quaralix.jaiib.fileprovider2"
                // FileProvider throws IllegalArgumentException when the file lies outside the
                // paths configured for this authority, and that exception is not caught here.
                val uri = FileProvider.getUriForFile(requireContext(), authority, pdfFile)
                requireContext().grantUriPermission(
                    requireContext().getPackageName(),
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )

                // Errors thrown inside the coroutine do not reach the outer try, so they are
                // caught here. The copy is made on the IO dispatcher, and the intent is started
                // back on the main thread.
                lifecycleScope.launch {
                    try {
                    val pdfUri = if (preBuiltPassword.isEmpty()) {
                        uri
                    } else {
                        val tempFile = withContext(Dispatchers.IO) {
                            prepareTempPdf(requireContext(), pdfFile, preBuiltPassword, fileName)
                        }
                        // The temp copy must also sit under a path configured for the same
                        // authority.
                        FileProvider.getUriForFile(requireContext(), authority, tempFile)
                    }
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(pdfUri, "application/pdf")
                    // Lets the receiving viewer app read the content URI without holding storage
                    // permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        showMessage("There is no applications available")
                    } catch (e: IOException) {
                        e.printStackTrace()
                        showMessage("Unable to open the file")
                    }
                }
            }
        } catch (e: ActivityNotFoundException) {
            // Handles ActivityNotFoundException thrown outside the coroutine; the one inside the
            // coroutine is handled there.
            e.printStackTrace()
            Toast.makeText(
                requireContext(),
                "There is no applications available",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Deletes depth-first, children before the directory itself. It returns false when the path
    // does not exist or when any child fails, stopping at the first failure and leaving the rest
    // in place. A null from listFiles is treated as having no children.
    fun deleteDirectory(directory: File): Boolean {
        if (!directory.exists()) return false
        if (directory.isDirectory) {
            val children = directory.listFiles()
            if (children != null) {
                for (child in children) {
                    if (!deleteDirectory(child)) return false
                }
            }
        }
        return directory.delete()
    }

    /**
     * Writes a copy of the PDF, opened with the given password, into a freshly
     * cleared TempFiles folder and returns the copy.
     */
    fun prepareTempPdf(
        context: Context,
        pdfFile: File,
        preBuiltPassword: String,
        baseName: String?,
    ): File {
        // Ends as the TempFiles folder, or null if it could not be prepared, which leads to the
        // fallback below.
        var tempDir: File? = null
        try {
            val filesDir = File(context.getFilesDir().toString() + "")
            if (filesDir.exists() || filesDir.mkdir()) {
                tempDir = File(filesDir.getAbsolutePath() + "/TempFiles")
                // Clearing the folder first means only the latest copy is kept. The result is
                // ignored: a partly deleted folder still exists, so no mkdir is needed.
                deleteDirectory(tempDir)
                if (!tempDir.exists() && !tempDir.mkdir()) {
                    tempDir = null
                }
            } else {
                tempDir = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            tempDir = null
        }

        // Second attempt with the same path. If mkdir fails again, tempDir is not null but
        // missing, and the FileOutputStream below then throws FileNotFoundException, an
        // IOException.
        if (tempDir == null) {
            try {
                tempDir = File(context.getFilesDir().toString() + "", "TempFiles")
                if (!tempDir.exists()) {
                    tempDir.mkdir()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A null baseName yields a file literally named "null.pdf". If opening or writing fails
        // with an IOException, the exception is passed on to the caller.
        val publicFile = File(tempDir, baseName + ".pdf")
        // Set once loading succeeds so the finally block can close it; errors from that close are
        // only printed.
        var document: PDDocument? = null
        // The whole document is loaded into heap memory with the password. A wrong password throws
        // PDFBox's InvalidPasswordException, an IOException, which is rethrown so openPdf shows
        // "Unable to open the file".
        try {
            FileInputStream(pdfFile).use { source ->
                val doc = PDDocument.load(
                    source,
                    preBuiltPassword,
                    MemoryUsageSetting.setupMainMemoryOnly()
                )
                document = doc
                // Security is removed before writing, so the copy is saved without the password.
                doc.use { opened ->
                    opened.isAllSecurityToBeRemoved = true
                    FileOutputStream(publicFile).use { dest ->
                        opened.save(dest)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Rethrowing lets the caller show a message instead of opening a missing or partial
            // copy.
            throw e
        } finally {
            try {
                document?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Returned only after a successful save; every failure ends in an exception instead.
        return publicFile
    }
}
