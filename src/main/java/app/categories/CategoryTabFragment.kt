package app.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListStateBinding
import app.binding.TextPairRowAdapter
import app.notifications.NotificationRouter
import com.google.gson.Gson
import `in`.quaralix.prep.data.dto.tortera.SkvCoursesModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import org.json.JSONObject

/**
 * One category tab of TorteRaCourseListActivity (LiveCourseTabsPagerAdapter kind 2): the courses
 * of LargeDataHandler.torteRaData[tab_position]. A tap routes the course's action through
 * NotificationRouter, like the course cards of the skill lists.
 */
class CategoryTabFragment : Fragment() {

    lateinit var binding: ListStateBinding
    var courses: List<SkvCoursesModel> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefresh.isEnabled = false
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val position = arguments?.getInt("tab_position") ?: 0
        courses = LargeDataHandler.getInstance()?.torteRaData?.getOrNull(position)?.courseData ?: emptyList()
        val rows = courses.map { Pair(it.title, it.pointersList.joinToString("\n") { p -> "• $p" }) }
        binding.recyclerView.adapter = TextPairRowAdapter(rows) { index -> openCourse(index) }
        binding.showState(loading = false, error = rows.isEmpty(), content = rows.isNotEmpty())
        if (rows.isEmpty()) binding.retryButton.visibility = View.GONE
    }

    fun openCourse(index: Int) {
        val action = courses.getOrNull(index)?.action ?: return
        try {
            NotificationRouter().routeNotification(requireContext(), JSONObject(Gson().toJson(action)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
