package app.chat2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListStateBinding
import app.chat.CourseOverviewAdapter
import app.liveclass.CourseItemRouter
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * Page 0 of a course (CourseDetailsPagerAdapter): the overview blocks of the course stored under
 * its title ("toolbar_title") by EdgeLiveAllSessionsActivity, drawn by CourseOverviewAdapter.
 */
class ToolbarFragment : Fragment() {

    lateinit var binding: ListStateBinding
    var adapter: CourseOverviewAdapter? = null
    var toolbarTitle: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarTitle = arguments?.getString("toolbar_title") ?: ""
        binding.swipeRefresh.isEnabled = false
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.retryButton.visibility = View.GONE
        refreshContent()
    }

    /** Rebuilds the overview from the stored course (the pager calls this when it rebinds page 0). */
    fun refreshContent() {
        if (view == null) return
        val course = LargeDataHandler.getInstance()?.getEdgeCourseData(toolbarTitle)
        val blocks = course?.overview?.blocks
        if (blocks.isNullOrEmpty()) {
            binding.showState(loading = false, error = true, content = false)
            return
        }
        adapter = CourseOverviewAdapter(
            requireContext(), false, WebChromeClientCallbacks(requireActivity()), toolbarTitle,
            CourseItemRouter(requireContext())
        )
        binding.recyclerView.adapter = adapter
        binding.showState(loading = false, error = false, content = true)
    }
}
