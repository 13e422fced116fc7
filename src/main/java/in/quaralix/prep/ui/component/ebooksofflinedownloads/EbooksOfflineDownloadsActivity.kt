/*
 * Shows the e-books saved for offline use and opens a chosen PDF. setupObservers asks the view
 * model to load, and setupListeners observes ebooksLiveData. handleEbooksResponse switches the
 * progress bar and hands a successful model to showDownloads, which refills downloadList and shows
 * either the list or the empty layout. openPdf looks up a stored password keyed by the file path,
 * builds a FileProvider uri and passes both to openPdfCoroutine. copyPdfToTempFile writes an
 * unprotected copy of a PDF into a TempFiles folder under filesDir, which it clears first, while
 * the first members wire the activity into Hilt.
 */
package `in`.quaralix.prep.ui.component.ebooksofflinedownloads

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel
import `in`.quaralix.prep.data.dto.ebooksofflinedownloads.OfflineEbooksModel
import app.downloads.MixedListAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ProgressListToolbarBinding
import kotlinx.coroutines.launch
import listeners.DownloadActionListener
import app.files.openPdfCoroutine
import app.files.ShowMessageRunnable
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import observers.LiveDataObserver
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import supply.ValueProvider
import android.os.Bundle
import app.injection.ActivityInjector

/**
 * Hilt entry point whose component, saved-state holder and view model factory are set up by the
 * members before listBinding.
 */
