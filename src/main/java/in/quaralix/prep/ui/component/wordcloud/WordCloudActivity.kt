/*
 * Shows a word cloud month by month. It reads a title and an http URL from the launching intent
 * and asks WordCloudViewModel to fetch the data. The observer registered in setupListeners sends
 * Loading, Success and DataError results to showLoading, populateWordCloud and showStatus.
 * populateWordCloud reverses the items, shares the model through LargeDataHandler, builds a
 * horizontal month strip and a paging view of the months, and only then calls attachListeners.
 * selectedIndex and isPendingScroll are state that this class writes and that the posted runnables
 * and listeners, which are handed this activity, also use.
 */
package `in`.quaralix.prep.ui.component.wordcloud

import androidx.viewbinding.ViewBindings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventTracker
import app.base.BaseActivity
import app.binding.PagerRecyclerBinding
import app.binding.ProgressHeaderBinding
import app.calendar.ui.PagerDots
import app.config.SessionManager
import app.config.SnapToCenterHelper
import observers.LiveDataObserver
import app.galroro.PagerPageChangeCallback
import app.scroll.ScrollDispatcher
import app.toolbar.ToolbarBinding
import app.ui.events.ScrollRunnable
import app.ui.injection.WordCloudClickListener
import app.ui.injection.WordCloudFetchDataTask
import app.ui.tasks.ItemClickRunnable
import app.wordcloud.WordCloudPagerAdapter
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.wordcloud.WordCloudModel
import `in`.quaralix.prep.data.dto.wordcloud.WordCloudModelResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.views.DelayedRecyclerView
import `in`.quaralix.prep.views.DelayedViewPager
import `in`.quaralix.prep.views.LinearLayoutManagerWithSmoothScroller
import java.util.Collections
import kotlinx.coroutines.launch
import listener.FlagListener
import listener.IndexListener
import app.dispatch.HiltInjectedActivity

/**
 * Acts as the IndexListener through onProgress and as the FlagListener through onToggled. The base
 * class gets a fixed constructor argument.
 */
