/*
 * Shows a news section as a horizontal strip of dates above a pager with one page per date, plus a
 * title naming the selected month. Dates come from the intent extras at once and from the
 * repository through SkholarNewsViewModel.dateListState. handleNewsDateListResponse passes a
 * successful response to initData, which rebuilds dateList and calls setView. setView builds both
 * adapters from dateList and moves to the selected date through showDateAt. Taps and scrolls on
 * the strip go through launchSession and selectPosition, which keep selectedIndex, the strip
 * position and the pager in step. The activity also owns a lazily created ActivityComponentManager
 * and exposes its generated component through provideValue.
 */
package `in`.quaralix.prep.skholar.ui.component.news

import androidx.viewbinding.ViewBindings

import androidx.viewbinding.ViewBinding
import keyboard.KeyboardUtils
import bindings.SpacerBinding
import app.injection.ActivityInjector
import app.galroro.PagerPageChangeCallback
import app.news.NewsClickListener
import app.chat2.SessionCallbacks
import zenranix.handlers.ActivityTouchListener
import app.zenranix.fragment.OptionsAdapter
import app.discuss.ParentTouchListener
import app.binding.DelayedPagerBinding2
import app.quiz.pager.DatePagerAdapter
import app.datepicker.CenterSnapHelper
import quiz.DefaultQuizSummary
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import observers.LiveDataObserver
import supply.ValueProvider
import app.base.BaseActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.messaging.k_2
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.skholar.data.models.news.ArticlesModel
import `in`.quaralix.prep.skholar.utils.DelayedRecyclerView
import `in`.quaralix.prep.skholar.utils.DelayedViewPager
import `in`.quaralix.prep.skholar.utils.LinearLayoutManagerWithSmoothScroller
import `in`.quaralix.prep.ui.component.home.HomeActivity
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NewsActivity : BaseActivity(), ValueProvider {
    /**
     * Index into dateList of the shown date. showDateAt and selectPosition write it, and setView
     * passes it to OptionsAdapter before showing that page; setupObservers sets it to -1 only when
     * a "date" extra arrives with an empty date list.
     */
    var selectedIndex = 0

    var scrollStartX = 0

    var scrollEndX = 0

    var lastScrollDampeningAlpha = 0f

    /**
     * Set in onCreateWithComponent only when the application is a ValueProvider, so it can stay
     * null; onDestroy clears it only if it was set.
     */
    var activityState: SavedStateHandleHolder? = null
    /**
     * Volatile so that a thread taking the unlocked first check in componentManager sees a
     * reference that another thread assigned under the lock.
     */
    @Volatile
    var activityComponentManager: ActivityComponentManager? = null
    /**
     * Lock object used only by componentManager.
     */
    val componentManagerLock = Any()
    @JvmField
    var injected: Boolean = false

    /**
     * The injector is registered before onCreate, so it runs once the activity's context becomes
     * available during creation rather than at construction.
     */
    init {
        addOnContextAvailableListener(ActivityInjector(this, 18))
    }

    var isActivityVisible = true

    /** Snapped-pager state used by ScrollDispatcher.KIND_NEWS_PAGER. */
    var isSnapPending = false
    var isDragging = false
    var keepBackground = true
    var currentPosition = 0
    /**
     * The same list object as dateList, not a copy, so changes made by initData show through it.
     */
    val items: ArrayList<String> get() = dateList
    /**
     * Returns the helper that initViews attached when one exists; otherwise it creates and stores
     * a CenterSnapHelper that is not attached to any RecyclerView here.
     */
    val snapHelperStart: SnapHelper get() = snapHelper ?: CenterSnapHelper().also { snapHelper = it }
    /**
     * recyclerLayoutManager is lateinit and set only in initViews, so calling this earlier throws
     * UninitializedPropertyAccessException.
     */
    fun getLayoutManager(): LinearLayoutManagerWithSmoothScroller = recyclerLayoutManager
    fun showPosition(position: Int) = showDateAt(position)
    /**
     * The panel that setView hides once dates are available.
     */
    val messagingPanel: View get() = (binding as DelayedPagerBinding2).listBinding.Q as View
    /**
     * Writes the enable flag on the binding's pager.
     */
    fun setPagerEnabled(enabled: Boolean) {
        (binding as DelayedPagerBinding2).pager.enable = enabled
    }

    /**
     * Replaced with a new adapter on every setView call.
     */
    lateinit var mRvAdaptor: OptionsAdapter

    lateinit var recyclerLayoutManager: LinearLayoutManagerWithSmoothScroller

    var snapHelper: SnapHelper? = null

    /**
     * Passed as the date argument of getNewsDateList; setupObservers resets it to "-1" just before
     * its fetch.
     */
    var selectedDate: String = "-1"

    /**
     * Taken from the _EXTRA_SECTION extra; stays empty when the intent lacks it, and the empty
     * value is still sent to the repository.
     */
    var section: String = ""
    var sectionTitle: String = ""

    /**
     * Ordered date strings in yyyy-MM-dd form, as getMonthFromIndex parses them. Filled from the
     * intent extras and from initData, and given to both adapters in setView.
     */
    val dateList = ArrayList<String>()
    /**
     * Month name to its dates, in insertion order. initData only adds or replaces keys and nothing
     * in this file clears the map, so it can keep months from earlier responses.
     */
    val sortedDateList = LinkedHashMap<String, List<String>>()
    val pinsList = ArrayList<String>()

    companion object {
        const val DEFAULT_INDEX = 0

        /** The date position a new screen starts from. */
        val initialPosition get() = DEFAULT_INDEX
    }

    var showHeader = true
    var showDates = true
    var showPager = true

    /**
     * 0 after the last non-zero horizontal scroll went right (dx > 0), 1 after it went left;
     * starts at 1, so a tap before any scroll counts as not forward.
     */
    var scrollDirection = 1

    /**
     * setView runs again for every response that has dates, so this flag keeps the scroll and
     * page-change listeners from being added more than once.
     */
    private var listenersAdded = false

    /** The dates the picker offers: the loaded yyyy-MM-dd dates, else the pinned yyyy-MM months. */
    val usedDates: ArrayList<String> get() = dateList
    val unusedDates: ArrayList<String> get() = pinsList

    /** Reloads the news dates, as the retry panel asks. */
    fun loadArticles() = fetchNewsDates()

    /**
     * Reads section and selectedDate before launching, so the request uses the values at call
     * time. The coroutine runs in the view model's scope, and postValue delivers the result to
     * observers on the main thread. setupListeners routes it to handleNewsDateListResponse.
     */
    fun fetchNewsDates() {
        val model = viewModel as SkholarNewsViewModel
        val sectionName = section
        val date = selectedDate
        model.viewModelScope.launch {
            model.dateListState.postValue(model.dataRepository.getNewsDateList(sectionName, date))
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two threads that both passed the outer check from each creating one.
     */
    fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    /**
     * Turns a yyyy-MM-dd entry into the full English month name, a comma and the four-digit year,
     * such as "March, 2024". Locale.ENGLISH keeps the month name independent of the device locale.
     * An empty list gives ""; with dates present, an out-of-range position throws.
     */
    fun getMonthFromIndex(position: Int): String {
        var dateString = ""
        if (dateList.size > 0) {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("MMMM, yyyy", Locale.ENGLISH)
            // SimpleDateFormat.parse throws ParseException when the entry does not start with the
            // yyyy-MM-dd pattern.
            val date: Date = inputFormat.parse(dateList[position])
            dateString = outputFormat.format(date)
        }
        return dateString
    }

    /**
     * Runs BaseActivity's onCreate, then supplies the default view-model creation extras to the
     * saved-state holder only while the holder reports itself invalid.
     */
    fun onCreateWithComponent(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is ValueProvider) {
            this.activityState = this.componentManager().getSavedStateHandleHolder()
            if (this.activityState!!.isInvalid()) {
                this.activityState!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * Does nothing while dateList is empty. Otherwise it shows the right panel and hides the
     * messaging and left panels. It then builds fresh adapters for the strip and the pager and
     * shows selectedIndex.
     */
    fun setView() {
        if (dateList.size > 0) {
            (binding as DelayedPagerBinding2).rightPanel.visibility = View.VISIBLE
            ((binding as DelayedPagerBinding2).listBinding.Q as View).visibility = View.GONE

            (binding as DelayedPagerBinding2).rightPanel.setOnClickListener(NewsClickListener(this, 2))
            (binding as DelayedPagerBinding2).leftPanel.visibility = View.GONE

            if (!listenersAdded) {
                ((binding as DelayedPagerBinding2).listBinding.P as DelayedRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        val itemCount = recyclerView.layoutManager!!.itemCount
                        // An empty adapter is ignored, and a scroll with dx == 0 leaves the last
                        // direction in place.
                        if (itemCount != 0) {
                            when {
                                dx > 0 -> {
                                    scrollDirection = 0
                                }

                                dx < 0 -> {
                                    scrollDirection = 1
                                }
                            }
                        }
                    }
                })
            }


            // The screen width in pixels goes to OptionsAdapter together with the list and the
            // selected index.
            val displayMetrics = DisplayMetrics()
            window.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenWidth = displayMetrics.widthPixels

            // Generic types are erased at run time, so this cast hands the same ArrayList object
            // to the adapter.
            mRvAdaptor = OptionsAdapter(this, dateList as ArrayList<Any?>,screenWidth,selectedIndex, SessionCallbacks(this, 1))
            ((binding as DelayedPagerBinding2).listBinding.P as DelayedRecyclerView).adapter = mRvAdaptor

            // Built after the strip adapter and before showDateAt, so the pager already has pages
            // when setCurrentItem runs.
            val fragmentAdapter = DatePagerAdapter(supportFragmentManager, dateList, DefaultQuizSummary.DEFAULT, false, section, sectionTitle, null)
            (binding as DelayedPagerBinding2).pager.adapter = fragmentAdapter
            if (!listenersAdded) {
                (binding as DelayedPagerBinding2).pager.addOnPageChangeListener(PagerPageChangeCallback(this, 4))
            }
            listenersAdded = true


            // Brings both the title and the pager to the index chosen from the extras or by the
            // user.
            showDateAt(selectedIndex)

        }
    }

    /** A tapped date cell: selected is passed on only while the last scroll went forward. */
    fun launchSession(position: Int, selected: Boolean) {
        // Example: selected is true and the last scroll went right, so isNext is true; after a
        // leftward scroll the same tap gives false.
        selectPosition(position, selected && scrollDirection == 0)
    }

    /**
     * Going back (index below selectedIndex) scrolls the strip to index itself. Going forward with
     * isNext scrolls six items past it. For example, from 2 to 5 with isNext the strip scrolls to
     * position 11, and without it to 5. The same index takes the forward branch.
     */
    fun selectPosition(index: Int, isNext: Boolean) {
        if (selectedIndex > index) {
            ((binding as DelayedPagerBinding2).listBinding.P as DelayedRecyclerView).smoothScrollToPosition(index)
        } else {
            if (isNext) {
                ((binding as DelayedPagerBinding2).listBinding.P as DelayedRecyclerView).smoothScrollToPosition(index + 6)
            } else {
                ((binding as DelayedPagerBinding2).listBinding.P as DelayedRecyclerView).smoothScrollToPosition(index)
            }
        }
        selectedIndex = index
        showDateAt(index)
    }

    /**
     * Stores the index even when the list is empty, but only touches the title and the pager when
     * dates exist, since getMonthFromIndex and the pager need entries.
     */
    fun showDateAt(index: Int) {
        selectedIndex = index
        if (dateList.isNotEmpty()) {
            (binding as DelayedPagerBinding2).titleText.text = getMonthFromIndex(index)
            (binding as DelayedPagerBinding2).pager.setCurrentItem(index)
        }
    }

    /**
     * A response that carries any dates replaces the contents of dateList with its own dates.
     * Months with a null name all go under "Others", and a later such month replaces the earlier
     * one in that map. Months with a null date list are skipped entirely.
     */
    fun initData(serverDate: ArticlesModel) {
        val monthArray = serverDate.nPostDates
        // Clears only when some month has at least one date, so a response without dates leaves
        // the dates already loaded from the intent.
        if (monthArray?.any { !it.nDateList.isNullOrEmpty() } == true) {
            dateList.clear()
        }
        monthArray?.forEach { month ->
            val monthString = month.nMonth
            val datesArray = month.nDateList
            if (datesArray != null) {
                // Dates are appended month by month in response order. Two months with three and
                // two dates give five entries. A month with an empty list adds nothing but still
                // sets its map entry.
                dateList.addAll(datesArray)
                if (monthString != null) {
                    sortedDateList[monthString] = datesArray
                } else {
                    sortedDateList["Others"] = datesArray
                }
            }
        }
        // setView needs dates; when the list stays empty here, no adapters are built and the right
        // panel keeps its hidden state.
        if (sortedDateList.isNotEmpty() && dateList.isNotEmpty()) {
            setView()
        }
    }

    /**
     * A success without data, an error without a code and any other state such as loading are
     * ignored. Error codes become user messages through postError and messageState.
     */
    fun handleNewsDateListResponse(status: Resource<ArticlesModel>) {
        when (status) {
            is Resource.Success -> status.data?.let { initData(it) }
            is Resource.DataError -> status.errorCode?.let { (viewModel as SkholarNewsViewModel).postError(it) }
            else -> {}
        }
    }

    /**
     * Wraps the activity's default factory with Hilt's activity factory, so view models obtained
     * through this factory can be constructor-injected.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * After the default back handling, finishOrReturnHome may also start HomeActivity when this is
     * the task's root and the intent has a "from" extra.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishOrReturnHome()
    }

    /**
     * The status bar and window background are set before onCreateWithComponent calls the
     * superclass onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val activity = this as Activity
        val drawable = resources.getDrawable(R.drawable.bg_gradient_two)
        // The flag lets the window draw the transparent status bar set below.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = activity.resources.getColor(android.R.color.transparent)
        activity.window.setBackgroundDrawable(drawable)

        onCreateWithComponent(savedInstanceState)
    }

    /**
     * Clears the saved-state holder only when onCreateWithComponent created one.
     */
    override fun onDestroy() {
        super.onDestroy()
        activityState?.let {
            it.clear()
        }
    }

    /**
     * Inflates activity_news without a parent and checks each required view in turn. Before each
     * lookup missingId (or missingChildId inside news_bottom_button) is set to that view's id. The
     * first absent view therefore ends the chain, and the exception names its resource. Some views
     * are only checked for presence and are not passed on.
     */
    override fun createBinding(): ViewBinding {
        val inflater = layoutInflater
        val rootView = inflater.inflate(R.layout.activity_news, null, false)
        var missingId = R.id.appbar_layout
        if (ViewBindings.findChildViewById<View>(rootView, R.id.appbar_layout) as AppBarLayout? != null) {
            missingId = R.id.pager
            val pager = ViewBindings.findChildViewById<View>(rootView, R.id.pager) as DelayedViewPager?
            if (pager != null) {
                missingId = R.id.news_bottom_button
                val newsBottomButtonView = ViewBindings.findChildViewById<View>(rootView, R.id.news_bottom_button)
                if (newsBottomButtonView != null) {
                    var missingChildId = R.id.right_panel
                    // Stays null unless every child of news_bottom_button is found; it is then
                    // built from the button's views.
                    var bottomButtonBinding: k_2? = null
                    if (ViewBindings.findChildViewById<View>(newsBottomButtonView, R.id.right_panel) as AppCompatImageView? != null) {
                        missingChildId = R.id.center_panel
                        if (ViewBindings.findChildViewById<View>(newsBottomButtonView, R.id.center_panel) as AppCompatImageView? != null) {
                            missingChildId = R.id.left_panel
                            val leftPanel = ViewBindings.findChildViewById<View>(newsBottomButtonView, R.id.left_panel) as RelativeLayout?
                            if (leftPanel != null) {
                                missingChildId = R.id.messaging_binding
                                val messagingBinding = ViewBindings.findChildViewById<View>(newsBottomButtonView, R.id.messaging_binding) as DelayedRecyclerView?
                                if (messagingBinding != null) {
                                    missingChildId = R.id.list_binding
                                    val listBinding = ViewBindings.findChildViewById<View>(newsBottomButtonView, R.id.list_binding)
                                    if (listBinding != null) {
                                        bottomButtonBinding = k_2(newsBottomButtonView as RelativeLayout, leftPanel, messagingBinding, listBinding, 7)
                                    }
                                }
                            }
                        }
                    }
                    if (bottomButtonBinding == null) {
                        // Reports the first missing child of news_bottom_button, not a top-level
                        // id.
                        throw NullPointerException("Missing required view with ID: ".plus(newsBottomButtonView.resources.getResourceName(missingChildId)))
                    }
                    missingId = R.id.news_spacer
                    val spacerView = ViewBindings.findChildViewById<View>(rootView, R.id.news_spacer)
                    if (spacerView != null) {
                        // The spacer view gets its own binding through SpacerBinding.bind.
                        val ntsIndicatorView = SpacerBinding.bind(spacerView)
                        missingId = R.id.left_layout
                        val leftLayout = ViewBindings.findChildViewById<View>(rootView, R.id.left_layout) as RelativeLayout?
                        if (leftLayout != null) {
                            missingId = R.id.news_bottom_expanded_layout
                            val newsBottomExpandedLayout = ViewBindings.findChildViewById<View>(rootView, R.id.news_bottom_expanded_layout) as RelativeLayout?
                            if (newsBottomExpandedLayout != null) {
                                missingId = R.id.news_fragment_container
                                val newsFragmentContainer = ViewBindings.findChildViewById<View>(rootView, R.id.news_fragment_container) as RelativeLayout?
                                if (newsFragmentContainer != null) {
                                    missingId = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar) as Toolbar?
                                    if (toolbar != null) {
                                        missingId = R.id.toolbar_image
                                        if (ViewBindings.findChildViewById<View>(rootView, R.id.toolbar_image) as AppCompatImageView? != null) {
                                            missingId = R.id.text_title
                                            val textTitle = ViewBindings.findChildViewById<View>(rootView, R.id.text_title) as AppCompatTextView?
                                            if (textTitle != null) {
                                                missingId = R.id.text_subtitle
                                                val textSubtitle = ViewBindings.findChildViewById<View>(rootView, R.id.text_subtitle) as AppCompatTextView?
                                                if (textSubtitle != null) {
                                                    // Reached only when every top-level and
                                                    // bottom-button view was found.
                                                    return DelayedPagerBinding2(
                                                        rootView as RelativeLayout, pager,
                                                        bottomButtonBinding, ntsIndicatorView, leftLayout,
                                                        newsBottomExpandedLayout, newsFragmentContainer, toolbar, textTitle, textSubtitle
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
            }
        }
        // Reached when any top-level lookup failed; missingId still holds the id that was being
        // looked up.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
    }

    override fun getViewModelClass(): Class<SkholarNewsViewModel>
        = SkholarNewsViewModel::class.java


    override fun setupObservers() {
        intent?.extras?.getString("_EXTRA_SECTION")?.let {
            section = it
        }
        intent?.extras?.getString("_EXTRA_SECTION_TITLE")?.let {
            (binding as DelayedPagerBinding2).subtitleText.text = it
            sectionTitle = it
        }
        // If the intent carries a date list, the view is built at once from it, before the server
        // call. A "date" extra not in the list falls back to the first date.
        intent?.extras?.getParcelableArrayList<Parcelable>("_EXTRA_DATES_LIST")?.let {
            @Suppress("UNCHECKED_CAST")
            dateList.addAll(it as Collection<String>)
            intent?.extras?.getString("date")?.let { date ->
                selectedIndex = if (!dateList.isEmpty()) dateList.indexOf(date).coerceAtLeast(0) else -1
            }
            setView()
        }


        // The server fetch runs even when the view was already built from extras. If the response
        // carries dates, initData replaces the list and calls setView again, and listenersAdded
        // keeps the listeners single.
        isActivityVisible = true
        selectedDate = "-1"

        fetchNewsDates()
        // The strip gets a touch listener that also receives the center panel. The center panel
        // gets its own listener, and each is set only when its view is non-null.
        val view: View? = (binding as DelayedPagerBinding2).listBinding.P as DelayedRecyclerView?
        val layout = (binding as DelayedPagerBinding2).centerPanel
        if (view != null) {
            view.setOnTouchListener(ActivityTouchListener(layout, this, 1))
        }
        if (layout != null) {
            layout.setOnTouchListener(ParentTouchListener(5))
        }

        ((binding as DelayedPagerBinding2).spacerBinding.container as RelativeLayout).setOnClickListener(NewsClickListener(this,0))
    }

    /**
     * Error descriptions from postError reach the screen through messageState and the root layout.
     * Date responses reach handleNewsDateListResponse through the observed dateListState.
     */
    override fun setupListeners() {
        KeyboardUtils.observeMessages(
            (binding as DelayedPagerBinding2).rootLayout,
            this,
            (viewModel as SkholarNewsViewModel).messageState
        )
        LiveDataObserver.observe(
            this,
            (viewModel as SkholarNewsViewModel).dateListState,
            ::handleNewsDateListResponse
        )
    }

    /**
     * Tints the up arrow with sk_black through SRC_ATOP and hides the right panel until setView
     * shows it. Sets a placeholder subtitle, which setupObservers also writes when the intent
     * carries a section title.
     */
    override fun initViews() {
        val upArrow = resources.getDrawable(R.drawable.ic_up_arrow)
        upArrow.setColorFilter(resources.getColor(R.color.sk_black), PorterDuff.Mode.SRC_ATOP)
        (binding as DelayedPagerBinding2).toolbar.navigationIcon = upArrow
        (binding as DelayedPagerBinding2).rightPanel.visibility = View.GONE
        (binding as DelayedPagerBinding2).subtitleText.text = "Article"
        (binding as DelayedPagerBinding2).toolbar.setNavigationOnClickListener(NewsClickListener(this,1))
        // Horizontal and not reversed; kept in a field so getLayoutManager returns the instance
        // the strip uses.
        recyclerLayoutManager = LinearLayoutManagerWithSmoothScroller(RecyclerView.HORIZONTAL, false)
        ((binding as DelayedPagerBinding2).listBinding.P as DelayedRecyclerView).layoutManager = recyclerLayoutManager
        // Stored so snapHelperStart returns this attached helper instead of making a new one.
        val centerSnapHelper = CenterSnapHelper()
        snapHelper = centerSnapHelper
        centerSnapHelper.attachToRecyclerView((binding as DelayedPagerBinding2).listBinding.P as DelayedRecyclerView)
    }


    /**
     * Creates the component manager on first use, through the same lazy path as
     * onCreateWithComponent.
     */
    override fun provideValue(): Any = componentManager().generatedComponent()

    /**
     * If other activities remain below this one in the task, it just finishes. As the task's root
     * with a "from" extra, it starts HomeActivity before finishing, so a screen is left in the
     * task. Any exception along the way still ends in finish().
     */
    fun finishOrReturnHome() {
        try {
            if (!isTaskRoot) {
                finish()
                return
            }
            if (intent.extras != null) {
                if (intent.extras!!.containsKey("from")) {
                    // This local intent shadows the activity's intent for the rest of the block.
                    val intent = Intent(applicationContext, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                    return
                }
            }
            finish()
        } catch (e: Exception) {
            finish()
        }
    }
}
