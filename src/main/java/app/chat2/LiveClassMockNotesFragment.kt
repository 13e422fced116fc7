/*
 * Shows one entry of a live course's class list as either a list of mock tests or a list of notes
 * lessons, picked by the number at index 2 of that entry in the course data held by
 * LargeDataHandler. initViews reads the arguments and course data, then fetchMockData either
 * replays a cached result or asks EdgeViewModel for it. The observers pass view-model results into
 * handleMockData or handleNotesData, which cache the data, fill the shared lists and attach a new
 * adapter. mockList holds the visible tests, and mockListCopy holds the full set that
 * onShowMoreListener restores from. Taps on rows go through onTestRowTapped and onDismissed, and
 * clicks delivered as event objects go through onValue.
 */
package app.chat2

import app.base.BaseFragment
import app.binding.FiveLayoutSwipeRecyclerBinding
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.chat.MockFeedAdapter
import app.chat.MockTestAdapter
import app.config.Constants
import app.config.DialogHelper
import app.config.ResultCallback
import app.config.TestActionCallback
import app.config.TestNavigationListener
import app.currentaffairs.ClickHandler
import app.datepicker.RecyclerItemTouchListener
import app.ui.dispatch.ActionHandler
import extensions.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel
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
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import kotlinx.coroutines.launch

/**
 * Several callback interfaces are implemented here so that adapters and dialogs can be handed this
 * fragment; many of those callbacks are empty.
 */
class LiveClassMockNotesFragment : BaseFragment<FiveLayoutSwipeRecyclerBinding, EdgeViewModel>(), SwipeRefreshLayout.OnRefreshListener, TestActionCallback, ResultCallback, TestNavigationListener {
    /** The view model with its own type (the base keeps it untyped). */
    val screenModel: EdgeViewModel get() = viewModel as EdgeViewModel

    /** The Hilt view-model factory of the host screen's component (what the fragment's Hilt base supplies). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    /**
     * Course data looked up by toolbarTitle; each classinfo row holds the request id at index 1
     * and the content type, as a Double, at index 2.
     */
    private var edgeCourseData: LiveCourseDescriptionModel? = null
    /**
     * Copied from the loaded mock data in handleMockData.
     */
    private var useNewApp = 0
    private var showMoreText: List<String>? = null
    /**
     * Only one of the two adapters is created, depending on mockType; onShowMoreListener checks
     * mockAdapter first.
     */
    private var mockAdapter: MockTestAdapter? = null
    private var notesAdapter: MockFeedAdapter? = null
    /**
     * From the "_POSITION" argument; it selects the classinfo row and is the suffix of the cache
     * key courseCode + itemPosition.
     */
    private var itemPosition = 0

    // 1.0 loads mock tests, 2.0 loads notes
    private var mockType = -1.0

    /**
     * The tests currently shown. When collapsed, it is cut down to its first showMoreCount rows.
     */
    private val mockList = ArrayList<List<String>>()

    /**
     * The full, never-truncated test list, used to restore mockList when expanding.
     */
    private val mockListCopy = ArrayList<List<String>>()

    /**
     * Pre-roll entries that onDismissed uses only when they line up one-to-one with mockListCopy.
     */
    private val prerollList = ArrayList<PreRollDataModel>()

    /**
     * -100 means unset. The first onShowMoreListener call after a load records its position here,
     * and that position is scrolled back to after each collapse.
     */
    var pageOffset = -100
    /**
     * Fallback plan url for onCancel when buyUrl is blank.
     */
    private var paymentUrl: String? = ""
    private var buyUrl: String? = ""

    /**
     * These lists are handed to MockTestAdapter by reference, so they are cleared and refilled in
     * place rather than replaced.
     */
    private val premockList = ArrayList<HomeTabModel>()

    private val postmockList = ArrayList<HomeTabModel>()

    private val bannerList = ArrayList<Map<String, String>>()

    private var mockDescription: String? = ""
    /**
     * -100 means no collapsing. Otherwise it is the number of tests left visible while collapsed.
     */
    private var showMoreCount = -100

