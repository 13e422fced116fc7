/*
 * Shows a summary fetched for a URL passed in the launching intent, optionally uploading a
 * recorded voice file along with the request. setupObservers reads the extras, builds the audio
 * part, checks the network and calls loadSummary. loadSummary shows an animated loading panel and
 * launches LoadSummaryDataCoroutine in the view model's scope. Results come back through
 * summaryLiveData, which setupListeners routes to showSummary. That method shows either an error
 * message or a list built from the blocks, turning "metered" points into coloured meter sections
 * and using paymentInfo to set up section1. sendFile and premiumStatus carry state between
 * summaries, and sendFile is kept in saved instance state.
 */
package `in`.quaralix.prep.ui.component.brinerex.summary

import kotlinx.coroutines.launch

import androidx.viewbinding.ViewBindings

import app.binding.ListScreenBinding
import app.dispatch.HiltInjectedActivity
import app.util.CommonUtils
import coroutinecore.CoroutineLauncher
import multiadapter.AdapterContext
import app.scheduler.ProgressPanel
import messages.MessagePanel
import overlays.LoadingPanel
import brinerex.loadSummaryCoroutine
import brinerex.refreshBrineRexCoroutine
import brinerex.SummaryClickListener
import brinerex.syncSummaryCoroutine
import androidx.viewbinding.ViewBinding
import observers.LiveDataObserver
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import viewmodels.LoadSummaryDataCoroutine
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.anastr.speedviewlib.components.Section
import com.google.android.material.appbar.AppBarLayout
import com.ldoublem.loadingviewlib.view.LVCircularZoom
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.brinerex.BrineRexViewModel
import `in`.quaralix.prep.views.SiriVisualView
import java.io.File

class SkvSummaryActivity : HiltInjectedActivity(5) {

    /**
     * Built only in showSummary when the summary text is non-null; each accepted summary replaces
     * it with a new adapter.
     */
    private var summaryAdapter: AdapterContext? = null
    /**
     * Built in setupObservers from filesDir/voice.wav only when the send-file extra is true and
     * sendFile is still true. Set back to null after any summary without an error.
     */
    var audioPart: MultipartBody.Part? = null
    /**
     * When true, and the next summary has the same premium value as premiumStatus, showSummary
     * skips rebuilding the list and payment views. This file only ever sets it to false.
     */
    @JvmField var premiumPending = false
    @JvmField
    var summaryUrl: String = ""
    /**
     * Starts true and becomes false after the first summary without an error. It is saved under
     * "skv_summary_send_file" and read back in onAfterCreate, so false stops setupObservers from
     * attaching the audio again.
     */
    private var sendFile = true
    /**
     * Starts at -1, so the first summary differs from it unless its premium value is also -1. It
     * is updated after every summary without an error.
     */
    private var premiumStatus = -1

    companion object {
        /**
         * Bottom padding in dp given to the list while section1 is visible. For example, at
         * density 2.0 this becomes 216 px.
         */
        private const val COMMON_PADDING_DP = 108
    }

    private val uiHandler = Handler(Looper.getMainLooper())
    private val paymentChecks = HashMap<String, Int>()

