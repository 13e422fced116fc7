/*
 * Shows dated flash-card pages in a horizontal pager with a matching strip of date tabs above it,
 * after loading the date list from a URL. setupListeners starts a load through fetchFlashCards,
 * the result arrives in datesLiveData, and handleDatesListResponse passes a successful model to
 * bindDatesList, which builds both adapters and, on the first load only, wires the strip and pager
 * to follow each other. The two views share selectedPosition, and they use
 * isPageSelectionRequested and isPageChangePending to tell user moves from moves the code made
 * itself. Extras read in initViews take effect only if they are set before setupListeners reads
 * flashCardsListUrl.
 */
package `in`.quaralix.prep.ui.component.flashcards

import androidx.viewbinding.ViewBindings

import app.pager.DatePagerAdapter2
import app.pager.DateTabAdapter
import app.analytics.EventTracker
import app.dispatch.HiltInjectedActivity
import bindings.ActivityVerticalPagerBinding
import app.binding.ProgressHeaderBinding
import app.config.Constants
import app.config.SnapToCenterHelper
import dagger.hilt.android.AndroidEntryPoint
import extensions.observe
import layouts.ToolbarBinding
import listener.FlagListener
import listener.IndexListener
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.views.DelayedRecyclerView
import `in`.quaralix.prep.views.DelayedViewPager
import `in`.quaralix.prep.views.LinearLayoutManagerWithSmoothScroller
import kotlinx.coroutines.launch

/**
 * The activity passes itself as the listener to both adapters it creates in bindDatesList,
 * alongside the date list and the page URL.
 */
