package `in`.quaralix.prep.skholar.ui.component.ebooks

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.binding.DownloadEbooksBinding
import app.injection.ActivityInjector
import app.resource.observers.ResourceObserver
import dagger.hilt.android.internal.managers.ActivityComponentManager
import `in`.quaralix.prep.R
import `in`.quaralix.prep.skholar.data.models.ebooks.EbookFiles
import supply.ValueProvider

/**
 * The e-books of one Skholar section (_EXTRA_SECTION): a list of files, each downloaded on a tap.
 */
class DownloadEbooks : BaseActivity(), ValueProvider {

    @JvmField var injected = false
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var section = ""

    init {
        addOnContextAvailableListener(ActivityInjector(this, 12))
    }

    override fun provideValue(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun getViewModelClass(): Class<*> = SkholarEbookViewModel::class.java

    override fun createBinding(): ViewBinding = DownloadEbooksBinding.inflate(layoutInflater, null, false)



    private val ebooksBinding: DownloadEbooksBinding
        get() = binding as DownloadEbooksBinding

    override fun setupObservers() {
        section = intent.extras?.getString("_EXTRA_SECTION") ?: ""
        ebooksBinding.titleText.text = intent.extras?.getString("_EXTRA_SECTION_TITLE") ?: getString(R.string.reading_ebooks)
        ebooksBinding.recyclerview.layoutManager = LinearLayoutManager(this)
        val model = viewModel as SkholarEbookViewModel
        val observer = ResourceObserver(
            1, this, DownloadEbooks::class.java, "handleDownloadResponse",
            "handleDownloadResponse(Lin/quaralix/prep/data/Resource;)V", 0, 17
        )
        model.ebooksLiveData.observe(this, Observer { observer.invoke(it) })
        model.fetchEbooks(section)
    }

    override fun setupListeners() {
        ebooksBinding.backButton.setOnClickListener { finish() }
        ebooksBinding.errorLayout.setOnClickListener { (viewModel as SkholarEbookViewModel).fetchEbooks(section) }
    }

    /** Shows the spinner while loading and the retry panel after an error. */
    fun setLoadState(loading: Boolean, error: Boolean) {
        ebooksBinding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        ebooksBinding.errorLayout.visibility = if (error) View.VISIBLE else View.GONE
        ebooksBinding.recyclerview.visibility = if (loading || error) View.GONE else View.VISIBLE
    }

    /** A row's tap sends the file's url: the file of the shown list with that url. */
    fun onEbookSelected(url: String) {
        val files = (ebooksBinding.recyclerview.adapter as? app.chat.ItemsAdapter)?.items.orEmpty().filterIsInstance<EbookFiles>()
        onEbookSelected(files.firstOrNull { it.url == url } ?: EbookFiles().also { it.url = url })
    }

    /** A tapped file is handed to the system download manager, into Downloads. */
    fun onEbookSelected(file: EbookFiles) {
        if (file.url.isEmpty()) return
        val name = file.titletext.ifEmpty { Uri.parse(file.url).lastPathSegment ?: "ebook" }
        val request = DownloadManager.Request(Uri.parse(file.url))
            .setTitle(name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "$name.pdf")
        (getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        Toast.makeText(this, R.string.reading_download_started, Toast.LENGTH_SHORT).show()
    }
}
