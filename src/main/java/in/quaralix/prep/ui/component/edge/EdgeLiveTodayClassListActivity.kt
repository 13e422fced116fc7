/*
 * Shows today's live classes from a URL passed in the launching intent, lets the user narrow them
 * by subject, and opens whatever a tapped class points to. setupObservers asks the view model to
 * fetch, both at once and again five seconds later. setupListeners routes every courseState update
 * through handleTodayClassDataResponse into bindTodayClassModel. That method stores the model,
 * rebuilds filterList and the price banner, records planType and sets a fresh adapter. The subject
 * dialog calls onCategorySelected, which refilters the stored model, and row taps go through
 * openTodayClass to openTodayClassItem, which dispatches on the class type. The rest of the class
 * wires up Hilt's activity component by hand and keeps the saved-state holder in step with the
 * activity lifecycle.
 */
package `in`.quaralix.prep.ui.component.edge

import kotlinx.coroutines.Dispatchers
import app.chat.TodayClassAdapter
import app.analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.config.Constants
import app.config.TestActionCallback
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ToolbarListBinding
import app.download.DownloadManager
import extensions.observe
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.LiveClassTodayModel
import `in`.quaralix.prep.data.dto.edge.LiveClassTodayModelResponse
import `in`.quaralix.prep.data.dto.edge.TodayAllClassModel
import `in`.quaralix.prep.data.eventbus.LiveClassData
import `in`.quaralix.prep.data.eventbus.Navigater
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussCustomCategoryActivity
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import `in`.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import app.edge.delayedLoadCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.category.CategorySelectionListener
import app.notifications.NotificationRouter
import org.json.JSONObject
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import supply.ValueProvider
import app.injection.ActivityInjector

/**
 * Serves as the subject dialog's selection listener and as the test-action callback whose onCancel
 * the action button triggers; most of the other callbacks from these interfaces are left empty.
 */
@AndroidEntryPoint
class EdgeLiveTodayClassListActivity : BaseActivity(), CategorySelectionListener, TestActionCallback, ValueProvider {

    /**
     * Set in onCreate only when the application implements ValueProvider, and cleared in
     * onDestroy; it stays null otherwise.
     */
    var activityState: SavedStateHandleHolder? = null
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    /**
     * Monitor used only inside getComponentManager for the one-time creation.
     */
    val componentLock = Any()
    /**
     * Double-checked locking: two threads that both see null enter the lock in turn, and the inner
     * check lets only the first create a manager. Every later call returns that same instance, and
     * the assertion holds because the block assigns the field whenever it was null.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }
    @JvmField
    var injected = false

    /**
     * The injector runs when the activity's context becomes available, which happens inside
     * super.onCreate, so injection is done before the code that follows that call in onCreate.
     */
    init {
        addOnContextAvailableListener(ActivityInjector(this, 6))
    }

    /**
     * View models requested through the default provider are created by Hilt's activity factory,
     * which wraps the superclass factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * Delegates to the lazily created manager, so the first caller creates it.
     */
    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    /**
     * The null-safe call covers the case where onCreate never assigned a holder.
     */
    override fun onDestroy() {
        super.onDestroy()
        activityState?.clear()
    }

    /** This screen's binding and view model with their own types (the base keeps them untyped). */
    val screenBinding: ToolbarListBinding get() = binding as ToolbarListBinding
    /**
     * The cast throws if the base class holds some other view model type; getViewModelClass below
     * names EdgeViewModel so that the two match.
     */
    val screenModel: EdgeViewModel get() = viewModel as EdgeViewModel


