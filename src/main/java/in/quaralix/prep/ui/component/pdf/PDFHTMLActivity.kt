package `in`.quaralix.prep.ui.component.pdf

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.binding.ActivityPdfHtmlBinding
import app.dispatch.LoadPdfDataTask
import app.dispatch.PdfToolbarClickListener
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.local.LocalRepository
import `in`.quaralix.prep.di.AppComponents
import `in`.quaralix.prep.data.dto.pdf.PDFDataResponse
import kotlinx.coroutines.launch

/**
 * The text of a PDF, page by page, as a scrolling list. Opened from the reader with the PDF as
 * intent data and the extras "page" (the page to show first, 0-based), "title_pdf" and
 * "password". Pages are added to the list as the reader scrolls towards them.
 */
class PDFHTMLActivity : BaseActivity() {
    private val pages = ArrayList<String>()
    /** How many pages the list shows so far. */
    private var shownPages = 0
    var totalPages: Int = 0
        private set
    val pageCount: Int get() = totalPages

    private val adapter = PageTextAdapter()

    fun getViewBinding(): ViewBinding = binding

    private val pdfBinding get() = binding as ActivityPdfHtmlBinding

    override fun createBinding(): ViewBinding = ActivityPdfHtmlBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<*> = PDFViewModel::class.java

    /** PDFViewModel takes the app's local repository (this screen has no Hilt component of its own). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory { initializer { PDFViewModel((App.getInstance().generatedComponent() as AppComponents.SingletonC).localRepositorySource() as LocalRepository) } }

    override fun initViews() {
        pdfBinding.titleText.text = intent.getStringExtra("title_pdf") ?: ""
        pdfBinding.contentView.layoutManager = LinearLayoutManager(this)
        pdfBinding.contentView.adapter = adapter
        pdfBinding.contentView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (getLastVisiblePosition(recyclerView) >= shownPages - 2) loadPagesUpTo(shownPages + PAGE_STEP - 1)
            }
        })
    }

    override fun setupListeners() {
        pdfBinding.backButton.setOnClickListener(PdfToolbarClickListener(this, 0))
        pdfBinding.gotoPageButton.setOnClickListener(PdfToolbarClickListener(this, 1))
    }

    override fun setupObservers() {
        val model = viewModel as PDFViewModel
        model.pdfDataLiveData.observe(this) { result ->
            when (result) {
                is Resource.Loading -> showLoadingDialog(getString(2131952135))
                is Resource.Success -> {
                    dismissDialog()
                    showPages((result.data as PDFDataResponse).responseList)
                }
                else -> {
                    dismissDialog()
                    Toast.makeText(this, "Could not read the text of this PDF", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
        val uri: Uri = intent.data ?: run {
            finish()
            return
        }
        model.viewModelScope.launch {
            LoadPdfDataTask(model, uri.toString(), uri, intent.getStringExtra("password") ?: "")
        }
    }

    /** Opened as the reader's search ("title" = "search"), it hands back the page shown ("current_pdf_page"), which the reader goes to. */
    override fun onBackPressed() {
        if (intent.getStringExtra("title") == "search") setResult(RESULT_OK, Intent().putExtra("current_pdf_page", currentPageIndex(pdfBinding.contentView)))
        super.onBackPressed()
    }

    private fun showPages(texts: List<String>) {
        pages.clear()
        pages.addAll(texts)
        totalPages = pages.size
        shownPages = 0
        adapter.notifyDataSetChanged()
        goToPage(intent.getIntExtra("page", 0).coerceIn(0, maxOf(0, totalPages - 1)))
    }

    /** Shows the page at this 0-based index at the top, adding pages to the list up to it first. */
    fun goToPage(index: Int) {
        loadPagesUpTo(index + PAGE_STEP - 1)
        (pdfBinding.contentView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
    }

    /** Adds pages to the list until the one at position is in it. */
    fun loadPagesUpTo(position: Int) {
        val target = minOf(totalPages, position + 1)
        if (target <= shownPages) return
        val from = shownPages
        shownPages = target
        adapter.notifyItemRangeInserted(from, target - from)
    }

    private inner class PageTextAdapter : RecyclerView.Adapter<PageTextAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val text: TextView = view as TextView
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = TextView(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val pad = (16 * parent.resources.displayMetrics.density).toInt()
            view.setPadding(pad, pad, pad, pad)
            view.setTextIsSelectable(true)
            return Holder(view)
        }

        override fun getItemCount(): Int = shownPages

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.text.text = "Page ${position + 1}\n\n${pages[position]}"
        }
    }

    companion object {
        private const val PAGE_STEP = 5

        /** Position of the last list item on screen (-1 when none). */
        @JvmStatic
        fun getLastVisiblePosition(list: RecyclerView): Int =
            (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

        /** 0-based index of the page at the top of the list. */
        @JvmStatic
        fun currentPageIndex(list: RecyclerView): Int =
            maxOf(0, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }
}
