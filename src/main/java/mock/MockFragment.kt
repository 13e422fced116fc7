/*
 * Shows a list of home sections for lessons or tests, chosen by the "type" argument, and opens the
 * item the user taps. The HomeSectionAdapter is built in one of two ways: at once in initListeners
 * when the LargeDataHandler singleton already holds a home model, or later by the
 * GlobalEvents.homeFlow collector once a home event arrives and the model is cached.
 * Pull-to-refresh publishes HomeRefresh only when a network is connected, and any later home event
 * stops the spinner. Taps come back through handleModuleSelection, which reads the cached home
 * model and calls HomeNavigator. The adapter field is shared by both build paths, and its null
 * state tells the collector whether it still has to build one.
 */
package mock

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.EventTracker
import app.binding.FragmentMockBinding
import app.config.HomeNavigator
import app.home2.HomeSectionAdapter
import events.GlobalEvents
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.eventbus.HomeRefresh
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.manipulation.SelectedModule
import `in`.quaralix.prep.ui.component.mock.MockViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MockFragment : HiltBaseFragment<FragmentMockBinding, MockViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stays null until both the cached home model and the fragment arguments are available; the
     * homeFlow collector builds the adapter only while this is still null.
     */
    var adapter: HomeSectionAdapter? = null
    /**
     * Tracks whether home data has been seen: true when setup finds a cached model or when any
     * home event arrives, and false when setup finds no model.
     */
    var homeDataLoaded = false

    /** Set once five minutes of the session have passed (app.activityinject.DelayedAction task 3). */
    var intervalElapsed = false

    override fun getViewModelClass() = MockViewModel::class.java

    /** Screen views are logged only for the page the user sees. */
    private val isVisibleToUser: Boolean
        get() = isAdded && isVisible

    override fun createBinding(): FragmentMockBinding {
        return FragmentMockBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.swipeRefresh.setColorSchemeResources(
            R.color.orange,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )
        // A fixed size lets RecyclerView skip measuring itself again when the adapter contents
        // change.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * The adapter is built when home data is already cached and arguments are present;
     * otherwise it is built once home data arrives through a home event.
     */
    override fun initListeners() {

        // HomeModel already available
        if (LargeDataHandler.getInstance()?.homeModel != null) {

            homeDataLoaded = true
            binding.swipeRefresh?.isRefreshing = false

            val bundle = arguments
            if (bundle != null) {

                // A missing "type" key reads as 0, which onResume logs as the test tab.
                val type = bundle.getInt("type")

                adapter = HomeSectionAdapter(
                    requireActivity(),
                    type
                ) { module ->

                    handleModuleSelection(module)
                }

                binding.recyclerView.adapter = adapter
            }
        }

        // No home data yet
        if (LargeDataHandler.getInstance() == null || LargeDataHandler.getInstance()?.homeModel == null) {

            homeDataLoaded = false
        }

        try {
            // These collectors run in the fragment's lifecycle scope, so they are cancelled when
            // the fragment is destroyed; collectLatest drops an unfinished block when a newer
            // event arrives.
            lifecycleScope.launch {
                // Any home event marks data as loaded, stops the refresh spinner and builds the
                // adapter if it is still missing.
                GlobalEvents.homeFlow.collectLatest {
                    homeDataLoaded = true
                    binding.swipeRefresh.isRefreshing = false
                    val bundle = arguments
                    // The null check stops a second event from replacing an adapter that setup or
                    // an earlier event already built. If an event arrives before the model is
                    // cached, the list stays empty until a later event.
                    if (adapter == null && bundle != null && LargeDataHandler.getInstance()?.homeModel != null) {
                        adapter = HomeSectionAdapter(requireActivity(), bundle.getInt("type")) { module ->
                            handleModuleSelection(module)
                        }
                        binding.recyclerView.adapter = adapter
                    }
                }
            }

            lifecycleScope.launch {
                GlobalEvents.testEvents.collectLatest {
                }
            }

            lifecycleScope.launch {
                GlobalEvents.lessonEvents.collectLatest {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initObservers() {
    }

    override fun onResume() {

        super.onResume()

        // A refresh that was still running when the fragment left the screen does not leave a
        // spinner showing when it comes back.
        if (binding.swipeRefresh.isRefreshing) {

            binding.swipeRefresh.isRefreshing = false
        }

        val type: Int
        try {
            // Nothing is logged when there are no arguments or the fragment is not shown, and an
            // exception here also ends onResume early.
            val bundle = arguments ?: return
            type = bundle.getInt("type")
            if (!isVisibleToUser) return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {

            // Type 1 is logged as the lesson tab; any other value, including the default 0, is
            // logged as the test tab.
            if (type == 1) {

                if (EventTracker.getInstance() != null) {

                    EventTracker.logScreenView(
                        requireActivity(),
                        requireContext(),
                        "Lesson Tab",
                        "",
                        ""
                    )
                }

            } else {

                if (EventTracker.getInstance() != null) {

                    EventTracker.logScreenView(
                        requireActivity(),
                        requireContext(),
                        "Test Tab",
                        "",
                        ""
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRefresh() {

        // The connection is checked through activeNetworkInfo. With no active or connected
        // network, no refresh is published, so the spinner is stopped here.
        val cm = requireContext().getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager

        val networkInfo = cm.activeNetworkInfo

        if (networkInfo != null && networkInfo.isConnected) {

            try {
                // The publish runs in GlobalScope, so it is not tied to the fragment's lifecycle
                // and goes on even if the fragment is destroyed.
                GlobalScope.launch {
                    GlobalEvents.publish(HomeRefresh())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            binding.swipeRefresh?.isRefreshing = false
        }
    }

    /**
     * Routes a tapped section: module.type 1 goes to HomeNavigator.openItem with lesson data, and
     * any other type goes to openMock with test data. Mode 0 passes the grid and mode 1 the list
     * from the cached home model, along with module.position. Modes other than 0 and 1 open
     * nothing.
     */
    private fun handleModuleSelection(module: SelectedModule) {

        try {

            // Taps are ignored while the fragment is not shown or while no home model is cached.
            if (!isVisibleToUser) return

            val handler = LargeDataHandler.getInstance()

            if (handler?.homeModel == null) return


            if (module.type == 1) {

                // For example, type 1 with mode 1 at position 3 calls openItem with lessonList and
                // position 3.
                when (module.mode) {

                    0 -> {

                        if (HomeNavigator.getInstance() != null) {

                            HomeNavigator.openItem(
                                requireActivity(),
                                module.position,
                                LargeDataHandler.getInstance()?.homeModel?.lessonsGrid,
                                null
                            )
                        }
                    }

                    1 -> {

                        if (HomeNavigator.getInstance() != null) {

                            HomeNavigator.openItem(
                                requireActivity(),
                                module.position,
                                LargeDataHandler.getInstance()?.homeModel?.lessonList,
                                null
                            )
                        }
                    }
                }

            }

            else {

                // For example, type 2 with mode 0 at position 0 calls openMock with testsGrid and
                // position 0.
                when (module.mode) {

                    0 -> {

                        if (HomeNavigator.getInstance() != null) {

                            HomeNavigator.openMock(
                                requireActivity(),
                                module.position,
                                LargeDataHandler.getInstance()?.homeModel?.testsGrid,
                                null
                            )
                        }
                    }

                    1 -> {

                        if (HomeNavigator.getInstance() != null) {

                            HomeNavigator.openMock(
                                requireActivity(),
                                module.position,
                                LargeDataHandler.getInstance()?.homeModel?.testList,
                                null
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
