/*
 * Shows a list of podcasts with a bottom-sheet mini player and keeps a connection to
 * PodCastService while the screen lives. createBinding builds and checks the view tree, and
 * initViews sets up the toolbar, list layout and the bottom sheet that onBackPressed relies on.
 * setupObservers does the following: fills the list from LargeDataHandler's cache, starts and
 * binds the service, restores the stored playback speed, wires the player controls, and asks
 * PodcastViewModel for a list when nothing is cached. Responses reach handlePodcastResponse
 * through podcastsLiveData, and updatePodcastList refills podCastList in place and caches it
 * again. onDestroy unbinds the connection registered in PodCastServiceHolder.
 */
package `in`.quaralix.prep.ui.component.podcast

import android.content.Context
import kotlinx.coroutines.launch

import androidx.lifecycle.lifecycleScope

import androidx.viewbinding.ViewBindings

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.podcast.PodcastPlayerBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.adapter.MixedListAdapter
import androidx.core.content.ContextCompat
import app.dispatch.ClickListener2
import app.dispatch.HiltInjectedActivity
import androidx.core.graphics.drawable.DrawableCompat
import observers.LiveDataObserver
import playback2.PlaybackSpeedAdapter
import app.playerview.PlayerSeekBarListener
import app.podcast.PodCastClickListener
import app.podcast.PodCastConnection
import app.podcast.podCastLoadJob
import app.podcast.podCastProgressJob
import podcastkit.PodCastRefreshJob
import app.podcast.PodCastServiceHolder
import app.podcast.podCastStartJob
import app.discuss.adapter.SwitchClickListener
import podcastkit.ShowDetailClickListener
import references.ResponseHandlerReference
import app.binding.ToolbarScreenBinding
import app.edge.CallbackDispatcher
import serviceevents.ServiceReadyCallback
import player.DurationUtil
import layouts.EightViewBinding2

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.podcast.PodcastModel
import `in`.quaralix.prep.data.dto.podcast.PodcastModelResponse
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService
import `in`.quaralix.prep.views.SnappingRecyclerView

