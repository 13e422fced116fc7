/*
 * Shows the saved and queued videos in a list and lets the user play, remove, resume, stop or
 * retry each one. While the screen is started, the activity binds to DownloadService. It passes a
 * snapshot of the service's queue to VideoDownloadViewModel and gets the result back from
 * downloadsLiveData through ResourceObserver. onDownloadItemClicked picks an action by the item's
 * status, and updateEmptyState switches between the empty layout and the list with its button. The
 * Hilt component manager and saved-state holder are set up lazily and cleared in onDestroy.
 */
package `in`.quaralix.prep.ui.component.playerview.download

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import app.activityinject.ActivityInjector
import app.base.BaseActivity
import app.binding.FabRecyclerProgressBinding
import app.decoration.SpacingItemDecoration
import app.download.ui.DownloadListAdapter
import app.downloads.CancelDialogListener
import app.playerview.ResourceObserver
import app.download.DownloadManager
import app.videodownload.ui.DownloadListClickListener
import app.videodownload.ui.clearDownloadQueue
import app.videodownload.ui.ConfirmRemoveListener
import app.videodownload.ui.DownloadListHost
import app.videodownload.ui.fetchQualityOptions
import app.videodownload.ui.observeDownloadState
import app.videodownload.ui.removeDownloadItem
import app.videodownload.ui.sendClosePip
import connection.DownloadServiceConnection
import dagger.hilt.android.internal.managers.ActivityComponentManager
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadStatus
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.download.service.DownloadService
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import supply.ValueProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import java.io.File

class VideoDownloadListActivity : BaseActivity(), DownloadListHost, ValueProvider {

    var activityState: SavedStateHandleHolder? = null
    /**
     * Volatile so that a manager created under the lock in componentManager is seen fully by
     * threads that read it outside the lock.
     */
    @Volatile
    var activityComponentManager: ActivityComponentManager? = null
    /**
     * Lock object that guards only the one-time creation of activityComponentManager.
     */
    val componentManagerLock = Any()
    @JvmField
    var injected = false

    init {
        // Registered in init so the listener is in place before onCreate, where ComponentActivity
        // notifies its context-available listeners.
        addOnContextAvailableListener(ActivityInjector(this, 27))
    }

    /**
     * Cleared by updateEmptyState(true); a size of zero there selects the empty layout.
     */
    var downloadItems: MutableList<DownloadItem>? = arrayListOf()
    var selectedItems: MutableList<DownloadItem>? = arrayListOf()
    @JvmField
    var adapter: DownloadListAdapter? = null
    /**
     * downloadDirectory and downloadManager stay null until setupObservers runs.
     */
    var downloadDirectory: File? = null
    var downloadManager: DownloadManager? = null
    val offlineVideoKey = "OFFLINE_VIDEO"
    @JvmField
    var boundService: DownloadService? = null
    var isRefreshing = false
    
    /**
     * Guards every unbindService call, because Android throws when a connection that is not bound
     * is unbound; each unbind is followed by a reset to false.
     */
    var isBound = false

    /**
     * Only this connection object is bound and unbound; isBound is set from bindService's result
     * in onStart and also elsewhere.
     */
    val serviceConnection = DownloadServiceConnection(this, 4)


    /**
     * VideoDownloadViewModel is the type that viewModel is cast to throughout this class.
     */
    override fun getViewModelClass(): Class<*> = VideoDownloadViewModel::class.java
    /**
     * Wraps the default factory with Hilt's activity factory so that injected view models can be
     * built.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        val window = window
        val background = resources.getDrawable(R.drawable.gradient_background)
        // The window flags, the transparent status bar and the gradient background are set before
        // onCreateWithViewModel, which is where super.onCreate runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor = resources.getColor(android.R.color.transparent)

        window.setBackgroundDrawable(background)
        onCreateWithViewModel(savedInstanceState)
    }

    /**
     * super.onDestroy runs first, through onDestroyWithState; then the service instance is marked
     * not started and the connection is released if it is still bound.
     */
    override fun onDestroy() {
        onDestroyWithState()
        boundService?.isStarted = false
        if (isBound) {
            unbindService(serviceConnection)
            isBound = false
        }
    }

