package app.liveclass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListStateBinding
import app.course.click.LiveCourseAdapter
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * One tab of the Edge home tab (LiveCourseTabsPagerAdapter kind 1): the courses of
 * liveClassDataModel.courses[position], which ui.edge2.EdgeFragment stored in LargeDataHandler,
 * shown by LiveCourseAdapter with the subscription header of the same response.
 */
class LiveClassTabFragment : Fragment() {

    lateinit var binding: ListStateBinding
    var adapter: LiveCourseAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefresh.isEnabled = false
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        showCourses()
    }

    fun showCourses() {
        val model = LargeDataHandler.getInstance()?.liveClassDataModel
        val position = arguments?.getInt("position") ?: 0
        val tab = model?.courses?.getOrNull(position)
        if (tab == null) {
            binding.showState(loading = false, error = true, content = false)
            binding.retryButton.visibility = View.GONE
            return
        }
        adapter = LiveCourseAdapter(requireContext(), tab.data ?: emptyList(), model.subscriptionData, tab.title, CourseItemRouter(requireContext()))
        binding.recyclerView.adapter = adapter
        binding.showState(loading = false, error = false, content = true)
    }
}
