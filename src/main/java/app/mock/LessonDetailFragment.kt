/*
 * Shows one lesson as a list of string rows under a description header, with the rows and
 * description read from the shared LargeDataHandler video-lesson model and the "type" argument
 * choosing the video or text branch. initListeners loads the content once, then reloads it on each
 * event from a filtered app event flow tied to the view lifecycle. The rows list is filled only
 * once and kept across reloads, while the description and adapter are rebuilt on every load.
 * onResume logs a view event for the lesson title, and onCancel opens the upgrade screen with the
 * stored purchase link.
 */
package app.mock

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.EventTracker
import app.binding.RefreshRecyclerBinding
import app.chat.MockFeedAdapter
import app.config.TestActionCallback
import app.core2.TaggedHolder
import app.callbacks.FilteredEventFlow
import app.datepicker.RecyclerItemTouchListener
import app.events.AppDispatchers
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.eventbus.RefreshLearn
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.mock.MockViewModel
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * Of the TestActionCallback methods, only onCancel does anything; the others are left empty.
 */
class LessonDetailFragment :
    HiltFragmentBaseAlt<RefreshRecyclerBinding, MockViewModel>(),
    SwipeRefreshLayout.OnRefreshListener, TestActionCallback {
    /**
     * The next three fields are copied from the lesson model on each load; they stay null if the
     * model is absent.
     */
    private var paymentUrl: String? = null
    private var buyUrl: String? = null
    private var adapter: MockFeedAdapter? = null
    private var mockDescription: String? = null
    /**
     * This list is handed to the adapter as its data and then filled, so it must stay the same
     * list object across reloads.
     */
    private val lessonItems = ArrayList<List<String>>()

    override fun getViewModelClass() = MockViewModel::class.java
    override fun createBinding(): RefreshRecyclerBinding = RefreshRecyclerBinding.inflate(layoutInflater)

    override fun initListeners() {
        // This fragment is passed to the touch listener, which gives click handling access to the
        // properties at the end of the class.
        binding.recyclerView.addOnItemTouchListener(
            RecyclerItemTouchListener(
                requireActivity(),
                binding.recyclerView,
                TaggedHolder(this, 2)
            )
        )
        // The first load runs before the subscription so the page shows content even when no event
        // ever arrives.
        loadLessonContent()
        try {
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest restarts loadLessonContent for each new event, and collection
                // stops when the view lifecycle ends.
                FilteredEventFlow<Any?>(AppDispatchers.events, 5).collectLatest {
                    loadLessonContent()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPageSelected(position: Int) {

    }

    override fun initViews() {
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setColorSchemeResources(
            R.color.cyan,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(activity))
    }


    override fun onRefresh() {
        // The refresh event is published only when a network is connected; the spinner is cleared
        // in both cases.
        val cm = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork?.isConnected == true
        if (isConnected) {
            // The publish runs in GlobalScope, so it is not cancelled with the fragment.
            GlobalScope.launch {
                AppDispatchers.publish(RefreshLearn())
            }
        }
        binding.refreshLayout?.isRefreshing = false
    }


    fun loadLessonContent() {
        try {
            if(binding.refreshLayout!=null)
            {
                binding.refreshLayout.isRefreshing = false
            }


            val assetsType = requireArguments().getString("type")
            val isVideoLesson = assetsType == "video_lesson"
            val textAssetsList = lessonItems

            if (isVideoLesson) {
                if (EventTracker.getInstance() != null) EventTracker.logSelectContent(requireActivity(), "Video_Lesson", "view_page")

                val videoLessonModel = LargeDataHandler.getInstance()?.videoLessonModel
                videoLessonModel?.let {
                    paymentUrl = it.paymentUrl
                    buyUrl = it.buyUrl
                    mockDescription = it.mockDescriptionText
                    mockDescription?.let { desc ->
                        if(desc.length > 4) {
                            val pattern = Pattern.compile("\n")
                            val m = pattern.matcher(desc)
                            mockDescription = m.replaceAll("\n\n")
                        }
                    }
                }

                // If there is no description, the adapter is null and the list is cleared of any
                // adapter.
                adapter = mockDescription?.let { MockFeedAdapter(requireActivity(), textAssetsList, 1, it) }
                binding.recyclerView.setAdapter(adapter)

                // The rows are filled only while the list is empty, so reloads do not add
                // duplicate rows.
                if (textAssetsList.size == 0) {
                    LargeDataHandler.getInstance()?.videoLessonModel?.let {
                        if (it.baseLessonsList != null) {
                            // The index is 2 × position + 1, which reads the odd slots; position 3
                            // reads entry 7.
                            textAssetsList.addAll(it.baseLessonsList?.get(requireArguments().getInt("position") + 1 + requireArguments().getInt("position")) as ArrayList<ArrayList<String>>)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
            } else if (requireArguments().getString("type") == "lesson") {
                if (EventTracker.getInstance() != null) EventTracker.logSelectContent(requireActivity(), "Lesson", "view_page")

                val videoLessonModel = LargeDataHandler.getInstance()?.videoLessonModel
                videoLessonModel?.let {
                    paymentUrl = it.paymentUrl
                    buyUrl = it.buyUrl
                    mockDescription = it.mockDescriptionText

                    mockDescription?.let { desc ->
                        if(desc.length > 4) {
                            val pattern = Pattern.compile("\n")
                            val m = pattern.matcher(desc)
                            mockDescription = m.replaceAll("\n\n")
                        }
                    }
                }

                // The text branch uses adapter mode 2 and baseLessonsDataList, where the video
                // branch uses mode 1 and baseLessonsList.
                adapter = mockDescription?.let { MockFeedAdapter(requireActivity(), textAssetsList, 2, it) }
                binding.recyclerView.setAdapter(adapter)

                if (textAssetsList.size == 0) {
                    LargeDataHandler.getInstance()?.videoLessonModel?.let {
                        if (it.baseLessonsDataList != null) {
                            textAssetsList.addAll(it.baseLessonsDataList!!.get(requireArguments().getInt("position") + 1 + requireArguments().getInt("position")) as ArrayList<ArrayList<String>>)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        } catch (exp: IndexOutOfBoundsException) {
            // Position outside the lesson data: leave the list as it is
        }
    }

    override fun onSubmit() {

    }

    override fun onCancel() {
        // The buy link is preferred over the payment link; if neither was loaded, the extra is
        // null.
        requireActivity().startActivity(Intent(activity, TestUpgradeActivity::class.java).putExtra("plan.type", buyUrl ?: paymentUrl))
    }

    override fun onDismissRequested() {
    }

    override fun onActionSelected(
        action: String,
        enabled: Boolean
    ) {
    }

    override fun onResume() {
        // The base runs before the argument checks, so it runs even if no event gets logged.
        super.onResume()
        val assetsType = requireArguments().getString("type")
        val isVideoLesson = assetsType == "video_lesson"
        // Both branches read the same "title" argument.
        val title = if (isVideoLesson) requireArguments().getString("title") else requireArguments().getString("title")

        // Unlike loadLessonContent, any type that is not "video_lesson", including a missing one,
        // is logged as "text_lesson"; nothing is logged when the title is missing.
        if (isVideoLesson) {
            title?.let {
                if (EventTracker.getInstance() != null) {
                    EventTracker.logContentEvent(requireContext(), it, "video_lesson", "user_lesson_view_events")
                }
            }
        } else {
            title?.let {
                if (EventTracker.getInstance() != null) {
                    EventTracker.logContentEvent(requireContext(), it, "text_lesson", "user_lesson_view_events")
                }
            }
        }
    }


    /* The list state under the names the shared lesson-row click handler (app.core2.TaggedHolder kind 2) reads. */
    val headerText: String? get() = mockDescription
    /**
     * The cast only views the ArrayList as a read-only List, so callers get the live rows rather
     * than a copy.
     */
    @Suppress("UNCHECKED_CAST")
    val lessonRows: List<List<String>> get() = lessonItems as List<List<String>>
}
