/*
 * Loads the news items of one month and shows them as vertical pages, with a status card for
 * loading and errors. The month and URL come from the fragment's arguments. They are checked here,
 * and the load runs through the shared view model only when a network is connected. The view
 * model's loadingState drives handleWordCLoudDetailsResponse, which caches the items in
 * LargeDataHandler under selectedMonth before building the pager. The child pages read their data
 * back from that cache.
 */
package app.wordcloud

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import observers.LiveDataObserver
import app.binding.PagerRefreshBinding
import app.currentaffairs.PageChangeListener
import app.pager.DatePagerAdapter
import app.views.custom.Orientation
import app.views.custom.ToggleListener
import durationapi.ViewPagerScroller
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudViewModel
import android.net.ConnectivityManager
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import android.view.View
import androidx.appcompat.app.AppCompatActivity

class WordCloudFragment : BaseFragment<PagerRefreshBinding, WordCloudViewModel>(),
    SwipeRefreshLayout.OnRefreshListener, ToggleListener {

    /**
     * Set only after the arguments pass validation; the pager adapter and the cache both depend on
     * it.
     */
    var selectedMonth: String? = null

    override val usesActivityViewModel: Boolean
        get() = true

    override fun createBinding(): PagerRefreshBinding {
        return PagerRefreshBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<WordCloudViewModel> {
        return WordCloudViewModel::class.java
    }

    override fun initListeners() {

        arguments?.getString("word_cloud_click_url")?.also { wordCloudUrl ->
            arguments?.getString("word_cloud_click_month")?.also { wordCloudMonth ->
                if ((wordCloudMonth).isNullOrBlank() ||
                    (wordCloudUrl).isNullOrBlank() ||
                    !(wordCloudUrl ?: "").startsWith("http", false)
                ) {
                    // A blank month, a blank URL, or a URL not starting with "http"
                    // (case-insensitive) shows the generic error layout.
                    showError(-3)
                } else {
                    selectedMonth = wordCloudMonth
                    loadWordCloud(wordCloudUrl, wordCloudMonth)
                }
            }
        }

        // Left layout is the generic error retry and right layout is the no-network retry; both
        // listeners simply reload.
        binding.pagerHeaderBinding.leftLayout.setOnClickListener(
            WordCloudErrorClickListener(
                this,
                0
            )
        )

        binding.pagerHeaderBinding.rightLayout.setOnClickListener(
            WordCloudErrorClickListener(
                this,
                1
            )
        )
    }

    override fun initObservers() {
        LiveDataObserver.observe(
            this, (viewModel as WordCloudViewModel).loadingState, this::handleWordCLoudDetailsResponse
        )
    }

    override fun onToggled(on: Boolean) {

    }

    fun loadWordCloud(wordCloudUrl: String, wordCloudMonth: String) {
        val cm =
            requireActivity().getSystemService(AppCompatActivity.CONNECTIVITY_SERVICE) as ConnectivityManager

        val netInfo = cm.activeNetworkInfo
        // -1 marks no network and shows the right-hand retry layout instead of calling the view
        // model.
        if (netInfo == null || !netInfo.isConnected) {
            showError(-1)
            return
        }

        (viewModel as WordCloudViewModel).loadWordCloudDetails(wordCloudUrl, wordCloudMonth)
    }

    /**
     * With no network the spinner just stops; otherwise it keeps spinning until the pages or an
     * error reset it.
     */
    override fun onRefresh() {
        val cm =
            requireContext().getSystemService(AppCompatActivity.CONNECTIVITY_SERVICE) as ConnectivityManager

        val netInfo = cm.activeNetworkInfo
        if (netInfo == null || !netInfo.isConnected) {
            binding.swipeRefresh.isRefreshing = false
        } else {
            binding.swipeRefresh.isRefreshing = true
            reloadWordCloud()
        }
    }

    /**
     * Repeats the argument checks from initListeners but returns silently when they fail, leaving
     * the current error layout in place.
     */
    fun reloadWordCloud() {
        arguments?.getString("word_cloud_click_url")?.also { wordCloudUrl ->
            arguments?.getString("word_cloud_click_month")?.also { wordCloudMonth ->
                if (!(wordCloudUrl).isNullOrBlank() &&
                    (wordCloudUrl ?: "").startsWith("http", false) &&
                    !(wordCloudMonth).isNullOrBlank()
                ) {
                    loadWordCloud(wordCloudUrl, wordCloudMonth)
                }
            }
        }
    }

    fun showWordCloudPages(headerText: List<out Any>) {
        // Stays null when selectedMonth is null, so the pager then receives no adapter.
        var adapter: DatePagerAdapter? = null

        selectedMonth?.also { wordCloudMonth ->
            adapter = DatePagerAdapter(
                childFragmentManager,
                headerText,
                wordCloudMonth,
                2
            )
        }
        binding.apply {
            pager.setOrientation(Orientation.VERTICAL)
            // Keeps three pages on each side of the current one in memory.
            pager.setOffscreenPageLimit(3)
            val scroller = ViewPagerScroller(
                activity, false
            )
            pager.setScroller(scroller)
            pager.setScrollListner(this@WordCloudFragment)
            pager.setAdapter(adapter)
            val pageChangeListener = PageChangeListener(2)
            pager.setOnPageChangeListener(pageChangeListener)
            // The status card is hidden once pages are ready.
            cardView.visibility = View.INVISIBLE
            swipeRefresh.isRefreshing = false
        }
    }

    fun showLoading() {
        binding.apply {
            cardView.visibility = View.VISIBLE
            pagerHeaderBinding.centerLayout.visibility = View.VISIBLE
            pagerHeaderBinding.loadingLayout.visibility = View.VISIBLE
            pagerHeaderBinding.leftLayout.visibility = View.GONE
            pagerHeaderBinding.rightLayout.visibility = View.GONE
        }
    }

    /**
     * Only -1 selects the network layout; every other code, including -3 and 0, shows the generic
     * one.
     */
    fun showError(errorCode: Int) {
        binding.apply {
            cardView.visibility = View.VISIBLE
            pagerHeaderBinding.centerLayout.visibility = View.VISIBLE
            pagerHeaderBinding.loadingLayout.visibility = View.GONE
            swipeRefresh.isRefreshing = false
            // -1 means no network connection
            if (errorCode == -1) {
                pagerHeaderBinding.rightLayout.visibility = View.VISIBLE
                pagerHeaderBinding.leftLayout.visibility = View.GONE
            } else {
                pagerHeaderBinding.leftLayout.visibility = View.VISIBLE
                pagerHeaderBinding.rightLayout.visibility = View.GONE
            }
        }
    }

    /**
     * The month's pages: loading shows the status card, the news items of the month (kept for
     * the pages under the month) fill the pager, an error shows its layout.
     */
    fun handleWordCLoudDetailsResponse(value: Any) {
        val resource = value as? Resource<*> ?: return
        // Success with missing items counts as error 0. Any state other than success or data error
        // is treated as loading.
        when (resource) {
            is Resource.Success -> {
                val items = (resource.data as? CurrentAffairsItemDetailModelResponse)?.currentAffairsItemDetailsModelResponse
                if (items == null) {
                    showError(0)
                    return
                }
                // Caching comes before the pager is built, so child pages created from the adapter
                // can find the list under this month.
                selectedMonth?.let { LargeDataHandler.getInstance()?.setWordCloudMonthWiseData(it, items) }
                showWordCloudPages(items)
            }
            is Resource.DataError -> showError(resource.errorCode ?: 0)
            else -> showLoading()
        }
    }
}
