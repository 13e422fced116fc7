/*
 * Shows one section's articles. onCreate styles the window and then runs the base creation through
 * setupViewModel. initViews reads the section, title, date and date list from the intent, places
 * an ArticlesFragment in the frame and asks ArticlesViewModel to load that section and date.
 * setupListeners sends each LiveData result to handleResponse, which switches the loader and fills
 * the month label, toolbar title and fragment items. Date picks arrive in onSchedule, which
 * scrolls the date strip and relabels the month, while a lazily built, lock-guarded
 * ActivityComponentManager supplies the Hilt component and the saved-state holder that onDestroy
 * clears.
 */
package `in`.quaralix.prep.skholar.ui.component.articles

import androidx.viewbinding.ViewBindings

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.articles.ArticlesFragment
import app.base.BaseActivity
import app.binding.ArticlesBinding
import app.core2.ActionHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.datepicker.CenterSnapHelper
import app.datepicker.QuizDateCache
import app.discuss.ParentTouchListener
import supply.ValueProvider
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Status
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.skholar.data.models.articles.ArticlesModel
import `in`.quaralix.prep.skholar.ui.component.zenranix.ZenraNixSolutionActivity
import `in`.quaralix.prep.skholar.utils.LinearLayoutManagerWithSmoothScroller
import `in`.quaralix.prep.ui.component.home.HomeActivity
import app.listener.DateClickListener
import app.listener.QuizActionListener
import observers.LiveDataObserver
import app.scheduler.ProgressPanel
import scheduler.Logger
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.injection.ActivityInjector
import app.injection.AnalyticsLogger
import app.injection.ArticlesClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Serves as the quiz action, date click and value provider listener; of those callbacks only
 * onMessage, onSchedule, getLabel and provideValue do any work, while onResult, onSelect, onEvent
 * and onToggle are empty.
 */
