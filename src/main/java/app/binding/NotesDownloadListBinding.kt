package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R

/** View binding of layout/activity_notes_download_list.xml (NotesDownloadListActivity). */
class NotesDownloadListBinding(
    val rootLayout: LinearLayout,
    val toolbar: Toolbar,
    val titleText: TextView,
    val recyclerView: RecyclerView,
    val progressBar: ProgressBar,
    val emptyView: TextView,
    val errorLayout: LinearLayout
) : ViewBinding {

    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): NotesDownloadListBinding {
            val root = inflater.inflate(R.layout.activity_notes_download_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): NotesDownloadListBinding = NotesDownloadListBinding(
            root as LinearLayout,
            root.findViewById(R.id.toolbar),
            root.findViewById(R.id.title_text),
            root.findViewById(R.id.recycler_view),
            root.findViewById(R.id.progress_bar),
            root.findViewById(R.id.text_view),
            root.findViewById(R.id.retry_layout)
        )
    }
}
