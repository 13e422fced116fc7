/*
 * Shows a course class's notes as tabbed pages. initViews reads the position, course name and
 * toolbar title from the arguments and finds the class's type in the cached course description.
 * loadNotes then takes the lesson either from the notes cache in LargeDataHandler or, on a miss or
 * a swipe, from EdgeViewModel.fetchDetails. Both paths reduce the lesson list to its even-indexed
 * titles, store them in noteTitles and call setupViewPager, which rebuilds the pager adapter and
 * the tab mediator. The network path answers through the sessionState observer, which also writes
 * the lesson back to the cache under courseName followed by position.
 */
package app.edge2

import app.base.BaseFragment
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import extensions.observe
import app.binding.TabbedPagerBinding2
import app.config.TestActionCallback
import app.config.TestNavigationListener
import app.events.AppDispatchers
import viewutils.disableOverScroll
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel
import `in`.quaralix.prep.data.dto.edge.VideoLessonModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class EdgeNotesFragment : BaseFragment<TabbedPagerBinding2, EdgeViewModel>(), ConfirmDialog.OnConfirmListener, TestActionCallback, TestNavigationListener,
    OnRefreshListener {
    /** The view model with its own type (the base keeps it untyped). */
    val screenModel: EdgeViewModel get() = viewModel as EdgeViewModel


    /** The Hilt view-model factory of the host screen's component (what the fragment's Hilt base supplies). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    /**
     * Pager adapter rebuilt by each setupViewPager call; refreshDownloads redraws its pages.
     */
    private var notesAdapter: LearnFragment?= null
    /**
     * Index of this class in the course's classinfo list and the suffix of the notes cache key; it
     * stays 0 when the argument is absent, since Bundle.getInt defaults to 0.
     */
    private var position: Int = 0
    /**
     * Passed to the adapter and, together with a non-blank downloadKey, makes setupViewPager open
     * page 1 instead of page 0.
     */
    var filtered: Boolean = false
    /**
     * Tab titles, read by index in the tab mediator's callback; both load paths clear and refill
     * this list before setupViewPager runs.
     */
    var noteTitles: MutableList<String> = ArrayList()
    /**
     * Stays -1.0 when the course description is missing or its classinfo entry cannot be read as a
     * Double.
     */
    private var courseType: Double = -1.0
    /**
     * The class's classinfo[position][1] as text: the key sent to fetchDetails and exposed as
     * instanceTag.
     */
    private var selectedTab: String = ""
    private var courseName: String = ""
    /**
     * Key for the course description lookup in LargeDataHandler, so it must be set before that
     * lookup runs.
     */
    private var toolbarTitle: String = ""
    /**
     * Taken from the loaded lesson when it carries one; passed to the adapter and used to pick the
     * opening page.
     */
    var downloadKey: String = ""
    private var courseDescription: LiveCourseDescriptionModel?= null
    private var tabMediator: TabLayoutMediator?= null

    override fun createBinding() = TabbedPagerBinding2.inflate(layoutInflater)
    override fun getViewModelClass() = EdgeViewModel::class.java

    /**
     * Arguments are read first because toolbarTitle keys the description lookup and position
     * indexes its classinfo, and courseType must be set before loadNotes checks it.
     */
    override fun initViews() {
        arguments?.getInt("_POSITION")?.let {
            position = it
        }
        arguments?.getString("cname")?.let {
            courseName = it
        }
        arguments?.getString("toolbar_title")?.let {
            toolbarTitle = it
        }
        arguments?.getString("_FILTERED_CATEGORY")
        courseDescription = LargeDataHandler.instance?.getEdgeCourseData(toolbarTitle)
        if(courseDescription != null) {
            try {
                if(courseDescription?.classinfo != null) {
                    // An out-of-range position or a third value that is not a Double throws here;
                    // the catch keeps courseType at -1.0.
                    courseType = (courseDescription?.classinfo?.get(position)?.get(2)) as Double
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        loadNotes(false)

        // The panel is the retry view shown by showLoadState(false, …); tapping it reloads like a
        // swipe, skipping the cache.
        binding.panelLayout.setOnClickListener { onRefresh() }

        try {
            lifecycleScope.launch {
                AppDispatchers.eventFlow.distinctUntilChanged().collectLatest {
                }
            }
        } catch (e: Exception) {}
    }

    override fun initListeners() {
        // The fragment itself handles swipe refreshes through onRefresh.
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark )
    }

    fun loadNotes(isSwiped: Boolean) {
        try {
            // Notes load only when the class type read from classinfo is 2.0; any other value,
            // including the -1.0 default when the lookup failed, only stops the refresh spinner.
            if (courseType == 2.0) {
                // Cached notes are used only on the first load; a swipe (isSwiped true) always
                // goes to fetchDetails, whose answer is then stored in the cache again.
                if(!isSwiped && (LargeDataHandler.instance?.liveClassNotesDataMap1 != null) && LargeDataHandler.instance?.liveClassNotesDataMap1?.isNotEmpty() == true
                    && LargeDataHandler.instance?.getLiveNotesSingleData("${courseName}$position" ) != null) {
                    LargeDataHandler.instance?.getLiveNotesSingleData("${courseName}$position" )?.let {
                        // Title extraction runs on a background dispatcher; only the list update
                        // and the pager setup go back to the main thread, where views may be
                        // touched.
                        CoroutineScope(Dispatchers.Default).launch {
                            try {
                                it.run {
                                    downloadkey?.let { key -> downloadKey = key }
                                    val lessons = baseLessonsDataList
                                    if (lessons != null) {
                                        // Titles sit at even indices of the lesson list: for [t0,
                                        // d0, t1, d1] the loop keeps [t0, t1] and skips the odd
                                        // entries.
                                        val titles = ArrayList<String>()
                                        for (i in 0 until lessons.size) {
                                            if (i % 2 == 0)
                                                // A non-string title throws ClassCastException,
                                                // which lands in the catch below and shows the retry
                                                // panel.
                                                titles.add(lessons[i] as String)
                                        }
                                        withContext(Dispatchers.Main) {
                                            noteTitles.clear()
                                            noteTitles.addAll(titles)
                                            setupViewPager()
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // With show false the error flag has no effect: showLoadState
                                // shows the retry panel.
                                withContext(Dispatchers.Main) { showLoadState(false, true) }
                            }
                        }
                    }
                } else {
                    // When classinfo or the entry is null, toString() yields the text "null", and
                    // that text is what fetchDetails receives.
                    selectedTab = courseDescription?.classinfo?.get(position)?.get(1).toString()
                    // The answer arrives through the sessionState observer in
                    // handleVideoLessonDataResponse, not as a return value.
                    screenModel.fetchDetails( selectedTab)
                }
            } else {
                binding.swipeRefresh.isRefreshing = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupViewPager() {
        // The content layout is shown before the pager is built, so a failure caught below
        // switches it back to the retry panel.
        showLoadState(true, false)
        try {
            // A fresh adapter on every call picks up the current titles, filtered flag and
            // downloadKey.
            notesAdapter = LearnFragment(requireActivity(), position, noteTitles, courseName, filtered, downloadKey)
            binding.vpNotes.offscreenPageLimit = 1
            binding.vpNotes.disableOverScroll()
            binding.vpNotes.setAdapter(notesAdapter)
            // The previous mediator is detached first, since each reload creates a new one and
            // only one should drive the tab layout.
            tabMediator?.detach()
            // With autoRefresh true the mediator repopulates the tabs whenever the adapter reports
            // data changes, naming tab p from noteTitles[p].
            tabMediator = TabLayoutMediator(binding.tabLayout, binding.vpNotes, true) { tab, p -> tab.text = noteTitles[p] }
            tabMediator?.attach()
            // A single note needs no tab strip.
            if (noteTitles.size == 1) {
                binding.tabLayout.visibility = View.GONE
            } else {
                binding.tabLayout.visibility = View.VISIBLE
            }
            try {
                // Example: with 3 titles and 4 pages, filtered true and downloadKey "k", the pager
                // opens on page 1; with 3 pages, or with a blank key, it opens on page 0.
                if (binding.vpNotes.adapter?.itemCount!! > noteTitles.size) {
                    if (filtered && !downloadKey.isBlank()) {
                        binding.vpNotes.setCurrentItem(1, false)
                    } else {
                        binding.vpNotes.setCurrentItem(0, false)
                    }
                } else {
                    binding.vpNotes.setCurrentItem(0, false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showLoadState(false, true)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showLoadState(false, true)
        }
    }

    /**
     * There are three states. Show with error leaves only the footer, show without error shows the
     * refresh list and the section, and not show leaves only the retry panel. Every state hides
     * the toolbar and stops the spinner.
     */
    fun showLoadState(show: Boolean, error: Boolean) {
        try {
            if (show) {
                if (error) {
                    binding.swipeRefresh.visibility = View.GONE
                    binding.sectionLayout.visibility = View.GONE
                    binding.panelLayout.visibility = View.GONE
                    binding.footerLayout.visibility = View.VISIBLE
                } else {
                    binding.swipeRefresh.visibility = View.VISIBLE
                    binding.sectionLayout.visibility = View.VISIBLE
                    binding.panelLayout.visibility = View.GONE
                    binding.footerLayout.visibility = View.GONE
                }
            } else {
                binding.swipeRefresh.visibility = View.GONE
                binding.sectionLayout.visibility = View.GONE
                binding.panelLayout.visibility = View.VISIBLE
                binding.footerLayout.visibility = View.GONE
            }
            binding.toolbarLayout.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initObservers() {
        // Results of fetchDetails arrive on sessionState.
        observe(screenModel.sessionState, ::handleVideoLessonDataResponse)
        observe(screenModel.ebooksState, ::handleEbooksResponse)
    }

    /**
     * Accepts either a response wrapper holding the lesson or a bare VideoLessonModel, as
     * onNotesLoaded sends; any other data, including null, changes nothing on screen.
     */
    private fun handleVideoLessonDataResponse(resource: Resource<*>) {
        ((resource.data as? `in`.quaralix.prep.data.dto.edge.VideoLessonModelResponse)?.videoLessonModelResponse ?: resource.data as? VideoLessonModel)?.let { lesson ->
            // Kept where the cached path above and the note pages (LessonNotesFragment) look it up.
            LargeDataHandler.instance?.addLiveClassNotesData("${courseName}$position", lesson)
            // A lesson without a key keeps the previous downloadKey.
            lesson.downloadkey?.let { downloadKey = it }
            lesson.baseLessonsDataList?.let { lessons ->
                noteTitles.clear()
                // Same even-index title rule as the cached path, applied in place on noteTitles.
                for (i in lessons.indices) {
                    if (i % 2 == 0)
                        noteTitles.add(lessons[i] as String)
                }
                setupViewPager()
            }
        }
    }

    private fun handleEbooksResponse(resource: Resource<*>) {}

    override fun onRefresh() {
        // The swipe list may be hidden by an earlier retry state, so it is shown before the
        // reload.
        binding.swipeRefresh.visibility = View.VISIBLE
        // true skips the cache and forces a fetch.
        loadNotes(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching unhooks the mediator from the destroyed view's tab layout and pager; a later
        // setupViewPager creates a new one.
        tabMediator?.detach()
    }

    // What the shared observer (app.resource.observers.ResourceObserver kinds 22, 23) reads.
    /** The tag of this fragment's own lessons request: the class key it fetched. */
    val instanceTag: String get() = selectedTab
    /** The notes cache key is courseName followed by position, as in loadNotes. */
    val notesKeyPrefix: String get() = courseName
    val notesKeySuffix: Int get() = position
    fun getViewBinding() = binding
    fun getBaseViewModel() = viewModel
    var hasOfflineDownloads = false

    /** The notes pages show the section downloads, so they are redrawn when those change. */
    fun refreshDownloads() {
        notesAdapter?.notifyDataSetChanged()
    }

    /** Lessons parsed off the main thread (LiveNotesLoader) build the tabs here. */
    fun onNotesLoaded(lesson: VideoLessonModel) = handleVideoLessonDataResponse(Resource.Success(lesson))

    /**
     * The dialog and test-navigation callbacks are implemented as no-ops here.
     */
    override fun onSubmit() {}
    override fun onConfirm() {}
    override fun onCancel() {}
    override fun onDismissRequested() {}
    override fun onActionSelected(action: String, saved: Boolean) {}
    override fun onPositionChanged(newPosition: Int) {}
    override fun onPageSelected(page: Int) {}
    override fun onDismissed() {}
    override fun onCancelled() {}
}
