package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R

/** View binding of layout/activity_annotation_list.xml: the PDF reader's comment or highlight list. */
class PdfAnnotationListBinding(
    private val rootLayout: LinearLayout,
    val toolbar: Toolbar,
    val emptyText: TextView,
    val list: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PdfAnnotationListBinding {
            val root = inflater.inflate(R.layout.activity_annotation_list, null, false)
            return PdfAnnotationListBinding(
                root as LinearLayout,
                root.findViewById(R.id.annotation_toolbar),
                root.findViewById(R.id.annotation_empty_text),
                root.findViewById(R.id.annotation_list)
            )
        }
    }
}
