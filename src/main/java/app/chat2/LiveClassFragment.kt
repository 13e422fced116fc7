/*
 * Shows the sessions of one class in a live course as a list, and turns a tapped session into a
 * screen launch, an analytics event or a view-model update. initViews reads the fragment arguments
 * first, because refreshClassList depends on them to find the course. refreshClassList loads the
 * cached course model and filters that class's session rows by category into filteredList, which
 * backs a SessionListAdapter. It then restores a saved scroll offset and writes the model back to
 * the cache. handleItemClick maps a one-letter action code to a target activity, and any other
 * action is sent to a notification router. It also shares the course screen's EdgeViewModel
 * through submitData and publishClassEvent.
 */
package app.chat2

import app.base.BaseFragment
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventTracker
import app.binding.GridLayoutBinding
import app.chat.SessionListAdapter
import app.config.TestActionCallback
import app.events.LiveClassEvent
import app.notifications.NotificationRouter
import viewutil.ViewFinder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel
import `in`.quaralix.prep.data.dto.edge.OffsetItemModel
import `in`.quaralix.prep.data.eventbus.LiveClassData
import `in`.quaralix.prep.data.eventbus.Navigater
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussCustomCategoryActivity
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import `in`.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import java.net.URLDecoder
import org.json.JSONObject

/**
 * Of the TestActionCallback methods, only onCancel does any work here; the other overrides have
 * empty bodies.
 */
class LiveClassFragment : BaseFragment<GridLayoutBinding, EdgeViewModel>(), TestActionCallback {
    /** The view model with its own type (the base keeps it untyped). */
    val screenModel: EdgeViewModel get() = viewModel as EdgeViewModel

    /**
     * Index into the course model's classinfo list, taken from the "_POSITION" argument. It stays
     * 0 when the argument is missing. A value of -1 makes refreshClassList cache the model but
     * skip building the list.
     */
    private var classposition: Int = 0
    /**
     * Created once, on the first refresh that has rows and a "_type" argument. Later refreshes
     * only refill filteredList and call notifyDataSetChanged on this same adapter.
     */
    private var adapter: SessionListAdapter? = null
    /**
     * Reassigned on every refresh from the cache lookup, including to null when the lookup finds
     * nothing.
     */
    private var coursemodel: LiveCourseDescriptionModel? = null
    val courseModel: LiveCourseDescriptionModel? get() = coursemodel
    /**
     * Cache key used when the model is written back in refreshClassList, while the read uses
     * toolbartitle. It is also passed to the adapter.
     */
    private var coursename: String = ""
    /**
     * Cache key used to read the course model, taken from the "toolbar_title" argument.
     */
    private var toolbartitle: String = ""
    /**
     * Category chosen for this list, from "_FILTERED_CATEGORY". A value starting with "all
     * subjects" in any case keeps every row, and any other value keeps rows whose category matches
     * it ignoring case.
     */
    var filteredCategory: String = ""
    /**
     * Rows that pass the category filter. The same list object is handed to the adapter on
     * creation, so it is cleared and refilled in place rather than replaced.
     */
    private val filteredList = mutableListOf<Any>()
    /**
     * Fixed at true, so usesActivityViewModel always reports the activity-scoped view model.
     */
    private val retainState = true
    /** The class list shares the course screen's view model, which listens for its class events. */
    override val usesActivityViewModel: Boolean
        get() = retainState

    /**
     * Tells the base fragment which view model class to obtain.
     */
    override fun getViewModelClass(): Class<EdgeViewModel> {
        return EdgeViewModel::class.java
    }