    /**
     * Index into filterList of the subject that is pre-checked in the dialog; every bind resets it
     * to 0, "All Subjects".
     */
    var selectedCategoryIndex = 0
    /**
     * The last bound model; onCategorySelected filters its class list, so choosing a subject
     * before the first response only updates the label.
     */
    var todayModel: LiveClassTodayModel? = null
    /**
     * A new adapter replaces this one on every bind and on every subject choice.
     */
    var adapter: TodayClassAdapter? = null
    /**
     * Created on the first download and reused for later ones.
     */
    var downloadHelper: DownloadManager? = null
    /**
     * Dialog entries: "All Subjects" at index 0, followed by the model's filter values in order.
     */
    val filterList = ArrayList<String>()
    /**
     * Taken from paymentinfo index 3 during binding; while it is blank, onCancel does nothing.
     */
    var planType: String = ""
    /**
     * Appended after an underscore to the mock type. It is never assigned here, so a language of
     * "en" yields "en_".
     */
    var mockTypeSuffix = ""
    /**
     * Lets coroutine lambdas pass the activity, since `this` inside launch refers to the
     * CoroutineScope.
     */
    val activity: EdgeLiveTodayClassListActivity = this
    /**
     * Together with the next field, this is overwritten by each downloadLiveClass call before
     * anything is checked.
     */
    var pendingDownloadUrl: String? = ""
    var pendingDownloadFilename: String? = ""

    // Transparent status bar drawn over the window background.
    override fun onCreate(savedInstanceState: Bundle?) {
        val currentWindow = window
        // Resource id literal; this drawable becomes the window background and shows through the
        // transparent status bar.
        val drawable = resources.getDrawable(2131231156)
        // The window only paints statusBarColor when this flag is set, so the flag must come
        // before the colour.
        currentWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        currentWindow.statusBarColor = resources.getColor(android.R.color.transparent)
        currentWindow.setBackgroundDrawable(drawable)
        super.onCreate(savedInstanceState)
        // Only a ValueProvider application gets the saved-state holder wired up.
        if (getApplication() is ValueProvider) {
            val componentTracker = getComponentManager().getSavedStateHandleHolder()
            activityState = componentTracker
            // A holder that reports itself invalid receives this activity's default view model
            // creation extras.
            if (componentTracker.isInvalid) {
                activityState?.setExtras(this.defaultViewModelCreationExtras)
            }
        }
    }

    override fun createBinding(): ToolbarListBinding = ToolbarListBinding.inflate(layoutInflater)
    override fun getViewModelClass(): Class<EdgeViewModel> = EdgeViewModel::class.java

