/*
 * Shows the videos or lessons of one title as ViewPager pages with tabs. The model comes from
 * LargeDataHandler's cache, keyed by the "type" and "title" arguments, unless isAIMentor is set;
 * otherwise MockViewModel.fetch loads it and handleVideoLessonsResponse passes it on. For a cached
 * lesson model with a download key, loadLessonDownload runs first, and handleEbooksResponse then
 * builds the pager from the handler's current model. setupLessonPager creates the adapter and
 * TabLayoutMediator once per view, caches models that arrived from the network and picks the
 * starting page. onDestroyView releases the adapter and mediator so that a new view builds them
 * again.
 */
package app.mock

import `in`.quaralix.prep.data.dto.edge.VideoLessonModelResponse
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.TabPagerBinding
import app.events.AppDispatchers
import viewutils.disableOverScroll
import app.mock.pager.MockPagerAdapter
import extensions.observe
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.VideoLessonModel
import `in`.quaralix.prep.data.dto.ebooksofflinedownloads.OfflineEbooksModel
import android.widget.Toast
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.mock.MockViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VideoLessonFragment : HiltFragmentBase<TabPagerBinding, MockViewModel>() {

    /**
     * Set only from a cached model, to read its download key.
     */
    private var videoLessonModel: VideoLessonModel? = null
    /**
     * True when onCreate received a saved state bundle. While it is set, the banner jump is
     * skipped so a recreated fragment is not forced onto the banner page. It is cleared after the
     * first pager built from network data.
     */
    private var isStateRestored: Boolean = false

    var map: HashMap<String, String>? = HashMap()
    private var isAIMentor: Boolean = false
    /**
     * Null means no pager adapter exists for the current view; setupLessonPager creates one only
     * in that case and otherwise just redraws it.
     */
    private var lessonAdapter: MockPagerAdapter? = null

    var tabLayoutMediator: TabLayoutMediator? = null
    var pendingRefresh = false
    /**
     * Holds the cached model's download key once loadLessonDownload has been started with it.
     */
    var downloadKey = ""

    override fun getViewModelClass(): Class<MockViewModel> {
        return MockViewModel::class.java
    }

    override fun createBinding(): TabPagerBinding {
        return TabPagerBinding.inflate(layoutInflater)
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null && requireArguments().containsKey("bundle.wallet.time")) {
        }
    }

    /**
     * Reads the marker that onSaveInstanceState writes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && savedInstanceState.containsKey("savedData")) {
            isStateRestored = savedInstanceState.getBoolean("savedData")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.refresh -> {
                fetchTestData()
                return true
            }
        }
        return false
    }

    /**
     * Only the marker is saved; its presence is what sets isStateRestored on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("savedData", true)
    }

    /**
     * A cache hit first becomes the handler's current model. For video, lesson and text_lesson, a
     * non-blank download key starts the lesson download and leaves the pager to
     * handleEbooksResponse. Without a key the pager is built at once with isFirst true, so the
     * cache is not written again. Other types, and a cache miss, fetch from the URL.
     */
    override fun initListeners() {
        injectionDone()
        if (arguments != null) {
            isAIMentor = requireArguments().getBoolean("isAIMentor")
        }
        // Key example: type "video" and title "Physics" give "videoPhysics"; a missing argument
        // becomes the text "null" inside the key, as in "nullPhysics".
        if (LargeDataHandler.getInstance()?.getCacheOtherTest(requireArguments().getString("type") + requireArguments().getString("title")) != null
            && !isAIMentor
        ) {
            LargeDataHandler.getInstance()
                ?.setVideoLessonModel(
                    LargeDataHandler.getInstance()
                        ?.getCacheOtherTest(
                            requireArguments().getString("type") + requireArguments()
                                .getString("title")
                        ) as VideoLessonModel
                )
            if (requireArguments().getString("type") == "video" || requireArguments().getString("type") == "lesson" || requireArguments()
                    .getString("type") == "text_lesson"
            ) {
                videoLessonModel = LargeDataHandler.getInstance()?.videoLessonModel
                val downKeyApi = videoLessonModel?.downloadkey
                if (videoLessonModel != null && downKeyApi != null && !downKeyApi.isBlank()) {
                    downloadKey = videoLessonModel?.downloadkey.toString()
                    (viewModel as MockViewModel).loadLessonDownload(
                        requireContext(),
                        downloadKey,
                        true
                    )
                } else {
                    setupLessonPager(LargeDataHandler.getInstance()?.videoLessonModel!!, true, false)
                }
            } else {
                fetchTestData()
            }
        } else {
            fetchTestData()
        }

        // Both error panels retry the same fetch; they stay visible until a success response hides
        // them.
        binding.headerBinding.leftLayout.setOnClickListener { v: View? -> fetchTestData() }
        binding.headerBinding.rightLayout.setOnClickListener { v: View? -> fetchTestData() }


        try {
            // Each event on AppDispatchers.events redraws the pager pages; these collectors run in
            // the view lifecycle scope, so they stop together with the view.
            viewLifecycleOwner.lifecycleScope.launch {
                AppDispatchers.events.collectLatest { lessonAdapter?.notifyDataSetChanged() }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                AppDispatchers.events.collectLatest { lessonAdapter?.notifyDataSetChanged() }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                AppDispatchers.events.collectLatest { lessonAdapter?.notifyDataSetChanged() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initObservers()
    {
        observe((viewModel as MockViewModel).progressLiveData, ::handleVideoLessonsResponse)
        observe((viewModel as MockViewModel).ebooksLiveData, ::handleEbooksResponse)
    }

  /**
   * Because setupLessonPager builds only when lessonAdapter is null, clearing it here makes a
   * recreated view get a fresh adapter and mediator bound to its own binding.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    tabLayoutMediator?.run {
      if (isAttached) detach()
      tabLayoutMediator = null
    }
    lessonAdapter = null
  }

  override fun onResume() {
        super.onResume()
      if (arguments != null && requireArguments().containsKey("bundle.wallet.time")) {
      }
    }

    /**
     * Nothing is requested without a "url" argument.
     */
    private fun fetchTestData() {
        requireArguments().getString("url")?.let {
            (viewModel as MockViewModel).fetch(it)
        }
    }

  /**
   * Success hides the progress and both error panels, then builds the pager with isFirst false, so
   * the model is cached, and with paramsApply true. On failure the status code picks the panel: 0
   * shows the retry panel with the no-internet text, -1 the right panel, and any other code the
   * retry panel with its current text. A null resource is ignored.
   */
  fun handleVideoLessonsResponse(resource: Resource<VideoLessonModel?>?) {
        resource?.let {
          when {
            it.isLoading -> binding.headerBinding.progressLayout.visibility = View.VISIBLE
            it.isSuccess -> {
              binding.headerBinding.progressLayout.visibility = View.GONE
              binding.headerBinding.centerLayout.visibility = View.VISIBLE
              binding.headerBinding.leftLayout.visibility = View.GONE
              binding.headerBinding.rightLayout.visibility = View.GONE
              setupLessonPager(((it as Resource<*>).data as VideoLessonModelResponse).videoLessonModelResponse, false, true) // the repository wraps the model
            }

            it.isFailure -> {
              binding.headerBinding.centerLayout.visibility = View.VISIBLE
              binding.headerBinding.progressLayout.visibility = View.GONE

              when (it.statusCode) {
                0 -> {
                  updateErrorView(0)
                  binding.headerBinding.errorTextView.text =
                    activity?.getString(R.string.no_internet)
                }
                -1 -> {
                  updateErrorView(-1)
                }
                else -> {
                  updateErrorView(1)
                }
              }
            }
          }
        }
      }

  /**
   * Failure hides the progress view and shows the message as a toast. The pager is built with
   * isFirst true, so the handler's model is not cached again.
   */
  fun handleEbooksResponse(it: Resource<OfflineEbooksModel?>?) {
        it?.let {
          when {
            it.isLoading -> binding.headerBinding.progressLayout.visibility = View.VISIBLE
            // Only builds the pager if a lesson model was set earlier; otherwise success only
            // hides the progress view.
            it.isSuccess -> {
              binding.headerBinding.progressLayout.visibility = View.GONE
              if (LargeDataHandler.getInstance()?.videoLessonModel != null) {
                setupLessonPager(
                    LargeDataHandler.getInstance()!!.videoLessonModel!!, true, false)
              }
            }
            it.isFailure -> {
              binding.headerBinding.progressLayout.visibility = View.GONE
              showMessage(it.message)
            }
          }
        }
      }

  /**
   * Completes the Hilt attach step if onAttach has not done it yet (it normally has by the time
   * the listeners are set up).
   */
  private fun injectionDone() {
    if (!injectionDone) {
      injectionDone = true
      provideValue()
    }
  }

  /** Shows a failed download's error as a short toast; nothing when there is none. */
  private fun showMessage(message: String?) {
    if (message != null) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
  }

  /**
   * Example: types 0 and 1 both show the left panel, and -1 shows the right one.
   */
  fun updateErrorView(type: Int) {
        binding.headerBinding.progressLayout.visibility = View.GONE
        binding.headerBinding.centerLayout.visibility = View.VISIBLE
        if (type == -1) {
          binding.headerBinding.rightLayout.visibility = View.VISIBLE
          binding.headerBinding.leftLayout.visibility = View.GONE
        } else {
          binding.headerBinding.leftLayout.visibility = View.VISIBLE
          binding.headerBinding.rightLayout.visibility = View.GONE
        }
      }

    /**
     * Nothing happens while the activity is finishing. When isFirst is false, the model is network
     * data: it becomes the handler's current model and is cached under type plus title. Type
     * "video" builds a "video_lesson" adapter with paramsApply off and an empty download key.
     * Lesson and text_lesson pass paramsApply and the model's download key. Any other type gets no
     * pager. When an adapter already exists, the new model is not handed to it; the pages are only
     * redrawn.
     */
    fun setupLessonPager(
        model: VideoLessonModel,
        isFirst: Boolean,
        paramsApply: Boolean
    ) {
        if (!requireActivity().isFinishing) {
            if (!isFirst) {
                LargeDataHandler.getInstance()?.setVideoLessonModel(model)
                LargeDataHandler.getInstance()
                    ?.setCacheOtherTest(requireArguments().getString("type") + requireArguments().getString("title"), model)
            }
            if (requireArguments().getString("type") == "video") {
                if (lessonAdapter == null) {
                    lessonAdapter = MockPagerAdapter(
                        requireActivity(),
                        model,
                        "video_lesson",
                        requireArguments().getString("title"),
                        false,
                        ""
                    )
                    binding.viewPager.adapter = lessonAdapter
                    binding.viewPager.disableOverScroll()
                    lessonAdapter?.notifyDataSetChanged()
                    // Tab titles sit at even indexes: tab 3 reads index 6, and a missing or
                    // non-text entry leaves the tab without a title.
                    tabLayoutMediator = TabLayoutMediator(
                        binding.tabLayout,
                        binding.viewPager,
                        false
                    ) { tab, position ->
                        tab.text = model.baseLessonsDataList?.getOrNull(position * 2) as? String
                    }
                    tabLayoutMediator!!.attach()
                    // The banner jump needs a non-blank "banner_name" and no restored state. A
                    // name that matches nothing falls back to page 0, and an exception leaves the
                    // page unchanged.
                    if (requireArguments().containsKey("banner_name")) {
                        if (!requireArguments().getString("banner_name")!!.isBlank()) {
                            try {
                                if (!isStateRestored) {
                                    val pos = findBannerPosition(
                                        requireArguments().getString("banner_name"),
                                        model,
                                        "video_lesson"
                                    )
                                    if (pos != -1)
                                        binding.viewPager.setCurrentItem(pos, false)
                                    else
                                        binding.viewPager.setCurrentItem(0, false)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                } else {
                    lessonAdapter!!.notifyDataSetChanged()
                }
            } else if (requireArguments().getString("type") == "lesson" || requireArguments()
                    .getString("type") == "text_lesson"
            ) {
                if (lessonAdapter == null) {
                    lessonAdapter = MockPagerAdapter(
                        requireActivity(),
                        model,
                        "lesson",
                        requireArguments().getString("title"),
                        paramsApply,
                        model.downloadkey
                    )
                    binding.viewPager.adapter = lessonAdapter
                    binding.viewPager.disableOverScroll()
                    lessonAdapter?.notifyDataSetChanged()
                    tabLayoutMediator = TabLayoutMediator(
                        binding.tabLayout,
                        binding.viewPager,
                        false
                    ) { tab, position ->
                        // an extra leading page shifts the lesson titles by one
                        val offset = if (paramsApply && (lessonAdapter?.itemCount ?: 0) > (model.baseLessonsDataList?.size ?: 0) / 2) 1 else 0
                        // Worked example: ten entries give five titles. With paramsApply and six
                        // pages the offset is 1, so tab 0 reads index -2 and gets no title, while
                        // tab 1 reads index 0.
                        tab.text = model.baseLessonsDataList?.getOrNull((position - offset) * 2) as? String
                    }
                    tabLayoutMediator!!.attach()
                    if (requireArguments().containsKey("banner_name")
                        && !requireArguments().getString("banner_name")!!.isBlank()
                    ) {
                        try {
                            if (!isStateRestored) {
                                val pos = findBannerPosition(
                                    requireArguments().getString("banner_name"),
                                    model,
                                    "lesson"
                                )
                                // Same extra-page test as the tab offset. When it holds, the
                                // banner page shifts by one (a match at 2 opens page 3), and no
                                // match opens page 1 instead of 0.
                                if (lessonAdapter!!.itemCount > model.baseLessonsDataList!!.size / 2 && paramsApply
                                ) {
                                    if (pos != -1)
                                        binding.viewPager.setCurrentItem(pos + 1, false)
                                    else
                                        binding.viewPager.setCurrentItem(1, false)
                                } else {
                                    if (pos != -1)
                                        binding.viewPager.setCurrentItem(pos, false)
                                    else
                                        binding.viewPager.setCurrentItem(0, false)
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } else {
                        // Without a banner the pager starts on the first lesson, which is page 1
                        // when the extra leading page exists.
                        if (lessonAdapter!!.itemCount > model.baseLessonsDataList!!.size / 2 && paramsApply) {
                            binding.viewPager.setCurrentItem(1, false)
                        } else {
                            binding.viewPager.setCurrentItem(0, false)
                        }
                    }
                } else {
                    lessonAdapter!!.notifyDataSetChanged()
                }
            }
            // After the first network build of a restored fragment, a Unit is emitted on
            // AppDispatchers.events for whatever collects it, such as the redraw collectors set up
            // in initListeners. The flag is then cleared so that later builds may jump to the
            // banner.
            if (!isFirst && isStateRestored) {
                GlobalScope.launch {
                    AppDispatchers.events.emit(Unit)
                }
                isStateRestored = false
            }
        }
    }

    //get banner position in the lesson list
    private fun findBannerPosition(
        bannerName: String?,
        model: VideoLessonModel,
        type: String
    ): Int {
        // Scans only the even indexes, ignoring case, for the first title containing bannerName,
        // and returns its page as the index divided by 2; both type values scan the same way.
        // Example: ["Intro", a, "Algebra Basics", b] with "algebra" matches index 2 and returns 1.
        // A null name, a null list, no match, or a non-text entry reached before any match gives
        // -1.
        var bannerPosition = -1
        if (bannerName != null) {
            try {
                if (type == "lesson") {
                    if (model.baseLessonsDataList != null) {
                        var i = 0
                        while (i < model.baseLessonsDataList!!.size) {
                            if ((model.baseLessonsDataList!![i] as String).contains(
                                    bannerName,
                                    true
                                )
                            ) {
                                bannerPosition = i / 2
                                break
                            }
                            i += 2
                        }
                    }
                } else {
                    if (model.baseLessonsDataList != null) {
                        var i = 0
                        while (i < model.baseLessonsDataList!!.size) {
                            if ((model.baseLessonsDataList!![i] as String).contains(
                                    bannerName,
                                    true
                                )
                            ) {
                                bannerPosition = i / 2
                                break
                            }
                            i += 2
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bannerPosition
    }
}
