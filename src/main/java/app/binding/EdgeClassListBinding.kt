package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import `in`.quaralix.prep.R

/** View binding of layout/activity_edge_class_list.xml. */
class EdgeClassListBinding(
    val rootLayout: LinearLayout,
    val toolbar: Toolbar,
    val backButton: ImageView,
    val titleText: TextView,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
    val recyclerView: RecyclerView,
    val progressBar: ProgressBar,
    val retryLayout: LinearLayout,
    val errorText: TextView,
    val retryButton: TextView
) : ViewBinding {

    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): EdgeClassListBinding {
            val root = inflater.inflate(R.layout.activity_edge_class_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): EdgeClassListBinding = EdgeClassListBinding(
            root as LinearLayout,
            root.findViewById(R.id.toolbar),
            root.findViewById(R.id.iv_back),
            root.findViewById(R.id.title_text),
            root.findViewById(R.id.tab_layout),
            root.findViewById(R.id.view_pager),
            root.findViewById(R.id.recycler_view),
            root.findViewById(R.id.progress_bar),
            root.findViewById(R.id.retry_layout),
            root.findViewById(R.id.error_text),
            root.findViewById(R.id.action_button)
        )
    }
}