    override fun setupObservers() {
        // A "title" extra, when present, replaces the header label text; without one the layout's
        // own text stays.
        val extras = getIntent()
        if (extras != null) {
            val extrass = extras.extras
            if (extrass != null) {
                val result = extrass.getString("title")
                if (result != null) {
                    screenBinding.label6.setText(result)
                }
            }
        }

        // First fetch; the result arrives later through courseState, which setupListeners
        // observes.
        loadTodayClassFromIntent()
        // Shows filterList as single-choice items with the current index checked; a pick goes
        // through onCategorySelected and then closes the dialog.
        screenBinding.leftLayout.setOnClickListener {
            AlertDialog.Builder(this)
                .setSingleChoiceItems(filterList.toTypedArray(), selectedCategoryIndex) { dialog, which ->
                    onCategorySelected(which, filterList.toTypedArray())
                    dialog.dismiss()
                }
                .show()
        }
        // The catch only covers exceptions thrown while launching; failures inside the coroutines
        // are not caught here.
        try {
            // Refetches after 5000 ms. Because lifecycleScope is cancelled when the activity is
            // destroyed, leaving the screen early skips this fetch.
            lifecycleScope.launch {
                delay(5000)
                loadTodayClassFromIntent()
            }
            // A refresh event (a test's summary sends one) reloads today's classes.
            lifecycleScope.launch { delayedLoadCoroutine(this@EdgeLiveTodayClassListActivity) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Tapping this button calls onCancel, which opens the upgrade screen only when planType is
        // non-blank.
        screenBinding.actionButton.setOnClickListener { onCancel() }
    }

    /**
     * Sets up the toolbar back navigation and a vertical LinearLayoutManager for the list.
     */
    override fun initViews() {
        screenBinding.toolbar.setNavigationIcon(R.drawable.back_icon)
        setSupportActionBar(screenBinding.toolbar)
        screenBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        screenBinding.recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        screenBinding.recyclerView.setLayoutManager(layoutManager)
    }

    /**
     * Does nothing when there is no intent, no extras or no "url" extra; setupObservers calls it
     * twice.
     */
    fun loadTodayClassFromIntent() {
        val intent = getIntent()
        if (intent != null) {
            val extrass = intent.extras
            if (extrass != null) {
                val url = extrass.getString("url")
                if (url != null) {
                    screenModel.fetchTodayLiveClassData(url)
                }
            }
        }
    }

    override fun setupListeners() {
        // Every courseState emission is passed to handleTodayClassDataResponse.
        observe(screenModel.courseState, ::handleTodayClassDataResponse)
        screenBinding.backLayout.setOnClickListener { onBackPressed() }
    }

    /**
     * A Resource whose data or inner model is null leaves the screen as it is, so only states that
     * carry data change the list.
     */
    private fun handleTodayClassDataResponse(resource: Resource<LiveClassTodayModelResponse>) {
        resource.data?.liveClassTodayModelResponse?.let {
            bindTodayClassModel(it)
        }
    }

    /**
     * Runs on each response, and each run resets the subject state, so a repeated response brings
     * the dialog back to "All Subjects". The whole body sits in one try, so a failed cast on
     * paymentinfo is logged and skips whatever steps remain.
     */
    fun bindTodayClassModel(model: LiveClassTodayModel) {
        try {
            todayModel = model
            screenBinding.let {
                // Clearing first stops repeated responses from appending the subjects twice.
                filterList.clear()
                filterList.add("All Subjects")
                selectedCategoryIndex = 0

                // A null filter leaves leftLayout's visibility as it was, while an empty list
                // hides it. Otherwise the label shows filterList[0], which is "All Subjects".
                model.filter?.let {
                    filterList.addAll(it)

                    if (!model.filter.isNullOrEmpty()) {
                        screenBinding.leftLayout.visibility = View.VISIBLE
                        screenBinding.label1.text = filterList[0]
                    } else {
                        screenBinding.leftLayout.visibility = View.GONE
                    }
                }

                // When paymentinfo is missing, has fewer than four entries or holds a non-String at
                // index 3, planType is left blank and the bind continues.
                planType = model.paymentinfo?.getOrNull(3) as? String ?: ""

                // The price banner is shown only for non-premium users with a valid offer price.
                if (model.premium == 0 && !model.paymentinfo.isNullOrEmpty() && model.paymentinfo?.size!! > 3
                    && model.paymentinfo?.get(1).toString() != "" &&
                    !(model.paymentinfo?.get(2) as List<String>)[1].equals("-1.0", false) &&
                    !(model.paymentinfo?.get(2) as List<String>)[1].equals("-1", false) &&
                    model.paymentinfo?.get(3).toString().length >= 4) {

                    // Entries 0 and 1 of paymentinfo are shown as they are; entry 2 must be a list
                    // of at least two strings.
                    model.paymentinfo?.get(0)?.toString()?.let {
                        screenBinding.label5.text = it
                    }
                    model.paymentinfo?.get(1)?.toString()?.let {
                        screenBinding.label4.text = it
                    }

                    (model.paymentinfo?.get(2) as List<String>)[0]?.let {
                        // Only the part before the first dot is shown, so "999.0" becomes "999";
                        // the same applies to the line below.
                        screenBinding.label3.text = it.split(".")[0]
                    }
                    (model.paymentinfo?.get(2) as List<String>)[1]?.let {
                        screenBinding.label2.text = it.split(".")[0]
                    }

                    try {
                        if ((model.paymentinfo?.get(2) as List<String>)[1].equals("-1.0", false) ||
                            (model.paymentinfo?.get(2) as List<String>)[1].equals("-1", false)) {
                            screenBinding.label3.visibility = View.GONE
                            screenBinding.frameLayout.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Converts 82 dp to pixels; at density 2.0 that is 164 px of bottom padding
                    // for the list while the banner is visible.
                    val scale = resources.displayMetrics.density
                    val pxGridRv = (82 * scale).toInt()
                    screenBinding.recyclerView.setPadding(0, 0, 0, pxGridRv)
                    screenBinding.topLayout.visibility = View.VISIBLE

                } else {
                    // If any one banner condition fails, the banner is hidden.
                    screenBinding.topLayout.visibility = View.GONE
                }

                // Filters today's classes by subject off the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    // The subject is fixed to "All Subjects", so every class passes and the first
                    // bind always lists everything; onCategorySelected applies a narrower choice
                    // later.
                    val subject = "All Subjects"
                    val classes = model.allClassesList.filter { subject == "All Subjects" || it.classSubject == subject } ?: emptyList()
                    // The adapter is attached on the main thread, and its row taps call
                    // openTodayClass.
                    runOnUiThread {
                        adapter = TodayClassAdapter(activity, classes, "", ::openTodayClass)
                        screenBinding.recyclerView.adapter = adapter
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * categoryNames is ignored and filterList is read instead; an index beyond its size does
     * nothing. For example, with ["All Subjects", "Physics"], position 1 keeps only classes whose
     * classSubject equals "Physics", and position 0 keeps them all.
     */
    override fun onCategorySelected(position: Int, categoryNames: Array<String>) {
        if (filterList != null && filterList.size > position) {
            screenBinding.let {
                it.label1.setText(filterList[position])
                selectedCategoryIndex = position
                // With no model bound yet, only the label and the index change.
                todayModel?.let { model ->
                    val subject = filterList[position]
                    CoroutineScope(Dispatchers.IO).launch {
                        val classes = model.allClassesList.filter { subject == "All Subjects" || it.classSubject == subject } ?: emptyList()
                        runOnUiThread {
                            adapter = TodayClassAdapter(activity, classes, "", ::openTodayClass)
                            screenBinding.recyclerView.adapter = adapter
                        }
                    }
                }
            }
        }
    }


    override fun onPageSelected(position: Int) {}

    override fun onDismissRequested() {}


    /** A tapped row (card or its button): its class type picks what opens. */
    fun openTodayClass(item: Any?) {
        // A null item, or one that is not a TodayAllClassModel, is ignored.
        val data = item as? TodayAllClassModel ?: return
        // testObject is copied into a new mutable list; a null testObject stays null.
        openTodayClassItem(data.classType, data.classUrl, data.classtitle, data.uagent, data.testObject?.toMutableList(), data)
    }

    // Each event type opens its own screen; unknown types are routed through the navigation JSON.
    fun openTodayClassItem(
        eventType: String,
        actionUrl: String?,
        title: String,
        userAgent: String?,
        testList: MutableList<String>?,
        data: TodayAllClassModel
    ) {
        // The title is first URL-decoded and then stripped of HTML. For example,
        // "A%20%26amp%3B%20B" decodes to "A &amp; B" and renders as "A & B". If decoding throws,
        // the tap opens nothing.
        var title = title
        var url = actionUrl
        try {
            // From API 24 the overload that takes flags is used; older versions use the
            // single-argument form.
            title = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    URLDecoder.decode(
                        title,
                        "UTF-8"
                    ), Html.FROM_HTML_MODE_LEGACY
                ).toString()
            } else {
                Html.fromHtml(URLDecoder.decode(title, "UTF-8")).toString()
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            return
        }
        // Each branch has its own try, so a failure to start a screen is only logged; tracking
        // events are logged only while EventTracker.getInstance() is non-null.
        when (eventType) {
            "A" -> try {
                // The class URL is sent under the "summerUrl" key along with the decoded title.
                val i = Intent(this, SummaryAnalyticsActivity::class.java)
                i.putExtra("exam_name", title)
                i.putExtra("event_name", "A")
                i.putExtra("summerUrl", url)
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(i)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

            "E" -> try {
                // A missing or blank first entry returns from the whole method. The entries are
                // read by position: 0 is the mock URL, 1 is a language flag and 2 is used both as
                // the type prefix and as the language. A list shorter than three entries throws
                // inside the try and is only logged.
                if (testList == null || testList.isNullOrEmpty() || testList[0].isBlank()) return
                val argument_language = testList[1]
                // Flag "0" opens the mock directly, while any other value adds the otherTest and
                // nameOfOtherText extras.
                if (argument_language.equals("0", false)) {
                    val intent = Intent(this, MockFrameActivity::class.java)
                    intent.putExtra("mock_test_url", testList[0])
                    intent.putExtra("bundle.mock.type", testList[2] + "_" + mockTypeSuffix)
                    intent.putExtra("com.title.bundle.language", testList[2])
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("from_liveclass", true)
                    intent.putExtra("com.title.bundle.frame", "mock_test")
                    startActivity(intent)
                } else {
                    val i = Intent(this, MockFrameActivity::class.java)
                    i.putExtra("mock_test_url", testList[0])
                    i.putExtra("otherTest", true)
                    i.putExtra("nameOfOtherText", testList[2])
                    i.putExtra("bundle.mock.type", testList[2] + "_" + mockTypeSuffix)
                    i.putExtra("com.title.bundle.language", testList[2])
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    i.putExtra("from_liveclass", true)
                    i.putExtra("com.title.bundle.frame", "mock_test")
                    startActivity(i)
                }
                // The event is logged after the screen has been started, with the raw classtitle
                // rather than the decoded title.
                if (EventTracker.getInstance() != null) {
                    EventTracker.logContentEvent(
                        this, "click_" + data.classtitle,
                        "click_calender_mock_test", "live_class_events"
                    )
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

            "T" -> try {
                // The class URL is passed to the video screen unchanged.
                val intent = Intent(this, VideoActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("from_liveclass", true)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                if (EventTracker.getInstance() != null) {
                    EventTracker.logContentEvent(
                        this, "click_" + data.classtitle,
                        "click_calender_olive_video", "live_class_events"
                    )
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

            "Q" -> try {
                // The test loader opens with its auto-start flag set to false, so it does not
                // start the test on its own.
                val intents = Intent(this, TestLoaderActivity::class.java)
                intents.putExtra(
                    "_EXTRA_isFromHome",
                    true
                )
                intents.putExtra("from_edge", true)
                intents.putExtra("com.bundle.exam.name", title)
                intents.putExtra(Constants.EXTRA_TESTSERIES_DETAILS_URL, url)
                intents.putExtra(Constants.EXTRA_AUTO_START, false)
                intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intents)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

            "S" -> try {
                // A null or blank URL does nothing and logs no event.
                if (url != null && !url.isBlank()) {
                    val i = Intent(this, SolutionModuleActivity::class.java)
                    i.putExtra(Constants.SOLUTION_URL, url)
                    i.putExtra(Constants.IS_TEST_SOLUTION, true)
                    i.putExtra("from_liveclass", true)
                    i.putExtra(Constants.TEST_NAME, title)
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(i)
                    if (EventTracker.getInstance() != null) {
                        EventTracker.logContentEvent(
                            this, "click_" + data.classtitle,
                            "click_calender_solution_view", "live_class_events"
                        )
                    }
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

            "I" -> try {
                // Unlike the other branches, the event is logged before the screen is started and
                // is keyed on actionUrl, so it is recorded even if the launch then fails.
                if (EventTracker.getInstance() != null) {
                    EventTracker.logContentEvent(
                        this, "click_" + actionUrl,
                        "click_impartus_video", "live_class_events"
                    )
                }
                // The useragent extra is only added when it is non-blank; both paths otherwise
                // send the same extras.
                if (userAgent != null && !userAgent.isBlank()) {
                    val intent = Intent(this, ImpartusWebViewActivity::class.java)
                    intent.putExtra("web_url", actionUrl)
                    intent.putExtra("action_header", title)
                    intent.putExtra("useragent", userAgent)
                    intent.putExtra("from_liveclass", true)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, ImpartusWebViewActivity::class.java)
                    intent.putExtra("web_url", actionUrl)
                    intent.putExtra("action_header", title)
                    intent.putExtra("from_liveclass", true)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

            "Y" -> {
                try {
                    // The view log is submitted first. If that throws, the method returns without
                    // opening anything. The URL goes through Html.toHtml, so it is sent as HTML
                    // markup rather than raw text.
                    val values = mapOf(
                        Pair("c", title),
                        Pair("v", Html.toHtml(SpannableStringBuilder(url)))
                    )
                    screenModel.submitLiveClassLog(values)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                    return
                }
                try {
                    val intent = Intent(this, YoutubeVideoListActivity::class.java)
                    intent.putExtra("video_id", data.videoId)
                    intent.putExtra("video_name", data.classtitle)
                    intent.putExtra("channel_id", "0")
                    intent.putExtra("from_liveclass", true)
                    // The course id is concatenated into a string and ".0" is removed, so 12.0
                    // becomes "12".
                    intent.putExtra("course_id", ("" + data.courseId).replace(".0", ""))
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    if (EventTracker.getInstance() != null) {
                        EventTracker.logContentEvent(
                            this, "click_" + data.classtitle,
                            "click_calender_youtube", "live_class_events"
                        )
                    }
                } catch (ignored: Exception) {
                    // When the video screen cannot be started, the URL is opened with ACTION_VIEW
                    // in whatever app handles it, and the same event is logged.
                    try {
                        ignored.printStackTrace()
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(browserIntent)
                        if (EventTracker.getInstance() != null) {
                            EventTracker.logContentEvent(
                                this, "click_" + data.classtitle,
                                "click_calender_youtube", "live_class_events"
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            "D" -> try {
                // The URL is passed as the category id; unlike the other branches this intent gets
                // no NEW_TASK flag.
                if (url != null && !url.isBlank()) {
                    val i = Intent(this, DiscussCustomCategoryActivity::class.java)
                    i.putExtra("_EXTRA_TITLE", title)
                    i.putExtra(
                        "_EXTRA_CATEGORY_ID",
                        url
                    )
                    startActivity(i)
                    if (EventTracker.getInstance() != null) {
                        EventTracker.logContentEvent(
                            this, "click_" + data.classtitle,
                            "click_calender_discuss_view", "live_class_events"
                        )
                    }
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

            "P" -> try {
                // Starts a download with an empty file name. The event is logged whether or not
                // downloadLiveClass actually began a download.
                downloadLiveClass(LiveClassData(url, ""))
                if (EventTracker.getInstance() != null) {
                    EventTracker.logContentEvent(
                        this, "click_" + data.classtitle,
                        "click_calender_download", "live_class_events"
                    )
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

            "W" -> try {
                // Matches the "I" branch but opens NormalWebViewActivity with the decoded-title
                // flow and logs the event after starting.
                if (userAgent != null && !userAgent.isBlank()) {
                    val intent = Intent(this, NormalWebViewActivity::class.java)
                    intent.putExtra("web_url", url)
                    intent.putExtra("action_header", title)
                    intent.putExtra("useragent", userAgent)
                    intent.putExtra("from_liveclass", true)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, NormalWebViewActivity::class.java)
                    intent.putExtra("web_url", url)
                    intent.putExtra("action_header", title)
                    intent.putExtra("from_liveclass", true)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
                if (EventTracker.getInstance() != null) {
                    EventTracker.logContentEvent(
                        this,
                        "click_" + data.classtitle,
                        "click_calender_webview",
                        "live_class_events"
                    )
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

            else -> try {
                // An unknown type string is handed to Navigater, and the JSON it builds is parsed
                // and routed; bad JSON is only logged.
                val n = Navigater(eventType)
                val router = NotificationRouter()
                router.routeNotification(this, JSONObject(n.json))
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }
    }


    /**
     * Records the url and filename in the pending fields, then does nothing for a blank URL.
     * Offline, it reports an error to the view model instead of downloading. A blank filename is
     * passed on as "".
     */
    fun downloadLiveClass(data: LiveClassData) {
        try {
            pendingDownloadUrl = data.url
            pendingDownloadFilename = data.filename
            val url = pendingDownloadUrl
            if (url != null && !url.isBlank()) {
                if (downloadHelper == null) {
                    downloadHelper = DownloadManager(this)
                }
                val connectivityManager = App.getAppContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    val filename = pendingDownloadFilename
                    if (filename != null && !filename.isBlank()) {
                        if (downloadHelper != null) {
                            // The URL and name are registered on DownloadManager before
                            // downloadFromUrl is called on the instance.
                            DownloadManager.setDownloadUrlAndName(
                                url,
                                filename
                            )
                        }
                    } else if (downloadHelper != null) {
                        DownloadManager.setDownloadUrlAndName(
                            url,
                            ""
                        )
                    }
                    downloadHelper?.downloadFromUrl(this, url)
                } else {
                    // Posts error code -1 to the view model, and no download is started.
                    screenModel.postError(-1)
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    override fun onSubmit() {}

    /**
     * planType is non-blank only when paymentinfo held a String at index 3 during the last bind;
     * without that, the button does nothing.
     */
    override fun onCancel() {
        if (!planType.isBlank()) {
            val n = Intent(this, TestUpgradeActivity::class.java)
            n.putExtra("liveclass", true)
            n.putExtra("plan.type", planType)
            startActivity(n)
        }
    }

    override fun onActionSelected(action: String?, testInfo: Boolean) {}
}
