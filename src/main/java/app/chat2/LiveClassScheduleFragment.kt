package app.chat2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.GridLayoutBinding
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * The schedule of a live course's classes: every session of every class group of the course named
 * by the "toolbar_title" argument, with its title (entry 5) and time line (entry 6). Its retry
 * (app.currentaffairs.ClickHandler kind 26) reloads when online and otherwise shows the notice.
 */
class LiveClassScheduleFragment : Fragment() {
    var binding: GridLayoutBinding? = null
    private val sessions = ArrayList<List<Any?>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = GridLayoutBinding.inflate(inflater, container, false)
        binding = b
        b.list.layoutManager = LinearLayoutManager(requireContext())
        b.list.adapter = ScheduleAdapter()
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (NetworkUtil.isConnected(requireContext())) loadData() else showContent(false)
    }

    /** Reads the course's classes from the home data cache and shows them, or the notice if none. */
    fun loadData() {
        binding?.loaderLayout?.visibility = View.VISIBLE
        sessions.clear()
        val title = arguments?.getString("toolbar_title") ?: ""
        LargeDataHandler.getInstance()?.getEdgeCourseData(title)?.classinfo?.forEach { group ->
            (group.getOrNull(1) as? List<*>)?.forEach { (it as? List<Any?>)?.let(sessions::add) }
        }
        binding?.list?.adapter?.notifyDataSetChanged()
        showContent(sessions.isNotEmpty())
    }

    /** true: the list; false: the "no classes" notice. The loader is hidden either way. */
    fun showContent(show: Boolean) {
        val b = binding ?: return
        b.contentLayout.visibility = if (show) View.VISIBLE else View.GONE
        b.emptyLayout.visibility = if (show) View.GONE else View.VISIBLE
        b.loaderLayout.visibility = View.GONE
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private inner class ScheduleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LinearLayout(parent.context)
            row.orientation = LinearLayout.VERTICAL
            val pad = (12 * parent.resources.displayMetrics.density).toInt()
            row.setPadding(pad, pad, pad, pad)
            row.addView(TextView(parent.context).apply { textSize = 16f })
            row.addView(TextView(parent.context).apply { textSize = 13f })
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun getItemCount() = sessions.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as LinearLayout
            val session = sessions[position]
            (row.getChildAt(0) as TextView).text = session.getOrNull(5)?.toString() ?: ""
            (row.getChildAt(1) as TextView).text = session.getOrNull(6)?.toString() ?: ""
        }
    }
}
