package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R

/** View binding of layout/fragment_list_state.xml (list, pull-to-refresh, spinner, retry panel). */
class ListStateBinding(
    val rootLayout: RelativeLayout,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
    val progressBar: ProgressBar,
    val retryLayout: LinearLayout,
    val errorText: TextView,
    val retryButton: TextView
) : ViewBinding {

    override fun getRoot(): View = rootLayout

    /** Shows one of the three states: loading spinner, retry panel, or the list. */
    fun showState(loading: Boolean, error: Boolean, content: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        retryLayout.visibility = if (error) View.VISIBLE else View.GONE
        swipeRefresh.visibility = if (content) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListStateBinding {
            val root = inflater.inflate(R.layout.fragment_list_state, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ListStateBinding = ListStateBinding(
            root as RelativeLayout,
            root.findViewById(R.id.swipe_refresh),
            root.findViewById(R.id.recycler_view),
            root.findViewById(R.id.progress_bar),
            root.findViewById(R.id.retry_layout),
            root.findViewById(R.id.error_text),
            root.findViewById(R.id.action_button)
        )
    }
}