@AndroidEntryPoint
class FlashCardsActivity : HiltInjectedActivity(27),
    IndexListener, FlagListener {
    /**
     * Default endpoints; initViews replaces the list and detail URLs only when both extras are
     * present, and the quiz URLs only inside that same branch.
     */
    var flashCardsListUrl: String = "https://portal.example/cgi/flashcards/cardlist.cgi"
    var flashCardDetailUrl: String = "https://portal.example/cgi/flashcards/fetchcard.cgi?carddate="
    var quizDetailUrl: String = "https://portal.example/cgi/quizcards/fetchquiz.cgi"
    var quizSubmitUrl: String = "https://portal.example/cgi/quizcards/newsquizresultsubmit.cgi"

    /**
     * Null until the first successful bind, so bindDatesList also uses it to tell the first load
     * from later ones.
     */
    var snapHelper: SnapToCenterHelper? = null
    var layoutManager: LinearLayoutManagerWithSmoothScroller? = null
    var pagerAdapter: DatePagerAdapter2? = null
    /**
     * Set only by a successful bind; while it is null, startQuizTest does nothing.
     */
    var datesList: ArrayList<String>? = null
    var dateAdapter: DateTabAdapter? = null

    /**
     * Shared by onProgress, updateSelection and the strip's scroll listener, so it holds whichever
     * of them wrote last.
     */
    var selectedPosition = 0
    var pageNumber = 1
    /**
     * Set by the strip's scroll listener when it moves the pager to a different page, so the next
     * onPageSelected knows the change came from the strip and does not scroll the strip back.
     */
    var isPageChangePending: Boolean = false
    /**
     * Set before a programmatic pager move so strip scroll callbacks until the strip stops are
     * taken as echoes and skipped rather than moving the pager again.
     */
    var isPageSelectionRequested: Boolean = false
    /**
     * While true, tab toggles and page changes leave the stacking order of pager and footer as it
     * is.
     */
    var isOverlayBlocked: Boolean = false
    /** The snapping step of UiActionRunnable marks and clears its pending scroll here. */
    var pendingScroll: Boolean by this::isPageSelectionRequested

    /** Takes position as the selected date and highlights it in the date strip. */
    fun updateSelection(position: Int) {
        // Before the first load dateAdapter is null, so only the position is recorded.
        selectedPosition = position
        // A full refresh redraws every tab, which clears the old highlight as well as drawing the
        // new one.
        dateAdapter?.apply {
            todayIndex = position
            notifyDataSetChanged()
        }
    }
    var trackedStart = 0
    var trackedEnd = 0
    var trackedRatio = 0f

    /**
     * Called when a date tab is chosen; the flag makes the strip's following onScrolled calls
     * ignore themselves until it stops, so the two views do not chase each other.
     */
    override fun onProgress(position: Int) {
        // The flag is raised before the deferred pager move, so any strip scroll that happens in
        // between is also skipped.
        isPageSelectionRequested = true
        selectedPosition = position
        (binding as ActivityVerticalPagerBinding).recyclerView.post {
            if(pagerAdapter != null) {
                (binding as ActivityVerticalPagerBinding).pager.setCurrentItem(position, true)
            }
        }
    }

    /**
     * true lifts the pager above its siblings and false lifts the footer.
     */
    override fun onToggled(foreground: Boolean) {
        if(isOverlayBlocked){
            return
        }
        if(foreground) {
            (binding as ActivityVerticalPagerBinding).pager?.bringToFront()
        } else {
            (binding as ActivityVerticalPagerBinding).footerContainer?.bringToFront()
        }
    }

    /**
     * Inflates the layout and checks each required child in a fixed order, collecting the views
     * the binding needs. id always names the lookup in progress, so a failure reports the exact
     * missing view. For example, if the pager is absent, id holds the pager's ID when the loop
     * breaks, and the exception message carries its resource name.
     */
    override fun createBinding(): ActivityVerticalPagerBinding {
        val view = layoutInflater.inflate(R.layout.activity_vertical_pager, null, false)
        // Starts at the first lookup's ID, so a failure on that very first check is reported
        // correctly.
        var id = 2131362253
        // Required children are looked up in turn; the first missing one is reported after the block
        lookup@ do {
            if(ViewBindings.findChildViewById<View>(view, 2131362253) as AppCompatImageView? == null) break@lookup
            id = 2131362274
            val headerContainer = ViewBindings.findChildViewById<View>(view, 2131362274) as RelativeLayout? ?: break@lookup
            id = 2131362472
            val recyclerView = ViewBindings.findChildViewById<View>(view, 2131362472) as DelayedRecyclerView? ?: break@lookup
            id = 2131362776
            if(ViewBindings.findChildViewById<View>(view, 2131362776) as ImageView? == null) break@lookup
            id = 2131363116
            val headerView = ViewBindings.findChildViewById<View>(view, 2131363116) ?: break@lookup
            // The header and toolbar are included layouts, so their own bindings are built from
            // the found root views.
            val header = ProgressHeaderBinding.bind(headerView)
            id = 2131363346
            val pager = ViewBindings.findChildViewById<View>(view, 2131363346) as DelayedViewPager? ?: break@lookup
            id = 2131363391
            val sidePanel = ViewBindings.findChildViewById<View>(view, 2131363391) as RelativeLayout? ?: break@lookup
            id = 2131363388
            val footerContainer = ViewBindings.findChildViewById<View>(view, 2131363388) as RelativeLayout? ?: break@lookup
            id = 2131363710
            if(ViewBindings.findChildViewById<View>(view, 2131363710) as RelativeLayout? == null) break@lookup
            id = 2131363711
            if(ViewBindings.findChildViewById<View>(view, 2131363711) as RelativeLayout? == null) break@lookup
            id = 2131363951
            if(ViewBindings.findChildViewById<View>(view, 2131363951) as RelativeLayout? == null) break@lookup
            id = 2131363953
            val tabContainer = ViewBindings.findChildViewById<View>(view, 2131363953) as RelativeLayout? ?: break@lookup
            id = 2131363954
            if(ViewBindings.findChildViewById<View>(view, 2131363954) as AppCompatTextView? == null) break@lookup
            id = 2131364149
            val toolbarView = ViewBindings.findChildViewById<View>(view, 2131364149) ?: break@lookup
            val loadingState = ToolbarBinding.bind(toolbarView)
            // Reached only when every lookup succeeded; IDs that are only checked for presence are
            // not passed to the (binding as ActivityVerticalPagerBinding).
            return ActivityVerticalPagerBinding(view as RelativeLayout, headerContainer, recyclerView, header,
                    pager, sidePanel, footerContainer, tabContainer, loadingState)
        } while(false)
        // getResourceName gives the readable package:type/name form for the error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun getViewModelClass(): Class<*> {
        return FlashCardsViewModel::class.java
    }

    override fun setupObservers() {
        // Every value written by fetchFlashCards passes through handleDatesListResponse.
        observe((viewModel as FlashCardsViewModel).datesLiveData, ::handleDatesListResponse)
    }

    override fun initViews() {
        // Horizontal, not reversed, so tab 0 is leftmost. setupListeners and bindDatesList depend
        // on this field being set here.
        layoutManager = LinearLayoutManagerWithSmoothScroller(LinearLayoutManager.HORIZONTAL, false)
        (binding as ActivityVerticalPagerBinding).recyclerView.layoutManager = layoutManager
        ((binding as ActivityVerticalPagerBinding).loadingState.backButton as AppCompatImageView).setOnClickListener {
            finish()
        }
        setSupportActionBar((binding as ActivityVerticalPagerBinding).loadingState.toolbar as Toolbar)
        // A null or absent "name" falls back to the app name; when extras are missing entirely
        // the same fallback applies.
        if(intent.extras != null) {
            if(intent.extras!!.containsKey("name")
                    && intent.extras!!.getString("name") != null) {
                title = intent.extras!!.getString("name")
            } else {
                setTitle(R.string.nh_app_name)
            }
            // List and detail URLs are replaced only as a pair. If either key is missing, every
            // default stays, the quiz URLs included. A key that is present with a null value fails
            // at the !! below.
            if(intent.extras!!.containsKey("flash_url")
                    && intent.extras!!.containsKey("flash_detail_url")) {
                flashCardsListUrl = intent.extras!!.getString("flash_url")!!
                flashCardDetailUrl = intent.extras!!.getString("flash_detail_url")!!
                if(intent.extras!!.containsKey("quiz_url")) {
                    val testSectionUrl = intent.extras!!.getString("quiz_url")!!
                }
                if(intent.extras!!.containsKey("quiz_detail_url")) {
                    quizDetailUrl = intent.extras!!.getString("quiz_detail_url")!!
                }
                if(intent.extras!!.containsKey("quiz_submit_url")) {
                    quizSubmitUrl = intent.extras!!.getString("quiz_submit_url")!!
                }
            }
        } else {
            setTitle(R.string.nh_app_name)
        }
        (binding as ActivityVerticalPagerBinding).sidePanel.visibility = View.GONE
        (binding as ActivityVerticalPagerBinding).headerContainer.visibility = View.GONE
    }

    override fun setupListeners() {
        val pageTitle = intent.extras?.getString("name")
        // Blank titles count as absent, unlike initViews, which accepts any non-null title.
        if(pageTitle != null && !pageTitle.isBlank()) {
            ((binding as ActivityVerticalPagerBinding).loadingState.titleText as AppCompatTextView).text = pageTitle
        } else {
            ((binding as ActivityVerticalPagerBinding).loadingState.titleText as AppCompatTextView).text = "Flash Cards"
        }
        if(!flashCardsListUrl.isBlank() && flashCardsListUrl.startsWith("http", false)) {
            fetchFlashCards(flashCardsListUrl)
        }
        (binding as ActivityVerticalPagerBinding).header.leftLayout.setOnClickListener {
            startQuizTest()
        }
        (binding as ActivityVerticalPagerBinding).header.rightLayout.setOnClickListener {
            loadFlashCardsFromUrl()
        }
        (binding as ActivityVerticalPagerBinding).tabContainer.setOnClickListener {
            if(isOverlayBlocked){
                return@setOnClickListener
            }
            (binding as ActivityVerticalPagerBinding).sidePanel.visibility = View.GONE
            (binding as ActivityVerticalPagerBinding).headerContainer.visibility = View.VISIBLE
            (binding as ActivityVerticalPagerBinding).footerContainer.visibility = View.VISIBLE
            (binding as ActivityVerticalPagerBinding).footerContainer.bringToFront()
        }
    }


    /**
     * A failed load shows the retry button; payloads of any other type are ignored.
     */
    fun handleDatesListResponse(resource: Resource<Any>) {
        // A success whose data is not a CurrentAffairsModel, and any other Resource state, leaves
        // the screen unchanged.
        when(resource) {
            is Resource.Success -> {
                val dataModel = resource.data
                if(dataModel != null && dataModel is CurrentAffairsModel) {
                    bindDatesList(dataModel)
                    showResultState(0)
                }
            }
            is Resource.DataError -> showResultState(-1)
            else -> {

            }
        }
    }

    fun bindDatesList(dataModel: CurrentAffairsModel) {
        // Both the date list and the page URL must be non-null; otherwise the previous adapters
        // and views stay as they are.
        val newsDatesList = dataModel.newsDatesList
        if(newsDatesList != null) {
            val newsurl = dataModel.getnewurl
            if(newsurl != null) {
                try {
                    LargeDataHandler.getLargeDataHandler()?.setQuizQuestionDates(newsDatesList)
                    // The cast needs an ArrayList. Any exception in this block is printed and the
                    // remaining setup is skipped.
                    val list = newsDatesList as ArrayList<String>
                    datesList = list
                    // Display width in pixels is handed to the tab adapter.
                    val width = window.windowManager.defaultDisplay.width
                    dateAdapter = DateTabAdapter(this, this, list, width)
                    (binding as ActivityVerticalPagerBinding).recyclerView.adapter = dateAdapter
                    pagerAdapter = DatePagerAdapter2(supportFragmentManager, this, list, this, newsurl, 1)
                    (binding as ActivityVerticalPagerBinding).pager?.setClipToPadding(false)
                    if(applicationContext != null) {
                        // Converts 18 dp to pixels, for example 36 px at density 2.0. With
                        // clipToPadding off, neighbouring pages draw into that side padding.
                        val padding = (18f * applicationContext.resources.displayMetrics.density).toInt()
                        (binding as ActivityVerticalPagerBinding).pager.setPadding(padding, 0, padding, 0)
                    } else {
                        (binding as ActivityVerticalPagerBinding).pager.setPadding(60, 0, 60, 0)
                    }
                    (binding as ActivityVerticalPagerBinding).pager.adapter = pagerAdapter
                    // On a reload the existing snap helper and listeners are kept, and only the
                    // adapters and layout are replaced.
                    val firstBind = snapHelper == null
                    if(firstBind) {
                        snapHelper = SnapToCenterHelper()
                        snapHelper?.attachToRecyclerView((binding as ActivityVerticalPagerBinding).recyclerView)
                    }
                    // The side panel is one fifth of the display width, for example 216 px on a
                    // 1080 px wide screen.
                    val sideWidth = window.windowManager.defaultDisplay.width / 5
                    val sideLayoutParams = RelativeLayout.LayoutParams(sideWidth, RelativeLayout.LayoutParams.MATCH_PARENT)
                    (binding as ActivityVerticalPagerBinding).sidePanel.layoutParams = sideLayoutParams
                    // Listeners are attached only after both adapters exist, so their callbacks
                    // never see a null adapter; only the first load adds them.
                    if(firstBind) attachStripListeners()
                    // The header appears only when there is at least one date.
                    if(list.isEmpty()) {
                        (binding as ActivityVerticalPagerBinding).headerContainer?.visibility = View.GONE
                    } else {
                        (binding as ActivityVerticalPagerBinding).headerContainer?.visibility = View.VISIBLE
                    }
                } catch(e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Nothing is restored, which matches onSaveInstanceState clearing its bundle.
     */
    override fun restoreState(bundle: Bundle?) { }


    fun fetchFlashCards(lUrl: String) {
        if(applicationContext != null) {
            val model = viewModel as FlashCardsViewModel
            // The request runs in viewModelScope, which is cancelled when the view model is
            // cleared. Setting value is done from that scope's main-thread dispatcher.
            model.viewModelScope.launch {
                // The result replaces datesLiveData wholesale; the observer set in
                // setupObservers does the (binding as ActivityVerticalPagerBinding).
                model.datesLiveData.value = model.dataRepository.requestFlashCardDates(lUrl)
            }
        }
    }

    private fun attachStripListeners() {
        (binding as ActivityVerticalPagerBinding).sidePanel.visibility = View.VISIBLE
        (binding as ActivityVerticalPagerBinding).recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // A scroll the user started makes the strip drive the pager. A scroll the code started
            // only waits for the strip to come to rest.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if(!isPageSelectionRequested) {
                    // The first visible tab becomes the selection. Without a layout manager the
                    // old selection stays.
                    selectedPosition = layoutManager?.findFirstVisibleItemPosition() ?: selectedPosition
                    // The flag is set only when the page really changes, because ViewPager calls
                    // onPageSelected only on a change, so a flag set otherwise would stay set.
                    if((binding as ActivityVerticalPagerBinding).pager.currentItem != selectedPosition) {
                        isPageChangePending = true
                    }
                    (binding as ActivityVerticalPagerBinding).pager.setCurrentItem(selectedPosition, true)
                    if(!isOverlayBlocked){
                        (binding as ActivityVerticalPagerBinding).pager.bringToFront()
                    }
                } else {
                    // Skips callbacks caused by a programmatic selection until the strip settles.
                    if(recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        isPageSelectionRequested = false
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any state other than SETTLING ends suppression. A new user drag (DRAGGING) or a
                // stop (IDLE) makes later scrolls count as user input again.
                if(newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    isPageSelectionRequested = false
                }
            }
        })
        (binding as ActivityVerticalPagerBinding).pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A swipe on the pager scrolls the strip to match and raises the echo flag, so
                // that scroll does not move the pager again.
                if(!isPageChangePending) {
                    isPageSelectionRequested = true
                    scrollPagerTo(position)
                    if(!isOverlayBlocked){
                        (binding as ActivityVerticalPagerBinding).footerContainer.bringToFront()
                    }
                    // Both branches clear the flag, so each strip-driven move suppresses exactly
                    // one onPageSelected.
                    isPageChangePending = false
                } else {
                    isPageChangePending = false
                }
            }
        })

        (binding as ActivityVerticalPagerBinding).headerContainer.setOnClickListener {
            (binding as ActivityVerticalPagerBinding).sidePanel.visibility = View.VISIBLE
            (binding as ActivityVerticalPagerBinding).headerContainer.visibility = View.GONE
            (binding as ActivityVerticalPagerBinding).tabContainer.visibility = View.VISIBLE
            (binding as ActivityVerticalPagerBinding).tabContainer.bringToFront()
        }
        (binding as ActivityVerticalPagerBinding).tabContainer.setOnClickListener {
            (binding as ActivityVerticalPagerBinding).sidePanel.visibility = View.GONE
            (binding as ActivityVerticalPagerBinding).headerContainer.visibility = View.VISIBLE
            (binding as ActivityVerticalPagerBinding).footerContainer.visibility = View.VISIBLE
            (binding as ActivityVerticalPagerBinding).footerContainer.bringToFront()
        }
    }

    /**
     * Posting lets pending layout finish before the strip scrolls smoothly to the page's tab.
     */
    fun scrollPagerTo(pPos: Int) {
        (binding as ActivityVerticalPagerBinding).recyclerView.post {
            (binding as ActivityVerticalPagerBinding).recyclerView.smoothScrollToPosition(pPos)
        }
    }

    fun loadFlashCardsFromUrl() {
        if(!flashCardsListUrl.isBlank() && flashCardsListUrl.startsWith("http", false)) {
            fetchFlashCards(flashCardsListUrl)
        }
    }

    /**
     * Hides the progress indicator and shows exactly one of the two header buttons.
     */
    fun showResultState(state: Int) {
        (binding as ActivityVerticalPagerBinding).header.centerLayout?.visibility = View.VISIBLE
        (binding as ActivityVerticalPagerBinding).header.progressLayout?.visibility = View.GONE
        // -1 shows the retry button, any other state the quiz button
        if(state == -1) {
            (binding as ActivityVerticalPagerBinding).header.leftLayout?.visibility = View.GONE
            (binding as ActivityVerticalPagerBinding).header.rightLayout?.visibility = View.VISIBLE
        } else {
            (binding as ActivityVerticalPagerBinding).header.leftLayout?.visibility = View.VISIBLE
            (binding as ActivityVerticalPagerBinding).header.rightLayout?.visibility = View.GONE
        }
    }

    /**
     * While loading, both buttons are hidden, so neither retry nor quiz can be tapped.
     */
    fun showLoadingState() {
        (binding as ActivityVerticalPagerBinding).header.centerLayout?.visibility = View.VISIBLE
        (binding as ActivityVerticalPagerBinding).header.progressLayout?.visibility = View.VISIBLE
        (binding as ActivityVerticalPagerBinding).header.leftLayout?.visibility = View.GONE
        (binding as ActivityVerticalPagerBinding).header.rightLayout?.visibility = View.GONE
    }

    /**
     * The quiz date is the list entry at the pager's current page, for example the third date when
     * the pager shows page 2. The quiz URLs are the defaults unless initViews replaced them.
     */
    fun startQuizTest() {
        datesList?.let{
            val iQuizIntent = Intent(this, TestLoaderActivity::class.java)
            iQuizIntent.putExtra(Constants.IS_NEWS_QUIZ, true)
            iQuizIntent.putExtra(Constants.QUIZ_URL, quizDetailUrl)
            iQuizIntent.putExtra(Constants.QUIZ_DATE, it[(binding as ActivityVerticalPagerBinding).pager.currentItem])
            iQuizIntent.putExtra(Constants.QUIZ_SUBMIT_URL, quizSubmitUrl)
            startActivity(iQuizIntent)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater?.inflate(2131689482, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Refresh item: reload only when a network connection is available
        if(item.itemId == 2131361919) {
            val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if(activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                loadFlashCardsFromUrl()
            }
            return false
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The screen view is logged only when a tracker instance exists.
        if(EventTracker.getInstance() != null) {
            EventTracker.logScreenView(this, applicationContext, "FlashCard Page", null, null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super discards everything super saved, view and fragment state included,
        // so a recreated activity starts fresh.
        outState.clear()
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
