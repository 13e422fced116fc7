/*
 * Shows one tab's content in a bottom sheet, either a mock-test list (fragment_type 1.0) or a
 * lesson/notes list (2.0 or 3.0). loadMockData first looks in the LargeDataHandler cache under
 * tabId and otherwise asks EdgeViewModel to fetch subject_url. The reply arrives through
 * chatMessages or sessionState into the handle*Response methods, which call applyMockData or
 * applyVideoLessonData; these write the model back to the cache, copy its fields into this
 * fragment's lists and build a new adapter. Row taps come back through pendingPosition, onConfirm,
 * onResult, onValue and openResource, and the subscribe dialog's callbacks lead to the upgrade
 * screen.
 */
package app.quavenor

import app.quavenor.HiltBaseBottomSheet
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.EventTracker
import app.binding.SwipeListBinding
import app.chat.MockFeedAdapter
import app.chat.MockTestAdapter
import app.config.Constants
import app.config.DialogHelper
import app.config.ResultCallback
import app.config.TestActionCallback
import app.config.TestNavigationListener
import app.datepicker.RecyclerItemTouchListener
import app.edge2.NetworkUtils
import app.util.CommonUtils
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.MockSingleDataModel
import `in`.quaralix.prep.data.dto.edge.MockSingleDataModelResponse
import `in`.quaralix.prep.data.dto.edge.VideoLessonModel
import `in`.quaralix.prep.data.dto.edge.VideoLessonModelResponse
import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.data.dto.mock.PreRollDataModel
import `in`.quaralix.prep.data.eventbus.LiveClassItemClickForUrl
import `in`.quaralix.prep.data.eventbus.LiveClassTestItemClickForUrl
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import kotlinx.coroutines.launch
import extensions.observe