class ArticlesActivity : BaseActivity(),
    QuizActionListener,
    DateClickListener,
    ValueProvider {

    companion object {
        @JvmField
        val DEFAULT_POSITION = 0
    }

    /**
     * Read from the _EXTRA_SECTION extra in initViews and passed to loadArticles as the section to
     * fetch.
     */
    var sectionId: String = ""
    /**
     * Sent to loadArticles unchanged when the intent carries no "date" extra.
     */
    var selected_date: String = "-1"
    /**
     * Used for the toolbar title and getLabel unless the intent carries _EXTRA_SECTION_TITLE.
     */
    var section_title: String = "Article"
    /**
     * Set to the first month only while it is still empty, so a later bind keeps the month label
     * from the first one.
     */
    var selected_month: String = ""
    /**
     * Index of the active date in dateList; onSchedule compares the new position with it to choose
     * the scroll target, and indexOf leaves it at -1 when the date is absent.
     */
    var current_date_position = 0
    /**
     * Volatile so a thread that skips the lock in componentManager still sees a fully assigned
     * reference.
     */
    @Volatile
    var component: ActivityComponentManager? = null
    val componentLock = Any()
    val articlesFiltered = HashMap<String, Any>()

    /**
     * Filled from _EXTRA_DATES_LIST; onSchedule parses its entries with parseDate, so each must be
     * in year-month-day form.
     */
    val dateList = ArrayList<String>()
    /**
     * Rebuilt on every bind together with dateValueList, paired by index: a month name and the
     * first date listed for that month.
     */
    val monthList = ArrayList<String>()
    val dateValueList = ArrayList<Any>()
    lateinit var recyclerLayoutManager: LinearLayoutManagerWithSmoothScroller
    lateinit var fragmentInstance: Fragment

    var activityState: SavedStateHandleHolder? = null
    @JvmField
    var injected = false

    /**
     * The injector is registered as a context-available listener, so it runs while super.onCreate
     * executes, before any injected state is used.
     */
    init {
        addOnContextAvailableListener(ActivityInjector(this, 0))
        HashMap<Any, Any>()
        HashMap<Any, Any>()
        ArrayList<Any>()
    }

    /**
     * Builds a fresh English-locale formatter on each call; parse throws ParseException when the
     * text does not begin with a year-month-day date.
     */
    fun parseDate(dateStr: String): Date {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val value: Date = dateFormat.parse(dateStr)
        return value
    }

    /**
     * The window is styled before super.onCreate, which only runs inside setupViewModel, so flags
     * and background are in place before the base creation inflates the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val W: Window = this.getWindow()

        val background: Drawable = this.resources.getDrawable(R.drawable.gradient_bg1)
        // Without this flag the transparent status bar colour set next has no effect.
        W.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        W.setStatusBarColor(resources.getColor(android.R.color.transparent))
        W.setBackgroundDrawable(background)
        setupViewModel(savedInstanceState)


    }

    /**
     * Runs the superclass onCreate first, then, only when the application is a ValueProvider,
     * fetches the saved-state holder and gives it the default creation extras if it reports itself
     * invalid.
     */
    fun setupViewModel(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (application is ValueProvider) {
            activityState = componentManager.getSavedStateHandleHolder()
            if (activityState!!.isInvalid()) {
                activityState!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * Wraps the default factory in Hilt's activity factory so ArticlesViewModel can be built with
     * its injected repository.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun provideValue(): Any {
        return componentManager.generatedComponent()
    }

    /**
     * With other activities below in the task it just finishes; as the task root with extras it
     * opens HomeActivity first so the user lands there, and any exception still ends in finish.
     */
    fun navigateBack() {
        try {
            if (!isTaskRoot) {
                finish()
            } else {
                val extras = intent.extras
                if (extras != null) {
                    val intent = Intent(applicationContext, HomeActivity::class.java)
                    startActivity(intent)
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
     * Double-checked locking: the outer null check skips the lock once a manager exists, and the
     * inner one stops two threads from each creating a manager.
     */
    val componentManager: ActivityComponentManager
        get() {
            if (component == null) {
                synchronized(componentLock) {
                    if (component == null) {
                        component = ActivityComponentManager(this as Activity)
                    }
                }
            }
            return component!!
        }

    override fun onDestroy() {
        super.onDestroy()
        if (activityState != null) {
            activityState!!.clear()
        }
    }

    override fun getViewModelClass(): Class<*> =
        ArticlesViewModel::class.java

    /**
     * Inflates activity_articles without a parent, looks up each required child by id and throws
     * NullPointerException naming the missing id's resource, then wraps the children and assembles
     * ArticlesBinding with the root cast to LinearLayout.
     */
    override fun createBinding(): ViewBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_articles, null, false)

        val frameLayout = ViewBindings.findChildViewById<View>(rootView, R.id.frameLayout) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.frameLayout)}")

        val toolbarView = ViewBindings.findChildViewById<View>(rootView, R.id.toolbarLayout)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.toolbarLayout)}")
        val toolbarLayout = ActionHolder.bindList(toolbarView)

        val firstLoaderView = ViewBindings.findChildViewById<View>(rootView, R.id.firstLoader)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstLoader)}")
        val firstLoader = ActionHolder.bindLoader(firstLoaderView)

        val imageLoaderView = ViewBindings.findChildViewById<View>(rootView, R.id.imageLoader)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.imageLoader)}")
        val imageLoaderLayout = imageLoaderView as RelativeLayout
        val imageLoader = ProgressPanel(imageLoaderLayout, 6, imageLoaderLayout)

        val emptyStateView = ViewBindings.findChildViewById<View>(rootView, R.id.empty_state)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.empty_state)}")
        val emptyState = Logger.bind(emptyStateView)

        return ArticlesBinding(rootView as LinearLayout, frameLayout, toolbarLayout, firstLoader, imageLoader, emptyState)
    }

    /**
     * Order matters here: fragmentInstance is assigned before loadArticles, because
     * bindArticlesModel reads that lateinit field once the result arrives.
     */
    override fun initViews() {
        if (intent != null) {
            if (intent.hasExtra("_EXTRA_SECTION")) {
                sectionId = intent.getStringExtra("_EXTRA_SECTION")!!
            }
            if (intent.hasExtra("_EXTRA_SECTION_TITLE")) {
                section_title = intent.getStringExtra("_EXTRA_SECTION_TITLE")!!
            }
        }
        val sectionTitle: String = section_title

        // Toolbar setup
        var drawable: Drawable = resources.getDrawable(R.drawable.ic_back_grey)
        drawable.setColorFilter(
            resources.getColor(R.color.colorPrimary),
            PorterDuff.Mode.SRC_ATOP
        )
        (binding as ArticlesBinding).toolbarLayout.toolbar.navigationIcon = drawable
        (binding as ArticlesBinding).toolbarLayout.dateLayout.visibility = View.GONE

        (binding as ArticlesBinding).toolbarLayout.titleText.text = sectionTitle
        (binding as ArticlesBinding).toolbarLayout.toolbar.setNavigationOnClickListener(
            ArticlesClickListener(
                this,
                0
            )
        )
        val recyclerContainer = findViewById<View>(R.id.date_subheading)
        val dateRecyclerContainer = recyclerContainer as RelativeLayout
        recyclerLayoutManager = LinearLayoutManagerWithSmoothScroller(0, false)
        (binding as ArticlesBinding).firstLoader.recyclerView.layoutManager = recyclerLayoutManager
        val snapHelper = CenterSnapHelper()
        snapHelper.attachToRecyclerView((binding as ArticlesBinding).firstLoader.recyclerView)

        if (intent != null) {
            val articleDates: ArrayList<Parcelable>? =
                intent.getParcelableArrayListExtra("_EXTRA_DATES_LIST")
            if (articleDates != null) {
                @Suppress("UNCHECKED_CAST")
                dateList.addAll(articleDates as ArrayList<String>)
                val activeDate: String? = intent.getStringExtra("date")
                if (activeDate != null) {
                    // Example: for a list of three dates where the "date" extra equals the second,
                    // the position becomes 1; an empty list or an unmatched date gives -1.
                    current_date_position = if (dateList.size > 0) dateList.indexOf(activeDate) else -1
                }
            }
        }
        (binding as ArticlesBinding).firstLoader.emptyState.setOnTouchListener(ParentTouchListener(1))
        (binding as ArticlesBinding).toolbarLayout.toolbar.setNavigationOnClickListener(
            ArticlesClickListener(
                this,
                1
            )
        )

        // selected_date is replaced only when "date" is present; otherwise the "-1" default goes
        // to the request.
        val bundle = this.intent.extras
        if (bundle!!.containsKey("date")) {
            selected_date = this.intent.getStringExtra("date")!!
        }
        sectionId = this.intent.getStringExtra("_EXTRA_SECTION")!!
        // Stores this activity in the fragment class's shared field, so any ArticlesFragment can
        // reach it.
        ArticlesFragment.sharedCache = this
        val sectionArgs = Bundle()
        sectionArgs.putString("_EXTRA_FRAGMENT_DATE", "")
        val fragment = ArticlesFragment()
        fragment.arguments = sectionArgs
        this.fragmentInstance = fragment
        val manager: FragmentManager = supportFragmentManager
        val ft: FragmentTransaction = AnalyticsLogger.beginTransaction(manager, manager)
        ft.replace(R.id.frameLayout, fragmentInstance, null)
        // commitAllowingStateLoss avoids the exception a plain commit throws after the state has
        // been saved.
        ft.commitAllowingStateLoss()
        (viewModel as ArticlesViewModel).loadArticles(sectionId, selected_date)
    }

    override fun setupObservers() {
    }

    override fun onBackPressed() {
        super.onBackPressed()
        navigateBack()
    }

    override fun setupListeners() {

        // Observed with this activity as lifecycle owner; each value of articlesLiveData is passed
        // to handleResponse.
        LiveDataObserver.observe(
            this,
            (this.viewModel as ArticlesViewModel).articlesLiveData,
            this::handleResponse
        )


    }

    /**
     * LOADING shows the loader, SUCCESS binds data and requires it to be non-null, and ERROR binds
     * only when stale data came along; a null resource or any other status is ignored.
     */
    fun handleResponse(resource: Resource<ArticlesModel>?) {
        val data = resource?.data

        when (resource?.status) {
            Status.LOADING -> {
                showLoading(true)
                return

            }
            Status.SUCCESS -> {
                bindArticlesModel(data!!)
                return

            }
            Status.ERROR -> {
                if (data != null) {
                    bindArticlesModel(data)
                }
                return

            }


            else -> return

        }


    }


    /**
     * Swaps the loader panel and the fragment frame so that only one of them is visible.
     */
    fun showLoading(isShowing: Boolean) {
        if (isShowing) {
            ((binding as ArticlesBinding).imageLoader.extra as View).visibility = View.VISIBLE
            (binding as ArticlesBinding).frameLayout.visibility = View.GONE
        } else {
            ((binding as ArticlesBinding).imageLoader.extra as View).visibility = View.GONE
            (binding as ArticlesBinding).frameLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Each month entry whose name and date list are both non-null adds one monthList entry, so
     * months with a null name or a null date list are dropped; example: two entries, the second
     * with a null date list, give a monthList of size 1.
     */
    fun bindArticlesModel(data: ArticlesModel) {

        val months = data.nPostDates
        monthList.clear()
        dateValueList.clear()
        if (months != null) {
            for (monthData in months) {
                val month = monthData.nMonth
                val dateList = monthData.nDateList
                if (month != null && dateList != null) {
                    monthList.add(month)
                    dateValueList.add(dateList[0])
                }
            }
        }
        // The date layout is shown and the empty state hidden only when at least one month exists;
        // otherwise the layout stays hidden as set in initViews.
        if (monthList.size > 0) {
            if (selected_month.length == 0) {
                selected_month = monthList[0]
            }

            (binding as ArticlesBinding).toolbarLayout.dateLayout.visibility = View.VISIBLE

            (binding as ArticlesBinding).firstLoader.emptyState.visibility = View.GONE

            (binding as ArticlesBinding).toolbarLayout.dateLayout.setOnClickListener(
                ArticlesClickListener(
                    this,
                    2
                )
            )
            (binding as ArticlesBinding).toolbarLayout.monthText.text = selected_month

        }
        showLoading(false)

        val list = ArrayList<Any>()
        val content = data.nContent
        if (content != null) {
            val title: String? = content.nTitleText
            // A content title replaces the toolbar text, but section_title is left unchanged, so
            // getLabel still returns the intent's title.
            if (title != null) {
                (binding as ArticlesBinding).toolbarLayout.titleText.text = title
            }

            val articles = content.nArticles
            if (articles != null) {
                for (articleData in articles) {
                    list.add(articleData)
                }
            }
        }

        (fragmentInstance as? ArticlesFragment)?.let { articlesFragment ->
            val items = articlesFragment.items
            items.clear()
            items.addAll(list)
            articlesFragment.showState(articlesFragment.currentState)

        }


    }

    @Override
    override fun onResult(text: String, fragment: ArticlesFragment) {

    }

    @Override
    override fun onSelect(position: Int, first: String, second: String, checked: Boolean) {

    }

    @Override
    override fun onMessage(date: String) {
        // The cached quizOnDate is cleared before ZenraNixSolutionActivity is opened for the given
        // date.
        QuizDateCache.instance().quizOnDate = null
        // The chosen date travels as _EXTRA_DATE.
        val intent = Intent(this, ZenraNixSolutionActivity::class.java)
        intent.putExtra("_EXTRA_DATE", date)
        startActivity(intent)
    }

    @Override
    override fun onEvent(fragment: ArticlesFragment) {

    }

    @Override
    override fun onToggle(enabled: Boolean) {

    }

    /** The listener's label: the section title. */
    override fun getLabel(): String = getToolbarTitle()

    /**
     * Returns the intent's title, not any content title shown later in the toolbar.
     */
    fun getToolbarTitle(): String {
        return section_title
    }

    /**
     * Moving back scrolls to the position itself, otherwise to position + 6; example: from 10,
     * choosing 4 scrolls to 4 and choosing 12 scrolls to 18.
     */
    override fun onSchedule(position: Int, selectedDate: Date?, isSelected: Boolean) {
        if (current_date_position > position) {
            (binding as ArticlesBinding).firstLoader.recyclerView.smoothScrollToPosition(position)
        } else {
            (binding as ArticlesBinding).firstLoader.recyclerView.smoothScrollToPosition(position + 6)
        }

        // Stored before the label update so the next call compares against this pick; the label
        // formats dateList[position] as full month name, comma and year in English.
        current_date_position = position
        if (dateList.size > 0) {
            (binding as ArticlesBinding).toolbarLayout.monthText.text = run {
                if (dateList.size > 0) {
                    val formatter = SimpleDateFormat("MMMM, yyyy", Locale.ENGLISH)
                    val date = parseDate(dateList[position])
                    formatter.format(date)
                } else {
                    ""
                }
            }
        }
    }


}
