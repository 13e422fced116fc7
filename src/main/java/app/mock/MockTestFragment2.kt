/*
 * Shows a tabbed pager of tests for one exam type, built from a model cached in LargeDataHandler
 * when there is one, and otherwise fetched through MockViewModel from the URL in the arguments.
 * initListeners picks one of three paths from the arguments: notification, other test, or mock.
 * The observers in initObservers pass each successful load to onMockDataLoaded or
 * onOtherTestDataLoaded. Each of those caches the model, rebuilds the adapter and
 * TabLayoutMediator, and picks the starting tab. The fields retryRequested, savedStateRestored and
 * pagerAdapter are shared between the refresh menu, the load handlers and showLoadState.
 * trackExamViewed sends one analytics event, gated by a stored preference.
 */
package app.mock

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.TabViewBinding
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.firebase.analytics.FirebaseAnalytics
import app.analytics.EventTracker
import app.currentaffairs.ClickHandler
import `in`.quaralix.prep.data.Resource
import app.mock.pager.MockPagerAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.mock.MockDataModel
import `in`.quaralix.prep.data.dto.mock.OtherTestDataModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.mock.MockViewModel
import uihelper.KeyboardUtils
import uiutil.JsonUtils

class MockTestFragment2 : ComponentFragmentBaseB<TabViewBinding, MockViewModel>() {

    /**
     * Last mock model shown; onMockDataLoaded reads its current tab name before replacing it, so a
     * refresh can return to the same exam.
     */
    private var mockDataModel: MockDataModel? = null
    private var otherTestDataModel: OtherTestDataModel? = null
    /**
     * Null until the first model is put on the pager; showLoadState shows the progress and retry
     * panels only while this is null.
     */
    private var pagerAdapter: MockPagerAdapter? = null
    /**
     * Set by the refresh menu item, read by both load handlers to restore the previous tab by
     * name, and reset to false at the end of each handler.
     */
    @JvmField var retryRequested = false
    private var tabMediator: TabLayoutMediator? = null
    /**
     * True when the fragment was rebuilt from saved state; it blocks the banner_name jump and
     * triggers the post-restore refresh job once.
     */
    private var savedStateRestored = false
    @JvmField var otherTestAdapterReady = false
    /**
     * Cleared only on the notification path, which starts its own load.
     */
    @JvmField var loadOnStart = true
    private var isAIMentor = false
    /**
     * Mirrors the "exam.view" preference; it starts true so the first exam view is logged.
     */
    private var showExamViewEvent = false

    /** The arguments the handlers read ("otherTest" picks the kind of reload). */
    val launchArgs: Bundle?
        get() = arguments

    /** Whether a reload event may rebuild the pager now. */
    fun isReadyToLoad(): Boolean = view != null && !requireActivity().isFinishing

    override fun getViewModelClass(): Class<MockViewModel> = MockViewModel::class.java

