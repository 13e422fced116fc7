/*
 * Shows one day's flash cards in a vertical pager, taken from the LargeDataHandler cache or
 * fetched through the view model. initListeners reads url and date from the arguments. It renders
 * cached cards for that date when present and otherwise starts a load, which shows the progress
 * state. The response comes back through resultLiveData to handleFlashCardsDetailsResponse, which
 * caches and renders the cards or shows the error state. Retry, reload and pull-to-refresh all go
 * through reloadIfValid, which requires a non-blank date and a url starting with http.
 */
package app.flashcards

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.binding.CardPagerBinding
import app.callbacks.ChannelFlow
import app.currentaffairs.PageChangeListener
import app.events.AppDispatchers
import app.loaders.FlashCardsDetailsCoroutine
import observers.LiveDataObserver
import app.pager.DatePagerAdapter
import app.transformers.VerticalPageTransformer
import app.views.custom.Orientation
import app.views.custom.ToggleListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.flashcards.FlashCardsDataModel
import `in`.quaralix.prep.data.dto.flashcards.FlashCardsDetailsModelResponse
import `in`.quaralix.prep.data.Resource
import app.config.SessionManager
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listener.FlagListener

class FlashCardsFragment :
    HiltBaseFragment<CardPagerBinding, FlashCardsViewModel>(),
    ToggleListener,
    SwipeRefreshLayout.OnRefreshListener
{


    // Receives toggle events only while the fragment is added; when null, toggles go nowhere.
    var callback: FlagListener?=null
    // Fixed at true, so usesActivityViewModel always reports true.
    val retainable: Boolean = true

    // url and date start empty and are filled from the arguments; while either is blank,
    // initListeners and reloadIfValid load nothing.
    var url: String = ""
    var date: String = ""

    override val usesActivityViewModel get() = retainable

    override fun createBinding(): CardPagerBinding {
        return CardPagerBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<*>
            = FlashCardsViewModel::class.java

    override fun initListeners()
    {
        binding.refreshLayout.setOnRefreshListener(this);
        val colorSix= intArrayOf(R.color.bluishPrimary, android.R.color.holo_green_dark,

            android.R.color.holo_orange_dark, android.R.color.holo_blue_dark

        )

        // The color ids are spread as a vararg into the refresh spinner's color scheme.
        binding.refreshLayout.setColorSchemeResources(*colorSix);
        arguments?.let {
            // Read the position, url and date from the arguments.
            it.getInt("pos")
            url = it.getString("url")?:""
            date = it.getString("date")?:""

            if (date.isNotBlank() && url.isNotBlank()) {
                if(url.startsWith("http")) {


                    if (LargeDataHandler.instance != null) {
                        val flashCardsList =
                            LargeDataHandler.instance!!.getFlashCardsDateWiseData(date)
                        flashCardsList?.let {_flashCardsList->
                            setupViewPager(_flashCardsList)
                        }

                    }

                    // A request starts only when there is no handler or it holds no list for this
                    // date, so a cached day makes no network call.
                    if (LargeDataHandler.instance != null && LargeDataHandler.instance!!.getFlashCardsDateWiseData(
                            date
                        ) != null
                    ) {

                    } else {
                        loadFlashCards(url, date)
                    }
                }
            }
        }

        // Each button hides itself before reloading; showEmptyState hides both, and showError
        // shows one of them again.
        binding.innerBinding.retryButton.setOnClickListener {

            binding.innerBinding.retryButton.visibility = View.GONE
            reloadIfValid()
        }

        binding.innerBinding.reloadButton.setOnClickListener {

            binding.innerBinding.reloadButton.visibility = View.GONE
            reloadIfValid()
        }

        // Collects app events on the fragment's lifecycle scope and hands each to SlotInitializer;
        // collectLatest cancels the handling of an event when a newer one arrives.
        try {
            val uiLifecycleScope = lifecycleScope
            uiLifecycleScope.launch {

                val flow = ChannelFlow(
                    AppDispatchers.eventFlow,
                    17
                )
                flow.collectLatest(SlotInitializer(this@FlashCardsFragment))

            }
        }catch (e: Exception){e.printStackTrace()}

    }


    override fun initObservers() {
        LiveDataObserver.observe(
            this,
            (viewModel as FlashCardsViewModel).resultLiveData,
            ::handleFlashCardsDetailsResponse
        )
    }

    // The date is passed as month. The request runs in the view model's scope and the progress
    // state is shown at once. Nothing happens while the fragment has no activity.
    fun loadFlashCards(url: String, month: String)
    {
        if(activity != null) {
            val viewModel = viewModel as FlashCardsViewModel
           val uiLifecycleScope = viewModel.viewModelScope
            uiLifecycleScope.launch(block = FlashCardsDetailsCoroutine(viewModel, month, url))
            showEmptyState()
        }
    }

    // Passes pager toggles on to the callback, but only while the fragment is added.
    override fun onToggled(toggled: Boolean) {
        if(isAdded)
            callback?.onToggled(toggled)
    }

    override fun onRefresh()
    {

        /**
         * Checks network connection and refresh data
         */


                val cm = (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                // activeNetworkInfo is null with no network; then the spinner is stopped at once
                // and nothing reloads.
                val activeNetwork = cm.activeNetworkInfo
                val isConnected = activeNetwork != null &&
                        activeNetwork!!.isConnected

                if (isConnected) {
                    binding?.refreshLayout?.isRefreshing = true;
                    reloadIfValid()
                } else {
                    binding?.refreshLayout?.isRefreshing = false;
                }

    }

    fun reloadIfValid() {
        // These are the same conditions initListeners checks before its first load.
        if(!url.isNullOrBlank() && !date.isNullOrBlank()) {
            if(url.startsWith("http")) {
                if (!date.isBlank()) {
                    loadFlashCards(url, date)
                }
            }
        }
    }

    fun setupViewPager(newsModels: List<FlashCardsDataModel>) {

        val fragmentManager = childFragmentManager
        // The pages are built with the child fragment manager, so their fragments belong to this
        // fragment.
        val adapter = DatePagerAdapter(fragmentManager, newsModels, date, 1)

        binding.viewPager.setOrientation(Orientation.VERTICAL)
        binding.viewPager.setOffscreenPageLimit(3)
        val transformer = VerticalPageTransformer(context, false)
        binding.viewPager.applyPageTransformer(transformer)
        binding.viewPager.setScrollListner(this)
        binding.viewPager.setAdapter(adapter)


        binding.viewPager.setOnPageChangeListener(PageChangeListener(1))

        /**
         * Hides the status layout once the data is rendered.
         */
        binding.innerBinding.statusLayout.visibility = View.GONE

        // INVISIBLE rather than GONE keeps the card view's space in the layout; showError and
        // showEmptyState make it visible again.
        binding.cardView.visibility = View.INVISIBLE

        binding?.refreshLayout?.isRefreshing = false;
    }

    /**
     * Handles error responses to be shown
     */
    fun showError(errorCode: Int) {

        binding.cardView.visibility = View.VISIBLE

        binding.innerBinding.statusLayout.visibility = View.VISIBLE
        binding.innerBinding.progressView.visibility = View.GONE

        binding?.refreshLayout?.isRefreshing = false;

        // An errorCode of -1, which is also used when the response has no code, shows reload; any
        // other code, such as 500, shows retry. Both buttons end in reloadIfValid.
        if(errorCode == -1) {
            binding.innerBinding.reloadButton.visibility = View.VISIBLE
            binding.innerBinding.retryButton.visibility = View.GONE
        }
        else{
            binding.innerBinding.retryButton.visibility = View.VISIBLE
            binding.innerBinding.reloadButton.visibility = View.GONE
        }

    }

    /**
     * Shows the status layout with its progress view while data loads.
     */
    fun showEmptyState()
    {
        binding.cardView.visibility = View.VISIBLE

        binding.innerBinding.statusLayout.visibility = View.VISIBLE
        binding.innerBinding.progressView.visibility = View.VISIBLE
        binding.innerBinding.retryButton.visibility = View.GONE
        binding.innerBinding.reloadButton.visibility = View.GONE
    }






    /**
     * The month's cards are cached for the date and shown in the pager; an error shows the retry
     * state, and a session the server no longer accepts goes back to login.
     */
    fun handleFlashCardsDetailsResponse(resource: Resource<Any>) {
        // the day pages share the activity's model: only this page's day is taken
        if (resource.instanceIdentifier != date) return
        // Resource kinds other than success and data error change nothing here.
        when (resource) {
            is Resource.SuccessInstance -> {
                // A response that is not a FlashCardsDetailsModelResponse, or that has no model,
                // is ignored and leaves the progress state showing.
                val model = (resource.data as? FlashCardsDetailsModelResponse)?.flashCardsModel ?: return
                // isAuthenticated is a string, and only the exact value "0" logs out.
                if (model.isAuthenticated == "0") {
                    SessionManager.logoutToLogin(requireActivity() as androidx.appcompat.app.AppCompatActivity)
                    return
                }
                // With no card list nothing changes; otherwise the cards are cached under the
                // date, so later visits to this day skip the request.
                val cards = model.data ?: return
                LargeDataHandler.instance?.setFlashCardsDateWiseData(date, cards)
                setupViewPager(cards)
            }
            is Resource.DataErrorInstance -> showError(resource.errorCode ?: -1)
            else -> {}
        }
    }
}
