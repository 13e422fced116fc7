/*
 * Shows one day's current-affairs items as vertical pages, loading them from LargeDataHandler's
 * per-date cache or asking the shared view model to fetch them for the date and URL in the
 * arguments. Responses arrive through datesState in handleNewsDetailsResponse, which drives the
 * loading and error views or, on success, updateNewsList, where a rating card may be inserted
 * before the list is cached and given to setupPager. newsItems is the one list behind the pager
 * and the cache entry for newsDate, so both EventBus collectors can remove the rating card from it
 * and rebuild the adapter. Pull-to-refresh and both retry views go through reloadNews, which
 * reuses the stored URL and date.
 */
package app.currentaffairs

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import app.binding.CardPagerBinding
import events.EventBus
import app.events.RatingState
import app.events.NewsLoadResult
import extensions.observe
import app.pager.DatePagerAdapter
import app.views.custom.Orientation
import app.views.custom.ToggleListener
import durationapi.PageScrollListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import listener.FlagListener

class CurrentAffairsFragment : DaggerFragmentBase<CardPagerBinding, CurrentAffairsViewModel>(),
    ToggleListener, OnRefreshListener {

    /**
     * Always true, so usesActivityViewModel reports true.
     */
    private val retainEnabled = true
    /**
     * Replaced by a new adapter each time the list changes, never updated in place.
     */
    var pagerAdapter: DatePagerAdapter? = null
    /**
     * Receives the toggles that onToggled passes on from the pager.
     */
    var pageListener: FlagListener? = null
    /**
     * Set only from valid arguments; a blank value makes reloadNews do nothing.
     */
    private var newsUrl: String = ""
    /**
     * Keys both the cache entry and the responses this page accepts.
     */
    private var newsDate: String = ""
    val newsItems = arrayListOf<CurrentAffairsItemDetailsModel>()

    override val usesActivityViewModel: Boolean get() = retainEnabled
    override fun initListeners() {
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setColorSchemeResources(
            R.color.ProgressBarBackgroundColor,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )

        // Drops the rating card from the pager and hides the keyboard
        lifecycleScope.launch {
            EventBus.events.filterIsInstance<RatingState>().collectLatest {
                try {
                    this@CurrentAffairsFragment.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                } catch (e: Exception) {
                }
                try {
                    var ratingPos = LargeDataHandler.getInstance()!!.ratingPosition
                    // Clamps to the last item, e.g. ratingPosition 6 with 4 items checks index 3;
                    // an empty list gives -1, and the lookup throws into the catch below.
                    if (ratingPos >= newsItems.size) ratingPos = newsItems.size - 1
                    // Only the rating card is removed; any other item at that index leaves the
                    // pager untouched.
                    if (newsItems[ratingPos].showRating!!) {
                        // Read before the adapter swap so the reader's page can be put back
                        // afterwards.
                        val prePos = binding.viewPager.currentItem
                        newsItems.removeAt(ratingPos)
                        val fm = childFragmentManager

                        pagerAdapter = DatePagerAdapter(fm, newsItems, newsDate, 0)
                        binding.viewPager.adapter = pagerAdapter

                        // A restored page jumps to ratingPosition, where the page after the
                        // removed card now sits; otherwise page 0 needs no move.
                        if (isRestored) {
                            binding.viewPager.setCurrentItem(LargeDataHandler.getInstance()!!.ratingPosition, false)
                        } else {
                            if (prePos > 0)
                                binding.viewPager.setCurrentItem(prePos, false)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Drops the rating card from the pager and from the cached news list
        lifecycleScope.launch {
            EventBus.events.filterIsInstance<NewsLoadResult>().collectLatest {
                // Restored pages skip this, so the card stays cached for them.
                if (!isRestored) {
                    try {
                        var ratingPos = LargeDataHandler.getInstance()!!.ratingPosition

                        if (ratingPos >= newsItems.size)
                            ratingPos = newsItems.size - 1

                        if (newsItems[ratingPos].showRating!!) {
                            val prePos = binding.viewPager.currentItem
                            newsItems.removeAt(ratingPos)
                            // Writing the trimmed list back keeps a later cached open from showing
                            // the card again.
                            LargeDataHandler.getInstance()?.setCurrentAffairsNewsCache(newsDate, newsItems)
                            val fm = childFragmentManager
                            pagerAdapter = DatePagerAdapter(fm, newsItems, newsDate, 0)
                            binding.viewPager.adapter = pagerAdapter
                            if (prePos > 0)
                                binding.viewPager.setCurrentItem(prePos, false)
                        }
                    } catch (e: Exception) {
                        val pos = requireArguments().getInt("pos")
                        e.printStackTrace()
                    }
                }
            }
        }

        val pos = arguments?.getInt("pos")
        val url = arguments?.getString("url")

        if (url != null) {
            val date = arguments?.getString("date")
            // Both values must be non-blank and the URL must start with "http"; otherwise nothing
            // loads and the pager stays unset.
            if (date != null && date.isNotBlank() && url.isNotBlank() && url.startsWith("http")) {
                newsUrl = url
                newsDate = date
                if (LargeDataHandler.getInstance() != null) {
                    val news = LargeDataHandler.getInstance()!!.getCurrentAffairs(date)
                    // A cached but empty list counts as a miss and triggers a fetch.
                    // A cached list is copied into newsItems, which then stands as the cache (as
                    // updateNewsList leaves it), so the rating handlers above find the card and
                    // what they remove stays removed.
                    news?.let { _news -> if (_news.size > 0) {
                        newsItems.addAll(_news)
                        LargeDataHandler.getInstance()!!.setCurrentAffairsNewsCache(date, newsItems)
                        setupPager(newsItems)
                    } else fetchNewsDetails(url, date) }

                }
                // Fetches only when the date has no cache entry or there is no handler; a cached
                // empty list was already fetched above, so it is fetched once, not twice.
                if (LargeDataHandler.getInstance() != null) {
                    if (LargeDataHandler.getInstance()?.getCurrentAffairs(date) == null)
                        fetchNewsDetails(url, date)
                } else
                    fetchNewsDetails(url, date)

            }
        }

        // Index 0 marks the server error view and 1 the network one for RetryClickListener.
        binding.innerBinding.serverErrorView.setOnClickListener(RetryClickListener(this, 0))
        binding.innerBinding.networkErrorView.setOnClickListener(RetryClickListener(this, 1))
    }

    /**
     * Skipped while detached from a context; the result comes back through datesState, not a
     * return value.
     */
    private fun fetchNewsDetails(url: String, date: String) {
        if (context != null) {
            (viewModel as CurrentAffairsViewModel).getNewsDetails(date, url)
        }
    }

    override fun initObservers() {
        // Every emission goes to handleNewsDetailsResponse, which drops those for other dates.
        observe((viewModel as CurrentAffairsViewModel).datesState, ::handleNewsDetailsResponse)
    }

    override fun createBinding() = CardPagerBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<*> = CurrentAffairsViewModel::class.java
    /**
     * Forwarded only while the fragment is added, since setupPager registers this as the pager's
     * scroll listener.
     */
    override fun onToggled(on: Boolean) {
        if (isAdded && pageListener != null) pageListener!!.onToggled(on)
    }

    /**
     * Uses the URL and date stored from the arguments, so a page opened with bad arguments cannot
     * reload.
     */
    fun reloadNews() {
        if (newsUrl != null && newsDate != null && newsUrl.isNotBlank() && newsUrl.startsWith("http") && newsDate.isNotBlank()) {
            fetchNewsDetails(newsUrl!!, newsDate!!)
        }
    }

    override fun onRefresh() {
        // activeNetworkInfo is null with no network, which ends the spinner at once without a
        // request.
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            binding.refreshLayout.isRefreshing = true
            reloadNews()
        } else {
            binding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * Hides the state views and the spinner, so it also ends a pull-to-refresh.
     */
    fun setupPager(publicItems: List<CurrentAffairsItemDetailsModel>) {
        val fm = childFragmentManager
        pagerAdapter = DatePagerAdapter(fm, publicItems, newsDate, 0)
        binding.viewPager.setOrientation(Orientation.VERTICAL)
        // Keeps three pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.addOnPageChangeListener(PageScrollListener(activity, false))
        binding.viewPager.setScrollListner(this)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.setOnPageChangeListener(PageChangeListener(0))
        binding.innerBinding.stateContainer.visibility = View.GONE
        binding.refreshLayout.isRefreshing = false

        // cardView is shown again by the loading and error states.
        binding.cardView.visibility = View.INVISIBLE

    }

    /**
     * -1 shows the network view and any other code the server view, e.g. the 0 passed when a
     * success has no items.
     */
    fun showErrorState(errorType: Int) {
        binding.cardView.visibility = View.VISIBLE
        binding.innerBinding.stateContainer.visibility = View.VISIBLE
        binding.innerBinding.loadingView.visibility = View.GONE
        binding.refreshLayout.isRefreshing = false
        if (errorType == -1) {
            binding.innerBinding.networkErrorView.visibility = View.VISIBLE
            binding.innerBinding.serverErrorView.visibility = View.GONE
        } else {
            binding.innerBinding.serverErrorView.visibility = View.VISIBLE
            binding.innerBinding.networkErrorView.visibility = View.GONE
        }
    }

    fun showLoadingState() {
        binding.cardView.visibility = View.VISIBLE
        binding.innerBinding.stateContainer.visibility = View.VISIBLE
        binding.innerBinding.loadingView.visibility = View.VISIBLE
        binding.innerBinding.serverErrorView.visibility = View.GONE
        binding.innerBinding.networkErrorView.visibility = View.GONE
    }

    /**
     * Rebuilds newsItems from newsList so it matches what is cached and paged.
     */
    fun updateNewsList(newsList: List<CurrentAffairsItemDetailsModel>) {
        newsItems.clear()
        newsItems.addAll(newsList)
        // A ratingPosition of 0 never gets a card. With 5 items, ratingPosition 3 inserts at index
        // 3 and shifts items 3..4 to 4..5, while 7 appends at index 5.
        if (LargeDataHandler.getInstance()!!.ratingDisplay && LargeDataHandler.getInstance()!!.ratingPosition > 0) {
            val it = CurrentAffairsItemDetailsModel()
            it.showRating = true
            if (LargeDataHandler.getInstance()!!.ratingPosition >= newsItems.size)
                newsItems.add(newsItems.size, it)
            else
                newsItems.add(LargeDataHandler.getInstance()!!.ratingPosition, it)
        }
        LargeDataHandler.getInstance()?.setCurrentAffairsNewsCache(newsDate, newsItems)
        setupPager(newsItems)
    }

    /** True when the fragment was re-created from saved state rather than opened afresh. */
    var isRestored = false

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // Decides how the rating collectors act: restored pages jump to ratingPosition and leave
        // the cache alone.
        isRestored = savedInstanceState != null
        super.onCreate(savedInstanceState)
    }

    /**
     * A day's news: loading shows the progress state, a list (cached for the date) fills the
     * pager, an error shows the network (-1) or server error view.
     */
    fun handleNewsDetailsResponse(value: Any?) {
        // Anything other than a Resource is ignored.
        val resource = value as? Resource<*> ?: return
        // the day pages share the activity's view model: another page's day is not this page's
        if (resource.instanceIdentifier != newsDate) return
        when (resource) {
            is Resource.LoadingInstance -> showLoadingState()
            is Resource.SuccessInstance -> {
                val items = (resource.data as? CurrentAffairsItemDetailModelResponse)
                    ?.currentAffairsItemDetailsModelResponse
                // A success without a list shows the server error view.
                if (items != null) updateNewsList(items) else showErrorState(0)
            }
            is Resource.DataErrorInstance -> showErrorState(resource.errorCode ?: -1)
            else -> {}
        }
    }
}