    /**
     * The window flags, status bar colour and background are set before super.onCreate, so they
     * apply before the base class builds the screen. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
     * for statusBarColor to take effect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val window = window
        val drawable = resources.getDrawable(R.drawable.common_background2)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(drawable)
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates the layout and looks up each required child in a fixed order. id is set before each
     * lookup, so when a lookup returns null, the final throw names that view's resource. The app
     * bar, the LinearLayout and the second RelativeLayout are only checked for presence and are
     * not passed to the binding. Children found inside a sub-view are wrapped in their own panel
     * objects.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558483, null, false)
        var id = 2131361950
        if ((ViewBindings.findChildViewById<View>(view, 2131361950) as AppBarLayout?) != null) {
            id = 2131362209
            val button = ViewBindings.findChildViewById<View>(view, 2131362209) as AppCompatButton?
            if (button != null) {
                id = 2131363064
                if ((ViewBindings.findChildViewById<View>(view, 2131363064) as LinearLayout?) != null) {
                    id = 2131363273
                    val progressView = ViewBindings.findChildViewById<View>(view, 2131363273)
                    if (progressView != null) {
                        val progressLayout = progressView as LinearLayout
                        val progress = ProgressPanel(progressLayout, 5, progressLayout)
                        id = 2131363557
                        val section1 = ViewBindings.findChildViewById<View>(view, 2131363557) as RelativeLayout?
                        if (section1 != null) {
                            id = 2131363566
                            if ((ViewBindings.findChildViewById<View>(view, 2131363566) as RelativeLayout?) != null) {
                                id = 2131363628
                                val section2 = ViewBindings.findChildViewById<View>(view, 2131363628) as RelativeLayout?
                                if (section2 != null) {
                                    id = 2131363650
                                    val loading = ViewBindings.findChildViewById<View>(view, 2131363650) as RelativeLayout?
                                    if (loading != null) {
                                        id = 2131363791
                                        val list = ViewBindings.findChildViewById<View>(view, 2131363791) as RecyclerView?
                                        if (list != null) {
                                            id = 2131363928
                                            val searchBarView = ViewBindings.findChildViewById<View>(view, 2131363928)
                                            if (searchBarView != null) {
                                                val searchBarLayout = searchBarView as RelativeLayout
                                                // This lookup searches inside searchBarView rather
                                                // than the root. A miss is reported here, using the
                                                // sub-view's resources, instead of through id.
                                                val messageText =
                                                    ViewBindings.findChildViewById<View>(searchBarView, 2131364246) as AppCompatTextView?
                                                if (messageText == null) {
                                                    val resourceName =
                                                        searchBarView.resources.getResourceName(2131364246)
                                                    throw NullPointerException("Missing required view with ID: $resourceName")
                                                }
                                                val searchBar = MessagePanel(searchBarLayout, searchBarLayout, messageText, 25)
                                                id = 2131364143
                                                val toolbar = ViewBindings.findChildViewById<View>(view, 2131364143) as Toolbar?
                                                if (toolbar != null) {
                                                    id = 2131364212
                                                    val titleText = ViewBindings.findChildViewById<View>(view, 2131364212) as AppCompatTextView?
                                                    if (titleText != null) {
                                                        id = 2131364448
                                                        val subtitleText =
                                                            ViewBindings.findChildViewById<View>(view, 2131364448) as AppCompatTextView?
                                                        if (subtitleText != null) {
                                                            id = 2131364584
                                                            val tabSelectorView = ViewBindings.findChildViewById<View>(view, 2131364584)
                                                            if (tabSelectorView != null) {
                                                                // panelId follows the three lookups inside
                                                                // tabSelectorView separately from id. A miss there
                                                                // throws at the inner throw, naming the first
                                                                // missing child.
                                                                var panelId = 2131363130
                                                                val zoom =
                                                                    ViewBindings.findChildViewById<View>(tabSelectorView, 2131363130) as LVCircularZoom?
                                                                if (zoom != null) {
                                                                    panelId = 2131363894
                                                                    val visualizer =
                                                                        ViewBindings.findChildViewById<View>(tabSelectorView, 2131363894) as SiriVisualView?
                                                                    if (visualizer != null) {
                                                                        val tabSelectorLayout = tabSelectorView as RelativeLayout
                                                                        panelId = 2131364600
                                                                        val statusText =
                                                                            ViewBindings.findChildViewById<View>(tabSelectorView, 2131364600) as TextView?
                                                                        if (statusText != null) {
                                                                            val tabSelector = LoadingPanel(
                                                                                tabSelectorLayout, zoom, visualizer,
                                                                                tabSelectorLayout, statusText, 26
                                                                            )
                                                                            // Casting the root to RelativeLayout requires the
                                                                            // layout's root to be a RelativeLayout; otherwise a
                                                                            // ClassCastException is thrown instead of the
                                                                            // missing-view error.
                                                                            return ListScreenBinding(
                                                                                view as RelativeLayout, button,
                                                                                progress, section1, section2, loading, list,
                                                                                searchBar, toolbar, titleText, subtitleText, tabSelector
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                                val resourceName =
                                                                    tabSelectorView.resources.getResourceName(panelId)
                                                                throw NullPointerException("Missing required view with ID: $resourceName")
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
                }
            }
        }
        // Reached only when a top-level lookup fails. id then holds the id of the first view that
        // came back null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<*> {
        // Every `viewModel as BrineRexViewModel` cast in this activity depends on this returning
        // BrineRexViewModel.
        return BrineRexViewModel::class.java
    }

    override fun setupObservers() {
        try {
            val intentExtras = intent.extras
            if (intentExtras != null) {
                val url = intentExtras.getString("url")
                // The length check includes the null and empty checks. For example, "abcd" (4
                // characters) is ignored, while "abcde" is accepted.
                if ((url != null) && (!(url).isNullOrEmpty()) && (url.length > 4)) {
                    summaryUrl = url
                }
            }
            // Bundle.getBoolean returns false for a missing key, and null extras give null, which
            // matches neither branch test. So audio is attached only when the extra is explicitly
            // true and sendFile is still true; every other case leaves audioPart null.
            if (intent.extras?.getBoolean("skv_summary_send_file") == false || !sendFile) {
                audioPart = null
            } else {
                if (intent.extras?.getBoolean("skv_summary_send_file") == true) {
                    try {
                        val voiceFile = File(filesDir, "voice.wav")
                        val fileName = voiceFile.name
                        audioPart = MultipartBody.Part.createFormData(
                            "audio",
                            fileName,
                            voiceFile.asRequestBody("audio/*".toMediaTypeOrNull())
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    audioPart = null
                }
            }

            // Online, the screen switches to the loading state and starts the fetch. Offline, it
            // shows the empty state (section2), hides the loading panel and stops its animation
            // without starting a fetch.
            if (CommonUtils.isNetworkConnected(this)) {
                showContentState(true, false)
                if (!(summaryUrl).isNullOrEmpty()) {
                    if (audioPart != null) {
                        loadSummary(summaryUrl, audioPart)
                    } else {
                        loadSummary(summaryUrl, null)
                    }
                } else {
                    finish()
                }

            } else {
                showContentState(false, false)
                ((binding as ListScreenBinding).tabSelector.root as RelativeLayout).visibility = View.GONE
                try {
                    stopLoadingAnimation()
                } catch (e: Exception) {
                    //  do nothing
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Launched in lifecycleScope, so it is cancelled when the activity is destroyed. A
            // failure inside the coroutine is not caught by this try, which only covers the launch
            // call.
            lifecycleScope.launch { loadSummaryCoroutine(this@SkvSummaryActivity) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Runs independently of the launch above; the two coroutines are not ordered relative
            // to each other.
            lifecycleScope.launch { syncSummaryCoroutine(this@SkvSummaryActivity) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * With no saved state, sendFile keeps its initial true. getBoolean gives false if the key was
     * never written.
     */
    override fun onAfterCreate(savedInstanceState: Bundle?) {

        savedInstanceState?.let {
            sendFile = it.getBoolean("skv_summary_send_file")
        }
    }

