/*
 * Shows a saved lesson page. setupObservers reads the text stored at <filepath>/<last segment>.txt
 * and URL-decodes it. With no active network, the text goes to writeOfflineHtmlCoroutine with a
 * localHtml.html target in that folder; with a network, it loads straight into the WebView as
 * base64. localizeHtml and findLocalFileUri rewrite img sources, in the page and inside script
 * text, to file URIs of downloaded files whose decoded names end with the source's last path
 * segment. initViews sets up the toolbar and the WebView. Hilt setup matches
 * NotesDownloadListActivity.
 */
package `in`.quaralix.prep.ui.component.lesson

import android.content.Context
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Base64
import android.view.View
import android.webkit.WebSettings
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.lesson.coroutine.writeOfflineHtmlCoroutine
import dagger.hilt.android.AndroidEntryPoint
import app.binding.WebViewProgressBinding
import `in`.quaralix.prep.R
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import supply.ValueProvider
import android.os.Bundle
import app.ui.injection.ContextListener

@AndroidEntryPoint
class OfflineWebViewLoaderActivity : BaseActivity(), ValueProvider {

    var activityState: SavedStateHandleHolder? = null
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    val componentLock = Any()
    /**
     * Lazy double-checked creation under componentLock, the same as in NotesDownloadListActivity.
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
        addOnContextAvailableListener(ContextListener(this, 25))
    }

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
            // When the holder reports isInvalid, it gets this activity's default view-model
            // creation extras.
            if (componentTracker.isInvalid) {
                activityState?.setExtras(this.defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityState?.clear()
    }


    override fun getViewModelClass(): Class<LessonWebviewViewModel> = LessonWebviewViewModel::class.java

    override fun createBinding(): ViewBinding {
        return WebViewProgressBinding.inflate(layoutInflater)
    }

    // Returns the file URI of the downloaded file matching the last path segment of src, or "" if none matches
    fun findLocalFileUri(src: String, files: List<File>): String {
        var path = src
        val lastSlash = path.lastIndexOf("/")
        // Drop a trailing slash before taking the last segment
        if (lastSlash >= 0 && lastSlash == path.length - 1) {
            path = path.substring(0, lastSlash)
        }
        // Example: "a/b/pic.png/" loses its trailing slash, giving fileName "pic.png". A file
        // named "lesson%20pic.png" decodes to "lesson pic.png", ends with "pic.png", and its file
        // URI is returned.
        val fileName = path.substring(path.lastIndexOf("/") + 1)
        // An empty or missing src names no file; every name would end with "".
        if (fileName.isEmpty()) return ""
        // The first match in list order wins. A name with a malformed % escape makes decode throw,
        // and that file is logged and skipped.
        for (file in files) {
            try {
                if (URLDecoder.decode(file.name, "UTF-8").endsWith(fileName)) {
                    return Uri.fromFile(file).toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

    // Points image sources, including those in inline script data, at the downloaded files
    fun localizeHtml(html: String, files: List<File>): String {
        var result: String
        try {
            val document = Jsoup.parse(html)
            for (image in document.select("img")) {
                // Jsoup's attr returns "" for a missing src, which gives no match and leaves the
                // tag as it is.
                val src = image.attr("src")!!
                val localSrc = findLocalFileUri(src, files)
                if (!localSrc.isBlank()) {
                    image.attr("src", localSrc)
                }
            }
            // Each script body is parsed as a separate document, so img tags written inside script
            // text are rewritten too.
            for (script in document.select("script")) {
                val dataNodes = script.dataNodes()
                val size = dataNodes.size
                for (index in 0 until size) {
                    val scriptDocument = Jsoup.parse(dataNodes[index].wholeData)
                    for (image in scriptDocument.select("img")) {
                        val src = image.attr("src")!!
                        val localSrc = findLocalFileUri(src, files)
                        if (!localSrc.isBlank()) {
                            image.attr("src", localSrc)
                        }
                    }
                    // Jsoup.parse wraps the fragment in html/head/body, so only the body's inner
                    // HTML is written back into the script.
                    dataNodes[index].setWholeData(scriptDocument.body().select("body").html())
                }
            }
            result = document.html()
        } catch (e: Exception) {
            e.printStackTrace()
            result = ""
        }
        return result
    }

    override fun setupObservers() {
        val intent = intent
        if (intent != null && intent.extras != null) {
            var filePath = intent.extras!!.getString("filepath")
            if (filePath != null) {
                // Example: filepath "dir/lesson1" gives fileName "lesson1" and reads
                // "dir/lesson1/lesson1.txt".
                val fileName = filePath.substring(filePath.lastIndexOf('/') + 1)
                val mHtmlFileName = "$filePath/$fileName.txt"
                var result = ""
                try {
                    val fis = FileInputStream(mHtmlFileName)
                    val isr = InputStreamReader(fis)
                    val bufferedReader = BufferedReader(isr)
                    var line: String?
                    val sb = StringBuilder()

                    line = bufferedReader.readLine()
                    while (line != null) {
                        // Each line gets a newline in front, so the text starts with one and drops
                        // the file's trailing newline.
                        sb.append("\n").append(line)

                        line = bufferedReader.readLine()
                    }
                    fis.close()
                    result = sb.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    e.toString()
                    // A missing or unreadable file leaves result empty, and the empty text still
                    // goes through decoding and display below.
                    result = ""
                }

                try {
                    // URL-decoding turns '+' into a space and %XX escapes into characters. A
                    // malformed escape throws to the outer catch, which only hides the progress
                    // bar.
                    val html = URLDecoder.decode(result, "UTF-8")

                    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = connectivityManager.activeNetworkInfo
                    // activeNetworkInfo is null when there is no network, and that case counts as
                    // offline.
                    val isConnected = activeNetwork != null && activeNetwork.isConnected
                    if (!isConnected) {
                        // offline
                        val path = File(filePath)
                        val rootPath = File(filePath, "localHtml.html")
                        (binding as WebViewProgressBinding).progressBar.visibility = View.VISIBLE
                        // The write runs on the IO dispatcher with the lesson folder and its
                        // localHtml.html target. The progress bar is left visible here.
                        CoroutineScope(Dispatchers.IO).launch { writeOfflineHtmlCoroutine(rootPath, this@OfflineWebViewLoaderActivity, html!!, path) }
                    } else {
                        try {
                            (binding as WebViewProgressBinding).progressBar.visibility = View.GONE

                            // CAN THROW AN EXCEPTION
                            val data = html!!.toByteArray(Charsets.UTF_8)
                            // Base64 keeps loadData from reading '#' or '%' in the page as URL
                            // syntax.
                            val base64 = Base64.encodeToString(data, Base64.NO_PADDING)

                            (binding as WebViewProgressBinding).webView.loadData(base64, "text/html", "base64")
                        } catch (e: Exception) {
                            // If encoding fails, the raw HTML is loaded with a null encoding.
                            e.printStackTrace()
                            (binding as WebViewProgressBinding).webView.loadData(html, "text/html", null)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    (binding as WebViewProgressBinding).progressBar.visibility = View.GONE
                }

            }
        }
    }

    override fun setupListeners() {
    }

    override fun initViews() {
        // Draw back button
        val upArrow = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
        upArrow.setColorFilter(resources.getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
        (binding as WebViewProgressBinding).toolbar.navigationIcon = upArrow
        setSupportActionBar((binding as WebViewProgressBinding).toolbar)
        enableHomeButton()
        (binding as WebViewProgressBinding).toolbar.setNavigationOnClickListener { view: View -> onBackPressed() }
        val webSettings = (binding as WebViewProgressBinding).webView.settings
        // JavaScript runs, and file and content URLs may load. Pages loaded from file URLs may not
        // read other file URLs or any other origin.
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = true
        webSettings.allowContentAccess = true
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.builtInZoomControls = true
        // Lets secure pages load insecure resources without blocking.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

    }


}
