// Stand-in for the document screen of the app's MuPDF viewer build (com.artifex.mupdf:viewer, native;
// not served). Opens the PDF of the intent's data (extra "password" for protected files) and shows it
// page by page; its search box finds the pages holding a word (extra "search_keyword" searches at
// once). When opened for a search (extra "title" = "search"), going back returns the page shown as
// "current_pdf_page". z1 and handleMenuItemClick are the shrunk names the app's code calls.
package com.artifex.mupdf.viewer

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import java.io.File
import java.util.concurrent.Executors

open class DocumentActivity : Activity() {
    private lateinit var pageView: PDFView
    private lateinit var searchBox: EditText
    private lateinit var pageLabel: TextView
    private var core: MuPDFCore? = null
    private var file: File? = null
    private var hits: List<Int> = emptyList()
    private var hitIndex = -1
    private val worker = Executors.newSingleThreadExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title") ?: ""
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val bar = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        searchBox = EditText(this).apply {
            hint = "Search"
            setSingleLine()
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener { v, actionId, event -> z1(this@DocumentActivity, v, actionId, event) }
            visibility = if (intent.getBooleanExtra("isView", false)) View.GONE else View.VISIBLE
        }
        bar.addView(searchBox, LinearLayout.LayoutParams(0, -2, 1f))
        bar.addView(Button(this).apply { text = "<"; setOnClickListener { showHit(hitIndex - 1) } })
        bar.addView(Button(this).apply { text = ">"; setOnClickListener { showHit(hitIndex + 1) } })
        pageLabel = TextView(this).apply { setTextColor(Color.DKGRAY); setPadding(16, 0, 16, 0) }
        bar.addView(pageLabel)
        root.addView(bar, LinearLayout.LayoutParams(-1, -2))
        pageView = PDFView(this)
        root.addView(pageView, LinearLayout.LayoutParams(-1, 0, 1f))
        setContentView(root)
        open(intent.data, intent.getStringExtra("password"))
    }

    private fun open(uri: Uri?, password: String?) {
        val source = uri ?: return finishWith("No document")
        val keyword = intent.getStringExtra("search_keyword").orEmpty()
        val appContext = applicationContext
        worker.execute {
            try {
                PDFBoxResourceLoader.init(appContext)
                val f = if (source.scheme == "file" || source.scheme == null) File(source.path!!)
                else File(cacheDir, "document.pdf").also { out ->
                    contentResolver.openInputStream(source)!!.use { input -> out.outputStream().use { input.copyTo(it) } }
                }
                val opened = MuPDFCore(f)
                if (!opened.authenticatePassword(password)) throw IllegalStateException("Wrong password")
                runOnUiThread {
                    core = opened
                    file = f
                    pageView.fromFile(f).apply {
                        this.password = password
                        onPageChange = { page, count -> pageLabel.text = "${page + 1} / $count" }
                        onLoad = { if (keyword.isNotBlank()) { searchBox.setText(keyword); search(keyword) } }
                    }.load()
                }
            } catch (e: Exception) {
                runOnUiThread { finishWith(e.message ?: "Cannot open the document") }
            }
        }
    }

    private fun finishWith(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        finish()
    }

    /** Finds the pages whose text holds the keyword and shows the first. */
    fun search(keyword: String) {
        val c = core ?: return
        worker.execute {
            val found = (0 until c.countPages()).filter { c.getPageText(it).contains(keyword, ignoreCase = true) }
            runOnUiThread {
                hits = found
                SearchTaskResult.set(found.firstOrNull()?.let { SearchTaskResult(keyword, it) })
                if (found.isEmpty()) Toast.makeText(this, "Text not found", Toast.LENGTH_SHORT).show()
                showHit(0)
            }
        }
    }

    private fun showHit(index: Int) {
        if (hits.isEmpty()) return
        hitIndex = index.coerceIn(0, hits.size - 1)
        pageView.jumpTo(hits[hitIndex], true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, MENU_SEARCH, Menu.NONE, "Search")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleMenuItemClick(this, item) || super.onOptionsItemSelected(item)

    override fun finish() {
        if (intent.getStringExtra("title") == "search") {
            setResult(RESULT_OK, Intent().putExtra("current_pdf_page", pageView.currentPage))
        }
        super.finish()
    }

    override fun onDestroy() {
        core?.onDestroy()
        worker.shutdown()
        super.onDestroy()
    }

    companion object {
        const val MENU_SEARCH = 1

        /** Menu clicks: Search shows the search box (or runs the search when it holds a word). */
        @JvmStatic
        fun handleMenuItemClick(activity: DocumentActivity, item: MenuItem): Boolean {
            if (item.itemId != MENU_SEARCH) return false
            val box = activity.searchBox
            if (box.visibility != View.VISIBLE) {
                box.visibility = View.VISIBLE
                box.requestFocus()
            } else if (box.text.isNotBlank()) {
                activity.search(box.text.toString())
            }
            return true
        }

        /** The search box's editor action: Search or Done (or Enter) runs the search. */
        @JvmStatic
        fun z1(activity: DocumentActivity, v: View?, actionId: Int, event: KeyEvent?): Boolean {
            val enter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE && !enter) return false
            val keyword = activity.searchBox.text.toString()
            if (keyword.isNotBlank()) activity.search(keyword)
            return true
        }
    }
}