class EdgeMockNotesFragment : HiltBaseBottomSheet<SwipeListBinding, EdgeViewModel>(),
    SwipeRefreshLayout.OnRefreshListener, TestActionCallback, ResultCallback, TestNavigationListener {
    /** The view model with its own type (the base keeps it untyped). */
    val screenModel: EdgeViewModel get() = viewModel as EdgeViewModel


    /* -------------------- FIELDS -------------------- */
    private val mockListData = mutableListOf<List<String>>()
    /**
     * Holds every mock row, while mockListData may be cut down to the first showMoreCount rows;
     * onResult copies rows from here when the list is expanded again.
     */
    private val mockListDataCopy = mutableListOf<List<String>>()
    /**
     * Matches mockListDataCopy row for row only when both have the same size, and onConfirm checks
     * that before it uses an entry.
     */
    private val prerollData = mutableListOf<PreRollDataModel>()
    /**
     * Each row is read by position: index 0 is a status code (AV, CO, UP, CS), index 1 goes into
     * the click event name and index 4 is the video URL.
     */
    private val lessonList = mutableListOf<List<String>>()

    /**
     * applyMockData builds this adapter again on every call, and onResult picks its branch by
     * which of the two adapters is non-null.
     */
    private var mockAdapter: MockTestAdapter? = null
    private var lessonAdapter: MockFeedAdapter? = null

    /**
     * -100 means no position has been recorded yet; the apply methods reset it, and onResult keeps
     * only the first position it receives after that.
     */
    var scrollPosition = -100
    /**
     * -100 means the list is not cut down; any other value is the number of rows kept while
     * collapsed.
     */
    private var showMoreCount = -100
    /**
     * -1 until pendingPosition is set, and onConfirm uses it directly as an index into
     * mockListData.
     */
    private var selectedIndex = -1

    /**
     * Read with Bundle.getDouble, which gives 0.0 when the key is missing, so that value and the
     * -1.0 default both match no branch in loadMockData.
     */
    private var fragmentType = -1.0

    private var paymentUrl: String? = ""
    /**
     * onCancel sends buyUrl to the upgrade screen when it is not blank and falls back to
     * paymentUrl otherwise.
     */
    private var buyUrl: String? = ""
    private var mockDescription: String? = ""
    var mockSubjectUrl: String? = ""
    var lessonUrl: String? = ""
    private var subjectUrl: String? = ""
    /**
     * The key under which LargeDataHandler stores and looks up both mock and notes data for this
     * tab.
     */
    private var tabId: String = ""

    private var bannerData: MutableList<Map<String, String>> = mutableListOf()
    private var premockData: MutableList<HomeTabModel> = mutableListOf()
    private var postmockData: MutableList<HomeTabModel> = mutableListOf()
    private var showMoreText: List<String>? = null

    private var useNewApp = 0
    /**
     * Set by onConfirm from the selected row just before a test or pre-roll screen is opened.
     */
    var examName: String? = ""
    var examUrl: String? = ""

    /* -------------------- VIEW BINDING -------------------- */
    override fun createBinding(): SwipeListBinding {
        return SwipeListBinding.inflate(layoutInflater)
    }

    /* -------------------- VIEWMODEL -------------------- */
    override fun getViewModelClass(): Class<EdgeViewModel> {
        return EdgeViewModel::class.java
    }

    /* -------------------- INIT -------------------- */
    override fun initViews() {
        // A swipe calls onRefresh, which always skips the cache and loads from the network.
        binding.refresher.setOnRefreshListener(this)
        binding.refresher.setColorSchemeResources(
            R.color.color_accent,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun initListeners() {
        // A missing arguments bundle leaves fragmentType at -1.0.
        arguments?.let { fragmentType = it.getDouble("fragment_type") }
        // If the argument is absent, the current value is kept.
        subjectUrl = arguments?.getString("subject_url") ?: subjectUrl
        tabId = arguments?.getString("tab_id") ?: tabId

        // The first load may come from the cache, while the sectionB button below always forces a
        // network fetch.
        loadMockData(false)
        binding.sectionB.setOnClickListener { loadMockData(true) }

        // Row taps in the list go to a touch listener built from this fragment; it reads the
        // properties at the end of the class.
        binding.recyclerView.addOnItemTouchListener(
            RecyclerItemTouchListener(requireActivity(), binding.recyclerView, NetworkUtils(this, 9))
        )
        // This catch only covers starting the coroutine; an exception thrown inside observeTabs
        // comes up in the coroutine and not here.
        try {
            lifecycleScope.launch {
                observeTabs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Suspends for as long as the host activity's selectedTab flow keeps emitting, and it stops
     * with lifecycleScope. If the host is not a QuaveNorActivity, it returns at once without
     * collecting.
     */
    private suspend fun observeTabs() {
        // This collects the Flow
        (requireActivity() as? QuaveNorActivity)
            ?.screenModel
            ?.selectedTab
            ?.collect { position ->

                val redChoice = requireActivity().getSharedPreferences(
                    Constants.RED_STUDY_PREF,
                    Context.MODE_PRIVATE
                ).getString(Constants.TYPE, "")

                // For example, position 1 with a stored type other than RED_STUDY shows only
                // sectionD and hides the list. Any other position shows sectionB and the
                // refresher.
                val bookmarkEnabled =
                    position == 1 &&
                            !Constants.RED_STUDY.equals(redChoice, ignoreCase = true)

                binding.sectionA.isVisible = false
                binding.sectionD.isVisible = bookmarkEnabled
                binding.sectionB.isVisible = !bookmarkEnabled
                binding.sectionC.isVisible = false
                binding.refresher.isVisible = !bookmarkEnabled
                // The spinner runs exactly when the refresher is visible, and setLoadingState
                // stops it again when data or an error arrives.
                binding.refresher.isRefreshing = binding.refresher.isVisible
            }
    }

    override fun initObservers() {
        // chatMessages carries mock-test results and sessionState carries lesson/notes results;
        // both are started by loadMockData.
        observe(screenModel.chatMessages, ::handleMockSingleDataResponse)
        observe(screenModel.sessionState, ::handleVideoLessonDataResponse)
    }

    /* -------------------- DATA FETCH -------------------- */
    fun loadMockData(forceRefresh: Boolean) {
        try {
            // Compares with exact double literals, so a fragment_type value such as 1.5 loads
            // nothing.
            when (fragmentType) {
                1.0 -> { // Mock
                    val tab = tabId
                    if (tab != null) {
                        if (!forceRefresh) {
                            // Uses the cache only when the mock map is non-empty and holds an
                            // entry for this tab; it then applies that entry and returns without a
                            // network call.
                            val mockDataMap = LargeDataHandler.getInstance()?.quaveNorMockDataMap11
                            if (!mockDataMap.isNullOrEmpty() &&
                                LargeDataHandler.getInstance()?.getQuaveNorMockSingleData(tab) != null
                            ) {
                                LargeDataHandler.getInstance()
                                    ?.getQuaveNorMockSingleData(tab)
                                    ?.let(::applyMockData)
                                return
                            }
                        }
                        // requireArguments throws when there is no bundle, and the outer catch
                        // swallows that error, so nothing loads. The result comes back through
                        // chatMessages.
                        requireArguments().getString("subject_url")?.let {
                            mockSubjectUrl = it
                            screenModel.fetchLiveClassUrl(it)
                        }
                    }
                }
                // Lessons (2.0) and notes (3.0) share the same notes cache and fetch, and differ
                // only inside applyVideoLessonData.
                2.0, 3.0 -> { // Lesson / Notes
                    val tab = tabId
                    if (tab != null) {
                        if (!forceRefresh) {
                            val notesDataMap = LargeDataHandler.getInstance()?.quaveNorNotesDataMap12
                            if (!notesDataMap.isNullOrEmpty() &&
                                LargeDataHandler.getInstance()?.getQuaveNorNotesSingleData(tab) != null
                            ) {
                                LargeDataHandler.getInstance()
                                    ?.getQuaveNorNotesSingleData(tab)
                                    ?.let(::applyVideoLessonData)
                                return
                            }
                        }
                        // The fetched URL is kept in lessonUrl, and the reply comes back through
                        // sessionState into handleVideoLessonDataResponse.
                        requireArguments().getString("subject_url")?.let {
                            lessonUrl = it
                            screenModel.fetchDetails(it)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* -------------------- HANDLE RESPONSES -------------------- */
    private fun handleMockSingleDataResponse(resource: Resource<MockSingleDataModelResponse>) {
        // Loading shows the shimmer section; any state other than Loading or Success shows the
        // retry section. A Success whose data or inner model is null leaves the screen as it is.
        when (resource) {
            is Resource.Loading -> setLoadingState(true, true)
            is Resource.Success -> resource.data?.mockSingleDataModelResponse?.let(::applyMockData)
            else -> setLoadingState(false, false)
        }
    }

    private fun handleVideoLessonDataResponse(resource: Resource<VideoLessonModelResponse>) {
        when (resource) {
            is Resource.Loading -> setLoadingState(true, true)
            is Resource.Success -> resource.data?.videoLessonModelResponse?.let(::applyVideoLessonData)
            else -> setLoadingState(false, false)
        }
    }

    /**
     * Called both on a cache hit and on a network reply, so the cache write below runs again even
     * for data that came from the cache.
     */
    fun applyMockData(model: MockSingleDataModel) {
        // Shows the list area and stops the spinner before the data is filled in.
        setLoadingState(true, false)
        scrollPosition = -100

        // The model is stored only when the cache map exists; a null map skips the write.
        LargeDataHandler.getInstance()?.quaveNorMockDataMap11?.apply {
            LargeDataHandler.getInstance()?.addQuaveNorMockData(tabId, model)
        }

        // Lesson and notes fragments only cache the model here and never fill the mock lists.
        if (fragmentType != 1.0) return

        // Clearing first means a reload replaces the rows instead of adding a second copy.
        mockListData.clear()
        mockListDataCopy.clear()
        prerollData.clear()

        model.mockListDataList?.let {
            mockListData.addAll(it)
            mockListDataCopy.addAll(it)
        }
        model.preroll?.let { prerollData.addAll(it) }

        useNewApp = model.usenewapp
        model.paymentUrl?.let { paymentUrl = it }
        model.buyUrl?.let { buyUrl = it }
        model.mockDescriptionText?.let { mockDescription = it }
        // This goes to the adapter from the previous call, which is replaced at the end of this
        // method.
        model.bannerData?.let { mockAdapter?.setExtraItems(it) }
        model.bannerData?.let {
            if (bannerData == null) bannerData = mutableListOf()
            bannerData.clear()
            bannerData.addAll(it)
        }

        // Items of type edge or upcomingedge get setLiveClassList with their itemList and heading,
        // and every item keeps its place in the list. A failure is caught so the rest of the
        // method still runs.
        model.postmock?.let { list ->
            try {
                model.postmock = (list.map { item ->
                    if (item.type == "edge" || item.type == "upcomingedge") {
                        item.itemList?.let { list -> item.setLiveClassList(list, item.heading) }
                    }
                    item
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        model.premock?.let { list ->
            try {
                model.premock = (list.map { item ->
                    if (item.type == "edge" || item.type == "upcomingedge") {
                        item.itemList?.let { list -> item.setLiveClassList(list, item.heading) }
                    }
                    item
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // premockData is filled after the conversion above, so the new adapter receives the
        // converted items.
        model.premock?.let {
            mockAdapter?.setTopItems(it)
            premockData.clear()
            premockData.addAll(it)
        }

        model.postmock?.let {
            mockAdapter?.setBottomItems(it)
            postmockData.clear()
            postmockData.addAll(it)
        }

        try {
            val showMore = model.showMore
            // Example: showMore 5 with 12 rows sets showMoreCount to 5 and keeps rows 0 to 4,
            // while mockListDataCopy keeps all 12. A showMore of 0, -100 or 12 or more leaves
            // every row and sets showMoreCount to -100.
            if (showMore != -100 && showMore != 0 && showMore < mockListData.size) {
                showMoreCount = showMore
                mockListData.subList(showMore, mockListData.size).clear()
            } else {
                showMoreCount = -100
                mockAdapter?.setMockId(-100)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            showMoreText = model.showmoretext
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Adapter creation
        mockAdapter = if (arguments?.getString("cname") != null) {
            MockTestAdapter(
                requireContext(), requireActivity(), this,
                "quaveNorMockNotesFragment",
                arguments?.getString("cname")!!,
                premockData, postmockData,
                this, mockListData, mockDescription,
                showMoreCount, showMoreText, bannerData
            )
        } else {
            MockTestAdapter(
                requireContext(), requireActivity(), this,
                "quaveNorMockNotesFragment",
                "Acme Learning",
                premockData, postmockData,
                this, mockListData, mockDescription,
                showMoreCount, showMoreText, bannerData
            )
        }

        // Attaching a new adapter drops the old one, so the view shows only the lists just filled.
        binding.recyclerView.adapter = mockAdapter
    }

    fun applyVideoLessonData(model: VideoLessonModel) {
        setLoadingState(true, false)
        scrollPosition = -100

        // Stores the model the same way applyMockData does, only when the notes map exists.
        LargeDataHandler.getInstance()?.quaveNorNotesDataMap12?.apply {
            LargeDataHandler.getInstance()?.addQuaveNorNotesData(tabId, model)
        }

        when (fragmentType) {
            2.0 -> {
                model.paymentUrl?.let { paymentUrl = it }
                model.buyUrl?.let { buyUrl = it }
                model.mockDescriptionText?.let { mockDescription = it }
                val description = mockDescription
                // Descriptions longer than 4 characters get each line break doubled; for example,
                // "a\nb" becomes "a\n\nb".
                if (description != null && description.length > 4) {
                    mockDescription = description.replace("\n", "\n\n")
                }

                // Mode 2 passes 2 to MockFeedAdapter and mode 3 below passes 1, with the same
                // lessonList and description.
                lessonAdapter = MockFeedAdapter(requireContext(), lessonList, 2, mockDescription)
                binding.recyclerView.adapter = lessonAdapter

                // Rows are added only while lessonList is empty, so a refresh keeps the rows from
                // the first load and only rebuilds the adapter.
                if (lessonList.isEmpty()) {
                    model.baseLessonsDataList?.let {
                        // Uses only the entry at index 1, so the list must have at least two
                        // entries.
                        lessonList.addAll(it[1] as List<List<String>>)
                        lessonAdapter?.notifyDataSetChanged()
                    }
                }
            }

            3.0 -> {
                model.paymentUrl?.let { paymentUrl = it }
                model.buyUrl?.let { buyUrl = it }
                model.mockDescriptionText?.let { mockDescription = it }
                val description = mockDescription
                if (description != null && description.length > 4) {
                    mockDescription = description.replace("\n", "\n\n")
                }

                lessonAdapter = MockFeedAdapter(requireContext(), lessonList, 1, mockDescription)
                binding.recyclerView.adapter = lessonAdapter

                if (lessonList.isEmpty()) {
                    // Notes use baseLessonsList, while lessons use baseLessonsDataList, and the
                    // entry at index 1 is used in the same way.
                    model.baseLessonsList?.let {
                        lessonList.addAll(it[1] as List<List<String>>)
                        lessonAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /* -------------------- ERROR / UTIL -------------------- */
    fun setLoadingState(loading: Boolean, showSimmer: Boolean) {
        // Loading with shimmer shows only sectionC, and loading without shimmer shows the
        // refresher and sectionA. When not loading, only the sectionB retry view is shown. In
        // every case sectionD is hidden and the spinner stops.
        try {
            if (loading) {
                if (showSimmer) {
                    binding.refresher.visibility = View.GONE
                    binding.sectionA.visibility = View.GONE
                    binding.sectionB.visibility = View.GONE
                    binding.sectionC.visibility = View.VISIBLE
                } else {
                    binding.refresher.visibility = View.VISIBLE
                    binding.sectionA.visibility = View.VISIBLE
                    binding.sectionB.visibility = View.GONE
                    binding.sectionC.visibility = View.GONE
                }
            } else {
                binding.refresher.visibility = View.GONE
                binding.sectionA.visibility = View.GONE
                binding.sectionB.visibility = View.VISIBLE
                binding.sectionC.visibility = View.GONE
            }
            binding.sectionD.visibility = View.GONE
            binding.refresher.isRefreshing = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* -------------------- CALLBACKS -------------------- */
    override fun onValue(event: Any) {
        // Event types other than the two below are ignored.
        when (event) {
            is LiveClassItemClickForUrl -> {
                try {
                    // Opens the session list only for a non-blank URL starting with "http", with
                    // "Courses" as the header when the name is blank. NEW_TASK is set because a
                    // Context is used to start the activity.
                    event.url?.takeIf { !it.isBlank() && it.startsWith("http") }?.let {
                        requireContext().startActivity(
                            Intent(requireContext(), EdgeLiveAllSessionsActivity::class.java)
                                .putExtra("_ACTION_HEADER",
                                    if (!event.name.isNullOrBlank()) event.name else "Courses")
                                .putExtra("_LIVE_COURSE_DETAIL_URL", event.url)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            is LiveClassTestItemClickForUrl -> {
                try {
                    if (!event.url.isNullOrBlank()) {
                        // Status "AV" opens the test loader; any other status opens the summary
                        // analytics screen for the same URL.
                        if (event.available.equals("AV", ignoreCase = true)) {
                            requireContext().startActivity(
                                Intent(requireContext(), TestLoaderActivity::class.java)
                                    .putExtra("_EXTRA_isFromHome", true)
                                    .putExtra("from_edge", true)
                                    .putExtra("com.bundle.exam.name", event.name)
                                    .putExtra(Constants.URL_KEY, event.url)
                                    .putExtra(Constants.IS_FROM_EDGE, false)
                            )
                        } else {
                            requireContext().startActivity(
                                Intent(requireContext(), SummaryAnalyticsActivity::class.java)
                                    .putExtra("exam_name", event.name)
                                    .putExtra("summerUrl", event.url)
                            )
                        }
                    } else {
                        // A blank URL stores the event's buy URL for onCancel and opens the
                        // subscribe dialog with this fragment as both callbacks.
                        buyUrl = event.buyUrl
                        if (DialogHelper.getInstance() != null) {
                            DialogHelper.showSubscribeFromFragment(this, this)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onConfirm() {
        // selectedIndex must already be a valid index into mockListData through pendingPosition;
        // -1 or an index past the cut-down list throws here, outside any catch.
        if (mockListData[selectedIndex].isNotEmpty()) {
            if (arguments?.getBoolean("isMockTest") == true) {
                // The name is taken from index 1 when the isMockTest argument is true and from
                // index 0 otherwise, and the URL is always the last element of the row.
                examName = mockListData[selectedIndex][1]
            } else {
                examName = mockListData[selectedIndex][0]
            }
            examUrl = mockListData[selectedIndex][mockListData[selectedIndex].size - 1]

            try {
                // Cutting the list down keeps its first rows, so selectedIndex still points to the
                // same row in prerollData when the sizes match.
                if (prerollData.size == mockListDataCopy.size &&
                    prerollData[selectedIndex].type.isNotEmpty()
                ) {
                    // The pre-roll model goes to PreRollActivity through the LargeDataHandler
                    // singleton, not through the intent.
                    LargeDataHandler.getInstance()?.preRollDataModel1 = prerollData[selectedIndex]

                    startActivity(
                        Intent(activity, PreRollActivity::class.java)
                            .putExtra("from_screen", "QuaveNorMockNotesFragment")
                            .putExtra("navigation_type", "test")
                            .putExtra("com.bundle.exam.name", examName)
                            .putExtra(Constants.URL_KEY, examUrl)
                            .putExtra(Constants.IS_FROM_EDGE, true)
                    )
                } else {
                    // Without usable pre-roll data, the test loader opens directly with the same
                    // name and URL.
                    Intent(requireContext(), TestLoaderActivity::class.java).apply {
                        putExtra("com.bundle.exam.name", examName)
                        putExtra(Constants.URL_KEY, examUrl)
                        putExtra(Constants.IS_FROM_EDGE, true)
                        requireContext().startActivity(this)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * isShowMore true restores the full list; false cuts it back to showMoreCount rows and scrolls
     * to the first recorded position. Example: with showMoreCount 5 and 12 rows, true shows 12
     * rows and false shows 5 again.
     */
    override fun onResult(position: Int, isShowMore: Boolean) {
        try {
            // Only the first position after each apply is kept, so collapsing always scrolls back
            // to the row that was first expanded.
            if (scrollPosition == -100) {
                scrollPosition = position
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            if (mockAdapter != null) {
                if (isShowMore) {
                    mockListData.clear()
                    mockListData.addAll(mockListDataCopy)
                    mockAdapter?.setExpanded(false)
                    mockAdapter?.notifyDataSetChanged()
                } else if (showMoreCount != -100 && showMoreCount != 0 && showMoreCount < mockListData.size) {
                    mockListData.subList(showMoreCount, mockListData.size).clear()
                    mockAdapter?.setExpanded(true)
                    mockAdapter?.notifyDataSetChanged()
                    // A zero delay posts the scroll to run after the current main-thread message,
                    // once the change notification has been handled.
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.recyclerView.smoothScrollToPosition(scrollPosition)
                    }, 0)
                }
            } else if (lessonAdapter != null) {
                if (isShowMore) {
                    mockListData.clear()
                    mockListData.addAll(mockListDataCopy)
                    lessonAdapter?.isExpanded = false
                    lessonAdapter?.notifyDataSetChanged()
                } else if (showMoreCount != -100 && showMoreCount != 0 && showMoreCount < mockListData.size) {
                    mockListData.subList(showMoreCount, mockListData.size).clear()
                    lessonAdapter?.isExpanded = true
                    lessonAdapter?.notifyDataSetChanged()
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.recyclerView.smoothScrollToPosition(scrollPosition)
                    }, 0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDismissed() {
    }

    override fun onSubmit() {
    }

    override fun onCancelled() {
    }

    /**
     * Reached from the subscribe dialog; the buy URL set by onValue takes priority over the
     * model's payment URL.
     */
    override fun onCancel() {
        if (!buyUrl.isNullOrBlank()) {
            startActivity(
                Intent(requireActivity(), TestUpgradeActivity::class.java)
                    .putExtra("plan.type", buyUrl)
            )
        } else {
            startActivity(
                Intent(requireActivity(), TestUpgradeActivity::class.java)
                    .putExtra("plan.type", paymentUrl)
            )
        }
    }

    /**
     * Shows the refresher before the forced reload; the loading states then control it.
     */
    override fun onRefresh() {
        binding.refresher.visibility = View.VISIBLE
        loadMockData(true)
    }

    fun showLoading() {
    }

    override fun onPositionChanged(position: Int) {
    }

    override fun onPageSelected(page: Int) {
    }

    override fun onActionSelected(action: String, close: Boolean) {
    }

    override fun onDismissRequested() {
    }

    /**
     * Acts on the status code at index 0 of the row; any code not listed here does nothing, and a
     * position outside lessonList throws.
     */
    private fun handleLessonClick(position: Int) {
        when {
            "AV".equals(lessonList[position][0], ignoreCase = true) ||
                    "CO".equals(lessonList[position][0], ignoreCase = true) -> {
                // Without a network connection only a toast is shown; with one, the click is
                // logged when EventTracker exists and the video at index 4 is opened.
                if (CommonUtils.isNetworkConnected(requireActivity())) {
                    if (EventTracker.getInstance() != null) {
                        EventTracker.logContentEvent(
                            activity, "click_" + lessonList[position][1],
                            "click_video_lesson", "user_lesson_view_events"
                        )
                    }
                    startActivity(
                        Intent(activity, VideoActivity::class.java)
                            .putExtra("url", lessonList[position][4])
                    )
                } else {
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()
                }
            }

            "UP".equals(lessonList[position][0], ignoreCase = true) -> {
                // Locked ("UP") lessons open the subscribe dialog; its subscribe button calls
                // onCancel, which opens the upgrade screen.
                DialogHelper.showSubscribeFromFragment(this, this)
            }

            "CS".equals(lessonList[position][0], ignoreCase = true) -> {
                // no action for this status
            }
        }
    }

    /* The list state under the names the shared list-click handler (app.edge2.NetworkUtils kind 9) reads. */
    val contentMode: Double get() = fragmentType
    /**
     * topItems returns the postmock rows and featuredItems returns the premock rows.
     */
    val topItems: List<HomeTabModel> get() = postmockData
    val featuredItems: List<HomeTabModel> get() = premockData
    val pinnedItems: List<Map<String, String>> get() = bannerData
    val sectionTitle: String? get() = mockDescription
    val footerType: Int get() = showMoreCount
    /**
     * testItems is the list as shown, which may be cut down, while summaryItems is always the full
     * list.
     */
    val testItems: List<List<String>> get() = mockListData
    val summaryItems: List<List<String>> get() = mockListDataCopy
    val preRollItems: List<PreRollDataModel> get() = prerollData
    val lessonItems: List<List<String>> get() = lessonList
    val accessState: Int get() = useNewApp
    /**
     * Writes selectedIndex, which onConfirm reads, so the caller must set it before calling
     * onConfirm.
     */
    var pendingPosition: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }

    companion object {
        /** Mode-3 (lesson) rows as the shared list-click handler (app.edge2.NetworkUtils) opens them. */
        @JvmStatic
        fun openResource(fragment: EdgeMockNotesFragment, position: Int) = fragment.handleLessonClick(position)
    }
}
