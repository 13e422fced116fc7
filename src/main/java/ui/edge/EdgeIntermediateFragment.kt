/*
 * Shows a course's intermediate items as a list, or a retry section when loading fails. The
 * arguments give a course title and a class index. loadCourseData looks the course up by title,
 * turns one class entry into an EdgeIntermediateModel and passes its items to showItems, which
 * fills the list through an AnalyticsAdapter. Clicking section1 runs loadCourseData again, and the
 * view model's error events are shown against the root view.
 */
package ui.edge

import app.base.BaseFragment
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.RecyclerSectionBinding
import `in`.quaralix.prep.data.dto.edgeintermediate.EdgeIntermediateModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import app.adapter.AnalyticsAdapter
import keyboard.KeyboardUtils
import com.google.gson.Gson
import java.util.LinkedHashMap

class EdgeIntermediateFragment : BaseFragment<RecyclerSectionBinding, EdgeViewModel>() {
    /** The view model with its own type (the base keeps it untyped). */
    val screenModel: EdgeViewModel get() = viewModel as EdgeViewModel

    /** The Hilt view-model factory of the host screen's component (what the fragment's Hilt base supplies). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)


    override fun getViewModelClass() = EdgeViewModel::class.java

  /**
   * This is the lookup key for LargeDataHandler, and it stays empty when the argument is absent.
   */
  var courseTitle: String = ""
    var classIndex: Int = 0

    override fun initViews() {
        // The course name argument is read but not used
        arguments?.getString("cname")
        arguments?.getString("toolbar_title")?.let { courseTitle = it }
        // getInt returns 0 for a missing key, so only an explicit -1 makes loadCourseData skip the
        // lookup.
        arguments?.getInt("_POSITION")?.let { classIndex = it }
        try {
            loadCourseData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.section1.setOnClickListener(RetryClickListener(this, 1))
    }

    fun loadCourseData(){
        try {
            val courseData = LargeDataHandler.instance?.getEdgeCourseData(courseTitle)
            // When there is no data for the title, or the index is -1, nothing is shown or hidden
            // and the views keep their current visibility.
            if (courseData != null && classIndex != -1) {
                val serializer = Gson()
                // This takes element 1 of the class entry at classIndex. An index out of range
                // throws, and the catch then shows the retry section.
                val rawData = courseData.classinfo?.get(classIndex)?.get(1)
                // Writing the untyped value out as JSON and reading it back with the type token
                // produces a typed model. A result of any other type fails the cast and is caught.
                val model = serializer.fromJson<Any?>(
                    serializer.toJson(rawData, LinkedHashMap::class.java),
                    LiveClassMenuListType().getType()
                ) as EdgeIntermediateModel
                showItems(model.items)
            }
        }catch (e:Exception){
            showList(false)
            e.printStackTrace()
        }
    }

    /**
     * true shows only the list. false shows only section1, the retry area. section2 stays hidden
     * either way.
     */
    fun showList(response:Boolean){

        if(response){
            binding.list.visibility= View.VISIBLE
            binding.section1.visibility= View.GONE
            binding.section2.visibility= View.GONE
        }else{
            binding.section1.visibility= View.VISIBLE
            binding.section2.visibility = View.GONE
            binding.list.visibility = View.GONE
        }
    }
    fun showItems(courseList:List<Any>?){
        try{
            showList(true)
            binding.list.setLayoutManager(LinearLayoutManager(requireContext()))
            binding.list.setAdapter(AnalyticsAdapter(requireContext(), courseList,5))
        }catch (e:Exception){
            e.printStackTrace()
            showList(false)
        }
    }

    override fun createBinding(): RecyclerSectionBinding {
        return RecyclerSectionBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        binding.section1.setOnClickListener(RetryClickListener(this, 0))
    }

    override fun initObservers() {
        val obj = screenModel.errorEvents
        val view = binding.root
        KeyboardUtils.observeMessages(view, this, obj)
    }
}
