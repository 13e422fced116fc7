/*
 * Shows the details for one clicked word. It sets the toolbar title from the
 * "word_cloud_click_word" extra and puts a WordCloudFragment, given the click URL and month, into
 * the frame container. It also carries Hilt component plumbing: an ActivityComponentManager
 * created lazily behind a double-checked lock, a context-available listener registered at
 * construction, and a SavedStateHandleHolder taken in onCreate and cleared in onDestroy. The
 * sharing menu item reruns showWordDetails when the network is connected, which replaces the
 * fragment.
 */
package `in`.quaralix.prep.ui.component.wordcloud

import androidx.viewbinding.ViewBindings
import android.view.View

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.binding.ContainerBinding
import app.leaderboard.ViewClickListener
import app.toolbar.ToolbarBinding
import app.wordcloud.WordCloudFragment
import dagger.hilt.android.AndroidEntryPoint
import `in`.quaralix.prep.R
import app.util.CommonUtils
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import supply.ValueProvider
import app.ui.injection.ContextListener

@AndroidEntryPoint
class WordCloudDetailsActivity : BaseActivity(), ValueProvider {

    /**
     * Set in onCreate only when the application is a ValueProvider. Otherwise it stays null, and
     * the clear in onDestroy is skipped.
     */
    var activityState: SavedStateHandleHolder? = null
    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager
     * written by another thread.
     */
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    val componentLock = Any()
    /**
     * The first null check avoids taking the lock once the manager exists. The second check,
     * inside the lock, keeps two racing threads from each creating one.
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

    init {
        // Registered during construction, so the listener is in place before the activity's
        // context becomes available.
        addOnContextAvailableListener(ContextListener(this, 1))
    }

    /**
     * Hilt's activity factory wraps the default factory that super supplies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getApplication() is ValueProvider) {
            val componentTracker = getComponentManager().getSavedStateHandleHolder()
            activityState = componentTracker
            // When the holder is invalid, it is given the activity's default view-model creation
            // extras.
            if (componentTracker.isInvalid) {
                activityState?.setExtras(this.defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityState?.clear()
    }



    // Binds the inflated layout by hand and reports the first required view that is missing.
    override fun createBinding(): ContainerBinding {
        // The layout is inflated with no parent. missingId tracks the view being looked up, so the
        // exception names the first one that is missing.
        val view = layoutInflater.inflate(2131558498, null, false)
        var missingId = 2131362364
        val container = ViewBindings.findChildViewById<View>(view, 2131362364) as FrameLayout?
        if (container != null) {
            missingId = 2131364149
            val toolbarView = ViewBindings.findChildViewById<View>(view, 2131364149)
            if (toolbarView != null) {
                val emptyState = ToolbarBinding.bind(toolbarView)
                return ContainerBinding(view as RelativeLayout, container, emptyState)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    public override fun getViewModelClass(): Class<WordCloudViewModel> {
        return WordCloudViewModel::class.java
    }

    public override fun setupObservers() {
        val extras = intent.extras
        // A missing or blank clicked word falls back to the fixed "Word Cloud" title.
        val title = extras?.getString("word_cloud_click_word")
        if (title != null && !title.isBlank()) {
            ((binding as ContainerBinding).emptyState.tvTitle as AppCompatTextView).text = title
        } else {
            ((binding as ContainerBinding).emptyState.tvTitle as AppCompatTextView).text = "Word Cloud"
        }
        showWordDetails()
    }

    public override fun restoreState(bundle: Bundle?) {

    }

    public override fun setupListeners() {

    }

    public override fun initViews() {
        // Making the bound toolbar the action bar is what lets the menu from onCreateOptionsMenu
        // appear on it.
        setSupportActionBar((binding as ContainerBinding).emptyState.toolbar as Toolbar)
        ((binding as ContainerBinding).emptyState.errorIcon as AppCompatImageView).setOnClickListener(ViewClickListener(this, 12))
    }


    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.word_cloud, menu)
        return super.onCreateOptionsMenu(menu)
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The sharing item is handled only while the network is connected. Otherwise, or if the
        // check throws, handling falls through to super.
        if (item.itemId == R.id.sharing) {
            try {
                if (CommonUtils.isNetworkConnected(applicationContext)) {
                    showWordDetails()
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun showWordDetails() {
        val extras = intent.extras
        if (extras != null) {
            // Nothing happens unless the URL is non-blank and begins with "http". The month may be
            // null and is passed on as it is.
            val url = extras.getString("word_cloud_click_url")
            if (url != null) {
                if (!url.isBlank() && url.startsWith("http")) {
                    val manager = supportFragmentManager
                    val transaction = manager.beginTransaction()
                    val extras1 = this.intent.extras
                    val month = extras1?.getString("word_cloud_click_month")
                    val fragment: Fragment = WordCloudFragment()
                    val b = Bundle()
                    b.putString("word_cloud_click_url", url)
                    b.putString("word_cloud_click_month", month)
                    fragment.setArguments(b)
                    // Replace, rather than add, leaves only one fragment in the frame when this
                    // method is called again.
                    transaction.replace((binding as ContainerBinding).frame.id, fragment, null)
                    // Commits even after the state has been saved, accepting that this transaction
                    // may be lost if the activity is recreated.
                    transaction.commitAllowingStateLoss()
                }
            }
        }
    }


}
