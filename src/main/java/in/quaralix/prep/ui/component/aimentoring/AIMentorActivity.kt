/*
 * Shows AI mentor content fetched from a URL passed in the intent extras. createBinding resolves
 * the outer toolbar and tab views plus an inner content layout, whose progress bar, footer and
 * pager are wrapped in a ComponentHolder. setupListeners sets up the toolbar and title, starts the
 * first fetch through loadUrl and makes the footer clickable. setupObservers opens a loading
 * dialog and forwards AiMentoringViewModel.responses to a ResourceHandler. The refresh menu item
 * re-runs loadUrl when the network is connected, and back navigation goes through finishOrGoHome.
 */
package `in`.quaralix.prep.ui.component.aimentoring

import android.view.View

import androidx.viewbinding.ViewBindings

import android.content.Intent
import android.graphics.PorterDuff
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import app.zone.ResourceHandler
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.binding.TabbedToolbarBinding
import app.ui2.BaseHiltActivity
import app.ui3.ComponentHolder
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity
import java.util.HashMap
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.mentoring.AIMentorClickListener
import app.mentoring.AiMentoringFetchCoroutine
import observers.LiveDataObserver
import app.discuss.adapter.PagerAdapter
import app.util.CommonUtils
import androidx.viewbinding.ViewBinding

@Suppress("DEPRECATION")
class AIMentorActivity : BaseHiltActivity(2) {

    @JvmField
    var sessionHelper: PagerAdapter? = null

    /**
     * Detached in onDestroy, where the safe call covers the case where it is null.
     */
    @JvmField
    var tabMediator: TabLayoutMediator? = null

    init {
        HashMap<Any, Any>()
    }

    override fun getViewModelClass(): Class<*> = AiMentoringViewModel::class.java

    // Inflates the layout and binds the required views; throws if one of them is missing
    override fun createBinding(): ViewBinding {
        // Two ID trackers are used: `id` for lookups in the root view and `contentId` for lookups
        // inside the content layout.
        val view = layoutInflater.inflate(2131558429, null, false)
        var id = 2131361947
        run {
            ViewBindings.findChildViewById<View>(view, 2131361947) as AppBarLayout? ?: return@run
            val root = view as RelativeLayout
            id = 2131363276
            // The content view is a nested layout, and its children are searched within it rather
            // than within the root.
            val content = ViewBindings.findChildViewById<View>(view, 2131363276) ?: return@run
            val contentRoot = content as RelativeLayout
            var contentId = 2131363452
            run inner@{
                val progressBar = ViewBindings.findChildViewById<View>(content, 2131363452) as ProgressBar? ?: return@inner
                contentId = 2131364185
                val footer = ViewBindings.findChildViewById<View>(content, 2131364185) as LinearLayout? ?: return@inner
                contentId = 2131364577
                val pager = ViewBindings.findChildViewById<View>(content, 2131364577) as ViewPager2? ?: return@inner
                val extra = ComponentHolder(contentRoot, progressBar, footer, pager, 6)
                id = 2131364035
                // `return@run` from the inner block jumps to the outer error path, so a missing
                // tab layout or toolbar is reported by `id`, not `contentId`.
                val tabLayout = ViewBindings.findChildViewById<View>(view, 2131364035) as TabLayout? ?: return@run
                id = 2131364143
                val toolbar = ViewBindings.findChildViewById<View>(view, 2131364143) as Toolbar? ?: return@run
                return TabbedToolbarBinding(root, extra, tabLayout, toolbar)
            }
            // Reached only when a lookup inside the content layout failed, and reported with that
            // layout's `contentId`.
            val resourceName = content.resources.getResourceName(contentId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {

        // Back button color
        val back = resources.getDrawable(R.drawable.ic_action_arrow_back)
        back?.setColorFilter(resources.getColor(R.color.colorBlack), PorterDuff.Mode.SRC_ATOP)

        (binding as TabbedToolbarBinding).toolbar.navigationIcon = back
        setSupportActionBar((binding as TabbedToolbarBinding).toolbar)
        enableHomeButton()

        try {
            // The title falls back to "AI Mentor" when there are no extras, the key is absent, or
            // its value is null. For example, a key that is present but holds null still gives "AI
            // Mentor".
            title = if (intent != null && intent.extras != null && intent.extras!!
                    .containsKey("com.feed.titles")
            ) {
                if (intent.getStringExtra("com.feed.titles") != null) {
                    intent.getStringExtra("com.feed.titles")
                } else {
                    "AI Mentor"
                }
            } else {
                "AI Mentor"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Toolbar back icon click listener
        (binding as TabbedToolbarBinding).toolbar.setNavigationOnClickListener(AIMentorClickListener(this, 0))

        // A missing "url" extra gives null, which loadUrl ignores, so no fetch starts.
        val url = intent.extras?.getString("url")
        loadUrl(url)

        ((binding as TabbedToolbarBinding).extra.tertiary as LinearLayout)
            .setOnClickListener(AIMentorClickListener(this, 1))
    }

    override fun setupObservers() {

        val loaderMsg = getString(R.string.wait_downloading)

        // The dialog is opened before observation begins, so it is already showing when the first
        // response reaches the handler.
        showLoadingDialog(loaderMsg)

        LiveDataObserver.observe(
            this,
            (viewModel as AiMentoringViewModel).responses,
            // Kind 6 of ResourceHandler is this screen's AI mentor response handler.
            ResourceHandler(this, 6)::invoke
        )
    }

    fun loadUrl(url: String?) {

        url?.let {
            val model = viewModel as AiMentoringViewModel
            // The fetch runs on viewModelScope, so it is cancelled when the view model is cleared
            // rather than when this activity is destroyed.
            model.viewModelScope.launch { AiMentoringFetchCoroutine(model, url) }
        }

    }

    override fun onDestroy() {
        // The mediator is detached before super.onDestroy tears the activity down.
        tabMediator?.detach()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, finishOrGoHome may also start HomeActivity when this
        // screen is the task root.
        finishOrGoHome()

    }

    fun finishOrGoHome() {

        try {
            // When this is not the task root, finish returns to the screen beneath. When it is the
            // root and "com.from" is present, Home is started first. Any exception still ends in
            // finish.
            if (!isTaskRoot) {
                finish()
            } else if (intent.extras != null && intent.extras
                    ?.containsKey("com.from") == true
            ) {

                val intent = Intent(applicationContext, HomeActivity::class.java)
                startActivity(intent)

                finish()
            } else {
                finish()
            }
        } catch (exp: Exception) {
            finish()
        }
    }

    // options menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.option_refresh, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_refresh) {
            try {
                // Refresh only acts when the network is connected, and it then reports the item as
                // consumed even with no "url" extra. When offline, the item falls through to
                // super.
                if (CommonUtils.isNetworkConnected(applicationContext)) {

                    if (intent.extras != null && intent.extras!!.containsKey("url"))
                        loadUrl(intent.extras!!.getString("url"))
                    return true
                }
            } catch (exp: Exception) {
                exp.printStackTrace()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmField
        val STATE_DEFAULT = 0
    }
}
