package `in`.quaralix.prep.ui.component.pdf.highlight

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.binding.PdfAnnotationListBinding
import app.prep.markers.ActionDispatcher
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.HighlightModel
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.pdf.comments.AnnotationListViewModel

/**
 * The PDF reader's highlights ("ARGS_HIGHLIGHTS"): each row shows the passage in its colour and
 * its page. A tap goes back to the reader with "action.open.highlight" and the highlight
 * (ARGS_HIGHLIGHT); deleting rows collects their ids, which go back as ARGS_DELETED_HIGHLIGHT_IDS
 * (see ActionDispatcher kind 1 and PdfResultHandler kind 1).
 */
class HighlightListActivity : BaseActivity() {

    val deletedHighlightIds = ArrayList<Long>()
    private val highlights = ArrayList<HighlightModel>()

    private val listBinding: PdfAnnotationListBinding get() = binding as PdfAnnotationListBinding

    override fun createBinding(): PdfAnnotationListBinding = PdfAnnotationListBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<*> = AnnotationListViewModel::class.java

    override fun initViews() {
        setSupportActionBar(listBinding.toolbar)
        title = "Highlights"
        enableHomeButton()
        listBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        IntentCompat.getParcelableArrayListExtra(intent, "ARGS_HIGHLIGHTS", HighlightModel::class.java)?.let { highlights.addAll(it) }
        listBinding.list.layoutManager = LinearLayoutManager(this)
        listBinding.list.adapter = HighlightRows()
        showEmptyState()
    }

    override fun setupObservers() {}

    override fun setupListeners() {}

    override fun onBackPressed() {
        ActionDispatcher(this, 1).run()
    }

    private fun showEmptyState() {
        listBinding.emptyText.text = "No highlights yet"
        listBinding.emptyText.visibility = if (highlights.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun open(highlight: HighlightModel) {
        val result = Intent("action.open.highlight").putExtra("ARGS_HIGHLIGHT", highlight)
        if (deletedHighlightIds.isNotEmpty()) result.putExtra("ARGS_DELETED_HIGHLIGHT_IDS", deletedHighlightIds.toLongArray())
        setResult(RESULT_OK, result)
        finish()
    }

    private inner class HighlightRows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_annotation_row, parent, false)) {}

        override fun getItemCount(): Int = highlights.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val highlight = highlights[position]
            val row = holder.itemView
            row.findViewById<TextView>(R.id.annotation_snippet).text = highlight.snippet
            row.findViewById<TextView>(R.id.annotation_text).visibility = View.GONE
            row.findViewById<TextView>(R.id.annotation_page).text = "Page ${highlight.page}"
            // A colour the parser does not know keeps the row's default marker.
            val marker = row.findViewById<View>(R.id.annotation_marker)
            if (marker.getTag(R.id.annotation_marker) == null) {
                marker.setTag(R.id.annotation_marker, listOf(marker.background?.constantState))
            }
            try {
                marker.setBackgroundColor(Color.parseColor(highlight.color))
            } catch (e: IllegalArgumentException) {
                val defaultState = (marker.getTag(R.id.annotation_marker) as List<*>)[0] as Drawable.ConstantState?
                marker.background = defaultState?.newDrawable()
            }
            row.setOnClickListener { open(highlight) }
            row.findViewById<ImageView>(R.id.annotation_delete).setOnClickListener {
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    deletedHighlightIds.add(highlights.removeAt(index).id)
                    notifyItemRemoved(index)
                    showEmptyState()
                }
            }
        }
    }
}
