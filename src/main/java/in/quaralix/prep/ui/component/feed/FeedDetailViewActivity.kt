/*
 * Shows one section of a feed as a list and opens a tapped item in FeedWebView. On setup it looks
 * for the section in the process-wide cache held by LargeDataHandler (feedData1), keyed by the
 * "toolbar title" extra, and otherwise starts a fetch in the view model that posts to
 * feedResponse. The observer registered in setupListeners passes each response to
 * handleFeedDataResponse, which replaces the cache with the whole map and binds this section's
 * entry. The item-click handler reads the same cache entry by position, so the cache and the bound
 * list must stay in step.
 */
package `in`.quaralix.prep.ui.component.feed

import androidx.viewbinding.ViewBindings
import android.view.View

import android.content.Intent
import android.graphics.PorterDuff
import android.view.Menu
import android.view.MenuItem
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.ItemsAdapter
import app.analytics.EventTracker
import app.dispatch.HiltInjectedActivity
import databinding.ActivityFeedDetailBinding
import app.leaderboard.ViewClickListener
import observers.LiveDataObserver
import scroll.ScrollListener
import app.util2.KeyboardUtils
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.feed.FeedModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity

class FeedDetailViewActivity : HiltInjectedActivity(22) {

    override fun getViewModelClass(): Class<FeedDetailViewModel> = FeedDetailViewModel::class.java

    /**
     * Checks the required children in turn and keeps id on the one being checked, so the exception
     * names the first missing view: with the app bar present but no list, id stays on the list's
     * id.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558445, null, false)
        var id = 2131361950
        if ((ViewBindings.findChildViewById<View>(view, 2131361950) as AppBarLayout?) != null) {
            id = 2131363749
            val list = ViewBindings.findChildViewById<View>(view, 2131363749) as RecyclerView?
            if (list != null) {
                id = 2131364143
                val toolbar = ViewBindings.findChildViewById<View>(view, 2131364143) as Toolbar?
                if (toolbar != null) {
                    return ActivityFeedDetailBinding(view as RelativeLayout, list, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * After the default back handling, handleBackNavigation decides whether HomeActivity must be
     * opened before this screen closes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        handleBackNavigation()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(2131689482, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Re-runs the same fetch as setupObservers, so the observer rebinds the list and the cache
        // is overwritten with the new map.
        if (item.itemId == 2131361919) {
            val model = viewModel as FeedDetailViewModel
            model.viewModelScope.launch {
                model.feedResponse.postValue(
                    model.dataRepository.getFeedDetail("https://discuss.example/BlogFeed/feed.xml", null)
                )
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The title starts as "Feed" and is replaced only by a non-blank "com.feed.titles" extra.
     */
    override fun initViews() {
        val upArrow = resources.getDrawable(2131231615)
        upArrow.setColorFilter(resources.getColor(2131099693), PorterDuff.Mode.SRC_ATOP)
        ((binding) as ActivityFeedDetailBinding).toolbar.setNavigationIcon(upArrow)
        setSupportActionBar(((binding) as ActivityFeedDetailBinding).toolbar)
        enableHomeButton()
        title = "Feed"
        val intent = intent
        val extras = intent?.extras
        if (extras != null) {
            val str = extras.getString("com.feed.titles")
            if (str != null && !str.isBlank()) {
                setTitle(str)
            }
        }
        (binding as ActivityFeedDetailBinding).toolbar.setNavigationOnClickListener(ViewClickListener(this, 8))
        (binding as ActivityFeedDetailBinding).list.setHasFixedSize(true)
        (binding as ActivityFeedDetailBinding).list.setLayoutManager(LinearLayoutManager(this))
        (binding as ActivityFeedDetailBinding).list.addOnScrollListener(ScrollListener(this))
    }

