/*
 * Shows dated current-affairs news as a horizontal strip of dates above a pager with one page per
 * date, both built from the dates list that the view model posts after a URL load. setupObservers
 * reads the title, an optional target date and the news URL from the launching intent and starts
 * the first load. handleNewsListResponse, observed on newsState, sends loading and error states to
 * the progress header and successful results to bindNewsModel. bindNewsModel rebuilds both
 * adapters on every result, but attaches the snap helper and the strip and pager listeners only
 * once. A requested date waits in targetDate and pendingDateJump until it appears among the loaded
 * dates.
 */
package `in`.quaralix.prep.ui.component.currentaffairs

import app.binding.ActivityCurrentAffairsV2Binding
import app.config.SnapToCenterHelper
import app.currentaffairs3.CurrentAffairsClickHandler
import app.currentaffairs3.CurrentAffairsLoader
import observers.LiveDataObserver
import app.pager.DatePagerAdapter2
import app.pager.DateTabAdapter
import app.galroro.PagerPageChangeCallback
import app.scroll.ScrollDispatcher
import app.ui.events.UiActionRunnable
import app.ui2.BaseHiltActivity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.views.LinearLayoutManagerWithSmoothScroller
import kotlinx.coroutines.launch
import listener.FlagListener
import listener.IndexListener

/**
 * The activity passes itself as listener to the date strip adapter and the pager adapter, and
 * takes their callbacks through onProgress and onToggled.
 */
@AndroidEntryPoint
class CurrentAffairsActivity : BaseHiltActivity(11), IndexListener, FlagListener {

    /**
     * Kept so loadHttpUrl can reload later; a load starts only when it is non-blank and starts
     * with "http" (case-sensitive).
     */
    var newsUrl = ""
    /**
     * Taken from the last bound model's getnewurl; the web button is shown only when this holds an
     * http URL.
     */
    var detailUrl = ""
    /**
     * Gates the error panel in handleNewsListResponse: while false, an error leaves the progress
     * header as it was.
     */
    var dataReady = false
    var savedIndex = 0
    var savedOffset = 0
    /**
     * Null until the first successful bind; onNewIntent looks up targetDate here before deciding
     * to reload.
     */
    var newsDates: ArrayList<String>? = null
    var dateAdapter: DateTabAdapter? = null
    var pagerAdapter: DatePagerAdapter2? = null
    var snapHelper: SnapToCenterHelper? = null
    var layoutManager: LinearLayoutManagerWithSmoothScroller? = null
    /**
     * Set together with pendingDateJump; cleared only by clearing the flag once the pager has
     * moved to the date.
     */
    var targetDate = ""
    /**
     * Updated by both selectPosition and setCurrentPosition.
     */
    var currentPosition = INITIAL_POSITION
    var pageIndex = 1
    var scrollFraction = 0f
    /**
     * True while a requested date has not yet been found in a loaded dates list.
     */
    var pendingDateJump = false
    /**
     * Set true by setCurrentPosition before its scroll is posted; pendingScroll reads and writes
     * this same value.
     */
    var pageScrolling = false
    /**
     * While true, onToggled ignores every call.
     */
    var isNavigating = false
    /** The snapping step of UiActionRunnable marks and clears its pending scroll here. */
    var pendingScroll: Boolean by this::pageScrolling

    /** Takes position as the current date and highlights it in the date strip. */
    fun selectPosition(position: Int) {
        // currentPosition changes even before the first bind, when dateAdapter is still null and
        // nothing is redrawn.
        currentPosition = position
        dateAdapter?.apply {
            todayIndex = position
            notifyDataSetChanged()
        }
    }

    override fun getViewModelClass() = CurrentAffairsViewModel::class.java
    /**
     * The JVM name is needed because the var currentPosition already generates
     * setCurrentPosition(int), which this function would otherwise clash with; Java callers see
     * scrollToPosition.
     */
    @JvmName("scrollToPosition")
    fun setCurrentPosition(position: Int) {
        // The scroll itself is posted once here and once more in scrollToDate, so it runs two
        // turns of the strip's message queue later.
        pageScrolling = true
        currentPosition = position
        (binding as ActivityCurrentAffairsV2Binding).recyclerView.post { scrollToDate(position) }
    }

