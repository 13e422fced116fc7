/*
 * Loads and lists in-app notifications, switching among five sibling layouts of the
 * toolbar-and-recycler binding to show the loading, list, no-notes, offline and retry states.
 * initViews prepares the toolbar and the list and reads the last access time. setupObservers then
 * starts loadNotifications, which sends a getnotifications request with that time through
 * loadNotificationsJob in the view model's scope. Answers arrive through the view model's two
 * LiveData streams, watched by DiscussResponseObserver, and onNotificationsLoaded fills the list.
 * loadState marks a pending load, and checkNetworkAndLoad consults it when the offline or retry
 * layout is tapped.
 */
package `in`.quaralix.prep.ui.component.discuss

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MultiViewAdapter
import app.binding.LayoutsRecyclerToolbarBinding
import app.callbacks.ListCallback
import app.callbacks.SubtitleCallback
import app.discuss.DiscussResponseObserver
import app.discuss.loadNotificationsJob
import org.greenrobot.eventbus.EventBus
import app.dispatch.HiltInjectedActivity
import com.bumptech.glide.Glide
import `in`.quaralix.prep.data.dto.discuss.InAppNotification
import `in`.quaralix.prep.data.eventbus.OnNotificationRead
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import java.util.HashMap
import kotlinx.coroutines.launch

/**
 * Declared open, so subclasses can override its members; among the callback members, only
 * onNotificationsLoaded does any work.
 */
open class DiscussInAppNotificationActivity : HiltInjectedActivity(3), ListCallback, SubtitleCallback {

    /**
     * Sent as accesstime in each request; it stays "0" unless the LASTACCESSTIME extra is present.
     */
    var accessTime = "0"

    init {
        HashMap<Any, Any>()
    }