    override fun onStart() {
            super.onStart()
            val intent = Intent(this, DownloadService::class.java)
            // BIND_AUTO_CREATE creates the service if needed; when bindService returns false,
            // isBound stays false and onStop skips the unbind.
            isBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    /**
     * Binding only between onStart and onStop ties the connection to the time the screen is
     * started.
     */
    override fun onStop() {
        super.onStop()
        if (isBound) {
            unbindService(serviceConnection)
            isBound = false
        }
    }
    override fun createBinding(): ViewBinding = FabRecyclerProgressBinding.inflate(layoutInflater)

    override fun initViews() {
        (binding as FabRecyclerProgressBinding).toolbar.setNavigationIcon(R.drawable.arrow_left)
        setSupportActionBar((binding as FabRecyclerProgressBinding).toolbar)
        setTitle("Saved Videos")
        enableHomeButton()
        (binding as FabRecyclerProgressBinding).toolbar.setNavigationOnClickListener(DownloadListClickListener(this, 0)) }

    override fun setupObservers() {
        downloadManager = DownloadManager(this)
        downloadDirectory = File(getExternalFilesDir(null), "video_ob_downloads")
        // observeDownloadState runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch { observeDownloadState() }
        (binding as FabRecyclerProgressBinding).fab.setOnClickListener(DownloadListClickListener(this, 1))

        (binding as FabRecyclerProgressBinding).recyclerView.layoutManager = LinearLayoutManager(this)
        // The gap between rows comes from the margin_12 dimension, in pixels.
        val spacing = resources.getDimensionPixelSize(R.dimen.margin_12)
        (binding as FabRecyclerProgressBinding).recyclerView.addItemDecoration(SpacingItemDecoration(spacing))
        // Item changes are redrawn without the cross-fade animation
        ((binding as FabRecyclerProgressBinding).recyclerView.getItemAnimator() as? SimpleItemAnimator)?.supportsChangeAnimations = false    }

    override fun setupListeners() {
        (viewModel as VideoDownloadViewModel).downloadsLiveData.observe(this) { ResourceObserver(
                1,
                this,
                VideoDownloadListActivity::class.java,
                "getVideoDownloadList",
                "getVideoDownloadList(Lin/quaralix/prep/data/Resource;)V",
                0,
                11
            ).invoke(it) }
        // Runs after the observer is registered; loadDownloads passes a copy of the service queue
        // made by toList, so later queue changes do not reach this request.
        loadDownloads()
    }

    /** (Re)reads the saved videos, merged with the bound service's queue when there is one. */
    fun loadDownloads() {
        (viewModel as VideoDownloadViewModel).getVideoDownloadList(boundService?.downloadQueue?.toList().orEmpty())
    }

    /** A row whose video folder is gone leaves the list. */
    fun onDownloadedFileChecked(fileExists: Boolean, item: DownloadItem) {
        if (!fileExists) adapter?.removeItem(item)
    }

    /**
     * After the queue was stopped and cleared: with a connection the list is emptied and read again
     * from disk, so only saved videos remain.
     */
    fun onDownloadQueueCleared(online: Boolean) {
        // Without a connection nothing changes here, so the current rows stay on screen.
        if (online) {
            updateEmptyState(true)
            loadDownloads()
        }
    }
    
    /**
     * Completed items either open in the player or ask to be removed, depending on isAudio; every
     * other status first binds or starts the service and then acts on that status.
     */
    fun onDownloadItemClicked(item: DownloadItem, isAudio: Boolean) {
        when (item.status) {
            DownloadStatus.COMPLETED -> {
                if (isAudio) {
                    // GlobalScope is not tied to this activity, so sendClosePip keeps running
                    // after the player opens.
                    GlobalScope.launch { sendClosePip() }
                    val playerIntent = Intent(this@VideoDownloadListActivity, NativeVideoPlayerActivity::class.java)
                    // These extras carry the item's name and encryption flag to
                    // NativeVideoPlayerActivity under these keys.
                    playerIntent.putExtra("com.from", "onesignal")
                    playerIntent.putExtra("offlinevideodownload", true)
                    playerIntent.putExtra("filename", item.videoName)
                    playerIntent.putExtra("offline_enc", item.encrypted)
                    this@VideoDownloadListActivity.startActivity(playerIntent)
                } else {
                    // Removal goes through a confirm dialog, and ConfirmRemoveListener receives
                    // the item to remove.
                    AlertDialog.Builder(this@VideoDownloadListActivity, R.style.RoundedCornersDialog_Left)
                        .setTitle("Delete Video")
                        .setMessage("Remove video ?")
                        .setPositiveButton("Remove", ConfirmRemoveListener(this, 0, item))
                        .setNegativeButton("Cancel", CancelDialogListener(2))
                        .show()
                }
            }
            else -> {
                // If not bound, the activity binds with BIND_NOT_FOREGROUND and records the
                // result; if already bound, startService keeps the service running beyond the
                // binding.
                if (!isBound) {
                    val intent = Intent(this@VideoDownloadListActivity, DownloadService::class.java)
                    isBound = bindService(intent, serviceConnection, Context.BIND_NOT_FOREGROUND)
                } else {
                    startService(Intent(this@VideoDownloadListActivity, DownloadService::class.java))
                }
                when (item.status) {
                    DownloadStatus.REMOVED -> {
                        // These jobs use a plain Main scope, so, unlike lifecycleScope jobs, they
                        // are not cancelled with the activity.
                        CoroutineScope(Dispatchers.Main).launch { removeDownloadItem(item) }
                    }
                    DownloadStatus.DOWNLOADING -> {
                        CoroutineScope(Dispatchers.Main).launch { clearDownloadQueue() }
                    }
                    DownloadStatus.QUEUED,
                    DownloadStatus.PAUSED -> {
                        // Binding is asynchronous, so boundService can be null when this runs, and
                        // then the resume call is skipped.
                        CoroutineScope(Dispatchers.Main).launch { boundService?.resumeDownload(item) }
                    }
                    DownloadStatus.FAILED,
                    DownloadStatus.CANCELED -> {
                        lifecycleScope.launch { fetchQualityOptions(item) }
                    }
                    else -> {
                    }
                }

            }
        }
    }

    /**
     * With isRequesting true the list is emptied and the empty layout is always shown; with false
     * the layout depends on the current item count.
     */
    fun updateEmptyState(isRequesting: Boolean) {
        if (isRequesting) {
            downloadItems?.clear()
            adapter?.notifyDataSetChanged()
            (binding as FabRecyclerProgressBinding).contentLayout.visibility = View.VISIBLE
            (binding as FabRecyclerProgressBinding).recyclerView.visibility = View.GONE
            (binding as FabRecyclerProgressBinding).fab.visibility = View.GONE
        } else {
            // A null list fails this check, so it shows the list and the button just as a
            // non-empty list would.
            if (downloadItems?.size == 0) {
                (binding as FabRecyclerProgressBinding).contentLayout.visibility = View.VISIBLE
                (binding as FabRecyclerProgressBinding).recyclerView.visibility = View.GONE
                (binding as FabRecyclerProgressBinding).fab.visibility = View.GONE
            } else {
                (binding as FabRecyclerProgressBinding).contentLayout.visibility = View.GONE
                (binding as FabRecyclerProgressBinding).recyclerView.visibility = View.VISIBLE
                (binding as FabRecyclerProgressBinding).fab.visibility = View.VISIBLE
            }
        }
    }

    // Hands the view model creation extras to the component's state holder
    fun onCreateWithViewModel(savedInstanceState: Bundle?) {
        // super.onCreate runs here, after the window setup in onCreate.
        super.onCreate(savedInstanceState)

        // Only an application that is a Hilt GeneratedComponentManager gets the saved-state
        // holder; otherwise activityState stays null and onDestroyWithState clears nothing.
        if ((application is GeneratedComponentManager<*>)) {
            val state = componentManager().savedStateHandleHolder
                .also { activityState = it }
            // Extras are handed over only when the holder has none yet.
            if (state.isInvalid) {
                state.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    fun onDestroyWithState() {
        // super.onDestroy runs before the holder is cleared.
        super.onDestroy()
        activityState?.clear()
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Double-checked locking: the unlocked check skips the lock once the manager exists, and the
     * second check inside the lock stops two threads from each creating one.
     */
    fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        // Non-null here, because the branch above assigns it whenever it was null.
        return activityComponentManager!!
    }

    companion object { const val NO_FLAGS = 0 }

}