    override fun createBinding(): ActivityCurrentAffairsV2Binding =
        ActivityCurrentAffairsV2Binding.inflate(layoutInflater)

    override fun onAfterCreate(savedInstanceState: Bundle?) {
    }

    /**
     * Reads the launching intent before starting the load, so targetDate and the jump flag are set
     * before any dates can arrive.
     */
    override fun setupObservers() {
        val intent = intent
        var title: String? = null
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                title = extras.getString("Title")
            }
        }
        // A missing or blank "Title" extra falls back to the fixed title.
        if (title != null && !title.isBlank()) {
            ((binding as ActivityCurrentAffairsV2Binding).toolbarInclude.titleView as AppCompatTextView).text = title
        } else {
            ((binding as ActivityCurrentAffairsV2Binding).toolbarInclude.titleView as AppCompatTextView).text = "Current Affairs"
        }
        val extras = intent.extras
        // a dated push that starts the screen (NotificationRouter's gkDate) jumps once the dates are bound
        extras?.getString("gkDate")?.let { targetDate = it; pendingDateJump = true }
        val url = extras?.getString("url")
        url?.let {
            newsUrl = it
            if (!it.isBlank() && it.startsWith("http", false)) {
                loadNewsUrl(it)
            }
        }
        (binding as ActivityCurrentAffairsV2Binding).progressHeader.leftLayout.setOnClickListener(CurrentAffairsClickHandler(this,1))
        (binding as ActivityCurrentAffairsV2Binding).progressHeader.rightLayout.setOnClickListener(CurrentAffairsClickHandler(this,2))
        try {
            // Runs in lifecycleScope, so the loader is cancelled with the activity.
            lifecycleScope.launch { CurrentAffairsLoader(this@CurrentAffairsActivity).load() }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun setupListeners() {
        // Every state posted to newsState, including Loading, reaches handleNewsListResponse.
        LiveDataObserver.observe(this, (viewModel as CurrentAffairsViewModel).newsState, ::handleNewsListResponse)
    }

    /**
     * The date container, calendar button and web button start hidden. setupListeners2 shows the
     * container on the first bind, and bindNewsModel shows the two buttons when their data is
     * present.
     */
    override fun initViews() {
        LargeDataHandler.getInstance()?.setRatingDisplay(applicationContext,false)
        // Orientation 0 lays the date strip out horizontally.
        layoutManager = LinearLayoutManagerWithSmoothScroller(
            0,
            false
        )
        (binding as ActivityCurrentAffairsV2Binding).recyclerView.layoutManager = layoutManager
        // Makes the bound toolbar the action bar, so the menu from onCreateOptionsMenu appears in
        // it.
        setSupportActionBar((binding as ActivityCurrentAffairsV2Binding).toolbarInclude.toolbar as Toolbar)
        ((binding as ActivityCurrentAffairsV2Binding).toolbarInclude.backButton as AppCompatImageView).setOnClickListener(CurrentAffairsClickHandler(this, 0))
        (binding as ActivityCurrentAffairsV2Binding).dateContainer.visibility = View.GONE
        (binding as ActivityCurrentAffairsV2Binding).calendarButton.visibility = View.GONE
        (binding as ActivityCurrentAffairsV2Binding).webButton.visibility = View.GONE


    }

    /**
     * super runs first, and every path then ends in finish, including the exception path.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        try {

            if (!isTaskRoot) {
                finish()
            } else {
                val intent = getIntent()
                // Only the presence of "com.from" matters, not its value. When the activity is the
                // task root, its presence starts HomeActivity, so leaving does not leave an empty
                // task.
                if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("com.from")) {
                    startActivity(
                        Intent(
                            this.applicationContext,
                            HomeActivity::class.java
                        )
                    )

                    finish()

                } else {
                    finish()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            finish()
        }
    }

    /**
     * The reload item comes from this menu and is handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = getMenuInflater()
        if (inflater != null) {
            inflater.inflate(R.menu.menu_current_affair_v2, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * A pending jump is tried here even when the new intent carries no date, so a jump still
     * waiting from the start intent is retried. For example, with newsDates [d1, d2, d3] and
     * targetDate d3, the pager moves to item 2 and the flag clears. With target d9 the list is
     * reloaded, and bindNewsModel completes the jump once d9 is among the reloaded dates.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            var bundle = intent.extras
            if (bundle != null) {
                val date = bundle.getString("gkDate")
                if (date != null) {
                    pendingDateJump = true
                    targetDate = date
                    bundle = intent.extras
                    if (bundle != null) {
                        bundle.getInt("gkPosition")
                    }
                }
            }

        }

        if (pendingDateJump) {
            var jumped = false
            // Before the first bind, newsDates is null and the jump always falls through to a
            // reload.
            if (newsDates != null) {
                val newsDatesTemp: ArrayList<String> = newsDates!!
                if (!newsDatesTemp.isEmpty()) {
                    if (newsDatesTemp.indexOf(targetDate) != -1) {
                        val index: Int = newsDates!!.indexOf(targetDate)
                        jumped = true
                        pendingDateJump = false
                        // as a swipe to that date (the strip follows, onPageSelected): a strip scroll
                        // moves the pager only when it settles, which a date already in view never does
                        (binding as ActivityCurrentAffairsV2Binding).pager.currentItem = index
                    }
                }
            }
            // Date not in the loaded list: reload it from the news URL.
            if (!jumped) {
                loadHttpUrl()
            }
        }
    }


    /**
     * A reload starts only when the active network is connected. The method returns false either
     * way, so the item is reported as not consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return if (id == R.id.menuReload) {
            val connectivityManager =
                applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                loadHttpUrl()
            }
            false
        } else {
            super.onOptionsItemSelected(item)
        }
    }



    /**
     * Clearing after super also drops what super stored there, such as view and fragment state, so
     * a recreated screen is rebuilt from its intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is kept in the saved state.
        outState.clear()
    }

    /**
     * Uses the same http check as setupObservers; a blank newsUrl makes this a no-op.
     */
    fun loadHttpUrl() {

        val url = newsUrl
        if (!url.isBlank() && url.startsWith("http", false)) {
            loadNewsUrl(url)
        }
    }

    /**
     * The outcome arrives later through newsState and handleNewsListResponse, not as a return
     * value.
     */
    fun loadNewsUrl(url: String) {
        if (applicationContext != null) {
            (viewModel as CurrentAffairsViewModel).loadNewsDates(url)
        }
    }


   /**
    * A Success whose data is not a CurrentAffairsModel is ignored.
    */
   private fun handleNewsListResponse(result: Resource<*>){
       when (result) {
           is Resource.Success -> {
               val newsList = result.data as? CurrentAffairsModel
               if (newsList != null) {
                   bindNewsModel(newsList)
                   // the dates also go to the quiz screens' date bar (LoginResourceObserver's mode 2 is this handler)
                   LargeDataHandler.getInstance()?.setQuizQuestionDates(newsList.newsDatesList)
               }

           }
           is Resource.Loading -> {
               showLoading()
           }
           else -> {

               // handleDatesError first picks the panel from the code. When dataReady is true and
               // a description exists, showContent(1) then runs, so for code -1 the right layout
               // it showed is swapped for the left one.
               val errorMessage = handleDatesError(result)
               if (!errorMessage.isNullOrEmpty() && dataReady) {
                   showContent(1)
               }
           }
       }
   }

    /**
     * Each call replaces both adapters. A null dates list returns before anything changes. A null
     * getnewurl returns after the rating position is already stored.
     */
    fun bindNewsModel(model: CurrentAffairsModel) {
        val dates = model.newsDatesList ?: return
        // The rating card's place among a day's news, read back by LargeDataHandler.getRatingPosition.
        getSharedPreferences("LoginPref", MODE_PRIVATE).edit().putInt("ratepos", model.ratingPosition).apply()
        model.getnewurl?.let { detailUrl = it }
        val url = model.getnewurl ?: return
        try {

            // If dates is not an ArrayList, the cast throws into the catch below, and newsDates
            // keeps its earlier value.
            val arrayList = dates as ArrayList<String>
            newsDates = arrayList
            val width: Int = window.windowManager.defaultDisplay.width
            dateAdapter = DateTabAdapter(this,
                this, arrayList,
                width, true, false,null
            )
            (binding as ActivityCurrentAffairsV2Binding).recyclerView.adapter = dateAdapter

            pagerAdapter = DatePagerAdapter2(
                supportFragmentManager,
                this,
                arrayList,
                this,
                url,
                0
            )
            // Side padding lets the neighbouring pages show at the edges.
            (binding as ActivityCurrentAffairsV2Binding).pager.clipToPadding = false
            // At density 3, for example, 18f gives 54 px on each side; 60 px is used otherwise.
            if (applicationContext != null) {
                (binding as ActivityCurrentAffairsV2Binding).pager.setPadding(
                    (18f * resources.displayMetrics.density).toInt(),
                    0,
                    (18f * resources.displayMetrics.density).toInt(),
                    0
                )
            } else {
                (binding as ActivityCurrentAffairsV2Binding).pager.setPadding(60, 0, 60, 0)
            }
            (binding as ActivityCurrentAffairsV2Binding).pager.adapter = pagerAdapter
            // snapHelper is null only before the first bind, so later binds neither attach a
            // second snap helper nor add the listeners in setupListeners2 again.
            val firstBind = snapHelper == null
            if (firstBind) SnapToCenterHelper().also {
                snapHelper = it
                it.attachToRecyclerView((binding as ActivityCurrentAffairsV2Binding).recyclerView)
            }
            // Each date cell is a fifth of the display width, for example 216 px on a 1080 px
            // display. A height of -1 is MATCH_PARENT.
            val displayDefaultDisplay: Int = window.windowManager.defaultDisplay.width / 5
            val relativeLayoutParamsGenerateDefaultLayoutParams =
                RelativeLayout.LayoutParams(
                    displayDefaultDisplay,
                    -1
                )
            (binding as ActivityCurrentAffairsV2Binding).dateContainer.layoutParams = relativeLayoutParamsGenerateDefaultLayoutParams
            if (firstBind) setupListeners2()
            // a pending date jump (a dated push) lands once its date is among the loaded ones
            if (pendingDateJump && arrayList.indexOf(targetDate) != -1) {
                pendingDateJump = false
                (binding as ActivityCurrentAffairsV2Binding).pager.currentItem = arrayList.indexOf(targetDate)
            }
            // The calendar button is shown only when at least one date was loaded.
            if (arrayList.isEmpty()) {
                (binding as ActivityCurrentAffairsV2Binding).calendarButton.visibility = View.GONE
            } else {
                (binding as ActivityCurrentAffairsV2Binding).calendarButton.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Runs after the try, so the web button can appear even when building the adapters failed.
        if (!detailUrl.isBlank() && detailUrl.startsWith("http", false)) {
            (binding as ActivityCurrentAffairsV2Binding).webButton.visibility = View.VISIBLE
        }
    }

    /**
     * Called only on the first bind. The strip's scrolls and the pager's page changes feed back
     * into this activity through these callbacks, and the three buttons each get a click handler
     * with its own code.
     */
    fun setupListeners2() {
        (binding as ActivityCurrentAffairsV2Binding).dateContainer.visibility = View.VISIBLE
        (binding as ActivityCurrentAffairsV2Binding).recyclerView.addOnScrollListener(
            ScrollDispatcher(
                this,
                13
            )
        )
        (binding as ActivityCurrentAffairsV2Binding).pager.addOnPageChangeListener(PagerPageChangeCallback(this,8))
        (binding as ActivityCurrentAffairsV2Binding).calendarButton.setOnClickListener(CurrentAffairsClickHandler(this,3))
        (binding as ActivityCurrentAffairsV2Binding).prevButton.setOnClickListener(CurrentAffairsClickHandler(this,4))
        (binding as ActivityCurrentAffairsV2Binding).webButton.setOnClickListener(CurrentAffairsClickHandler(this,5))
    }

    /**
     * Hides both side layouts, so no result panel shows while loading.
     */
    fun showLoading() {
        (binding as ActivityCurrentAffairsV2Binding).progressHeader.centerLayout.visibility = View.VISIBLE
        (binding as ActivityCurrentAffairsV2Binding).progressHeader.extraLayout.visibility = View.VISIBLE
        (binding as ActivityCurrentAffairsV2Binding).progressHeader.leftLayout.visibility = View.GONE
        (binding as ActivityCurrentAffairsV2Binding).progressHeader.rightLayout.visibility = View.GONE
    }


    /**
     * -1 shows the right layout; any other value shows the left one. The extra layout is hidden in
     * both cases.
     */
    fun showContent(direction: Int) {
        (binding as ActivityCurrentAffairsV2Binding).progressHeader.centerLayout.visibility = View.VISIBLE
        (binding as ActivityCurrentAffairsV2Binding).progressHeader.extraLayout.visibility = View.GONE
        if (direction == -1) {
            (binding as ActivityCurrentAffairsV2Binding).progressHeader.rightLayout.visibility = View.VISIBLE
            (binding as ActivityCurrentAffairsV2Binding).progressHeader.leftLayout.visibility = View.GONE
        } else {
            (binding as ActivityCurrentAffairsV2Binding).progressHeader.leftLayout.visibility = View.VISIBLE
            (binding as ActivityCurrentAffairsV2Binding).progressHeader.rightLayout.visibility = View.GONE
        }
    }

    /**
     * bringToFront raises the chosen view above its siblings in their shared parent, so the pager
     * and bottomView take turns on top.
     */
    override fun onToggled(visible: Boolean) {
        if (isNavigating) {
            return
        }
        if (visible) {
            if ((binding as ActivityCurrentAffairsV2Binding).pager != null) {
                (binding as ActivityCurrentAffairsV2Binding).pager.bringToFront()
            }
        } else if ((binding as ActivityCurrentAffairsV2Binding).bottomView != null) {
            (binding as ActivityCurrentAffairsV2Binding).bottomView.bringToFront()
        }
    }

    /**
     * The date position and the code 8 are handed to UiActionRunnable, which runs on the strip's
     * queue.
     */
    fun scrollToDate(position: Int) {
        (binding as ActivityCurrentAffairsV2Binding).recyclerView.post(UiActionRunnable(this,position, 8))
    }

    /** A tap on the date strip: the strip and the pager move to that date. */
    override fun onProgress(progress: Int) {
        // as a swipe to that date (the strip follows, onPageSelected): a strip scroll moves the
        // pager only when it settles, which a date already in view never does
        (binding as ActivityCurrentAffairsV2Binding).pager.currentItem = progress
    }

    /**
     * A failed dates request shows the network (-1) or server error panel; the error's description
     * is returned, or null when none can be had.
     */
    fun handleDatesError(result: Resource<*>): String? {
        // With no error code, the header is untouched and null is returned. Code -1 gives
        // showContent(-1); any other code, such as 500, gives showContent(1). A failed description
        // lookup also returns null.
        val code = result.errorCode ?: return null
        showContent(if (code == -1) -1 else 1)
        return try {
            viewModel.errorManager.getError(code).description
        } catch (e: Exception) {
            null
        }
    }

    companion object {

        /**
         * The position currentPosition holds before any date is selected.
         */
        const val INITIAL_POSITION = 0
    }
}
