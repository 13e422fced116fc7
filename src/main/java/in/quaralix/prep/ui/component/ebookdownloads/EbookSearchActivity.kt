package `in`.quaralix.prep.ui.component.ebookdownloads

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.downloads.MixedListAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel
import `in`.quaralix.prep.data.dto.galnetec.FreeEbooksModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import listeners.DownloadActionListener
import java.io.File

/**
 * Searches the e-books already loaded by the e-book screens (free and SSC sections) by title, as
 * the user types. Rows are the download rows of the e-book lists: a book can be downloaded from
 * here, and a downloaded one opens in the PDF reader.
 */
class EbookSearchActivity : AppCompatActivity(), DownloadActionListener {
    private val results = ArrayList<DownloadModel>()
    private lateinit var adapter: MixedListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ebook_search)
        val list = findViewById<RecyclerView>(R.id.ebook_search_list)
        val empty = findViewById<TextView>(R.id.ebook_search_empty)
        list.layoutManager = LinearLayoutManager(this)
        adapter = MixedListAdapter(this, this, results, false, this)
        list.adapter = adapter
        findViewById<EditText>(R.id.ebook_search_input).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                search(s?.toString().orEmpty())
                empty.visibility = if (results.isEmpty() && !s.isNullOrBlank()) View.VISIBLE else View.GONE
            }
        })
    }

    /** Books whose title contains the query, ignoring case; a blank query lists nothing. */
    fun search(query: String) {
        results.clear()
        val text = query.trim()
        if (text.isNotEmpty()) {
            val handler = LargeDataHandler.getInstance()
            val offline = handler?.offlineDownloads.orEmpty()
            for (model in listOfNotNull(handler?.freeEbooksModel, handler?.sscEbooksModel)) {
                for (entry in books(model)) {
                    val title = entry.getOrNull(0) as? String ?: continue
                    val url = entry.getOrNull(1) as? String ?: continue
                    if (title.contains(text, ignoreCase = true) && results.none { it.url == url }) {
                        results.add(toDownload(title, url, offline))
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    // Each ebooks entry is [section name, list of books]; each book is [title, url, categories].
    private fun books(model: FreeEbooksModel): List<List<Any?>> =
        model.ebooks.orEmpty().flatMap { section -> ((section as? List<*>)?.getOrNull(1) as? List<*>).orEmpty() }
            .mapNotNull { it as? List<Any?> }

    // Named as the download lists name it; a book already stored offline (saved under its
    // capitalised name) shows as downloaded, names compared ignoring case as the lists do.
    private fun toDownload(title: String, url: String, offline: List<DownloadModel>): DownloadModel {
        val model = DownloadModel()
        model.url = url
        model.fileName = title.replace(Regex("[?/:|<>*]"), "-")
        val stored = offline.firstOrNull { it.fileName?.trim().equals(model.fileName.trim(), ignoreCase = true) }
        if (stored != null) {
            model.status = 2
            model.filePath = stored.filePath
        }
        return model
    }

    override fun openPdf(filePath: String?, title: String?) {
        if (filePath == null) return
        startActivity(
            Intent(this, PDFReaderActivity::class.java)
                .setAction(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(File(filePath)), "application/pdf")
                .putExtra("title", title ?: File(filePath).name)
                .putExtra("pdf_org_path", filePath)
        )
    }
}
