package lessons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventTracker
import app.binding.ListStateBinding
import app.config.HomeNavigator
import app.home2.HomeSectionAdapter
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.manipulation.SelectedModule

/**
 * The "Learn" home tab (HomeActivity tab type "lesson", argument "type" = 2): the lesson sections
 * of the shared home model (lessonsGrid and lessonList), drawn by HomeSectionAdapter in its lesson
 * mode. Tapping a lesson opens it through HomeNavigator.openItem.
 */
class LessonFragment : Fragment() {

    lateinit var binding: ListStateBinding
    internal var adapter: HomeSectionAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.swipeRefresh.setOnRefreshListener { loadLessons() }
        binding.retryButton.setOnClickListener { loadLessons() }
        loadLessons()
    }

    /** Builds the list from the home model; without one the retry panel is shown. */
    fun loadLessons() {
        binding.swipeRefresh.isRefreshing = false
        val homeModel = LargeDataHandler.getInstance()?.homeModel
        if (homeModel == null || (homeModel.lessonList.isNullOrEmpty() && homeModel.lessonsGrid.isNullOrEmpty())) {
            binding.showState(loading = false, error = true, content = false)
            return
        }
        adapter = HomeSectionAdapter(requireContext(), LESSONS) { module: Any? ->
            openLesson(module as SelectedModule)
        }
        binding.recyclerView.adapter = adapter
        binding.showState(loading = false, error = false, content = true)
    }

    /** Mode 0 is the grid section, mode 1 the list section; position indexes that section. */
    fun openLesson(module: SelectedModule) {
        val homeModel = LargeDataHandler.getInstance()?.homeModel ?: return
        when (module.mode) {
            0 -> HomeNavigator.openItem(requireActivity(), module.position, homeModel.lessonsGrid, null)
            1 -> HomeNavigator.openItem(requireActivity(), module.position, homeModel.lessonList, null)
        }
    }

    override fun onResume() {
        super.onResume()
        if (EventTracker.getInstance() != null) {
            EventTracker.logScreenView(requireActivity(), requireContext(), "Lesson Tab", "", "")
        }
    }

    companion object {
        /** HomeSectionAdapter's type for the lesson sections. */
        const val LESSONS = 1
    }
}