class PodCastListActivity :
    HiltInjectedActivity(26) {

    /**
     * Set in setupObservers only when binding the service succeeds. onDestroy reads its wrapped
     * ContextWrapper to find the connection to unbind, so null means there is nothing to unbind.
     */
    var serviceBinding: DurationUtil? = null

    /**
     * Set in initViews. onBackPressed reads it, and reading it before initViews has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sheetBehavior: BottomSheetBehavior<RelativeLayout>

    /**
     * Created in setupObservers around podCastList; it is null until then, so the ?. calls on it
     * do nothing before that.
     */
    var podCastAdapter: MixedListAdapter? = null

    var currentPosition: Int = 0

    var isServiceBound: Boolean = false

    var isSeeking: Boolean = false

    /**
     * Backing list of the adapter. It is a val and is only cleared and refilled in place, because
     * the adapter keeps this same list reference.
     */
    val podCastList = ArrayList<List<Any?>>()

    /**
     * Handed to the adapter when the adapter is created; reassigning this field later does not
     * change the string the adapter already holds.
     */
    var playingAudioUrl: String = ""

    var playingAudioTime: String = "00:00"

    /** Position in the speed list of the speed being picked; 5 is "1.0x". */
    var selectedSpeedPosition: Int = 5


    override fun getViewModelClass(): Class<PodcastViewModel> {
        return PodcastViewModel::class.java
    }

    fun updatePodcastList(model: PodcastModel) {
        // Dismissed first so the loading dialog closes on every path, including the early returns.
        dismissDialog()
        try {
            val list: Collection<*>? = model.podCastList
            // A null or empty list shows the empty-list message, hides the list and returns
            // without touching podCastList or the cache, so the previously loaded podcasts stay in
            // memory.
            if (list == null || list.isEmpty()) {
                (binding as ToolbarScreenBinding).titleText.setVisibility(View.VISIBLE)
                (binding as ToolbarScreenBinding).recyclerView.setVisibility(View.GONE)
                return
            } else {
                (binding as ToolbarScreenBinding).titleText.setVisibility(View.GONE)
                (binding as ToolbarScreenBinding).recyclerView.setVisibility(View.VISIBLE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val podCastList2: ArrayList<List<Any?>> = podCastList
        try {
            // Refilled in place: with 3 old items and 5 new ones, the list ends with exactly the 5
            // new ones, and the adapter sees them through the same reference.
            podCastList2.clear()
            podCastList2.addAll(model.podCastList)
            val largeDataHandler: LargeDataHandler? = LargeDataHandler.Companion.getInstance()
            if (largeDataHandler != null) {
                // Caches the list so setupObservers can refill a recreated screen from it and skip
                // the network load.
                largeDataHandler.setPodcastData(podCastList2)
            }
            // A full refresh, since the old and new lists are not compared.
            podCastAdapter?.notifyDataSetChanged()
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }


    override fun initViews() {
        // The back arrow is tinted white with SRC_ATOP, which keeps the icon's shape and replaces
        // its colour.
        val drawable: Drawable =
            resources.getDrawable(R.drawable.ic_arrow_back)
        drawable.setColorFilter(
            resources.getColor(R.color.colorwhite),
            PorterDuff.Mode.SRC_ATOP
        )
        (binding as ToolbarScreenBinding).toolbar.setNavigationIcon(drawable)
        val headerText = (binding as ToolbarScreenBinding).toolbarLayout.titleView as TextView
        headerText.text = "Podcasts"
        setSupportActionBar((binding as ToolbarScreenBinding).toolbar)
        enableHomeButton()
        // BottomSheetBehavior.from throws IllegalArgumentException unless this view is a direct
        // child of a CoordinatorLayout and has a bottom-sheet behaviour set.
        sheetBehavior =
            BottomSheetBehavior.from((binding as ToolbarScreenBinding).adContainer.miniPlayerLayout as RelativeLayout)
        // Peek height in pixels; toInt drops the fraction, so 72.8 px becomes 72.
        sheetBehavior.peekHeight =
            resources.getDimension(R.dimen.bottom_sheet_peek_height).toInt()
        (binding as ToolbarScreenBinding).toolbar.setNavigationOnClickListener(PodCastClickListener(this, 7))

        (binding as ToolbarScreenBinding).recyclerView.setLayoutManager(LinearLayoutManager(applicationContext))
    }

    override fun createBinding(): ToolbarScreenBinding {
        val rootView: View =
           layoutInflater.inflate(R.layout.activity_podcast, null, false)
        // Looked up only to check that the app bar is in the layout; the view itself is not kept.
        ViewBindings.findChildViewById<View>(rootView, R.id.appbar) as AppBarLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.resources.getResourceName(R.id.appbar)
            )
        val i = R.id.parent
        // The lookups that follow, up to z_controller2, search inside this view, so those views
        // must be its descendants rather than anywhere in the activity layout.
        val adParent = ViewBindings.findChildViewById<View>(rootView, i) as View?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.resources.getResourceName(i)
            )
        val i2 = R.id.ad_offline
        val adOffline = ViewBindings.findChildViewById<View>(adParent, i2) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    adParent.resources.getResourceName(i2)
            )
        // The "parent" view must be a RelativeLayout; it fills two slots of the container (binding as ToolbarScreenBinding).
        val it: RelativeLayout = adParent as RelativeLayout
        val i3 = R.id.ad_small_call
        val adSmallCall = ViewBindings.findChildViewById<View>(adParent, i3) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    adParent.resources.getResourceName(i3)
            )
        val i4 = R.id.ad_small_headline
        val adSmallHeadline = ViewBindings.findChildViewById<View>(adParent, i4) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    adParent.resources.getResourceName(i4)
            )
        val i5 = R.id.backward5
        val backward5 = ViewBindings.findChildViewById<View>(adParent, i5) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    adParent.resources.getResourceName(i5)
            )
        val i6 = R.id.backward_icon
        val backwardIcon = ViewBindings.findChildViewById<View>(adParent, i6) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    adParent.resources.getResourceName(i6)
            )
        val i7 = R.id.current_time
        val currentTime = ViewBindings.findChildViewById<View>(adParent, i7) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    adParent.resources.getResourceName(i7)
            )
        val i8 = R.id.forward5
        val forward5 = ViewBindings.findChildViewById<View>(adParent, i8) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    adParent.resources.getResourceName(i8)
            )
        val i9 = R.id.forward_icon
        val forwardIcon = ViewBindings.findChildViewById<View>(adParent, i9) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    adParent.resources.getResourceName(i9)
            )
        val i10 = R.id.loader
        val loader = ViewBindings.findChildViewById<View>(adParent, i10) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    adParent.resources.getResourceName(i10)
            )
        val i11 = R.id.playbackSpeedRecyclerView
        val playbackSpeedRecyclerView =
            ViewBindings.findChildViewById<View>(adParent, i11) as SnappingRecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        adParent.resources.getResourceName(i11)
                )
        val i12 = R.id.seekBar
        val appCompatSeekBar = ViewBindings.findChildViewById<View>(adParent, i12) as AppCompatSeekBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    adParent.resources.getResourceName(i12)
            )
        val i13 = R.id.totalDuration
        val totalDuration = ViewBindings.findChildViewById<View>(adParent, i13) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    adParent.resources.getResourceName(i13)
            )
        val i14 = R.id.tvPlayBackSpeed
        val tvPlayBackSpeed = ViewBindings.findChildViewById<View>(adParent, i14) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    adParent.resources.getResourceName(i14)
            )
        val i15 = R.id.tvTimerValue
        val tvTimerValue = ViewBindings.findChildViewById<View>(adParent, i15) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    adParent.resources.getResourceName(i15)
            )
        val i16 = R.id.z_controller
        val zController = ViewBindings.findChildViewById<View>(adParent, i16) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    adParent.resources.getResourceName(i16)
            )
        val i17 = R.id.z_controller2
        // Presence check only; this view is not passed to the binding.
        ViewBindings.findChildViewById<View>(adParent, i17) as RelativeLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    adParent.resources.getResourceName(i17)
            )
        // Arguments are positional, so their order must match PodcastPlayerBinding's constructor.
        // Swapping two views of the same type would still compile but wire the wrong controls.
        val adContainer = PodcastPlayerBinding(
            it,
            adOffline,
            it,
            adSmallCall,
            adSmallHeadline,
            backward5,
            backwardIcon,
            currentTime,
            forward5,
            forwardIcon,
            loader,
            playbackSpeedRecyclerView,
            appCompatSeekBar,
            totalDuration,
            tvPlayBackSpeed,
            tvTimerValue,
            zController
        )
        // These four views are looked up from the root layout, not from the player container.
        val i18 = R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById<View>(rootView, i18) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.resources.getResourceName(i18)
            )
        val i19 = R.id.toolbar
        val toolbar = ViewBindings.findChildViewById<View>(rootView, i19) as Toolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.resources.getResourceName(i19)
            )
        val i20 = R.id.title_text
        val titleText = ViewBindings.findChildViewById<View>(rootView, i20) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.resources.getResourceName(i20)
            )
        val i21 = R.id.toolbarLay
        val toolbarLay = ViewBindings.findChildViewById<View>(rootView, i21) as View?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.resources.getResourceName(i21)
            )
        val toolbarLayout = EightViewBinding2.bind(toolbarLay)
        // The layout root must be a CoordinatorLayout or this cast throws ClassCastException; the
        // bottom sheet set up in initViews also depends on that parent.
        return ToolbarScreenBinding(
            rootView as CoordinatorLayout,
            adContainer,
            recyclerView,
            toolbar,
            titleText,
            toolbarLayout
        )
    }


    /**
     * The strings given to ResponseHandlerReference name handlePodcastResponse and its parameter
     * type, so they must change together with that method.
     */
    override fun setupListeners() {
        // Forwards each response to handlePodcastResponse
        LiveDataObserver.observe(
            this,
            (getViewModel() as PodcastViewModel).podcastsLiveData,
            ResponseHandlerReference(
                1,
                this,
                PodCastListActivity::class.java,
                "handlePodcastResponse",
                "handlePodcastResponse(Lin/quaralix/prep/data/Resource;)V",
                0,
                9
            )
        )
    }

    override fun onBackPressed() {
        // 3 and 4 are BottomSheetBehavior's STATE_EXPANDED and STATE_COLLAPSED. Back on an
        // expanded player collapses it and stops there, without finishing and without calling
        // super.onBackPressed.
        if (sheetBehavior.state == 3) {
            sheetBehavior.state = 4
            return
        }
        try {
            // Unlike RatingActivity, a task root here always opens HomeActivity before finishing,
            // whatever the intent extras hold.
            if (!isTaskRoot) {
                finish()
            } else {
                startActivity(Intent(applicationContext, HomeActivity::class.java))
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.menu_podcast, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbind from the podcast service and drop the shared service once no connection is left
        val token = serviceBinding
        if (token != null) {
            val connections = PodCastServiceHolder.connections
            // wrapped must be the same ContextWrapper that setupObservers used as the map key.
            // ContextWrapper keeps Object identity for equality, so only that instance finds the
            // connection.
            val wrapper = token.wrapped as ContextWrapper
            val connection = connections.remove(wrapper) as PodCastConnection?
            if (connection != null) {
                wrapper.unbindService(connection)
                // PodCastServiceHolder is shared by every screen that binds the service, so the
                // service reference is dropped only when the last registered connection is gone.
                if (connections.isEmpty()) {
                    PodCastServiceHolder.service = null
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reload uses the intent's podcast URL first. Otherwise it falls back to the "podcastUrl"
        // value in the podcast preferences, which is an empty string if none was ever stored.
        if (item.getItemId() == R.id.menu_reload_podcast) {
            val intent: Intent? = getIntent()
            var url: String? = null
            if (intent != null) {
                val extras: Bundle? = intent.extras
                if (extras != null) {
                    url = extras.getString("com.podcast.url.dynamic")
                }
            }
            if (url != null) {
                val viewModel = getViewModel() as PodcastViewModel
                (viewModel as PodcastViewModel).loadPodcasts(url)
            } else {
                getApplicationContext().getSharedPreferences("olive_podcast", Context.MODE_PRIVATE).edit()
                val viewModel2 = getViewModel() as PodcastViewModel
                val sharedPreferences = getApplicationContext().getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                viewModel2.loadPodcasts(sharedPreferences.getString("podcastUrl", ""))
            }
            // Returning true marks the reload item as handled, so the super call is skipped.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setupObservers() {
        // A cached list from an earlier load fills podCastList before the adapter is built, so a
        // recreated screen shows it at once; an empty or missing cache leaves the list as it is.
        val largeDataHandler = LargeDataHandler.Companion.getInstance()
        val extractedCommon = podCastList
        if (largeDataHandler != null) {
            val podcastData = largeDataHandler.getPodcastData()
            if (podcastData != null && !podcastData.isEmpty()) {
                extractedCommon.clear()
                extractedCommon.addAll(podcastData)
            }
        }
        // serviceBinding is still null the first time this runs; the adapter receives the binding
        // later through its callback field, once the service is bound.
        podCastAdapter = MixedListAdapter(
            applicationContext,
            extractedCommon,
            playingAudioUrl,
            serviceBinding
        )
        (binding as ToolbarScreenBinding).recyclerView.setAdapter(podCastAdapter)
        ((binding as ToolbarScreenBinding).adContainer.adNoInternetIcon as LinearLayout).setOnClickListener(
            PodCastClickListener(
                this,
                0
            )
        )
        val podCastService1: PodCastService? = PodCastServiceHolder.service
        val podCastConnection1 = ServiceReadyCallback(this, 5)


        // When this activity is embedded in a parent activity, the service is started and bound
        // through the parent's context instead of this one.
        val activity: Activity = parent ?: this
        val wrapper = ContextWrapper(activity)
        // Started before binding so the service keeps running after this screen unbinds in
        // onDestroy; a service that is only bound stops when its last client unbinds.
        wrapper.startService(Intent(wrapper, PodCastService::class.java))
        val podCastConnection = PodCastConnection(podCastConnection1)
        // 1 is Context.BIND_AUTO_CREATE, which creates the service if it is not already running.
        val serviceBound: Boolean = wrapper.bindService(
            Intent().setClass(wrapper, PodCastService::class.java),
            podCastConnection, 1
        )
        var dependency: DurationUtil? = null
        // Only a successful bind registers the connection and creates the binding. If bindService
        // returns false, serviceBinding stays null and onDestroy unbinds nothing.
        if (serviceBound) {
            PodCastServiceHolder.connections.put(wrapper, podCastConnection)
            dependency = DurationUtil(wrapper, 10)
            // A tap on a podcast row hands the podcast to the player (podCastStartJob).
            dependency.invoke = { v, h, p -> SwitchClickListener(h, p, podCastAdapter!!, 12).onClick(v) }
        }
        serviceBinding = dependency
        podCastAdapter?.callback = dependency
        val sharedPreferences = applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
        sharedPreferences.edit()
        // A stored speed label is restored only when it is longer than two characters: "1.5x"
        // passes, while the empty default fails. In that case the speed texts and picker position
        // keep their initial values, with position 5.
        if (sharedPreferences.getString("com.podcast.wheel.value", "")!!.length > 2) {
            val adSmallCall: TextView = (binding as ToolbarScreenBinding).adContainer.selectedSpeedText as TextView
            val sharedPreferences1 = applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
            sharedPreferences1.edit()
            adSmallCall.text = sharedPreferences1.getString("com.podcast.wheel.value", "")
            val adSmallCall1 = (binding as ToolbarScreenBinding).adContainer.speedText as TextView
            val sharedPreferences2 = applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
            sharedPreferences2.edit()
            adSmallCall1.text = sharedPreferences2.getString("com.podcast.wheel.value", "")
            // Falls back to 5, the same default as selectedSpeedPosition, when a label exists but
            // no position was stored.
            selectedSpeedPosition = sharedPreferences2.getInt("com.podcast.wheel.pos", 5)
        }
        ((binding as ToolbarScreenBinding).adContainer.seekBar as AppCompatSeekBar).setOnClickListener(
            ClickListener2(11)
        )
        ((binding as ToolbarScreenBinding).adContainer.statusText as TextView).setOnClickListener(
            PodCastClickListener(
                this,
                1
            )
        )
        ((binding as ToolbarScreenBinding).adContainer.seekBar as AppCompatSeekBar).setOnSeekBarChangeListener(
            PlayerSeekBarListener(this, 3)
        )
        sheetBehavior.setBottomSheetCallback(ShowDetailClickListener(this, 0))
        ((binding as ToolbarScreenBinding).adContainer.forwardIcon as ImageView).setOnClickListener(
            PodCastClickListener(
                this,
                2
            )
        )
        ((binding as ToolbarScreenBinding).adContainer.speedText as TextView).setOnClickListener(
            PodCastClickListener(
                this,
                3
            )
        )
        ((binding as ToolbarScreenBinding).adContainer.playbackSpeedRecyclerView as SnappingRecyclerView).setAdapter(PlaybackSpeedAdapter())
        // Tinting has its own try, so a missing drawable skips only the tint and the rest of the
        // setup still runs.
        try {
            DrawableCompat.setTint(
                ((binding as ToolbarScreenBinding).adContainer.backward5 as ImageView).getDrawable(),
                ContextCompat.getColor(
                    applicationContext,
                    R.color.white
                )
            )
            DrawableCompat.setTint(
                ((binding as ToolbarScreenBinding).adContainer.backwardIcon as ImageView).getDrawable(),
                ContextCompat.getColor(
                    applicationContext,
                    R.color.white
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ((binding as ToolbarScreenBinding).adContainer.playbackSpeedRecyclerView as SnappingRecyclerView).setOnViewSelectedListener(
            CallbackDispatcher(
                this,
                27
            )
        )
        // The network load runs only when there is no cached list; a cached list was already put
        // on screen above.
        val largeDataHandler2 = LargeDataHandler.Companion.getInstance()
        val storedPodcasts: Collection<*>? = largeDataHandler2?.getPodcastData()
        if (storedPodcasts == null || storedPodcasts.isEmpty()) {
            var url: String? = null
            val intent = intent
            if (intent != null) {
                val extras = intent.extras
                if (extras != null) {
                    url = extras.getString("com.podcast.url.dynamic")
                }
            }
            // A URL from the intent is stored synchronously with commit before loading, so the
            // reload menu can find it later. Worked case: opened without the extra and with
            // nothing stored, the built-in list loads below, but reload then calls loadPodcasts
            // with an empty string.
            if (url != null) {
                val edit = applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE).edit()
                edit.putString("podcastUrl", url)
                edit.commit()
                val viewModel = getViewModel() as PodcastViewModel
                (viewModel as PodcastViewModel).loadPodcasts(url)
            } else {
                // The built-in list URL is loaded but not saved to the preferences.
                val viewModel2 = getViewModel() as PodcastViewModel
                viewModel2.loadPodcasts("https://practice.learning.example/banking/android/podcastlist.cgi")
            }
        }
        ((binding as ToolbarScreenBinding).adContainer.forward5 as ImageView).setOnClickListener(
            PodCastClickListener(
                this,
                4
            )
        )
        ((binding as ToolbarScreenBinding).adContainer.backward5 as ImageView).setOnClickListener(
            PodCastClickListener(
                this,
                5
            )
        )
        ((binding as ToolbarScreenBinding).adContainer.backwardIcon as ImageView).setOnClickListener(
            PodCastClickListener(
                this,
                6
            )
        )
        // Four coroutines in lifecycleScope, cancelled when the activity is destroyed. The try
        // only catches errors thrown while launching them, not failures inside the jobs.
        try {
            lifecycleScope.launch { podCastLoadJob() }
            lifecycleScope.launch { podCastStartJob() }
            lifecycleScope.launch { podCastProgressJob() }
            lifecycleScope.launch(
                block = PodCastRefreshJob(
                    this,
                    null
                )
            )
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    /**
     * The podcast list: a loading dialog while it comes, the list once it is here, and on an error
     * the empty-list message.
     */
    fun handlePodcastResponse(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> showLoadingDialog("Loading podcasts...")
            is Resource.Success -> {
                // Data that is not a PodcastModelResponse, or that has no podcastModel, only
                // closes the dialog and leaves the current list on screen.
                val model = (resource.data as? PodcastModelResponse)?.podcastModel
                if (model != null) updatePodcastList(model) else dismissDialog()
            }
            is Resource.DataError -> {
                dismissDialog()
                (binding as ToolbarScreenBinding).titleText.setVisibility(View.VISIBLE)
                (binding as ToolbarScreenBinding).recyclerView.setVisibility(View.GONE)
            }
            else -> {}
        }
    }

    companion object {
        /** Read by ClickListener2 to load this screen's class ahead of its start. */
        @JvmField
        var defaultFlags = 0

        /**
         * Sets the view's bottom margin from a dp value and zeroes its left, top and right
         * margins. Views whose layout params carry no margins are left unchanged.
         */
        @JvmStatic
        fun applyBottomMargin(activity: PodCastListActivity, view: RecyclerView, bottomPx: Int) {
            try {
                if (view.getLayoutParams() is ViewGroup.MarginLayoutParams) {
                    // dp to px, rounded to the nearest pixel: 7 dp at density 2.625 is 18.375,
                    // plus 0.5 gives 18.875, which truncates to 18 px.
                    val px: Int =
                        (bottomPx * activity.getResources().displayMetrics.density + 0.5f).toInt()
                    val params: ViewGroup.MarginLayoutParams =
                        view.getLayoutParams() as ViewGroup.MarginLayoutParams
                    params.setMargins(0, 0, 0, px)
                    view.requestLayout()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
