package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R

/** View binding of layout/tests_titled_list_row.xml: a row title above a nested list of bars. */
class TitledListRowBinding(
    @JvmField val root: RelativeLayout,
    val titleText: TextView,
    val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TitledListRowBinding {
            val root = inflater.inflate(R.layout.tests_titled_list_row, null, false)
            return TitledListRowBinding(
                root as RelativeLayout,
                root.findViewById(R.id.row_title_text),
                root.findViewById(R.id.row_recycler_view)
            )
        }
    }
}