    /**
     * Shared by reference with MockFeedAdapter, so refilling it and notifying the adapter updates
     * the notes list.
     */
    private val notesLessonList = ArrayList<List<String>>()


    private var mockId: String? = ""
    private var notesId: String? = ""

    /**
     * Prefix of the cache key. With no "cname" argument it stays "", so position 3 is cached under
     * "3".
     */
    private var courseCode: String? = ""
    private var toolbarTitle: String = ""


    /**
     * Passes true so that fetchMockData skips the cache and always asks the view model.
     */
    override fun onRefresh() {
        binding?.swipeRefreshLayout?.visibility = View.VISIBLE
        fetchMockData(true)
    }

    override fun createBinding(): FiveLayoutSwipeRecyclerBinding {
        return FiveLayoutSwipeRecyclerBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<EdgeViewModel> {
        return EdgeViewModel::class.java
    }

    /**
     * The order matters here. edgeCourseData must be loaded before mockType is read, and mockType
     * must be set before fetchMockData runs, because with mockType still -1.0 fetchMockData
     * matches neither branch and does nothing.
     */
    override fun initViews() {
        arguments?.let {
            itemPosition = it.getInt("_POSITION")
        }
        arguments?.let {
            it.getString("cname")?.let { it1 -> courseCode = it1 }
        }

        arguments?.let {
            it.getString("toolbar_title")?.let { it1 -> toolbarTitle = it1 }
        }

        arguments?.let {
            it.getString("_FILTERED_CATEGORY")
        }

        // The course data is found by the toolbar title.
        edgeCourseData = LargeDataHandler.getInstance()?.getEdgeCourseData(toolbarTitle)
        edgeCourseData?.let {
            try {
                if (it.classinfo != null) {
                    // A missing row, a null value or a non-Double value throws here. The catch
                    // leaves mockType at -1.0, so nothing is fetched.
                    mockType = edgeCourseData?.classinfo?.get(itemPosition)?.get(2) as Double
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        fetchMockData(false)

        // Taps on the empty layout go to a ClickHandler created with this fragment and 25.
        binding?.emptyLayout?.setOnClickListener(ClickHandler(this@LiveClassMockNotesFragment, 25))
        binding?.let {
            // Row taps are routed through RecyclerItemTouchListener to an ActionHandler created
            // with kind 28.
            it.recyclerView.addOnItemTouchListener(
                RecyclerItemTouchListener(
                    requireActivity(), it.recyclerView,
                    ActionHandler(this@LiveClassMockNotesFragment, 28)
                )
            )
        }
        try {
            lifecycleScope.launch { showMockDetails() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun showMockDetails() {
    }

    /** Id of the mock request in flight; results for other ids are ignored. */
    val mockRequestId: String? get() = mockId
    /** Id of the video-lesson request in flight. */
    val videoRequestId: String? get() = notesId

    /**
     * Public entry points that hand data or state straight to the private handlers below.
     */
    fun showMockDetails(mock: MockSingleDataModel) = handleMockData(mock)

    fun showVideoLesson(video: VideoLessonModel) = handleNotesData(video)

    fun setLoading(show: Boolean, error: Boolean) = showLoadingState(show, error)

    override fun initListeners() {
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        binding?.swipeRefreshLayout?.setColorSchemeResources(
            R.color.safe_color_primary,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )
        // Fixed size lets RecyclerView skip re-measuring itself when the item contents change.
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Both results are observed whatever mockType is. Each handler then re-checks the type before
     * building a list.
     */
    override fun initObservers() {
        observe(screenModel.mockSingleDataLiveData, ::handleMockSingleDataResponse)
        observe(screenModel.videoLessonLiveData, ::handleVideoLessonDataResponse)
    }

    /**
     * Uses cached data only when this is not a swipe refresh, the cache map is non-empty and it
     * holds an entry for courseCode + itemPosition. Otherwise it requests the row's id from the
     * view model, and the result returns through the observers.
     */
    fun fetchMockData(isSwipeRefresh: Boolean) {
        try {
            if (mockType == 1.0) {
                val itemPosition: Int = itemPosition
                if (!isSwipeRefresh && !LargeDataHandler.getInstance()?.liveClassMockDataMap1.isNullOrEmpty() &&
                    LargeDataHandler.getInstance()?.getLiveMockSingleData(courseCode + itemPosition) != null
                ) {
                    LargeDataHandler.getInstance()?.getLiveMockSingleData(courseCode + itemPosition)
                        ?.let {
                            handleMockData(it)
                        }
                } else {
                    // Calling toString() on a missing value gives the text "null", so mockId is
                    // never null here and the request is always made.
                    mockId = edgeCourseData?.classinfo?.get(itemPosition)?.get(1).toString()
                    mockId?.let { screenModel.fetchMockSingleData(it) }
                }
            } else if (mockType == 2.0) {
                val itemPosition: Int = itemPosition
                if (!isSwipeRefresh && !LargeDataHandler.getInstance()?.liveClassNotesDataMap1.isNullOrEmpty() &&
                    LargeDataHandler.getInstance()?.getLiveNotesSingleData(courseCode + itemPosition) != null
                ) {
                    LargeDataHandler.getInstance()?.getLiveNotesSingleData(courseCode + itemPosition)
                        ?.let {
                            handleNotesData(it)
                        }
                } else {
                    // The notes request works the same way, with its own cache map and view-model
                    // call.
                    notesId = edgeCourseData?.classinfo?.get(itemPosition)?.get(1).toString()
                    notesId?.let { screenModel.fetchVideoLessonData(it) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * show=true with error=true shows only the error layout. show=true with error=false shows the
     * list. show=false shows only the empty layout. Every path hides the progress layout and stops
     * the refresh spinner.
     */
    private fun showLoadingState(show: Boolean, error: Boolean) {
        try {
            if (show) {
                if (error) {
                    binding?.let {
                        it.swipeRefreshLayout.visibility = View.GONE
                        it.contentLayout.visibility = View.GONE
                        it.emptyLayout.visibility = View.GONE
                        it.errorLayout.visibility = View.VISIBLE
                    }
                } else {
                    binding?.let {
                        it.swipeRefreshLayout.visibility = View.VISIBLE
                        it.contentLayout.visibility = View.VISIBLE
                        it.emptyLayout.visibility = View.GONE
                        it.errorLayout.visibility = View.GONE
                    }
                }
            } else {
                binding?.let {
                    it.swipeRefreshLayout.visibility = View.GONE
                    it.contentLayout.visibility = View.GONE
                    it.emptyLayout.visibility = View.VISIBLE
                    it.errorLayout.visibility = View.GONE
                }
            }
            binding?.progressLayout?.visibility = View.GONE
            binding?.swipeRefreshLayout?.isRefreshing = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Loading shows the empty layout, and a DataError shows the error layout. A Success with a
     * null inner model is ignored, and so is any other Resource type.
     */
    private fun handleMockSingleDataResponse(resource: Resource<MockSingleDataModelResponse>) {
        when (resource) {
            is Resource.Loading -> showLoadingState(false, false)
            is Resource.Success -> resource.data?.mockSingleDataModelResponse?.let {
                handleMockData(it)
            }
            is Resource.DataError -> showLoadingState(true, true)
            else -> {}
        }
    }

    /**
     * Same mapping as for mock data, but the inner model goes to handleNotesData.
     */
    private fun handleVideoLessonDataResponse(resource: Resource<VideoLessonModelResponse>) {
        when (resource) {
            is Resource.Loading -> showLoadingState(false, false)
            is Resource.Success -> resource.data?.videoLessonModelResponse?.let {
                handleNotesData(it)
            }
            is Resource.DataError -> showLoadingState(true, true)
            else -> {}
        }
    }

    /**
     * Expanding refills mockList from mockListCopy. Collapsing removes every row from
     * showMoreCount on; for example, with 10 tests and showMoreCount 4, rows 4 to 9 go, leaving 4.
     * Collapsing needs a real limit below the current size, so it is a no-op once the list is
     * already collapsed.
     */
    fun onShowMoreListener(position: Int, show: Boolean) {


        try {
            if (pageOffset == -100) {
                pageOffset = position
            }
            if (mockAdapter != null) {
                if (show) {
                    mockList.clear()
                    mockList.addAll(mockListCopy)
                    mockAdapter?.isCollapsed = false
                    mockAdapter?.notifyDataSetChanged()
                } else if (showMoreCount != -100 && showMoreCount != 0 && showMoreCount < mockList.size) {
                    // subList(...).clear() removes those rows from mockList itself, which the
                    // adapter shares.
                    mockList.subList(showMoreCount, mockList.size).clear()
                    mockAdapter?.isCollapsed = true
                    mockAdapter?.notifyDataSetChanged()
                    // Posting with no delay runs the scroll after the current main-thread work, so
                    // it happens after the adapter has been notified.
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            binding?.recyclerView?.scrollToPosition(pageOffset)
                        },
                        0.toLong()
                    )
                }
            } else if (notesAdapter != null) {
                // The notes branch changes mockList and mockListCopy, not notesLessonList, and
                // flags notesAdapter.
                if (show) {
                    mockList.clear()
                    mockList.addAll(mockListCopy)
                    notesAdapter?.isCollapsed = false
                    notesAdapter?.notifyDataSetChanged()
                } else if (showMoreCount != -100 && showMoreCount != 0 && showMoreCount < mockList.size) {
                    mockList.subList(showMoreCount, mockList.size).clear()
                    notesAdapter?.isCollapsed = true
                    notesAdapter?.notifyDataSetChanged()
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            binding?.recyclerView?.scrollToPosition(pageOffset)
                        },
                        0.toLong()
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Index into mockList chosen by onTestRowTapped and read by onDismissed; -1 until a row has
     * been tapped.
     */
    private var selectedIndex = -1
    private var selectedExamName: String? = ""
    private var selectedExamUrl: String? = ""

    /**
     * Shows the loaded data and caches it under courseCode plus the "_POSITION" argument. The type
     * is read again from that row, and the list is rebuilt only for type 1.0. A failed Double cast
     * here is not caught.
     */
    private fun handleMockData(data: MockSingleDataModel) {
        showLoadingState(true, false)
        pageOffset = -100
        arguments?.let {
            val item = it.getInt("_POSITION")
            // This local type shadows the field of the same name.
            val mockType = edgeCourseData?.classinfo?.get(item)?.get(2) as Double
            // Data is cached only when the handler and its map exist.
            if (LargeDataHandler.getInstance() != null && LargeDataHandler.getInstance()!!
                    .liveClassMockDataMap1 != null
            ) {
                LargeDataHandler.getInstance()?.addLiveClassMockData(courseCode + item, data)
            }

            if (mockType == 1.0) {
                mockList.clear()
                mockListCopy.clear()
                prerollList.clear()

                // Both lists receive the full set; only mockList is cut down below.
                data.mockListDataList?.let {
                    mockList.addAll(it)
                    mockListCopy.addAll(it)
                }

                data.preroll?.let {
                    prerollList.addAll(it)

                }

                useNewApp = data.usenewapp
                data.paymentUrl?.let { paymentUrl = it }
                data.buyUrl?.let { buyUrl = it }

                data.mockDescriptionText?.let {
                    mockDescription = it
                }

                data.bannerData?.let {
                    // mockAdapter here is still the adapter from an earlier load, or null on the
                    // first load. A new adapter is built further down.
                    mockAdapter?.bannerData = it
                    bannerList.clear()
                    bannerList.addAll(it)
                }


                // Sections of type "edge" or "upcomingedge" get their itemList set as a live-class
                // list under their heading. The rebuilt list is then written back to
                // data.postmock. An exception leaves the list as it was.
                data.postmock?.let {
                    try {
                        val postmock = ArrayList<HomeTabModel>()
                        for (ele in it) {
                            if (ele.type == "edge" || ele.type == "upcomingedge") {
                                ele.itemList?.let { ele.setLiveClassList(it, ele.heading) }
                            }
                            postmock.add(ele)
                        }
                        data.postmock = postmock
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // Premock sections get the same treatment as postmock.
                data.premock?.let {
                    try {
                        val premock = ArrayList<HomeTabModel>()
                        for (ele in it) {
                            if (ele.type == "edge" || ele.type == "upcomingedge") {
                                ele.itemList?.let { ele.setLiveClassList(it, ele.heading) }
                            }
                            premock.add(ele)
                        }
                        data.premock = premock
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // Refills the shared premock and postmock lists from the rebuilt sections.
                data.premock?.let {
                    mockAdapter?.premockList = it
                    premockList.clear()
                    premockList.addAll(it)
                }


                data.postmock?.let {
                    mockAdapter?.postmockList = it
                    postmockList.clear()
                    postmockList.addAll(it)
                }


                try {
                    // A showMore value truncates the list only when it is not -100, not 0 and less
                    // than the number of tests. For example, showMore 5 with 12 tests keeps 5
                    // visible rows while mockListCopy keeps all 12. A value of 12 or more turns
                    // collapsing off.
                    if (data.showMore != -100 && data.showMore != 0 && data.showMore < mockList.size) {
                        showMoreCount = data.showMore
                        mockList.subList(showMoreCount, mockList.size).clear()
                    } else {
                        showMoreCount = -100
                        mockAdapter?.showMoreCount = -100
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    showMoreText = data.showmoretext
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The "cname" argument is passed to the adapter when present; otherwise the fixed
                // name is used.
                if (arguments?.getString("cname") != null) {
                    mockAdapter = MockTestAdapter(
                        requireContext(),
                        requireActivity(),
                        this,
                        "liveClassAllSessionMockNotesFragment",
                        arguments?.getString("cname")!!,
                        premockList,
                        postmockList,
                        this,
                        mockList, mockDescription, showMoreCount, showMoreText, bannerList
                    )
                } else {
                    mockAdapter = MockTestAdapter(
                        requireContext(),
                        requireActivity(),
                        this,
                        "liveClassAllSessionMockNotesFragment",
                        "Quaralix",
                        premockList,
                        postmockList,
                        this,
                        mockList, mockDescription, showMoreCount, showMoreText, bannerList
                    )
                }


                // Attaching the new adapter replaces whatever list was shown before, including a
                // notes list.
                binding?.recyclerView?.adapter = mockAdapter

            }
        }
    }

    override fun onActionSelected(actionName: String?, isUrl: Boolean) {

    }

    override fun onSubmit() {

    }

    /**
     * Opens the upgrade screen with buyUrl when it is not blank, and with paymentUrl otherwise.
     */
    override fun onCancel() {
        if (!buyUrl.isNullOrBlank()) {
            startActivity(
                Intent(
                    requireActivity(),
                    TestUpgradeActivity::class.java
                ).putExtra("plan.type", buyUrl)
            )
        } else startActivity(
            Intent(
                requireActivity(),
                TestUpgradeActivity::class.java
            ).putExtra("plan.type", paymentUrl)
        )
    }

    override fun onCancelled() {
    }


    override fun onPositionChanged(position: Int) {

    }

    override fun onConfirm() {

    }

    override fun onDismissed() {
        // Opens the test at selectedIndex, set by onTestRowTapped (directly, or by the confirm
        // dialog's "Yes" while another test runs).
        if (mockList[selectedIndex].isNotEmpty()) {
            // The test name is at index 1 when the "isMockTest" argument is true, and at index 0
            // otherwise. The url is always the last element.
            selectedExamName = if (arguments?.getBoolean("isMockTest") == true)
                mockList[selectedIndex][1] else mockList[selectedIndex][0]
            selectedExamUrl = mockList[selectedIndex][mockList[selectedIndex].size - 1]
            try {
                // Collapsing keeps only a leading part of the list, so selectedIndex points at the
                // same test in mockListCopy and prerollList. The pre-roll screen is used only when
                // the two lists are the same length and the entry's type is non-empty.
                if (prerollList.size == mockListCopy.size && prerollList[selectedIndex].type.length > 0) {
                    // The pre-roll model is stored in the shared handler before PreRollActivity is
                    // started.
                    LargeDataHandler.getInstance()?.preRollDataModel1 = prerollList[selectedIndex]
                    startActivity(
                        Intent(activity, PreRollActivity::class.java)
                            .putExtra(
                                "from_screen",
                                "LiveClassAllSessionMockNotesFragment"
                            )
                            .putExtra("navigation_type", "test")
                            .putExtra(
                                "com.bundle.exam.name",
                                selectedExamName
                            )
                            .putExtra(
                                Constants.URL,
                                selectedExamUrl
                            )
                            .putExtra(
                                Constants.NEW_IN_APP,
                                true
                            )
                    )
                } else {
                    // Without a pre-roll, the test loader opens directly with the same name, url
                    // and in-app flag.
                    val intent =
                        Intent(requireContext(), TestLoaderActivity::class.java)
                    intent.putExtra(
                        "com.bundle.exam.name",
                        selectedExamName
                    )
                    intent.putExtra(Constants.URL, selectedExamUrl)
                    intent.putExtra(
                        Constants.NEW_IN_APP,
                        true
                    )
                    requireContext().startActivity(intent)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDismissRequested() {

    }


    /**
     * Two event types are handled; any other event is ignored.
     */
    override fun onValue(event: Any) {
        if (event is LiveClassItemClickForUrl) {
            try {
                // Only a non-blank url that starts with "http" opens the sessions screen, and the
                // prefix check is case-sensitive.
                if (event.url != null && !event.url!!.isBlank() && event.url!!.startsWith(
                        "http",
                        false
                    )
                ) {
                    val intent =
                        Intent(requireContext(), EdgeLiveAllSessionsActivity::class.java)
                    // The header falls back to "Courses" when the event has no name.
                    if (!event.name.isNullOrBlank()) intent.putExtra(
                        "_ACTION_HEADER",
                        event.name
                    )
                    else intent.putExtra("_ACTION_HEADER", "Courses")
                    intent.putExtra(
                        "_LIVE_COURSE_DETAIL_URL",
                        event.url
                    )
                    requireContext().startActivity(intent)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (event is LiveClassTestItemClickForUrl) {
            try {
                // A test with a url opens the test loader if available starts with "AV" in any
                // case, and opens its summary otherwise. A null available throws, and the catch
                // absorbs it.
                if (event.url != null && !event.url!!.isBlank()) {
                    if (event.available!!.startsWith("AV", true)) {
                        val intent =
                            Intent(requireContext(), TestLoaderActivity::class.java)
                        intent.putExtra(
                            "_EXTRA_isFromHome",
                            true
                        )
                        intent.putExtra(
                            "from_edge",
                            true
                        )
                        intent.putExtra(
                            "com.bundle.exam.name",
                            event.name
                        )
                        intent.putExtra(Constants.URL, event.url)
                        intent.putExtra(Constants.NEW_IN_APP, false)
                        requireContext().startActivity(intent)
                    } else {
                        val intent =
                            Intent(requireContext(), SummaryAnalyticsActivity::class.java)
                        intent.putExtra(
                            "exam_name",
                            event.name
                        )
                        intent.putExtra("summerUrl", event.url)
                        requireContext().startActivity(intent)
                    }
                } else {
                    // With no url, the event's buyUrl is kept so that onCancel can open it, and
                    // then the subscription dialog is shown.
                    buyUrl = event.buyUrl
                    if (DialogHelper.getInstance() != null) {
                        DialogHelper.showSubscribeFromFragment(this, this)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Caches the notes data under courseCode plus the "_POSITION" argument, and builds the notes
     * list only when the row's type is 2.0.
     */
    private fun handleNotesData(data: VideoLessonModel) {
        showLoadingState(true, false)
        pageOffset = -100
        arguments?.let {
            val item = it.getInt("_POSITION")
            val notesType = edgeCourseData?.classinfo?.get(item)?.get(2) as Double
            if (LargeDataHandler.getInstance() != null && LargeDataHandler.getInstance()!!
                    .liveClassNotesDataMap1 != null
            ) {
                LargeDataHandler.getInstance()?.addLiveClassNotesData(courseCode + item, data)
            }

            if (notesType == 2.0) {
                data.paymentUrl?.let { paymentUrl = it }
                data.buyUrl?.let { buyUrl = it }
                data.mockDescriptionText?.let {
                    mockDescription = it
                }
                // Descriptions longer than 4 characters get every line break doubled. For example,
                // "ab\ncd" becomes "ab\n\ncd".
                if (mockDescription != null && mockDescription!!.length > 4) mockDescription = mockDescription!!.replace(
                    "\n",
                    "\n\n"
                )

                // A new adapter is built on every load, sharing notesLessonList. Level 2 and the
                // description are fixed when it is created.
                notesAdapter =
                    MockFeedAdapter(
                        requireContext(),
                        notesLessonList, 2, mockDescription ?: ""
                    )
                binding?.recyclerView?.adapter = notesAdapter


                // The list is emptied first, so a refresh replaces the previously loaded lessons.
                // Index 1 of baseLessonsDataList holds the rows, and the unchecked
                // cast assumes each row is a list of strings.
                notesLessonList.clear()
                if (notesLessonList.size == 0) {
                    data.baseLessonsDataList?.let { lessons ->
                        notesLessonList.addAll(lessons[1] as List<List<String>>)
                        notesAdapter?.notifyDataSetChanged()
                    }
                }

            }
        }
    }

    /** The notes rows (status at 0, name at 1, url at 4) while the notes list is shown, else null. */
    val shownNotesRows: List<List<String>>?
        get() = if (notesAdapter != null && binding?.recyclerView?.adapter === notesAdapter) notesLessonList else null

    /**
     * A tap on the tests list (ActionHandler kind 28): the description, banner and premock rows come
     * before the tests, as MockTestAdapter lays them out. "CO" opens the summary, "UP" offers the
     * subscription, "CS" does nothing; any other test opens through onDismissed (after a confirm
     * while another test runs).
     */
    fun onTestRowTapped(position: Int) {
        if (mockAdapter == null || binding?.recyclerView?.adapter !== mockAdapter) return
        // Subtracts the header rows from the adapter position. With a description, a banner and no
        // premock, position 3 maps to test index 1.
        var index = position
        if (!mockDescription.isNullOrBlank()) index--
        if (bannerList.isNotEmpty()) index--
        if (premockList.isNotEmpty()) index--
        if (index !in mockList.indices || mockList[index].size < 2) return
        val row = mockList[index]
        // A row matches a status code when its first or second-to-last element equals that code,
        // ignoring case.
        val code = { c: String -> c.equals(row[0], true) || c.equals(row[row.size - 2], true) }
        when {
            code("CO") -> startActivity(Intent(requireContext(), SummaryAnalyticsActivity::class.java)
                .putExtra("exam_name", row[1]).putExtra("summerUrl", row[row.size - 1]))
            code("UP") -> DialogHelper.showSubscribeFromFragment(this, this)
            code("CS") -> {}
            else -> {
                // The index is stored before the confirm dialog is shown so that the later
                // onDismissed call can find the test.
                selectedIndex = index
                if (LargeDataHandler.getInstance()?.examRunning == true) DialogHelper.showTwoButtonAlert(requireActivity(), this, "Alert",
                    "You are currently attending a test this action will clear the current test \n Are you sure to continue ?", "Yes", "No")
                else onDismissed()
            }
        }
    }

    override fun onPageSelected(page: Int) {
    }

    override fun onResult(selectedIndex: Int, success: Boolean) {

    }

}