    override fun createBinding(): TabViewBinding = TabViewBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onSaveInstanceState always stores true here, so any recreated instance counts as
        // restored.
        if (savedInstanceState != null && savedInstanceState.containsKey("savedData")) {
            savedStateRestored = savedInstanceState.getBoolean("savedData")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {}

    override fun onSaveInstanceState(outState: Bundle) {
        // The value's presence matters more than the value itself: onCreate treats any saved
        // bundle holding this key as a restore.
        outState.putBoolean("savedData", true)
    }

    /**
     * Runs once per view setup and picks the data source. It uses the cache unless isAIMentor is
     * set, and calls loadTestData when there is no cached model.
     */
    override fun initListeners() {
        if (EventTracker.getInstance() != null)
            EventTracker.logSelectContent(requireActivity().applicationContext, "SelectedTestScreen", "view_page_" + requireArguments().getString("com.title.bundle.language"))
        // getBoolean gives false when the key is absent, so this job runs only for fragments
        // created with otherTest = true.
        if (requireArguments().getBoolean("otherTest")) {
            lifecycleScope.launch { LoadExamsJob(this@MockTestFragment2).run() }
        }
        try {
            // The editor is obtained but nothing is written here; only the flag that
            // trackExamViewed later turns off is read.
            val pref = requireContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val editor = pref.edit()
            showExamViewEvent = pref.getBoolean("exam.view", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (arguments != null) isAIMentor = requireArguments().getBoolean("isAIMentor")
        // The notification path needs both keys present and a type exactly equal to
        // "mock_notification" (equals with ignoreCase false is case-sensitive). It skips the cache
        // and loads mock data fresh.
        if (arguments != null && arguments!!.containsKey("mock_notification") && arguments != null && arguments!!.containsKey("bundle.mock.type") && (arguments!!.getString("bundle.mock.type")).equals("mock_notification", false)) {
            loadOnStart = false
            CoroutineScope(Dispatchers.Main).launch { ClearSessionJob(2).run() }
            loadTestData(false, false)
        } else if (arguments != null && arguments!!.containsKey("otherTest")) {
            val mockType = arguments?.getString("bundle.mock.type")
            if (mockType != null) {
                // An AI-mentor fragment never uses the cache, so it always reloads.
                if (LargeDataHandler.getInstance()?.getCacheOtherTest(mockType) != null && !isAIMentor) {
                    val otherTestDataModel = LargeDataHandler.getInstance()?.getCacheOtherTest(mockType) as OtherTestDataModel
                    LargeDataHandler.getInstance()?.setOtherTestModel1(otherTestDataModel)
                    this.otherTestDataModel = otherTestDataModel
                    otherTestAdapterReady = true
                    pagerAdapter = MockPagerAdapter(
                        requireActivity(),
                        otherTestDataModel,
                        requireArguments().getString("com.title.bundle.language")
                    )
                    binding.pager.adapter = pagerAdapter
                    JsonUtils.configurePager(binding.pager)
                    // This mediator is created with autoRefresh true, so a later
                    // notifyDataSetChanged on the same adapter also rebuilds the tabs.
                    tabMediator = TabLayoutMediator(binding.tabs, binding.pager, true, ExamItemBinder(otherTestDataModel, 0))
                    tabMediator?.attach()
                    // The banner jump is skipped after a restore, so the pager keeps the tab it
                    // had before recreation.
                    if (arguments != null && arguments!!.containsKey("banner_name") && !savedStateRestored) {
                        try {
                            val bannerName = arguments?.getString("banner_name")
                            if (bannerName != null) {
                                // findOtherTestTabIndex already returns a tab index, not a list
                                // index.
                                val `in` = findOtherTestTabIndex(bannerName, otherTestDataModel.examsList)
                                if (`in` != -1) {
                                    binding.pager.setCurrentItem(`in`, false)
                                } else {
                                    // A banner name that matches no exam falls back to the first
                                    // tab.
                                    binding.pager.setCurrentItem(0, false)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    loadTestData(true, false)
                }
            }
        } else {
            // Mock models are cached under "mock_" plus the type, so a mock and an other-test
            // model for the same type use separate entries.
            val mockType = arguments?.getString("bundle.mock.type")
            if (mockType != null) {
                // The presence check and the read both use the "mock_" key.
                if (LargeDataHandler.getInstance()?.getCacheOtherTest("mock_" + mockType) != null && !isAIMentor) {
                    val mockDataModel = LargeDataHandler.getInstance()?.getCacheOtherTest("mock_" + arguments?.getString("bundle.mock.type"))
                    if (mockDataModel != null) {
                        val cachedMock = LargeDataHandler.getInstance()?.getCacheOtherTest("mock_" + arguments?.getString("bundle.mock.type")) as MockDataModel
                        this.mockDataModel = cachedMock
                        pagerAdapter = MockPagerAdapter(
                            requireActivity(),
                            LargeDataHandler.getInstance()?.getCacheOtherTest("mock_" + arguments?.getString("bundle.mock.type")) as MockDataModel,
                            requireArguments().getString("com.title.bundle.language")
                        )
                        binding.pager.adapter = pagerAdapter
                        JsonUtils.configurePager(binding.pager)
                        tabMediator = TabLayoutMediator(binding.tabs, binding.pager, true, ExamItemBinder(cachedMock, 1))
                        tabMediator?.attach()
                        if (arguments != null && arguments!!.containsKey("banner_name") && !savedStateRestored) {
                            try {
                                val bannerName = arguments?.getString("banner_name")
                                if (bannerName != null) {
                                    val `in` = findMockTabIndex(bannerName, cachedMock.examsList)
                                    if (`in` != -1) {
                                        binding.pager.setCurrentItem(`in`, false)
                                    } else {
                                        binding.pager.setCurrentItem(0, false)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        // Reached only if the entry is removed between the presence check and the
                        // read.
                        loadTestData(false, false)
                    }
                } else {
                    loadTestData(false, false)
                }
            }
        }
        // These four jobs run on every path. Because they run in lifecycleScope, they are
        // cancelled when the fragment is destroyed.
        try {
            lifecycleScope.launch { LoadTestsJob(this@MockTestFragment2).run() }
            lifecycleScope.launch { LoadSettingsJob(this@MockTestFragment2).run() }
            lifecycleScope.launch { LoadBookmarksJob(this@MockTestFragment2).run() }
            lifecycleScope.launch { LoadFeedJob(this@MockTestFragment2).run() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initObservers() {
        KeyboardUtils.bindProgress(binding.root, this, (viewModel as MockViewModel).loadingLiveData)
        (viewModel as MockViewModel).errorLiveData.observe(viewLifecycleOwner) { resource ->
            showLoadState(resource)
            // Mock results come through errorLiveData and other-test results through
            // resultLiveData. Both streams also drive showLoadState first.
            if (resource is Resource.Success) resource.data?.mockDataModelResponse?.let { onMockDataLoaded(it) }
        }
        (viewModel as MockViewModel).resultLiveData.observe(viewLifecycleOwner) { resource ->
            showLoadState(resource)
            if (resource is Resource.Success) resource.data?.otherTestDataModelResponse?.let { onOtherTestDataLoaded(it) }
        }
    }

    /** Progress while a load runs; the retry panel when it failed and nothing is shown yet. */
    private fun showLoadState(resource: Resource<*>?) {
        val loading = resource is Resource.Loading<*> || resource is Resource.LoadingInstance<*>
        // Example: a Loading state while tabs are already shown keeps the progress panel hidden,
        // so a refresh does not cover the existing pager.
        binding.adapterHolder.progressLayout.visibility = if (loading && pagerAdapter == null) View.VISIBLE else View.GONE
        val failed = resource is Resource.DataError<*> || resource is Resource.DataErrorInstance<*>
        binding.adapterHolder.retryLayout.visibility = if (failed && pagerAdapter == null) View.VISIBLE else View.GONE
        // The container hidden by a refresh reappears on the first non-error state, loading
        // included.
        if (!failed) binding.container.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The mediator belongs to the view just destroyed, so it is detached and dropped. The next
        // load or initListeners call builds a new one for the new binding.
        val mediator = tabMediator
        if (mediator != null) {
            if (mediator.isAttached()) {
                mediator.detach()
            }
            tabMediator = null
        }
    }

    override fun initViews() {
        binding.adapterHolder.retryLayout.setOnClickListener(ClickHandler(this, 1))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // With no connected network the tap does nothing, but it is still consumed by returning
        // true.
        if (item.itemId == R.id.refresh) {
            val conMgr = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = conMgr.activeNetworkInfo
            if (netInfo != null && netInfo.isConnected) {
                retryRequested = true
                // Hidden until showLoadState sees a non-error state for the reload.
                binding.container.visibility = View.GONE
                if (arguments != null && arguments!!.containsKey("otherTest")) {
                    // The load kind follows the same "otherTest" key test as initListeners.
                    loadTestData(true, false)
                } else {
                    loadTestData(false, false)
                }
            }
            return true
        }
        return false
    }

    /**
     * Does nothing when there are no arguments or no "mock_test_url". isPrevious is passed through
     * to the view model unchanged.
     */
    fun loadTestData(isOtherTest: Boolean, isPrevious: Boolean) {
        if (arguments != null) {
            val testUrl = arguments!!.getString("mock_test_url")
            if (testUrl != null) {
                if (isOtherTest) {
                    (viewModel as MockViewModel).loadOtherTestData(isPrevious, testUrl)
                } else {
                    (viewModel as MockViewModel).loadMockData(isPrevious, testUrl)
                }
            }
        }
    }

    fun onMockDataLoaded(mockDataModel: MockDataModel) {
        val out: String?
        try {
            // Example: the old examsList is [["SSC", …], ["Bank", …]] with tab 1 shown, so out is
            // "Bank". On a retry, findMockTabIndex("Bank", newList) then selects Bank's position
            // in the new list. With no previous model, out is "" and the pager goes to tab 0.
            out = if (this.mockDataModel != null) this.mockDataModel!!.examsList?.get(binding.pager.currentItem)?.get(0).toString() else ""
            this.mockDataModel = mockDataModel

            if (arguments != null) {
                if (arguments!!.getString("bundle.mock.type") != null) {
                    if (LargeDataHandler.getInstance() != null) {
                        // The model is written back to the cache under the same "mock_" key that
                        // initListeners reads, so the next instance can skip the network.
                        LargeDataHandler.getInstance()?.setCacheOtherTest("mock_" + arguments!!.getString("bundle.mock.type"), this.mockDataModel!!)
                    }
                }
            }

            if (retryRequested) {
                // On a refresh, clearMockData runs after the new model has been cached.
                LargeDataHandler.getInstance()?.clearMockData()
            }

            pagerAdapter = MockPagerAdapter(requireActivity(), mockDataModel, arguments?.getString("com.title.bundle.language"))
            binding.pager.adapter = pagerAdapter
            JsonUtils.configurePager(binding.pager)
            // The old mediator is detached before a new one is attached to the same TabLayout and
            // pager.
            if (tabMediator?.isAttached() == true) tabMediator?.detach()
            tabMediator = TabLayoutMediator(binding.tabs, binding.pager, true, ExamItemBinder(mockDataModel, 2))
            tabMediator?.attach()

            // && binds tighter than ||, so this runs on a retry or whenever a banner_name argument
            // exists.
            if (retryRequested || arguments != null && arguments!!.containsKey("banner_name")) {
                try {
                    val `in`: Int
                    if (retryRequested) {
                        `in` = findMockTabIndex(out, this.mockDataModel?.examsList)
                    } else if (arguments != null && arguments!!.containsKey("banner_name") && !savedStateRestored) {
                        `in` = findMockTabIndex(requireArguments().getString("banner_name")!!, this.mockDataModel?.examsList)
                    } else {
                        `in` = -1
                    }
                    if (`in` != -1) {
                        binding.pager.setCurrentItem(`in`, false)
                    } else {
                        binding.pager.setCurrentItem(0, false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            try {
                if (arguments != null) {
                    if (arguments!!.getString("com.title.bundle.language") != null && mockDataModel.cleverTapEvents != null) {
                        trackExamViewed(arguments!!.getString("com.title.bundle.language")!!, mockDataModel.cleverTapEvents!!)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reset outside the try block, so a failed rebuild still ends the retry.
        retryRequested = false
    }

    fun onOtherTestDataLoaded(otherTestDataModel: OtherTestDataModel) {
        try {
            // Names sit at the even indexes of the exams list, so the tab index is doubled.
            val s = (if (this.otherTestDataModel != null && this.otherTestDataModel!!.examsList != null) {
                // Example: with tab 2 shown, the name is read from examsList[4].
                this.otherTestDataModel!!.examsList!![binding.pager.currentItem * 2]
            } else null).toString()
            this.otherTestDataModel = otherTestDataModel

            if (arguments != null) {
                if (arguments!!.getString("bundle.mock.type") != null) {
                    if (LargeDataHandler.getInstance() != null) {
                        // Other-test models use the plain type as the key, which is the key
                        // initListeners looks up for this path.
                        LargeDataHandler.getInstance()?.setCacheOtherTest(arguments!!.getString("bundle.mock.type")!!, this.otherTestDataModel!!)
                    }
                    if (LargeDataHandler.getInstance() != null) {
                        LargeDataHandler.getInstance()?.setOtherTestModel1(this.otherTestDataModel!!)
                    }
                }
            }
            // A non-retry reload with the adapter still on the pager only bumps refreshCount and
            // refreshes. The pager and tabs stay as they are.
            if (!retryRequested && pagerAdapter != null && binding.pager.adapter === pagerAdapter) {
                // refreshCount changes on each in-place refresh; its use is inside
                // MockPagerAdapter.
                pagerAdapter!!.refreshCount++
                pagerAdapter!!.notifyDataSetChanged()
            } else {
                // Set on every rebuild, including the first load after a cache miss.
                otherTestAdapterReady = true
                pagerAdapter = MockPagerAdapter(requireActivity(), this.otherTestDataModel, arguments?.getString("com.title.bundle.language"))
                binding.pager.adapter = pagerAdapter
                JsonUtils.configurePager(binding.pager)
                // This mediator is stored in tabMediator, so onDestroyView detaches it.
                if (tabMediator?.isAttached() == true) tabMediator?.detach()
                // autoRefresh is false here, so a later in-place notifyDataSetChanged leaves these
                // tabs as they are. Mediators built in initListeners use true.
                tabMediator = TabLayoutMediator(binding.tabs, binding.pager, false, ExamItemBinder(otherTestDataModel, 3))
                tabMediator?.attach()

                if (retryRequested || arguments != null && arguments!!.containsKey("banner_name")) {
                    try {
                        val `in`: Int
                        if (retryRequested) {
                            `in` = findOtherTestTabIndex(s, this.otherTestDataModel?.examsList)
                        } else if (arguments != null && arguments!!.containsKey("banner_name") && !savedStateRestored) {
                            // Banner names are matched at the even list indexes, the same as the
                            // retry lookup.
                            `in` = findOtherTestTabIndex(requireArguments().getString("banner_name")!!, this.otherTestDataModel?.examsList)
                        } else {
                            `in` = -1
                        }
                        if (`in` != -1) {
                            binding.pager.setCurrentItem(`in`, false)
                        } else {
                            binding.pager.setCurrentItem(0, false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            if (savedStateRestored) {
                // Runs only on the first other-test load after recreation.
                CoroutineScope(Dispatchers.Main).launch { PostFragmentRefreshJob(2).run() }
            }
            // Cleared after that load, so a later rebuild with banner_name can jump to the banner
            // tab again.
            savedStateRestored = false

            try {
                if (arguments != null) {
                    if (arguments!!.getString("com.title.bundle.language") != null && otherTestDataModel.cleverTapEvents != null) {
                        trackExamViewed(arguments!!.getString("com.title.bundle.language")!!, otherTestDataModel.cleverTapEvents!!)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        retryRequested = false
    }

    /**
     * Sends at most one "Exam_Viewed" event while the preference stays unset. Example: language
     * "Hindi" with events {"Exam Name": "SSC CGL"} gives item_name "SSC CGL" and item_category
     * "view_exam".
     */
    fun trackExamViewed(language: String, cleverTapEvents: Map<String, Any>) {
        try {
            if (showExamViewEvent) {
                var eventName = "view_exam"
                var eventValue = language

                if (cleverTapEvents.containsKey("Exam Name")) {
                    eventValue = cleverTapEvents["Exam Name"].toString()
                }
                if (cleverTapEvents.containsKey("Exam Category")) {
                    // "Exam Category" replaces the default category name "view_exam".
                    eventName = cleverTapEvents["Exam Category"].toString()
                }

                if (EventTracker.getInstance() != null) {
                    // The event is sent only when EventTracker has an instance and the fragment is
                    // attached to an activity.
                    activity?.let { act ->
                        try {
                            val firebaseAnalytics = FirebaseAnalytics.getInstance(act)
                            var bundle = Bundle()
                            bundle.putString("item_name", eventValue)
                            bundle.putString("item_category", eventName)
                            firebaseAnalytics.logEvent("Exam_Viewed", bundle)
                        } catch (e: Exception) {
                            // Analytics failures are ignored.
                        }
                    }
                }

                // The preference is turned off even when no event was sent. commit writes it
                // synchronously, so fragments created later read false.
                val pref = requireContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor = pref.edit()
                editor.putBoolean("exam.view", false)
                editor.commit()
                showExamViewEvent = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Arguments read by initListeners. "otherTest" and "banner_name" are tested with
         * containsKey, so they are only put when set.
         */
        @JvmStatic
        fun newInstance(mockTestUrl: String, otherTest: Boolean, nameOfOtherText: String, mockType: String,
                        language: String, bannerName: String, isAIMentor: Boolean): MockTestFragment2 {
            val bundle = Bundle()
            bundle.putString("mock_test_url", mockTestUrl)
            if (otherTest) bundle.putBoolean("otherTest", true)
            bundle.putString("nameOfOtherText", nameOfOtherText)
            bundle.putString("bundle.mock.type", mockType)
            bundle.putString("com.title.bundle.language", language)
            if (bannerName.isNotBlank()) bundle.putString("banner_name", bannerName)
            bundle.putBoolean("isAIMentor", isAIMentor)
            return MockTestFragment2().apply { arguments = bundle }
        }

        @JvmStatic
        fun findMockTabIndex(examName: String?, examsList: List<List<String>>?): Int {
            // Compares the first element of each row, ignoring case, and returns the row index.
            // Example: "bank" in [["SSC"], ["Bank"]] gives 1. It returns -1 for a null or empty
            // name, a null list, no match, or a caught exception such as an empty row.
            try {
                if (!examName.isNullOrEmpty() && examsList != null) {
                    for (idx in examsList.indices) {
                        if (examsList[idx][0].equals(examName, true)) {
                            return idx
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return -1
        }

        @JvmStatic
        fun findOtherTestTabIndex(examName: String?, examsList: List<*>?): Int {
            // Example: "bank" in ["SSC", a, "Bank", b] matches at index 2 and returns tab 1. A
            // non-string at an even index throws ClassCastException, which is caught, and -1 is
            // returned.
            try {
                if (!examName.isNullOrEmpty() && examsList != null) {
                    // Entries come in pairs; the exam name is at every even index.
                    var idx = 0
                    while (idx < examsList.size) {
                        if ((examsList[idx] as String).equals(examName, true)) {
                            return idx / 2
                        }
                        idx += 2
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return -1
        }
    }
}