    /**
     * Arguments must be read before refreshClassList runs, because the refresh uses the position,
     * titles and category they supply.
     */
    override fun initViews() {
        // Bundle.getInt returns 0 when the key is absent, so a missing position selects the first
        // class.
        arguments?.let { classposition = it.getInt("_POSITION") }
        // Each string field is overwritten only when its argument exists, so missing keys leave
        // the empty-string defaults in place.
        arguments?.let { it.getString("cname")?.let { value -> coursename = value } }
        arguments?.let { it.getString("toolbar_title")?.let { value -> toolbartitle = value } }
        arguments?.let { it.getString("_FILTERED_CATEGORY")?.let { value -> filteredCategory = value } }
        // Builds the list right away, before initListeners has set a layout manager on the
        // recycler view.
        refreshClassList()
        binding.actionLayout.setOnClickListener {
            // Tapping the action layout opens the upgrade flow only when a network connection is
            // available. Otherwise it shows a short error prompt.
            if (NetworkUtil.isConnected(requireContext())) {
                onCancel()
            } else {
                Snackprompt.make(
                    requireActivity(),
                    getString(R.string.no_internet_available),
                    Snackprompt.LENGTH_SHORT,
                    Snackprompt.TYPE_ERROR
                )
            }
        }
    }

    /**
     * Inflates the grid layout with no parent, so the root view gets no layout params from a
     * container at inflate time.
     */
    override fun createBinding(): GridLayoutBinding {
        return GridLayoutBinding.bind(layoutInflater.inflate(R.layout.grid_layout, null, false))
    }

    /**
     * Has no effect in this list.
     */
    override fun onActionSelected(action: String, state: Boolean) {
    }

    override fun onDismissRequested() {
    }

    override fun onPageSelected(position: Int) {
    }

    fun onPauseView() {
    }

