package `in`.quaralix.prep.ui.component.pdf.comments

import android.content.Intent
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
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import `in`.quaralix.prep.R

/**
 * The PDF reader's notes ("ARGS_COMMENTS"): each row shows the passage, the note and its page. A
 * tap goes back to the reader with "action.open.comment" and the note (ARGS_COMMENT); deleting
 * rows collects their ids, which go back as ARGS_DELETED_COMMENT_IDS (see ActionDispatcher kind 0
 * and PdfResultHandler kind 0).
 */
class CommentsListActivity : BaseActivity() {

    val deletedCommentIds = ArrayList<Long>()
    private val comments = ArrayList<CommentModel>()

    private val listBinding: PdfAnnotationListBinding get() = binding as PdfAnnotationListBinding

    override fun createBinding(): PdfAnnotationListBinding = PdfAnnotationListBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<*> = AnnotationListViewModel::class.java

    override fun initViews() {
        setSupportActionBar(listBinding.toolbar)
        title = "Notes"
        enableHomeButton()
        listBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        IntentCompat.getParcelableArrayListExtra(intent, "ARGS_COMMENTS", CommentModel::class.java)?.let { comments.addAll(it) }
        listBinding.list.layoutManager = LinearLayoutManager(this)
        listBinding.list.adapter = CommentRows()
        showEmptyState()
    }

    override fun setupObservers() {}

    override fun setupListeners() {}

    override fun onBackPressed() {
        ActionDispatcher(this, 0).run()
    }

    private fun showEmptyState() {
        listBinding.emptyText.text = "No notes yet"
        listBinding.emptyText.visibility = if (comments.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun open(comment: CommentModel) {
        val result = Intent("action.open.comment").putExtra("ARGS_COMMENT", comment)
        if (deletedCommentIds.isNotEmpty()) result.putExtra("ARGS_DELETED_COMMENT_IDS", deletedCommentIds.toLongArray())
        setResult(RESULT_OK, result)
        finish()
    }

    private inner class CommentRows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_annotation_row, parent, false)) {}

        override fun getItemCount(): Int = comments.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val comment = comments[position]
            val row = holder.itemView
            row.findViewById<TextView>(R.id.annotation_snippet).text = comment.snippet
            row.findViewById<TextView>(R.id.annotation_text).text = comment.text
            row.findViewById<TextView>(R.id.annotation_page).text = "Page ${comment.page}"
            row.setOnClickListener { open(comment) }
            row.findViewById<ImageView>(R.id.annotation_delete).setOnClickListener {
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    deletedCommentIds.add(comments.removeAt(index).id)
                    notifyItemRemoved(index)
                    showEmptyState()
                }
            }
        }
    }
}