@AndroidEntryPoint
class WordCloudActivity : HiltInjectedActivity(28),
    IndexListener, FlagListener {

    /**
     * Holds the intent's URL whenever one is present, even a blank or non-http one that
     * setupObservers does not load.
     */
    var url: String? = null
    /**
     * Adapter for the month strip, which stays null until a Success result arrives. Until then,
     * updateSelection changes only selectedIndex.
     */
    var wordCloudAdapter: PagerDots? = null
    var snapHelper: SnapToCenterHelper? = null
    val months = ArrayList<String>()
    var selectedIndex = 0
    var columnCount = 1
    var isSnackbarShown = false
    var snackbar: Snackbar? = null
    /**
     * Created in initViews and shared with the strip RecyclerView.
     */
    var layoutManager: LinearLayoutManagerWithSmoothScroller? = null
    /**
     * onProgress sets this to true before it posts its scroll runnable.
     */
    var isPendingScroll = false
    /** The snapping step of UiActionRunnable marks and clears its pending scroll here. */
    @set:JvmName("setPendingScrollState")
    var pendingScroll: Boolean by this::isPendingScroll

    /** Takes position as the selected month and highlights it in the month strip. */
    fun updateSelection(position: Int) {
        selectedIndex = position
        wordCloudAdapter?.apply {
            selectedPosition = position
            // Rebinds every item, so both the old and the new selected month redraw.
            notifyDataSetChanged()
        }
    }
    /**
     * onToggled brings the pager to the front only while this is false.
     */
    var isBottomVisible = false
    var monthPagerAdapter: WordCloudPagerAdapter? = null
    var lastWidth = 0
    var scrollOffset = 0
    var density = 0f


    // Binds the inflated layout by hand and reports the first required view that is missing.
    override fun createBinding(): PagerRecyclerBinding {
        // The layout is inflated with no parent, and the root is later cast to RelativeLayout.
        // missingId is updated before each lookup, so a failure reports the first view that is
        // absent. For example, if the header is found but the list is not, the thrown message
        // names the list's id.
        val view = layoutInflater.inflate(2131558497, null, false)
        var missingId = 2131362274
        val header = ViewBindings.findChildViewById<View>(view, 2131362274) as RelativeLayout?
        if (header != null) {
            missingId = 2131362472
            val list = ViewBindings.findChildViewById<View>(view, 2131362472) as DelayedRecyclerView?
            if (list != null) {
                missingId = 2131363116
                val statusView = ViewBindings.findChildViewById<View>(view, 2131363116)
                if (statusView != null) {
                    val adapterHolder = ProgressHeaderBinding.bind(statusView)
                    missingId = 2131363346
                    val pager = ViewBindings.findChildViewById<View>(view, 2131363346) as DelayedViewPager?
                    if (pager != null) {
                        missingId = 2131363391
                        val sidePanel = ViewBindings.findChildViewById<View>(view, 2131363391) as RelativeLayout?
                        if (sidePanel != null) {
                            missingId = 2131363388
                            val innerLayout = ViewBindings.findChildViewById<View>(view, 2131363388) as RelativeLayout?
                            if (innerLayout != null) {
                                missingId = 2131363710
                                // These two views are only checked for presence. They are not
                                // stored in the binding.
                                if (ViewBindings.findChildViewById<View>(view, 2131363710) as RelativeLayout? != null) {
                                    missingId = 2131363711
                                    if (ViewBindings.findChildViewById<View>(view, 2131363711) as RelativeLayout? != null) {
                                        missingId = 2131364149
                                        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131364149)
                                        if (toolbarView != null) {
                                            val emptyState = ToolbarBinding.bind(toolbarView)
                                            return PagerRecyclerBinding(
                                                view as RelativeLayout, header, list, adapterHolder, pager,
                                                sidePanel, innerLayout, emptyState
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<WordCloudViewModel> {
        return WordCloudViewModel::class.java
    }

    override fun setupObservers() {
        val extras = intent.extras
        // A missing or blank "Title" extra falls back to the fixed "Word Cloud" title.
        val title = extras?.getString("Title")
        if (title != null && !title.isBlank()) {
            ((binding as PagerRecyclerBinding).emptyState.tvTitle as AppCompatTextView).text = title
        } else {
            ((binding as PagerRecyclerBinding).emptyState.tvTitle as AppCompatTextView).text = "Word Cloud"
        }
        val extrs = intent.extras
        if (extrs != null) {
            val apiUrl = extrs.getString("url")
            if (apiUrl != null) {
                url = apiUrl
                if (!apiUrl.isBlank() && apiUrl.startsWith("http")) {
                    loadWordCloud(apiUrl)
                }
            }
        }

        (binding as PagerRecyclerBinding).adapterHolder.leftLayout.setOnClickListener(WordCloudClickListener(this, 2))
        (binding as PagerRecyclerBinding).adapterHolder.rightLayout.setOnClickListener(WordCloudClickListener(this, 3))


    }

    override fun restoreState(bundle: Bundle?) {
    }

    override fun setupListeners() {
        // Every value posted to wordCloudResult reaches handleWordCloudResponse while this
        // activity's lifecycle lets the observer run.
        LiveDataObserver.observe(this, (viewModel as WordCloudViewModel).wordCloudResult, ::handleWordCloudResponse)
    }

    override fun initViews() {
        // The strip scrolls horizontally and is not reversed. The side panel and header are hidden
        // at the end of this method, and a successful populateWordCloud shows them again.
        layoutManager = LinearLayoutManagerWithSmoothScroller(LinearLayoutManager.HORIZONTAL, false)
        (binding as PagerRecyclerBinding).list.layoutManager = layoutManager

        ((binding as PagerRecyclerBinding).emptyState.errorIcon as AppCompatImageView).setOnClickListener(WordCloudClickListener(this, 0))
        // The snackbar is indefinite and is only built here. populateWordCloud shows it after the
        // adapters are in place.
        snackbar = Snackbar.make(
            findViewById(android.R.id.content),
            "Click any word to open related news", BaseTransientBottomBar.LENGTH_INDEFINITE
        )
        snackbar?.setActionTextColor(
            resources.getColor(
                R.color.indigo_400
            )
        )
        snackbar?.setAction("Close", WordCloudClickListener(this, 1))

        (binding as PagerRecyclerBinding).sidePanel.visibility = View.GONE
        (binding as PagerRecyclerBinding).header.visibility = View.GONE
    }

    fun loadWordCloud(url: String) {
        if (applicationContext != null) {
            // With no session key the method returns silently, and no loading state is shown.
            val session = SessionManager.getSessionKey(applicationContext)
            if (session != null) {
                val model = viewModel
                // The fetch runs in the view model's scope, so clearing the view model cancels it.
                model.viewModelScope.launch { WordCloudFetchDataTask(model as WordCloudViewModel, url).fetchData() }
            }
        }
    }

    private fun handleWordCloudResponse(resourceResult: Resource<*>?) {
        // Success data is cast to WordCloudModelResponse. Null and any other Resource kinds are
        // ignored.
        when (resourceResult) {
            is Resource.Success<*> -> populateWordCloud((resourceResult.data as WordCloudModelResponse).wordCloudModel)
            is Resource.Loading<*> -> showLoading()
            is Resource.DataError<*> -> showStatus(-1)
            else -> {}
        }
    }

    fun showStatus(status: Int) {
        (binding as PagerRecyclerBinding).adapterHolder.centerLayout.visibility = View.VISIBLE
        (binding as PagerRecyclerBinding).adapterHolder.loadingLayout.visibility = View.GONE
        // -1 shows the right layout and hides the left one. Any other value does the opposite. The
        // loading layout is hidden in both cases.
        if (status == -1) {
            (binding as PagerRecyclerBinding).adapterHolder.rightLayout.visibility = View.VISIBLE
            (binding as PagerRecyclerBinding).adapterHolder.leftLayout.visibility = View.GONE
        } else {
            (binding as PagerRecyclerBinding).adapterHolder.leftLayout.visibility = View.VISIBLE
            (binding as PagerRecyclerBinding).adapterHolder.rightLayout.visibility = View.GONE
        }
    }

    /**
     * Shows only the loading part of the progress header and hides both side layouts.
     */
    fun showLoading() {
        (binding as PagerRecyclerBinding).adapterHolder.centerLayout.visibility = View.VISIBLE
        (binding as PagerRecyclerBinding).adapterHolder.loadingLayout.visibility = View.VISIBLE
        (binding as PagerRecyclerBinding).adapterHolder.leftLayout.visibility = View.GONE
        (binding as PagerRecyclerBinding).adapterHolder.rightLayout.visibility = View.GONE
    }

    fun populateWordCloud(model: WordCloudModel) {
        try {
            // The item list is reversed in place, so LargeDataHandler and the pager adapter get
            // the reversed order too. For example, items for Jan, Feb and Mar become Mar, Feb,
            // Jan. If the same model came through twice, its original order would come back.
            Collections.reverse(model.wordCloudItems)
            if (LargeDataHandler.instance != null) {
                LargeDataHandler.instance?.wordCloudModel = model
            }
        } catch (e: Exception) {
            // A failure in this first step shows the error layout and skips building the views.
            showStatus(-1)
            e.printStackTrace()
            return
        }
        try {
            // Cleared first so that a repeated Success replaces the month labels instead of
            // appending to them.
            months.clear()
            val size = model.wordCloudItems.size
            for (i in 0 until size) {
                val wordCloud = model.wordCloudItems[i]
                months.add(wordCloud.month)
            }
            // The current display width in pixels is passed to the strip adapter.
            val width = this.window.windowManager.defaultDisplay.width
            wordCloudAdapter = PagerDots(this, this, months, width)
            (binding as PagerRecyclerBinding).list.adapter = wordCloudAdapter
            monthPagerAdapter = WordCloudPagerAdapter(model, supportFragmentManager)
            (binding as PagerRecyclerBinding).pager.clipToPadding = false
            // Applies 18 dp of padding on each side, converted to pixels. At density 3.0 that
            // gives 54 px. Without an application context, a fixed 60 px is used.
            if (applicationContext != null) {
                (binding as PagerRecyclerBinding).pager.setPadding(
                    (18f * applicationContext.resources.displayMetrics.density).toInt(),
                    0,
                    (18f * applicationContext.resources.displayMetrics.density).toInt(),
                    0
                )
            } else {
                (binding as PagerRecyclerBinding).pager.setPadding(60, 0, 60, 0)
            }
            (binding as PagerRecyclerBinding).pager.adapter = monthPagerAdapter
            // Snaps the strip so that the item nearest the centre settles there after a scroll.
            snapHelper = SnapToCenterHelper()
            snapHelper?.attachToRecyclerView((binding as PagerRecyclerBinding).list)
            // The side panel is one fifth of the display width. A 1080 px wide display gives 216
            // px.
            val itemWidth = this.window.windowManager.defaultDisplay.width / 5
            val params = RelativeLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            (binding as PagerRecyclerBinding).sidePanel.layoutParams = params
            // Shows the hint to click a word. Its Close action was set in initViews.
            snackbar!!.show()
            // Runs after both adapters are set, so the new listeners act on populated views.
            attachListeners()

            // The month header is shown only when at least one month label was collected.
            if (months.isEmpty()) {
                (binding as PagerRecyclerBinding).header.visibility = View.GONE
            } else {
                (binding as PagerRecyclerBinding).header.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            // Any failure while building the views falls back to the error layout.
            showStatus(-1)
            e.printStackTrace()
        }
    }

    override fun onProgress(index: Int) {
        // Marks a scroll as pending and records the target index before the scroll itself happens.
        // The runnable is posted to the list's message queue and runs after the current work on
        // the main thread.
        isPendingScroll = true
        selectedIndex = index
        (binding as PagerRecyclerBinding).list.post(ScrollRunnable(this, index, 9))
    }

    override fun onToggled(isOpen: Boolean) {
        // Acts only when the toggle opens and isBottomVisible is false. Closing the toggle changes
        // nothing.
        if (!isBottomVisible) {
            if (isOpen) {
                val pager = (binding as PagerRecyclerBinding).pager
                if (pager != null) {
                    pager.bringToFront()
                }
            }
        }
    }

    /**
     * Posts an item-click runnable for position to the strip's message queue rather than acting at
     * once.
     */
    fun scrollToItem(position: Int) {
        (binding as PagerRecyclerBinding).list.post(ItemClickRunnable(this, position, 7))
    }

    /**
     * Shows the side panel and wires the strip scroll, pager page-change and header click
     * handlers. Each handler gets this activity and a selector number.
     */
    fun attachListeners() {

        (binding as PagerRecyclerBinding).sidePanel.visibility = View.VISIBLE

        (binding as PagerRecyclerBinding).list.addOnScrollListener(ScrollDispatcher(this@WordCloudActivity, 10))
        (binding as PagerRecyclerBinding).pager.addOnPageChangeListener(PagerPageChangeCallback(this@WordCloudActivity, 6))
        (binding as PagerRecyclerBinding).header.setOnClickListener(WordCloudClickListener(this@WordCloudActivity, 4))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view only when the tracker instance exists.
        if (EventTracker.instance != null) {
            EventTracker.logScreenView(
                this,
                applicationContext,
                "WordCloud Page",
                null,
                null
            )
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clears the bundle after super has written to it, so the saved state comes back empty.
        // restoreState likewise reads nothing.
        outState.clear()
    }

}