    /**
     * Opens the upgrade screen based on the fourth entry of the course's payment info. Nothing
     * happens when the course model or its paymentinfo is null.
     */
    override fun onCancel() {
        try {
            val paymentinfo = coursemodel?.paymentinfo
            if (paymentinfo != null) {
                // The cast throws if the entry is not a String, and indexing throws if there are
                // fewer than four entries. The catch below absorbs both, so no screen opens.
                val planType = paymentinfo[3] as String
                // The upgrade screen opens only when the plan type is longer than four characters.
                // A shorter value, such as an empty string, does nothing.
                if (planType.length > 4) {
                    val sIntent =
                        Intent(requireContext(), TestUpgradeActivity::class.java).apply {
                            putExtra("liveclass", true)
                            putExtra(
                                "plan.type",
                                paymentinfo[3] as String
                            )
                        }
                    requireContext().startActivity(sIntent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initListeners() {
        // Fixed size lets the recycler view skip re-measuring itself when adapter contents change.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Parses the navigater's json text into a JSONObject and hands it to NotificationRouter, which
     * decides where to go. Malformed JSON throws JSONException, which is printed and ignored.
     */
    private fun handleNavigation(navigater: Navigater) {
        try {
            val navigationDto = NotificationRouter()
            val jsonObject = JSONObject(navigater.json)
            navigationDto.routeNotification(requireContext(), jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dispatches a tapped session by its one-letter action code. data carries the target, such as
     * a URL, an id or a list, and title is the URL-encoded display name. finalUserAgent is an
     * optional web user agent, and item is the full session row. Index 1 of the row is used as the
     * event label.
     */
    fun handleItemClick(
        action: String,
        data: Any,
        title: String,
        finalUserAgent: String?,
        item: List<Any>
    ) {
        try {
            // The title is URL-decoded and then rendered as HTML to plain text. With
            // Html.fromHtml, "Unit%201%20%3Cb%3EIntro%3C%2Fb%3E" becomes "Unit 1 <b>Intro</b>" and
            // then "Unit 1 Intro". On API 24 and up, ViewFinder.fromHtml is used instead. A
            // malformed percent escape throws before any branch runs, and the outer catch swallows
            // it, so nothing opens.
            lateinit var html: String
            html = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                ViewFinder.fromHtml(
                    URLDecoder.decode(title, "UTF-8")
                ).toString()
            } else {
                Html.fromHtml(URLDecoder.decode(title, "UTF-8")).toString()
            }


            when (action) {
                "T" -> {
                    try {
                        if (EventTracker.getInstance() != null) {
                            // The cast applies to item[1] before concatenation, so a non-String
                            // label throws. In this branch, logging runs before the launch, so
                            // that failure also stops the video from opening.
                            EventTracker.logContentEvent(
                                requireContext(), "click_" + item!![1] as String,
                                "click_olive_video",
                                "live_class_events"
                            )
                        }
                        // Opens the video player with data's text as the URL, marked as coming
                        // from the live class list.
                        val videoIntent = Intent(requireContext(), VideoActivity::class.java).apply {
                            putExtra("url", data.toString())
                            putExtra("from_liveclass", true)
                        }
                        requireContext().startActivity(videoIntent)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "Q" -> {
                    try {
                        // Opens the test loader with the decoded title as the exam name and data
                        // as the test URL. Force reload is off, and no analytics event is logged
                        // for this action.
                        val testLoaderIntent =
                            Intent(requireContext(), TestLoaderActivity::class.java).apply {
                                putExtra(
                                    "_EXTRA_isFromHome",
                                    true
                                )
                                putExtra("from_edge", true)
                                putExtra("com.bundle.exam.name", html)
                                putExtra(app.config.AppConstants.TEST_URL_EXTRA, data.toString())
                                putExtra(app.config.AppConstants.FORCE_RELOAD_EXTRA, false)
                            }
                        requireContext().startActivity(testLoaderIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "W" -> {
                    try {
                        // The user agent extra is added only when finalUserAgent is non-null and
                        // not blank. The other two paths build the same intent without it.
                        if (finalUserAgent != null) {
                            if (finalUserAgent.isNotBlank()) {
                                val normalWebViewActivitys =
                                    Intent(
                                        requireContext(),
                                        NormalWebViewActivity::class.java
                                    ).apply {
                                        putExtra("web_url", data.toString())
                                        putExtra("action_header", html)
                                        putExtra("useragent", finalUserAgent)
                                        putExtra("from_liveclass", true)
                                    }
                                requireContext().startActivity(normalWebViewActivitys)
                            } else {
                                val normalWebViewActivity =
                                    Intent(
                                        requireContext(),
                                        NormalWebViewActivity::class.java
                                    ).apply {
                                        putExtra("web_url", data.toString())
                                        putExtra("action_header", html)
                                        putExtra("from_liveclass", true)
                                    }
                                requireContext().startActivity(normalWebViewActivity)
                            }
                        } else {
                            val normalWebViewActivity =
                                Intent(
                                    requireContext(),
                                    NormalWebViewActivity::class.java
                                ).apply {
                                    putExtra("web_url", data.toString())
                                    putExtra("action_header", html)
                                    putExtra("from_liveclass", true)
                                }
                            requireContext().startActivity(normalWebViewActivity)
                        }
                        // Logged after the launch, so a bad label here cannot stop the web view
                        // from opening.
                        if (EventTracker.getInstance() != null) {
                            EventTracker.logContentEvent(
                                requireContext(), "click_" + item!![1] as String,
                                "click_webview",
                                "live_class_events"
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "I" -> {
                    try {
                        // Same three-way user-agent split as "W" but for the other web-view
                        // activity. Here the event is logged first, so a bad label prevents the
                        // launch.
                        if (EventTracker.getInstance() != null) {
                            EventTracker.logContentEvent(
                                requireContext(), "click_" + item!![1] as String,
                                "click_impartus_video",
                                "live_class_events"
                            )
                        }
                        if (finalUserAgent != null) {
                            if (finalUserAgent.isNotBlank()) {
                                val normalWebViewActivitys =
                                    Intent(
                                        requireContext(),
                                        ImpartusWebViewActivity::class.java
                                    ).apply {
                                        putExtra("web_url", data.toString())
                                        putExtra("action_header", html)
                                        putExtra("useragent", finalUserAgent)
                                        putExtra("from_liveclass", true)
                                    }
                                requireContext().startActivity(normalWebViewActivitys)
                            } else {
                                val normalWebViewActivity =
                                    Intent(
                                        requireContext(),
                                        ImpartusWebViewActivity::class.java
                                    ).apply {
                                        putExtra("web_url", data.toString())
                                        putExtra("action_header", html)
                                        putExtra("from_liveclass", true)
                                    }
                                requireContext().startActivity(normalWebViewActivity)
                            }
                        } else {
                            val normalWebViewActivity =
                                Intent(
                                    requireContext(),
                                    ImpartusWebViewActivity::class.java
                                ).apply {
                                    putExtra("web_url", data.toString())
                                    putExtra("action_header", html)
                                    putExtra("from_liveclass", true)
                                }
                            requireContext().startActivity(normalWebViewActivity)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "E" -> {
                    try {
                        // data must be a list of at least three strings. Index 0 is the test URL,
                        // index 1 selects the variant, and index 2 is a language value. A shorter
                        // list throws and is swallowed, and a blank URL does nothing.
                        val index = data as List<String>

                        if (!index[0].isBlank()) {
                            var value = ""
                            // The "_type" argument is appended to the mock type, and it stays ""
                            // when absent. With index 2 "L1" and _type "T2", bundle.mock.type is
                            // "L1_T2". Without _type it is "L1_".
                            arguments?.let { it.getString("_type")?.let { type -> value = type } }

                            // Exactly "0" opens the plain mock frame, and any other value opens
                            // the same activity flagged as another test.
                            if (index[1] == "0") {
                                val mockIntent = Intent(
                                    requireContext(),
                                    MockFrameActivity::class.java
                                ).apply {
                                    putExtra("mock_test_url", index[0])
                                    putExtra("bundle.mock.type", index[2] + "_" + value)
                                    putExtra("com.title.bundle.language", index[2])
                                    // Starts the frame in a new task, in both variants.
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    putExtra("com.title.bundle.frame", "mock_test")
                                    putExtra("from_liveclass", true)
                                }
                                requireContext().startActivity(mockIntent)

                                if (EventTracker.getInstance() != null) {
                                    EventTracker.logContentEvent(
                                        requireContext(), "click_" + item!![1] as String,
                                        "click_mock_test",
                                        "live_class_events"
                                    )
                                }
                            } else {
                                // Same as the plain mock, plus otherTest and the index 2 value as
                                // the test's name.
                                val otherTestIntent = Intent(
                                    requireContext(),
                                    MockFrameActivity::class.java
                                ).apply {
                                    putExtra("mock_test_url", index[0])
                                    putExtra("otherTest", true)
                                    putExtra("nameOfOtherText", index[2])
                                    putExtra("bundle.mock.type", index[2] + "_" + value)
                                    putExtra("com.title.bundle.language", index[2])
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    putExtra("com.title.bundle.frame", "mock_test")
                                    putExtra("from_liveclass", true)
                                }
                                requireContext().startActivity(otherTestIntent)

                                if (EventTracker.getInstance() != null) {
                                    EventTracker.logContentEvent(
                                        requireContext(), "click_" + item!![1] as String,
                                        "click_other_test",
                                        "live_class_events"
                                    )
                                }
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "A" -> {
                    try {
                        // Opens the summary analytics screen for data's URL. No analytics event is
                        // logged here.
                        val getAnalyticsInfo =
                            Intent(
                                requireContext(),
                                SummaryAnalyticsActivity::class.java
                            ).apply {
                                putExtra("exam_name", html)
                                putExtra("event_name", "A")
                                putExtra(
                                    "summerUrl",
                                    data.toString()
                                )
                            }
                        requireContext().startActivity(getAnalyticsInfo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "D" -> {
                    try {
                        // A blank category id opens nothing and logs nothing.
                        if (!data.toString().isBlank()) {
                            val discussActivity =
                                Intent(
                                    requireContext(),
                                    DiscussCustomCategoryActivity::class.java
                                ).apply {
                                    putExtra("_EXTRA_TITLE", html)
                                    putExtra("_EXTRA_CATEGORY_ID", data.toString())
                                }
                            requireContext().startActivity(discussActivity)

                            if (EventTracker.getInstance() != null) {
                                EventTracker.logContentEvent(
                                    requireContext(), "click_" + item!![1] as String,
                                    "click_discuss_view",
                                    "live_class_events"
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "P" -> {
                    try {
                        // Opens no screen. It wraps data in LiveClassData with an empty second
                        // field and posts it through the shared view model.
                        publishClassEvent(LiveClassData(data.toString(), ""))

                        if (EventTracker.getInstance() != null) {
                            EventTracker.logContentEvent(
                                requireContext(), "click_" + item!![1] as String,
                                "click_download",
                                "live_class_events"
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "S" -> {
                    try {
                        // Opens the solution module only for a non-blank URL. The decoded title is
                        // passed as the test name.
                        if (!data.toString().isBlank()) {
                            val solutionIntent =
                                Intent(requireContext(), SolutionModuleActivity::class.java).apply {
                                    putExtra(app.config.Constants.SOLUTION_URL, data.toString())
                                    putExtra(app.config.Constants.IS_TEST_SOLUTION, true)
                                    putExtra("from_liveclass", true)
                                    putExtra(app.config.Constants.TEST_NAME, html)
                                }
                            requireContext().startActivity(solutionIntent)

                            if (EventTracker.getInstance() != null) {
                                EventTracker.logContentEvent(
                                    requireContext(), "click_" + item!![1] as String,
                                    "click_test_solution_view",
                                    "live_class_events"
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "Y" -> {
                    try {
                        // First hands the shared view model the decoded title under "c" and data
                        // converted to HTML markup by Html.toHtml under "v". The list screen opens
                        // after that.
                        submitData(
                            mapOf(
                                "c" to html,
                                "v" to Html.toHtml(SpannableStringBuilder(data.toString()))
                            )
                        )
                        try {

                            // Uses the nullable context, so if the fragment is detached the launch
                            // is silently skipped rather than throwing.
                            val videoIntent = Intent(context, YoutubeVideoListActivity::class.java)
                            // The row must have at least thirteen entries. A shorter row throws
                            // here, and the catch below falls back to opening data as a link.
                            videoIntent.putExtra("video_id", "${item[11]}")
                            videoIntent.putExtra("from_liveclass", true)
                            videoIntent.putExtra("video_name", "${item[1]}")
                            videoIntent.putExtra("channel_id", "0")
                            // A whole number held as a Double prints as "42.0", and removing ".0"
                            // gives "42".
                            videoIntent.putExtra("course_id", "${item[12]}".replace(".0", ""))
                            context?.startActivity(videoIntent)
                            if (EventTracker.getInstance() != null) {
                                EventTracker.logContentEvent(
                                    requireContext(), "click_" + item!![1] as String,
                                    "click_youtube",
                                    "live_class_events"
                                )
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Fall back to opening the link in an external app
                            val youtubeUrl = data.toString()
                            // The fallback hands data to any app that can view the URL. If none
                            // can, the exception reaches the outer catch, and no event is logged.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(youtubeUrl))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)

                            if (EventTracker.getInstance() != null) {
                                EventTracker.logContentEvent(
                                    requireContext(), "click_" + item!![1] as String,
                                    "click_youtube",
                                    "live_class_events"
                                )
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                else -> {
                    // Any other code is treated as navigation. The action text is wrapped in
                    // Navigater and then parsed as JSON by handleNavigation.
                    try {
                        handleNavigation(Navigater(action))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }


        } catch (e: Exception) {
            // Also catches failures from title decoding, which runs before the branch is chosen.
            e.printStackTrace()
        }
    }

    /**
     * Reloads the course from the cache and rebuilds the filtered rows, binding them to the
     * adapter the first time. It then applies the saved scroll offset and stores the model back.
     * Any failure in the first stage returns before the offset stage.
     */
    fun refreshClassList() {
        try {
            // also runs even when the lookup returns null, so coursemodel is cleared, while the
            // let block below runs only for a non-null model.
            LargeDataHandler.getInstance()?.getEdgeCourseData(toolbartitle)
                .also { coursemodel = it }
                ?.let { coursemodel ->
                    if (classposition == -1) return@let

                    // Index 1 of the selected class entry holds its session rows, and each row is
                    // a list whose index 0 is a category name.
                    val item = coursemodel.classinfo?.get(classposition)?.get(1) as List<Any>
                    filteredList.clear()
                    // Prefix match ignoring case. "All Subjects (12)" keeps every row, while
                    // "Physics" keeps only rows whose category is "physics" in any case.
                    if (filteredCategory.lowercase().startsWith("all subjects")) {
                        filteredList.addAll(item)
                    } else {
                        item.forEach { it2 ->
                            val tmepz = (it2 as List<Any>)[0] as String
                            if (tmepz.lowercase() == filteredCategory.lowercase()) {
                                filteredList.add(it2)
                            }
                        }
                    }
                    // With rows present, the content is shown even when no "_type" argument
                    // exists. In that case no adapter is created or notified.
                    if (filteredList.isNotEmpty()) {
                        arguments?.let {
                            val type = it.getString("_type")
                            type?.let { type ->

                                try {
                                    if (filteredList.isNotEmpty()) {
                                        if (adapter == null) {
                                            // filteredList is an ArrayList at runtime, so the cast
                                            // succeeds, and the adapter works on this same list
                                            // instance.
                                            adapter = SessionListAdapter(requireContext(), filteredList as ArrayList<ArrayList<Any>>,
                                                type, coursename, toolbartitle, SessionCallbacks(this@LiveClassFragment, 0))
                                            binding.recyclerView.adapter = adapter
                                        } else {
                                            // Later refreshes have already refilled filteredList
                                            // in place, so notifying is enough to redraw.
                                            adapter!!.notifyDataSetChanged()
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        showEmptyState(false)
                    } else {
                        // No matching rows shows the empty layout instead of the list.
                        showEmptyState(true)
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
            // Skips the offset step, since the model or list may be unusable.
            return
        }

        try {
            // Only class entries with exactly four elements carry offset info at index 3. It is
            // serialized with Gson and parsed back as OffsetItemModel, which converts the untyped
            // map into a typed model.
            if (coursemodel?.classinfo?.get(classposition)?.size == 4) {
                val gson = Gson()
                val offsetinfo = gson.fromJson<Any>(
                    gson.toJson(
                        coursemodel?.classinfo?.get(classposition)?.get(3),
                        LinkedHashMap::class.java
                    ),
                    object : TypeToken<OffsetItemModel>() {}.type
                ) as OffsetItemModel
                adapter?.let {
                    // Exact, case-sensitive match, unlike the prefix test above, so only that
                    // spelling restores the saved position. Other filters clear the selection and
                    // scroll to the top.
                    if (filteredCategory == "All Subjects") {
                        // The offset counts from 1. With scrolloffset 3 and 10 items, the selected
                        // index is 2 and the list scrolls to 2. A value of 0, or one above the
                        // item count, scrolls to the top.
                        if (offsetinfo.scrolloffset.toInt() <= it.itemCount && offsetinfo.scrolloffset
                                .toInt() > 0
                        ) {
                            adapter?.selectedPosition = offsetinfo.scrolloffset.toInt() - 1
                            adapter?.notifyDataSetChanged()
                            binding.recyclerView.scrollToPosition(offsetinfo.scrolloffset.toInt() - 1)
                        } else {
                            binding.recyclerView.scrollToPosition(0)
                        }
                    } else {
                        adapter?.selectedPosition = -1
                        adapter?.notifyDataSetChanged()
                        binding.recyclerView.scrollToPosition(0)
                    }
                }
                // Records this class position in the model's offset status list and stores the
                // model in the cache under coursename.
                coursemodel?.offsetStatusList?.add(classposition)
                LargeDataHandler.getInstance()?.addEdgeCourseData(coursename, coursemodel!!)
            }
        } catch (e: java.lang.Exception) {
            // Any failure here, including a parse failure, scrolls back to the top.
            binding.recyclerView.smoothScrollToPosition(0)
            e.printStackTrace()
        }
    }

    override fun onSubmit() {

    }

    private fun submitData(data: Map<String, Any>) {
        // Hands the map to the shared view model's initialize method.
        screenModel.initialize(data)
    }

    /**
     * primaryTab is cast to MutableLiveData to set its value, which LiveData only allows on the
     * main thread. The click handling that calls this runs there.
     */
    private fun publishClassEvent(data: LiveClassData) {
        (screenModel.primaryTab as MutableLiveData<LiveClassEvent>).value = LiveClassEvent(data)
    }

    /**
     * The action layout is hidden in both states, and the loader is always hidden once a result is
     * known.
     */
    private fun showEmptyState(state: Boolean) {
        try {
            if (state) {
                binding.contentLayout.visibility = View.GONE
                binding.actionLayout.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
            } else {
                binding.contentLayout.visibility = View.VISIBLE
                binding.actionLayout.visibility = View.GONE
                binding.emptyLayout.visibility = View.GONE
            }
            binding.loaderLayout.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
