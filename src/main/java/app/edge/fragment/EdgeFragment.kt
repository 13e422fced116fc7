package app.edge.fragment

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.TabbedPagerBinding2
import app.edge.fragment.NotesPagerAdapter
import app.config.PageListener
import app.edge.fragment.TestPageCallbacks
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.VideoLessonModelResponse
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EdgeFragment : InjectedFragmentBase<TabbedPagerBinding2, EdgeViewModel>(),
    SwipeRefreshLayout.OnRefreshListener, PageListener, TestPageCallbacks {

    // Properties
    var courseDescription: LiveCourseDescriptionModel? = null
    var pagerAdapter: NotesPagerAdapter? = null
    var tabMediator: TabLayoutMediator? = null
    /**
     * Index into classinfo, also appended to courseName to form the cache key.
     */
    var position = 0
    var toolbarTitle = ""
    val lessonIds = arrayListOf<String>()
    /**
     * -1.0 marks an unknown class type; loadVideoLesson does nothing unless this equals 6.0.
     */
    var progress = -1.0
    var courseName = ""
    var selectedTitle = ""

    override fun onItemSelected(value: String, selected: Boolean) {
    }

    override fun onRefresh() {
        binding.swipeRefresh.isVisible = true
        // Passing true skips the cache and always fetches from the server.
        loadVideoLesson(appLoadedFromCache = true)
    }

    override fun onNextClick() {
    }

    override fun onPositionChanged(position: Int) {
    }

    override fun onPreviousClick() {
    }

    /**
     * Create view binding instance.
     */
    override fun createBinding(): TabbedPagerBinding2 {
        return TabbedPagerBinding2.inflate(layoutInflater)
    }

    override fun onSubmitClick() {
    }

    override fun onFragmentShown() {
    }

    override fun onPauseClick() {
    }

    override fun onFragmentHidden() {
    }

    /**
     * Link ViewModel to this Fragment.
     */
    override fun getViewModelClass(): Class<EdgeViewModel> = EdgeViewModel::class.java

    /**
     * Initialise view components.
     */
    override fun initViews() {
        // Setup SwipeRefreshLayout
        binding.swipeRefresh.run {
            setOnRefreshListener(this@EdgeFragment)
            setColorSchemeResources(
                R.color.theme_color,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark,
            )
        }
    }

    /**
     * Initialise click listeners.
     */
    override fun initListeners() {
        // Get arguments
        arguments?.getInt("_POSITION")?.let { position = it }
        arguments?.getString("cname")?.let { courseName = it }
        arguments?.getString("toolbar_title")?.let { toolbarTitle = it }
        arguments?.getString("_FILTERED_CATEGORY")

        // Initialize course description from LargeDataHandler
        courseDescription = LargeDataHandler.getInstance()?.getEdgeCourseData(toolbarTitle)
        // Safely access class info
        try {
            // The third field of the selected classinfo row is cast to Double; any other type or a
            // short row is caught and leaves progress at -1.0.
            if (courseDescription?.classinfo != null) {
                progress =
                    courseDescription?.classinfo?.get(position)?.get(2) as Double
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Load video lesson
        loadVideoLesson(appLoadedFromCache = false)

        // Retry from the error layout
        binding.panelLayout.setOnClickListener {
            binding.swipeRefresh.isVisible = true
            loadVideoLesson(appLoadedFromCache = true)
        }
    }

    override fun onPageSelected(index: Int) {
    }

    /**
     * Initialise LiveData observers.
     */
    override fun initObservers() {
        // Observe video lesson data
        (viewModel as EdgeViewModel).sessionState.observe(this) {
            handleVideoLessonDataResponse(it)
        }
    }

    /**
     * The lesson ids of the selected class: loading shows the footer, a success is cached under
     * courseName + position and builds the tabs, an error shows the retry panel.
     */
    fun handleVideoLessonDataResponse(resource: Resource<VideoLessonModelResponse>) {
        if (!isAdded) return
        when (resource) {
            is Resource.Loading -> showState(success = true, isLoading = true)
            is Resource.Success -> resource.data?.videoLessonModelResponse?.let { model ->
                LargeDataHandler.getInstance()?.addLiveClassNotesData(courseName + position, model)
                CoroutineScope(Dispatchers.IO).launch { LoadLessonsCoroutine(model, this@EdgeFragment).run() }
            }
            is Resource.DataError -> {
                showState(success = false, isLoading = false)
                resource.errorCode?.let { (viewModel as EdgeViewModel).postError(it) }
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching releases the mediator's hold on the TabLayout and ViewPager2 once the views
        // are gone.
        tabMediator?.detach()
    }

    /**
     * Toggle visibility of [binding] layouts for error and course details.
     */
    fun showState(success: Boolean, isLoading: Boolean) {
        // When isLoading is true the footer is shown; on failure the panel layout acts as the
        // retry target.
        try {
            if (success) {
                if (isLoading) {
                    binding.swipeRefresh.isGone = true
                    binding.sectionLayout.isGone = true
                    binding.panelLayout.isGone = true
                    binding.footerLayout.isVisible = true
                } else {
                    binding.swipeRefresh.isVisible = true
                    binding.sectionLayout.isVisible = true
                    binding.panelLayout.isGone = true
                    binding.footerLayout.isGone = true
                }
            } else {
                binding.swipeRefresh.isGone = true
                binding.sectionLayout.isGone = true
                binding.panelLayout.isVisible = true
                binding.footerLayout.isGone = true
            }
            // The toolbar is hidden and the refresh spinner is stopped in every state.
            binding.toolbarLayout.isGone = true
            binding.swipeRefresh.isRefreshing = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the lesson list from the cached notes data or requests it from the server.
     */
    // What the shared observer (app.resource.observers.ResourceObserver kind 24) reads.
    /** The tag of this fragment's own lessons request: the lesson id it fetched. */
    val instanceTag: String get() = selectedTitle
    /** The lessons cache key is courseName followed by position, as in loadVideoLesson. */
    val notesKeyPrefix: String get() = courseName
    val notesKeySuffix: Int get() = position
    fun getViewBinding() = binding
    fun getBaseViewModel() = viewModel

    fun loadVideoLesson(appLoadedFromCache: Boolean) {
        // Proceed only if the class type is 6
        try {
            if (progress == 6.0) {
                // Use the cached notes data first
                if (!appLoadedFromCache) {
                    val notesDataMap = LargeDataHandler.getInstance()?.liveClassNotesDataMap1
                    if (notesDataMap != null && notesDataMap.isEmpty() == false) {
                        // The cache key is courseName followed by position, for example "Maths"
                        // and 2 give "Maths2".
                        if (LargeDataHandler.getInstance()
                                ?.getLiveNotesSingleData(courseName + position) != null
                        ) {
                            LargeDataHandler.getInstance()
                                ?.getLiveNotesSingleData(courseName + position)
                                ?.let { model ->
                                    // Fetch lesson ids from cache
                                    CoroutineScope(Dispatchers.IO).launch {
                                        LoadLessonsCoroutine(model, this@EdgeFragment).run()
                                    }
                                }
                            // Returning here prevents a server request after a cache hit; the
                            // lessons are loaded asynchronously on Dispatchers.IO.
                            return
                        }
                    }
                }
                // Fetch lesson ids from server if not in cache
                val lessonId = courseDescription?.classinfo?.get(position)?.get(1).toString()
                selectedTitle = lessonId
                (viewModel as EdgeViewModel).fetchDetails(lessonId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