    /**
     * Set to loadingState by loadNotifications and set back to 0 only in checkNetworkAndLoad.
     */
    var loadState = 0
    val loadingState = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        val window = window
        val res = resources.getDrawable(2131231156)
        // Draws the system bar backgrounds so the transparent status bar shows the window background.
        window.addFlags(Int.MIN_VALUE)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(res)
        super.onCreate(savedInstanceState)
    }

    /**
     * The query and item-change callbacks are ignored here.
     */
    override fun onQueryChanged(query: String) {
    }

    override fun onItemsChanged(items: List<*>) {
    }

    override fun getViewModelClass(): Class<DiscussViewModel> {
        return DiscussViewModel::class.java
    }

    /**
     * Supplies no subtitle.
     */
    override val subtitle: String?
        get() = null

    override fun createBinding(): androidx.viewbinding.ViewBinding {
        return LayoutsRecyclerToolbarBinding.inflate(layoutInflater, null, false)
    }

    override fun setupObservers() {
        loadNotifications()
    }

    fun loadNotifications() {
        // Without a view model no request can be sent, so the retry layout shows instead.
        if (viewModel != null) {
            val map = HashMap<String, String>()
            // The request carries the getnotifications task and the access time, for example
            // accesstime 0 when no extra was passed.
            map["taskid"] = "getnotifications"
            map["accesstime"] = accessTime
            showLoadingState()
            loadState = loadingState
            val model = viewModel as DiscussViewModel
            val discussUrl: String = LargeDataHandler.getInstance()!!.discussUrl ?: ""

            model.viewModelScope.launch {
                // Runs in viewModelScope, so the job is cancelled with the view model rather than
                // with the activity's views.
                loadNotificationsJob(model, discussUrl, map)
            }
        } else {
            showEmptyState()
        }
    }

    override fun setupListeners() {
        (viewModel as DiscussViewModel).statusLiveData.observe(this, DiscussResponseObserver(this, 0))
        (viewModel as DiscussViewModel).uploadLiveData.observe(this, DiscussResponseObserver(this, 1))
    }

    fun checkNetworkAndLoad() {
        val conMgr =
            this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = conMgr.activeNetworkInfo
        // When offline, loadState goes back to 0 and only the middle layout shows; no request is
        // sent.
        if (netInfo == null || !netInfo.isConnected) {
            loadState = 0
            (binding as LayoutsRecyclerToolbarBinding).topLayout.visibility = View.GONE
            (binding as LayoutsRecyclerToolbarBinding).sideLayout.visibility = View.GONE
            (binding as LayoutsRecyclerToolbarBinding).recyclerView.visibility = View.GONE
            (binding as LayoutsRecyclerToolbarBinding).middleLayout.visibility = View.VISIBLE
            (binding as LayoutsRecyclerToolbarBinding).bottomLayout.visibility = View.GONE
        } else {
            // A failed load's answer (a load is pending) shows the empty state; a tap on it then
            // loads again.
            if (loadState == loadingState) {
                // Example: a tap while loadState is 1 shows the empty layout and sets loadState to
                // 0. The next tap finds 0 and calls loadNotifications, which sets it to 1 again.
                loadState = 0
                showEmptyState()
                return
            }
            loadNotifications()
        }
    }

    /**
     * Retry state, with only bottomLayout visible; taps on it, as on middleLayout, lead to
     * checkNetworkAndLoad.
     */
    fun showEmptyState() {
        (binding as LayoutsRecyclerToolbarBinding).topLayout.visibility = View.GONE
        (binding as LayoutsRecyclerToolbarBinding).sideLayout.visibility = View.GONE
        (binding as LayoutsRecyclerToolbarBinding).recyclerView.visibility = View.GONE
        (binding as LayoutsRecyclerToolbarBinding).middleLayout.visibility = View.GONE
        (binding as LayoutsRecyclerToolbarBinding).bottomLayout.visibility = View.VISIBLE
    }

    /**
     * Loading state, with only sideLayout visible; it is set at the start of every load.
     */
    fun showLoadingState() {
        (binding as LayoutsRecyclerToolbarBinding).topLayout.visibility = View.GONE
        (binding as LayoutsRecyclerToolbarBinding).sideLayout.visibility = View.VISIBLE
        (binding as LayoutsRecyclerToolbarBinding).recyclerView.visibility = View.GONE
        (binding as LayoutsRecyclerToolbarBinding).middleLayout.visibility = View.GONE
        (binding as LayoutsRecyclerToolbarBinding).bottomLayout.visibility = View.GONE
    }

    override fun initViews() {
        (binding as LayoutsRecyclerToolbarBinding).toolbar.setNavigationIcon(2131231616)
        setSupportActionBar((binding as LayoutsRecyclerToolbarBinding).toolbar)
        // the bar's title is titleText: the action bar's own (the app's name) stays off
        supportActionBar?.setDisplayShowTitleEnabled(false)
        enableHomeButton()
        (binding as LayoutsRecyclerToolbarBinding).toolbar.setNavigationOnClickListener { finish() }
        (binding as LayoutsRecyclerToolbarBinding).titleText.text = "Notifications"
        Glide.with(this).load(2131231722).into((binding as LayoutsRecyclerToolbarBinding).leftIcon)
        Glide.with(this).load(2131231723).into((binding as LayoutsRecyclerToolbarBinding).rightIcon)

        if (intent.hasExtra("LASTACCESSTIME")) {
            // The extra is read as Any and turned into text, so a Long of 1700 arrives as "1700".
            accessTime = intent.extras!!.get("LASTACCESSTIME").toString()
        }
        showLoadingState()

        try {
            // A registration failure is only printed, and the screen carries on without EventBus
            // events.
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        (binding as LayoutsRecyclerToolbarBinding).recyclerView.layoutManager = mLayoutManager

        (binding as LayoutsRecyclerToolbarBinding).middleLayout.setOnClickListener { checkNetworkAndLoad() }
        (binding as LayoutsRecyclerToolbarBinding).bottomLayout.setOnClickListener { checkNetworkAndLoad() }

    }
    
    override fun onNotificationsLoaded(response: Any?) {
        if (response != null) {
            // Responses of any other type are ignored, and the current layout stays as it is.
            if (response is InAppNotification) {
                val notification = response as InAppNotification?
                if (notification!!.notes != null && notification!!.notes!!.size > 0) {
                    // The adapter receives the notes and numnew as given.
                    val adapter = MultiViewAdapter(this, notification!!.notes as MutableList<Any?>?, notification!!.numnew)
                    (binding as LayoutsRecyclerToolbarBinding).recyclerView.setAdapter(adapter)
                    (binding as LayoutsRecyclerToolbarBinding).topLayout.visibility = View.GONE
                    (binding as LayoutsRecyclerToolbarBinding).sideLayout.visibility = View.GONE
                    (binding as LayoutsRecyclerToolbarBinding).recyclerView.visibility = View.VISIBLE
                    (binding as LayoutsRecyclerToolbarBinding).middleLayout.visibility = View.GONE
                    (binding as LayoutsRecyclerToolbarBinding).bottomLayout.visibility = View.GONE
                    // Once the list is shown, an OnNotificationRead event goes out on the default
                    // EventBus.
                    EventBus.getDefault().post(OnNotificationRead())
                } else {
                    (binding as LayoutsRecyclerToolbarBinding).topLayout.visibility = View.VISIBLE
                    (binding as LayoutsRecyclerToolbarBinding).sideLayout.visibility = View.GONE
                    (binding as LayoutsRecyclerToolbarBinding).recyclerView.visibility = View.GONE
                    (binding as LayoutsRecyclerToolbarBinding).middleLayout.visibility = View.GONE
                    (binding as LayoutsRecyclerToolbarBinding).bottomLayout.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