   /**
    * Only when this activity is the task root and the intent has a "com.from" extra, whatever its
    * value, does it start HomeActivity, so the task is not left empty; every other path, including
    * an exception, just finishes.
    */
   fun handleBackNavigation() {
        try {
            if (!isTaskRoot) {
                finish()
                return
            }
            val intent = intent
            if (intent != null) {
                val extras = intent.extras
                if (extras != null && extras.containsKey("com.from")) {
                    startActivity(Intent(applicationContext, HomeActivity::class.java))
                    finish()
                    return
                }
            }
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * Every value posted to the view model's feedResponse is routed to handleFeedDataResponse.
     */
    override fun setupListeners() {
        LiveDataObserver.observe(
            this,
            (viewModel as FeedDetailViewModel).feedResponse,
            this::handleFeedDataResponse
        )
        KeyboardUtils.bindErrorMessage(
            (binding as ActivityFeedDetailBinding).root,
            this,
            (viewModel as FeedDetailViewModel).errorMessage
        )
    }

    /**
     * Unlike initViews, a blank "com.feed.titles" extra here still replaces the title.
     */
    override fun setupObservers() {
        val intent = intent
        val extras = intent?.extras
        if (extras != null) {
            val str = extras.getString("com.feed.titles")
            if (str != null) {
                setTitle(str)
            }
        }
        // Stays true unless the cache already holds this screen's key; a key mapped to null then
        // leaves the list without an adapter and without a fetch.
        var needsFetch = true
        if (LargeDataHandler.getInstance()?.feedData1 != null) {
            val map = LargeDataHandler.getInstance()?.feedData1
            val extras2 = getIntent().extras
            // Without extras there is no key to look up, so the screen falls through to a fetch.
            if (map != null && map.containsKey(extras2?.getString("toolbar title"))) {
                needsFetch = false
                val hashMap1 = LargeDataHandler.getInstance()?.feedData1
                val str2 = getIntent()?.extras?.getString("toolbar title")
                if (hashMap1 != null && str2 != null) {
                    val arrayList1 = hashMap1[str2]
                    if (arrayList1 != null) {
                        (binding as ActivityFeedDetailBinding).list.setAdapter(
                            ItemsAdapter(
                                4,
                                { position: Any? -> openFeedWebView(position as Int) },
                                this,
                                arrayList1
                            )
                        )
                    }
                }
            }
        }
        // The request runs in viewModelScope, so it is tied to the view model's lifetime rather
        // than to the activity's.
        if (needsFetch) {
            val model = viewModel as FeedDetailViewModel
            model.viewModelScope.launch {
                model.feedResponse.postValue(
                    model.dataRepository.getFeedDetail("https://discuss.example/BlogFeed/feed.xml", null)
                )
            }
        }
        // Analytics is logged only when the tracker has an instance.
        if (EventTracker.holder.instance != null) {
            EventTracker.logSelectContent(applicationContext, "Feed Details", "view_page")
        }
    }

    /**
     * Makes no request: on the main thread it optionally replaces the cache, then binds the list
     * to the entry for this screen's "toolbar title" key.
     */
    suspend fun fetchFeedData(saveToCache: Boolean, feedData: Map<String, List<FeedModel>>) {
        withContext(Dispatchers.Main) {
            if (saveToCache) {
                // The whole cache is replaced by a new mutable copy, not merged, so sections
                // missing from feedData drop out of it.
                LargeDataHandler.getInstance()?.feedData1 = feedData.toMutableMap()
            }
            val str = intent?.extras?.getString("toolbar title")
            val arrayList = feedData[str]
            // A key absent from feedData leaves whatever adapter the list already had.
            if (arrayList != null) {
                (binding as ActivityFeedDetailBinding).list.setAdapter(
                    ItemsAdapter(
                        4,
                        { position: Any? -> openFeedWebView(position as Int) },
                        this@FeedDetailViewActivity,
                        arrayList
                    )
                )
            }
        }
    }

    /**
     * Responses with null data are dropped; otherwise the map is always written to the cache, and
     * the coroutine is cancelled with the activity's lifecycle.
     */
    fun handleFeedDataResponse(resource: Resource<Map<String, List<FeedModel>>>) {
        val feedData = resource.data ?: return
        lifecycleScope.launch {
            fetchFeedData(true, feedData)
        }
    }

    /**
     * Position i indexes the cached list for this screen's key, which is the list fetchFeedData
     * bound to the adapter. Any exception while building or starting the intent is printed, and
     * the screen stays as it is.
     */
    fun openFeedWebView(i: Int) {
        try {
            val intent = Intent(this, FeedWebView::class.java)
            val extras = getIntent()?.extras
            // Falls back to "Feed" when the "com.feed.titles" extra is missing or blank, matching
            // the title logic in initViews.
            var str: String? = "Feed"
            if (extras != null) {
                val string = extras.getString("com.feed.titles")
                if (string != null && !string.isBlank()) {
                    str = getIntent()?.extras?.getString("com.feed.titles")
                }
            }
            intent.putExtra("title", str)
            // A failed title lookup, such as an index past the end of the list, is printed and
            // leaves "feedtitle" unset without stopping the launch.
            try {
                var str2: String? = null
                if (LargeDataHandler.getInstance() != null) {
                    val map = LargeDataHandler.getInstance()!!.feedData1
                    str2 = map?.get(getIntent()?.extras?.getString("toolbar title"))?.get(i)?.feedTitle
                }
                intent.putExtra("feedtitle", str2)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            val instance = LargeDataHandler.getInstance()
            if (instance != null) {
                val feedData: String?
                if (LargeDataHandler.getInstance()?.feedData1 != null) {
                    feedData = LargeDataHandler.getInstance()?.feedData1?.get(
                            getIntent()?.extras?.getString("toolbar title")
                    )?.get(i)?.feedContentEncode
                } else {
                    feedData = null
                }
                // A null content throws here; the outer catch prints it, and FeedWebView is then
                // not started.
                instance.setFeedData(feedData!!)
            }
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /** Parses the downloaded feed XML and shows the section this screen was opened for. */
    suspend fun parseFeed(xml: String) {
        app.feed.FeedXmlParser(xml, this).parse()
    }

    companion object {
        /** Opens item [i] of [activity]'s feed list in the web view (the list's item-click handler). */
        @JvmStatic
        fun openFeedWebView(activity: FeedDetailViewActivity, i: Int) = activity.openFeedWebView(i)
    }
}
