package app.mock

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.binding.SwipeListBinding2
import app.config.DialogActions
import app.config.ResultCallback
import app.config.TestActionCallback
import app.config.TestNavigationListener
import app.config.AppConstants
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.MockSingleDataModel
import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.data.dto.mock.PreRollDataModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.mock.MockViewModel
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import kotlinx.coroutines.launch

/**
 * One exam's page of the mock-test pager (MockPagerAdapter): its tests, with the rows around them
 * (premock, banner, description, show more, postmock). Mock pages ("isMockTest") load the exam from
 * "examUrl"; other-test pages read their list from the other-test model at "position". A tap on a
 * row is mapped by TestListClickListener.
 */
class MockTestFragment : BaseFragment<SwipeListBinding2, MockViewModel>(),
    SwipeRefreshLayout.OnRefreshListener, DialogActions, TestActionCallback, ResultCallback, TestNavigationListener {

    /** Rows shown now; cut to showMore rows while collapsed. */
    @JvmField var mockList = ArrayList<List<String>>()
    /** Every row of the exam, in the same order; prerollList lines up with it. */
    @JvmField var allMockList = ArrayList<List<String>>()
    @JvmField var prerollList = ArrayList<PreRollDataModel?>()
    @JvmField var premockList = ArrayList<HomeTabModel>()
    @JvmField var postmockList = ArrayList<HomeTabModel>()
    @JvmField var bannerData = ArrayList<Map<String, String>>()
    @JvmField var mockDescription: String? = ""
    /** Rows shown before "show more"; -100 or 0 means no limit. */
    @JvmField var showMore = -100
    @JvmField var useNewApp = 0
    @JvmField var savedPosition = -100
    @JvmField var previousSelectedPosition = -100
    @JvmField var viewReady = false
    @JvmField var examName: String? = ""
    @JvmField var testUrl: String? = ""
    private var paymentUrl: String? = ""
    private var buyUrl: String? = ""
    private var selectedPosition = -1
    private var adapter: TestListAdapter? = null

    val isUsable: Boolean
        get() = isAdded && activity != null && !isDetached

    val isVisibleToUser: Boolean
        get() = isAdded && isVisible

    override fun getViewModelClass(): Class<MockViewModel> = MockViewModel::class.java

    /** A Hilt page of the pager: its view model comes from the app's view-model providers, as the host activity's do. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun createBinding(): SwipeListBinding2 = SwipeListBinding2.inflate(layoutInflater)

    override fun initViews() {
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.swipeRefresh.setColorSchemeResources(R.color.tests_accent)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        adapter = TestListAdapter(this)
        binding.list.adapter = adapter
    }

    override fun initObservers() {
        (viewModel as MockViewModel).messageLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    binding.swipeRefresh.isRefreshing = false
                    resource.data?.mockSingleDataModelResponse?.let { showMockData(it) }
                }
                is Resource.DataError -> {
                    binding.swipeRefresh.isRefreshing = false
                    if (mockList.isEmpty()) showEmpty(R.string.tests_load_failed)
                }
                else -> binding.swipeRefresh.isRefreshing = true
            }
        }
    }

    override fun initListeners() {
        viewReady = true
        try {
            lifecycleScope.launch { TestListLoader(this@MockTestFragment).load() }
            lifecycleScope.launch { ExamLoadStarter(this@MockTestFragment).start() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        loadMockData()
    }

    override fun onDestroyView() {
        viewReady = false
        super.onDestroyView()
    }

    override fun onRefresh() {
        if (requireArguments().getBoolean("isMockTest")) {
            LargeDataHandler.getInstance()?.clearMockData()
        }
        loadMockData()
    }

    /** Loads this page: a mock exam from its URL, an other-test exam from the shared model. */
    fun loadMockData() {
        if (!isAdded) return
        if (requireArguments().getBoolean("isMockTest")) {
            val url = requireArguments().getString("examUrl")
            if (url.isNullOrBlank()) {
                showEmpty(R.string.tests_no_tests)
            } else {
                (viewModel as MockViewModel).loadMockSections(url)
            }
        } else {
            loadOtherTest()
        }
    }

    /** The other-test model holds name and test list pairs; this page's list is at 2 * position + 1. */
    @Suppress("UNCHECKED_CAST")
    fun loadOtherTest() {
        val model = LargeDataHandler.getInstance()?.otherTestModel1
        val position = arguments?.getInt("position") ?: 0
        binding.swipeRefresh.isRefreshing = false
        if (model == null) {
            showEmpty(R.string.tests_no_tests)
            return
        }
        val tests = (model.examsList?.getOrNull(position * 2 + 1) as? List<*>)
            ?.mapNotNull { row -> (row as? List<*>)?.map { it.toString() } } ?: emptyList()
        bind(tests, model.preroll, model.premock, model.postmock, model.bannerData,
            model.mockDescriptionText, model.showMore, model.usenewapp, model.paymentUrl, model.buyUrl)
    }

    private fun showMockData(data: MockSingleDataModel) {
        bind(data.mockListDataList ?: emptyList(), data.preroll, data.premock, data.postmock, data.bannerData,
            data.mockDescriptionText, data.showMore, data.usenewapp, data.paymentUrl, data.buyUrl)
    }

    private fun bind(
        tests: List<List<String>>, preroll: List<PreRollDataModel>?, premock: List<HomeTabModel>?,
        postmock: List<HomeTabModel>?, banners: List<Map<String, String>>?, description: String?,
        showMoreCount: Int, newApp: Int, payment: String?, buy: String?
    ) {
        allMockList.clear(); allMockList.addAll(tests)
        mockList.clear(); mockList.addAll(tests)
        prerollList.clear(); preroll?.let { prerollList.addAll(it) }
        premockList.clear(); premock?.let { premockList.addAll(it) }
        postmockList.clear(); postmock?.let { postmockList.addAll(it) }
        bannerData.clear(); banners?.let { bannerData.addAll(it) }
        mockDescription = description
        useNewApp = newApp
        paymentUrl = payment
        buyUrl = buy
        // A limit inside the list collapses it; any other value means no show-more row.
        showMore = if (showMoreCount != -100 && showMoreCount != 0 && showMoreCount < mockList.size) showMoreCount else -100
        if (showMore != -100) mockList.subList(showMore, mockList.size).clear()
        binding.emptyText.visibility = if (tests.isEmpty()) View.VISIBLE else View.GONE
        if (tests.isEmpty()) binding.emptyText.setText(R.string.tests_no_tests)
        adapter?.notifyDataSetChanged()
        if (savedPosition != -100) {
            Handler(Looper.getMainLooper()).post(SwipeRefreshRunnable(this, 2))
        }
    }

    private fun showEmpty(message: Int) {
        binding.swipeRefresh.isRefreshing = false
        binding.emptyText.visibility = View.VISIBLE
        binding.emptyText.setText(message)
    }

    /** Expands to every row, or cuts back to showMore rows and returns to the row tapped. */
    fun onShowMoreListener(position: Int, show: Boolean) {
        if (show) {
            mockList.clear()
            mockList.addAll(allMockList)
        } else if (showMore != -100 && showMore < mockList.size) {
            mockList.subList(showMore, mockList.size).clear()
            savedPosition = position
            Handler(Looper.getMainLooper()).post(SwipeRefreshRunnable(this, 2))
        }
        adapter?.notifyDataSetChanged()
    }

    /** Row chosen while another test is running; the alert's answer decides what happens. */
    fun setPosition(position: Int) {
        selectedPosition = position
    }

    /** "Yes" on the running-test alert: the current test is dropped and the chosen one opens. */
    private fun openSelectedTest() {
        if (selectedPosition < 0 || selectedPosition >= mockList.size || mockList[selectedPosition].isEmpty()) return
        val row = mockList[selectedPosition]
        examName = if (requireArguments().getBoolean("isMockTest")) row.getOrNull(1) else row[0]
        testUrl = row[row.size - 1]
        LargeDataHandler.getInstance()?.examRunning = false
        val preroll = prerollList.getOrNull(selectedPosition)
        if (prerollList.size == allMockList.size && preroll != null && preroll.type.isNotEmpty()) {
            LargeDataHandler.getInstance()?.setPreRollDataModel1(preroll)
            startActivity(
                Intent(activity, PreRollActivity::class.java)
                    .putExtra("from_screen", "MockFragment")
                    .putExtra("navigation_type", "test")
                    .putExtra("com.bundle.exam.name", examName)
                    .putExtra(AppConstants.TEST_URL_EXTRA, testUrl)
                    .putExtra(AppConstants.FORCE_RELOAD_EXTRA, true)
            )
        } else {
            startActivity(
                Intent(requireActivity(), TestLoaderActivity::class.java)
                    .putExtra("com.bundle.exam.name", examName)
                    .putExtra(AppConstants.TEST_URL_EXTRA, testUrl)
                    .putExtra(AppConstants.FORCE_RELOAD_EXTRA, true)
            )
        }
    }

    /** Locked rows: the upgrade page of this exam's plan (buy URL first, payment URL otherwise). */
    private fun openUpgrade() {
        val plan = if (!buyUrl.isNullOrBlank()) buyUrl else paymentUrl
        startActivity(Intent(requireActivity(), TestUpgradeActivity::class.java).putExtra("plan.type", plan))
    }

    // DialogActions: the two-button alert (positive = onAction, negative = dismiss).
    override fun dismiss() {}
    override fun onAction(pageName: String?, type: String?) { openSelectedTest() }

    // TestActionCallback / TestNavigationListener: the upgrade confirm dialog; the subscribe offer of a
    // locked row (DialogHelper.showSubscribeFromFragment) reports its button as onCancel.
    override fun onActionSelected(action: String?, confirmed: Boolean) {}
    override fun onSubmit() { openUpgrade() }
    override fun onCancel() { openUpgrade() }
    override fun onDismissRequested() {}
    override fun onPageSelected(page: Int) {}
    override fun onPositionChanged(position: Int) { setPosition(position) }
    override fun onConfirm() { openUpgrade() }
    override fun onCancelled() {}
    // The running-test alert's "Yes" (PositiveNegativeListener mode 0) reports onDismissed.
    override fun onDismissed() { openSelectedTest() }

    // ResultCallback: taps on premock / postmock items.
    override fun onResult(code: Int, success: Boolean) {}
    override fun onValue(value: Any?) {}
}