    /**
     * When this activity is the task root and its intent has a "com.from" extra, it starts a new
     * SkvSummaryActivity with an intent carrying no extras before finishing. In every other case
     * it just finishes, including when an exception is thrown.
     */
    fun closeActivity() {
        try {
            if (isTaskRoot) {
                val intent = intent
                if (intent == null || intent.extras == null || !intent.extras!!
                        .containsKey("com.from")
                ) {
                    finish()
                } else {
                    startActivity(Intent(this, SkvSummaryActivity::class.java))
                    finish()
                }
            } else {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * Each value posted to summaryLiveData goes to handleSummaryDataResponse, which ignores
     * resources whose data is null.
     */
    override fun setupListeners() {
        LiveDataObserver.observe(
            this,
            (viewModel as BrineRexViewModel).summaryLiveData,
            ::handleSummaryDataResponse
        )
    }

    private fun handleSummaryDataResponse(resource: Resource<SkvSummaryModel>) {
        resource.data?.let { showSummary(it) }
    }

    /**
     * Sets the back icon, subtitle and a vertical layout manager for the list.
     * SummaryClickListener gets this activity and an int: 0 for toolbar navigation, 1 for the
     * progress panel, and 2 for the action button in showSummary.
     */
    override fun initViews() {
        try {
            val drawable = resources.getDrawable(R.drawable.icon_back_icon_3)
            (binding as ListScreenBinding).toolbar.navigationIcon = drawable
            (binding as ListScreenBinding).subtitleText.text = "Summary"
            (binding as ListScreenBinding).toolbar.setNavigationOnClickListener(SummaryClickListener(this, 0))
            (binding as ListScreenBinding).list.layoutManager = LinearLayoutManager(this)
            ((binding as ListScreenBinding).progress.root as LinearLayout).setOnClickListener(SummaryClickListener(this, 1))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Can be called with an explicit audio part or null. The fetch is launched whenever the device
     * is online. The loading panel is touched only when the "skv_summary_loading_text" extra is
     * non-empty: it is shown with that text when audio is attached, and hidden otherwise. Without
     * the extra, its visibility is left unchanged.
     */
    fun loadSummary(url: String, audioPart: MultipartBody.Part?) {
        //check network
        if (CommonUtils.isNetworkConnected(this.applicationContext)) {
            val from = intent.extras?.getString("skv_summary_loading_text")
            if (from != null && !(from).isNullOrEmpty()) {
                if (audioPart != null) {
                    ((binding as ListScreenBinding).tabSelector.statusText as TextView).text = from
                    ((binding as ListScreenBinding).tabSelector.root as RelativeLayout).visibility = View.VISIBLE
                    try {
                        ((binding as ListScreenBinding).tabSelector.zoom as LVCircularZoom).setViewColor(Color.parseColor("#4d97ff"))
                        val zoom = (binding as ListScreenBinding).tabSelector.zoom as LVCircularZoom
                        zoom.stopAnim()
                        zoom.startAnim(500)
                        ((binding as ListScreenBinding).tabSelector.visualizer as SiriVisualView).setAnimationState(true)
                        ((binding as ListScreenBinding).tabSelector.visualizer as SiriVisualView).isActive = true
                        val visualizer = (binding as ListScreenBinding).tabSelector.visualizer as SiriVisualView
                        // Keeps minScale at least 0.5. For example, amplitude 0.3 gives 0.5, and
                        // amplitude 0.8 gives 0.8.
                        visualizer.minScale = maxOf(0.5f, visualizer.amplitude)
                        ((binding as ListScreenBinding).tabSelector.visualizer as SiriVisualView).paint.color = Color.WHITE
                        ((binding as ListScreenBinding).tabSelector.visualizer as SiriVisualView).offset = -0.1f
                    } catch (e: Exception) {
                        //  do nothing
                    }
                } else {
                    ((binding as ListScreenBinding).tabSelector.root as RelativeLayout).visibility = View.GONE
                }
            }
            // Runs in the view model's scope rather than lifecycleScope, so it is tied to the view
            // model's lifetime. This activity receives the outcome only through summaryLiveData.
            CoroutineLauncher.launch(
                (viewModel as BrineRexViewModel).viewModelScope,
                block = LoadSummaryDataCoroutine(viewModel, url, audioPart)
            )
        } else {
            ((binding as ListScreenBinding).tabSelector.root as RelativeLayout).visibility = View.GONE
            try {
                stopLoadingAnimation()
            } catch (e: Exception) {
                //  do nothing
            }
            showContentState(false, false)
        }
    }

    /**
     * Only stops the two animations; callers hide the panel by setting its visibility separately.
     * Its own catch means no exception reaches the caller.
     */
    fun stopLoadingAnimation() {
        try {
            ((binding as ListScreenBinding).tabSelector.visualizer as SiriVisualView).setAnimationState(false)
            ((binding as ListScreenBinding).tabSelector.zoom as LVCircularZoom).stopAnim()
        } catch (e: Exception) {
            //  do nothing
        }
    }

    /**
     * Converts dp to pixels by multiplying by the display density and truncating. For example, 108
     * dp at density 2.75 gives 297 px. Left, top and right padding are reset to 0.
     */
    fun setBottomPaddingDp(list: RecyclerView, paddingDp: Int) {
        val scale = resources?.displayMetrics?.density
        paddingDp.toString()
        if (scale != null) {
            val paddingPx = (paddingDp * scale).toInt()
            list.setPadding(0, 0, 0, paddingPx)
        }
    }

    /**
     * Selects one of three states. Loading shows only the loading view. Empty (hasData false)
     * shows section2. Data shows the list. hasData is ignored while showLoading is true.
     */
    fun showContentState(showLoading: Boolean, hasData: Boolean) {
        try {
            if (showLoading) {
                (binding as ListScreenBinding).loading.visibility = View.VISIBLE
                (binding as ListScreenBinding).section2.visibility = View.GONE
                (binding as ListScreenBinding).list.visibility = View.GONE
            } else {
                (binding as ListScreenBinding).loading.visibility = View.GONE
                if (!hasData) {
                    (binding as ListScreenBinding).section2.visibility = View.VISIBLE
                    (binding as ListScreenBinding).list.visibility = View.GONE
                } else {
                    (binding as ListScreenBinding).section2.visibility = View.GONE
                    (binding as ListScreenBinding).list.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A non-empty error hides everything except the message panel, which shows the error text.
     * That path leaves premiumStatus, premiumPending, audioPart and sendFile untouched, so a later
     * load can still attach the audio.
     */
    fun showSummary(data: SkvSummaryModel) {
        try {
            val error = data.error
            if (error != null && !(error).isNullOrEmpty())
            {
                ((binding as ListScreenBinding).tabSelector.root as RelativeLayout).visibility = View.GONE
                try {
                    stopLoadingAnimation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                (binding as ListScreenBinding).loading.visibility = View.GONE
                (binding as ListScreenBinding).section2.visibility = View.GONE
                (binding as ListScreenBinding).list.visibility = View.GONE
                ((binding as ListScreenBinding).searchBar.root as RelativeLayout).visibility = View.VISIBLE
                ((binding as ListScreenBinding).searchBar.messageText as AppCompatTextView).text = data.error
            } else {

                // Keeps the accepted summary in the LargeDataHandler instance; nothing is stored
                // if getInstance returns null.
                LargeDataHandler.getInstance()?.setSkvSummaryData(data)

                // Launched in lifecycleScope without waiting, so the views below are updated
                // before the coroutine necessarily runs.
                lifecycleScope.launch { refreshBrineRexCoroutine() }

                // The rebuild is skipped only when premiumPending is true and the premium value
                // equals the one stored from the previous summary.
                if (data.premium != premiumStatus || !premiumPending) {
                    if (data.blocks.isEmpty()) {
                        // no action needed
                    } else {
                        for (i in data.blocks) {
                            // Each "metered" block gets divisions from 0 to 1 and one Section per
                            // interval. For example, points [0, 50, 100] with two colours give
                            // divisions [0, 0.5, 1] and sections 0–0.5 and 0.5–1.
                            if (i.blockType == "metered") {
                                // Both lists are replaced with new empty ones first, so a repeated
                                // summary does not append to older divisions or sections.
                                i.content?.meter?.divisions = ArrayList()
                                i.content?.meter?.sectionsList = ArrayList()

                                val points = i.content?.meter?.points
                                if (!points.isNullOrEmpty()) {
                                    if (points.isNotEmpty()) {
                                        // With fewer than two points, divisions and sectionsList
                                        // stay empty.
                                        if (points.size >= 2) {
                                            // Meter points become offsets from 0 to 1 relative to the last point
                                            val max = points[points.size - 1]
                                            // The first entry is always 0 and the last always 1,
                                            // whatever their values. For example, [20, 50, 100]
                                            // also gives [0, 0.5, 1]. Position comes from indexOf,
                                            // which finds the first equal value, so duplicates
                                            // take that value's position: [0, 100, 100] gives [0,
                                            // 1.0, 1.0].
                                            points.forEach {
                                                val point = it
                                                if (points.indexOf(point) == 0) {
                                                    i.content?.meter?.divisions?.add(0.0f)
                                                } else if (points.indexOf(point) == points.size - 1) {
                                                    i.content?.meter?.divisions?.add(1.0f)
                                                } else {
                                                    i.content?.meter?.divisions?.add((point.toFloat()) / (max.toFloat()))
                                                }
                                            }
                                            val divisions = i.content?.meter?.divisions
                                            val colors = i.content?.meter?.colors
                                            // Sections are built only when there is exactly one
                                            // colour per interval, for example 2 colours for 3
                                            // points; otherwise sectionsList stays empty. An
                                            // unparseable colour makes Color.parseColor throw,
                                            // which the outer catch handles, skipping everything
                                            // after it in this method, including the state updates
                                            // at the end.
                                            if (divisions != null && colors != null && colors.size == points.size - 1) {
                                                if (divisions.size > 2) {
                                                    // For n divisions, this builds n−1 sections, each
                                                    // running from divisions[j] to divisions[j+1] in
                                                    // colour j.
                                                    for (j in 0..divisions.size - 2) {
                                                        i.content?.meter?.sectionsList?.add(Section(Color.parseColor(i.content?.meter?.colors?.get(j)),
                                                            24,
                                                            divisions[j],
                                                            divisions[j + 1],
                                                            0.0f))
                                                    }
                                                } else {
                                                    // With exactly two divisions there is one interval,
                                                    // built from colour 0 between divisions[0] and
                                                    // divisions[1].
                                                    i.content?.meter?.sectionsList?.add(Section(Color.parseColor(i.content?.meter?.colors?.get(0)),
                                                        24,
                                                        divisions[0],
                                                        divisions[1],
                                                        0.0f))
                                                }
                                            } else {
                                                // No action needed
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    ((binding as ListScreenBinding).tabSelector.root as RelativeLayout).visibility = View.GONE
                    try {
                        stopLoadingAnimation()
                    } catch (e: Exception) {
                        //  do nothing
                    }

                    // A null summary shows the empty state, since the adapter needs a summary.
                    if (data.summary == null) {
                        // Empty state: section2 is shown and the list stays hidden.
                        showContentState(false, false)
                    } else {
                        showContentState(false, true)
                        // The adapter gets all blocks, including the meter sections prepared
                        // above.
                        summaryAdapter = AdapterContext(this, data.blocks, data.summary!!)
                        (binding as ListScreenBinding).list.adapter = summaryAdapter
                    }


                    (binding as ListScreenBinding).actionButton.setOnClickListener(SummaryClickListener(this, 2))

                    // section1 and its matching list padding appear only for premium 0; any other
                    // value hides section1 and removes the padding.
                    if (data.premium == 0) {

                        // Needs at least three entries; the isNotEmpty check is covered by the
                        // size test. Entry 0 becomes the title and entry 1 the button text.
                        if (data.paymentInfo.isNotEmpty() && data.paymentInfo.size > 2) {
                            (binding as ListScreenBinding).titleText.text = data.paymentInfo[0].toString()
                            (binding as ListScreenBinding).actionButton.text = data.paymentInfo[1].toString()

                            // section1 is shown only when entries 0 and 1 are non-empty and a
                            // fourth entry is a String of at least 4 characters. For example, a
                            // size-3 list always hides section1. A non-String fourth entry throws
                            // from the cast, which the outer catch handles.
                            if (data.paymentInfo[0] != "" && data.paymentInfo[1] != "") {
                                if (data.paymentInfo.size > 3 && (data.paymentInfo[3] as String).length >= 4) {
                                    (binding as ListScreenBinding).section1.visibility = View.VISIBLE
                                    setBottomPaddingDp((binding as ListScreenBinding).list, COMMON_PADDING_DP)
                                } else {
                                    setBottomPaddingDp((binding as ListScreenBinding).list, 0)
                                    (binding as ListScreenBinding).section1.visibility = View.GONE
                                }
                            } else {
                                setBottomPaddingDp((binding as ListScreenBinding).list, 0)
                                (binding as ListScreenBinding).section1.visibility = View.GONE
                            }
                        } else {
                            setBottomPaddingDp((binding as ListScreenBinding).list, 0)
                            (binding as ListScreenBinding).section1.visibility = View.GONE
                        }
                    } else {
                        setBottomPaddingDp((binding as ListScreenBinding).list, 0)
                        (binding as ListScreenBinding).section1.visibility = View.GONE
                    }
                }
                // Runs after every summary without an error, even when the rebuild was skipped.
                // Clearing audioPart and sendFile means later loads and restored instances do not
                // attach the voice file again.
                premiumStatus = data.premium
                premiumPending = false
                audioPart = null
                sendFile = false

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This overload is called only for activities using a persistable mode; both overloads save
     * the same flag so it survives in either case.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        outState.putBoolean("skv_summary_send_file", sendFile)
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the flag is in the bundle the base class saves.
        outState.putBoolean("skv_summary_send_file", sendFile)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // The back press goes through closeActivity, so the task-root and "com.from" handling also
        // applies here.
        closeActivity()
    }
}