@AndroidEntryPoint
class EbooksOfflineDownloadsActivity : BaseActivity(),
    ValueProvider,
    DownloadActionListener {

    /**
     * Set in onCreate only when the application is a ValueProvider, and cleared in onDestroy.
     */
    var activityState: SavedStateHandleHolder? = null
    /**
     * Volatile so the unlocked first check in getComponentManager sees a manager stored by another
     * thread.
     */
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    val componentLock = Any()
    /**
     * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
     * check stops two threads that both saw null from creating two managers.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }
    @JvmField
    var injected = false

    init {
        // Registered in init so the injector is in place before onCreate dispatches
        // context-available listeners.
        addOnContextAvailableListener(ActivityInjector(this, 1))
    }

    /**
     * Wraps the base factory so that view models requested through this activity go through the
     * activity-level Hilt factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getApplication() is ValueProvider) {
            val componentTracker = getComponentManager().getSavedStateHandleHolder()
            activityState = componentTracker
            // Extras are handed over only while the holder reports itself invalid.
            if (componentTracker.isInvalid) {
                activityState?.setExtras(this.defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the holder's saved state once the activity is gone.
        activityState?.clear()
    }

    /** This screen's binding and view model (the base keeps them untyped). */
    val listBinding: ProgressListToolbarBinding get() = binding as ProgressListToolbarBinding
    val offlineViewModel: EbooksOfflineDownloadsViewModel get() = viewModel as EbooksOfflineDownloadsViewModel



    /**
     * Replaced with a new adapter on every showDownloads call.
     */
    private var downloadsAdapter: MixedListAdapter? = null
    /**
     * Backing list shared with the adapter; showDownloads refills it in place and then notifies
     * the adapter.
     */
    private val downloadList = ArrayList<DownloadModel>()
    override fun getViewModelClass(): Class<EbooksOfflineDownloadsViewModel> =
        EbooksOfflineDownloadsViewModel::class.java

    override fun createBinding(): ProgressListToolbarBinding {
        return ProgressListToolbarBinding.inflate(layoutInflater)
    }

    override fun setupObservers() {

        // Starts the load with the refresh flag off; results reach the screen only through
        // ebooksLiveData, observed in setupListeners.
        offlineViewModel.downloadEbook(this, downloadkey = "",false)
    }

    override fun setupListeners() {
        LiveDataObserver.observe(
            this, offlineViewModel.ebooksLiveData, ::handleEbooksResponse)
    }

    /**
     * Success and SuccessInstance hide the progress bar and show the list when offlineDownloads is
     * set. DataError or a null resource only hides it, Loading shows it, and any other state is
     * ignored.
     */
    private fun handleEbooksResponse(resource: Resource<OfflineEbooksModel?>?) {
        val model= resource?.data
        when (resource) {
            is Resource.Success<*>, is Resource.SuccessInstance<*> -> {
                listBinding.progress.visibility = View.GONE
                if (model!!.offlineDownloads != null ) {
                    showDownloads(model)
                }
            }
            is Resource.DataError<*>, null -> {
                listBinding.progress.visibility = View.GONE
            }
            is Resource.Loading<*> -> {
                listBinding.progress.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    override fun initViews() {
        // SRC_ATOP tints the back arrow's own pixels white and leaves its transparent areas clear.
        val drawable = resources.getDrawable(R.drawable.ic_arrow_back)
        val color = resources.getColor(R.color.ext_color_white)
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        listBinding.toolbar.navigationIcon=drawable
        setSupportActionBar(listBinding.toolbar)
        // Default title, replaced below by the intent's "title" extra when that extra is present.
        this.title = "Downloads"


        val bdl = intent
        if(bdl!=null) {
            val extras = bdl.extras
            if (extras != null) {
                val activityTitle = extras.getString("title")
                if (activityTitle != null)
                    listBinding.toolbar.title = activityTitle
            }
        }
        enableHomeButton()
        listBinding.toolbar.setNavigationOnClickListener {
            // The toolbar's navigation icon behaves like the system back action.
            onBackPressed()
        }
    }


    fun showDownloads(model: OfflineEbooksModel?) {

        listBinding.list.layoutManager = LinearLayoutManager(this)
        // The adapter gets this activity as its listener and shares downloadList, so clearing and
        // refilling that list changes what it shows.
        downloadsAdapter = MixedListAdapter(this, this, downloadList, true, this)
        listBinding.list.adapter = downloadsAdapter
        val offlineDownloads = model!!.offlineDownloads
        if (offlineDownloads != null) {
            try {
                downloadList.clear()
                downloadList.addAll(offlineDownloads)

                // For example, three downloads show the list and hide contentLayout, while zero
                // downloads show contentLayout instead.
                if (downloadList.size > 0) {

                    downloadsAdapter?.notifyDataSetChanged()

                    listBinding.contentLayout.visibility = View.GONE
                    listBinding.list.visibility = View.VISIBLE
                } else {

                    listBinding.contentLayout.visibility = View.VISIBLE
                    listBinding.list.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun openPdf(filePath: String?, title: String?) {
        try {
            // The message runnable is posted to the UI thread before any file work starts.
            this.runOnUiThread(ShowMessageRunnable(this, 0))
            if (filePath != null) {
                var pdfPassword = ""
                val prefFileName = "in.pdf.quaralix.download.record"
                val preferences = getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = preferences.edit()
                val pdfPasswordTemp = preferences.getString(filePath, "")
                // A stored value is used as the password only if it is longer than one character;
                // otherwise the password stays empty.
                if (pdfPasswordTemp != null && pdfPasswordTemp.length > 1) pdfPassword = pdfPasswordTemp
                val file = File(filePath)
                // getUriForFile throws IllegalArgumentException for a file outside the provider's
                // configured paths, and that exception is not caught by this method.
                val uri = FileProvider.getUriForFile(
                    this,
                    "in.quaralix.jaiib.fileprovider2",
                    file
                )
                // Grants read access on the uri to this app's own package.
                this.grantUriPermission(this.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Runs in lifecycleScope, so the opening work is cancelled with the activity; a
                // null title is passed as an empty string.
                lifecycleScope.launch { openPdfCoroutine(this@EbooksOfflineDownloadsActivity, file, title ?: "", pdfPassword, uri, filePath) }

            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(
                this,
                "There is no applications available",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Deletes depth first, because File.delete cannot remove a non-empty folder. It returns false
     * for a missing file and stops at the first child that fails, leaving the rest in place; a
     * null listFiles result counts as having no children.
     */
    fun deleteRecursively(file: File): Boolean {
        if (!file.exists()) {
            return false
        }
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null) {
                for (child in files) {
                    if (!deleteRecursively(child)) {
                        return false
                    }
                }
            }
        }
        return file.delete()
    }

    /** The copy made with this activity's own files folder. */
    fun copyPdfToTempFile(
        context: EbooksOfflineDownloadsActivity, sourcePdfFile: File, password: String, title: String
    ): File = copyPdfToTempFile(context, this, sourcePdfFile, password, title)

    companion object {
        // Saves a copy of the PDF, opened with its password, into a fresh TempFiles folder.
        @JvmStatic
        fun copyPdfToTempFile(
            context: EbooksOfflineDownloadsActivity, ebookContext: EbooksOfflineDownloadsActivity,
            sourcePdfFile: File,
            password: String,
            title: String
        ): File {
            // Ends as TempFiles under filesDir, or null when any step fails, which sends control
            // to the fallback below.
            var baseDir: File? = null
            try {
                baseDir = File(ebookContext.filesDir.toString())
                // filesDir must exist or be created. TempFiles is then wiped and made again, so
                // each copy starts in an empty folder.
                if (baseDir.exists() || baseDir.mkdir()) {
                    baseDir = File(baseDir.absolutePath + "/TempFiles")
                    // Returns false when TempFiles does not yet exist; the result is ignored
                    // because the exists check below covers both cases.
                    context.deleteRecursively(baseDir)
                    if (!baseDir.exists()) {
                        val isCreated = baseDir.mkdir()
                        if (!isCreated) {
                            baseDir = null
                        }
                    }
                } else {
                    baseDir = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                baseDir = null
            }
            // Fallback: builds the same TempFiles path again and creates it if missing, without
            // clearing it.
            if (baseDir == null) {
                try {
                    val path = ebookContext.filesDir.toString()
                    baseDir = File(path, "TempFiles")
                    if (!baseDir.exists()) {
                        baseDir.mkdir()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // For example, the title "Unit 3" gives TempFiles/Unit 3.pdf. If baseDir is still
            // null, java.io.File treats the name as a path on its own.
            val file = File(baseDir, title + ".pdf")
            var document: PDDocument? = null
            try {
                // The source is decrypted with the given password while loading, and the document
                // is kept entirely in main memory.
                FileInputStream(sourcePdfFile).use { fis ->
                    PDDocument.load(fis, password, MemoryUsageSetting.setupMainMemoryOnly()).apply {
                        // Kept outside the block so the finally clause can close it.
                        document = this
                        use {
                            // Makes save write the document without its encryption.
                            this.isAllSecurityToBeRemoved = true
                            FileOutputStream(file).use {
                                this.save(it)
                            }
                        }
                    }

                }
            } catch (e: IOException) {
                e.printStackTrace()
                // A wrong password from load also ends here, since PDFBox's
                // InvalidPasswordException is an IOException. The partial output is removed and
                // the error is rethrown to the caller.
                file.delete()
                throw e
            } finally {
                try {
                    // Close errors are only logged, so they cannot replace the returned file or
                    // the rethrown exception.
                    document?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return file
        }
    }

}
