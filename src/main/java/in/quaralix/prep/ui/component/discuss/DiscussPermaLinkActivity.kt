/*
 * Shows one discussion post inside a DiscussForumFragment, taking the post id from intent extras
 * or from an http(s) link. initViews reads the intent into fields, and onNewIntent re-reads them
 * when the activity is reused. onResume then picks the fragment to place in the fragment
 * container, using the cached loginState, the hasNewIntent flag and callFrom. If a link yields no
 * numeric id, the page opens in a web view and this activity finishes. EventBus registration in
 * initViews is paired with unregistration in onDestroy, which also clears the shared perma data in
 * LargeDataHandler.
 */
package `in`.quaralix.prep.ui.component.discuss

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import app.base.BaseActivity
import comment.CommentCallback
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityDiscussPermaLinkBinding
import org.greenrobot.eventbus.EventBus
import app.discuss.forum.DiscussForumFragment
import app.home.tab.HomeTabFragment
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import java.util.HashMap
import app.discuss.navigation.DiscussNavigator
import app.config.SessionManager
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import supply.ValueProvider

@AndroidEntryPoint
open class DiscussPermaLinkActivity : BaseActivity(), CommentCallback, ValueProvider {

    // Hilt's activity wiring (as the generated base class would add it): the view model and the
    // post list fragment come from the activity's component.
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    override fun generatedComponent(): Any {
        synchronized(this) { if (componentManager == null) componentManager = ActivityComponentManager(this) }
        return componentManager!!.generatedComponent()
    }

    /**
     * Wraps the default factory in Hilt's activity factory, so view models built through
     * ViewModelProvider get their constructor dependencies, such as DiscussViewModel's repository,
     * from the activity's component.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Starts as "0" and can become null, because getString returns null for an extra stored with a
     * null value; the value is passed to the fragment unchanged.
     */
    private var postId: String? = "0"
    private var postCategory: String? = "User Post"
    /**
     * Set by onNewIntent and cleared by the next onResume, so the fragment is rebuilt for a new
     * post only once.
     */
    private var hasNewIntent = false

    // 2: not checked yet, 1: logged in, 0: logged out
    private var loginState: Int = 2
    /**
     * Set only when a user who was logged out comes back logged in; back then calls finishAffinity
     * instead of finish.
     */
    private var finishAffinityOnBack = false
    private var restrictPost = false
    private var isPrivatePost = false
    /**
     * Cleared on every resume; otherwise it only takes the value returned by
     * DiscussNavigator.handleComment, which also receives the current value.
     */
    private var actionPending = false
    /**
     * Read with toString so that a numeric or a string extra both work; it is handed to
     * DiscussNavigator with each comment action.
     */
    var authorId = "0"

    /**
     * Only the first resume uses it: "homeTabFragment" gets a fragment tagged with
     * HomeTabFragment.feedTag, and "zoneFragment" or "searchActivity" get no fragment at all.
     */
    private var callFrom: String = ""

    override fun getViewModelClass() = DiscussViewModel::class.java

    override fun createBinding() = ActivityDiscussPermaLinkBinding.inflate(layoutInflater)

    override fun setupObservers() {}

    override fun setupListeners() {}

    override fun initViews() {
        var backImg = resources.getDrawable(R.drawable.ic_arrow_back)
        val color = resources.getColor(R.color.toolbar_back_color)
        backImg.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        (binding as ActivityDiscussPermaLinkBinding).toolbar.navigationIcon = backImg

        setSupportActionBar((binding as ActivityDiscussPermaLinkBinding).toolbar)
        enableHomeButton()
        (binding as ActivityDiscussPermaLinkBinding).toolbar.setNavigationOnClickListener { onBackPressed() }

        // The "action_header" extra overrides the toolbar title; otherwise it is "View Post".
        if (intent != null && intent.extras != null && intent.extras!!.containsKey("action_header")) {
            ((binding as ActivityDiscussPermaLinkBinding).toolbarLayout.toolbarTitle as TextView).text =
                intent.extras!!.getString("action_header")
        } else {
            ((binding as ActivityDiscussPermaLinkBinding).toolbarLayout.toolbarTitle as TextView).text = "View Post"
        }

        // EventBus.register throws if this subscriber is already registered, for example on
        // repeated initialisation; any such failure is ignored.
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
        }

        // The id is also written back into the intent as "permaid", so later readers of this
        // intent see the same id.
        if (intent.hasExtra("_EXTRA_POST_ID")) {
            postId = intent.extras!!.getString("_EXTRA_POST_ID")
            intent.putExtra("permaid", postId)
        }
        if (intent.hasExtra("_EXTRA_AUTHOR_ID")) {
            authorId = intent.extras!!.get("_EXTRA_AUTHOR_ID")!!.toString()
        }
        if (intent.hasExtra("_EXTRA_IS_CUSTOM_CATEGORY")) {
            isPrivatePost = intent.extras!!.getBoolean("_EXTRA_IS_CUSTOM_CATEGORY")
        }

        // case where we get the discuss perma link
        val appLinkIntent = intent
        val appLinkData = appLinkIntent.data
        if (appLinkData != null) {
            if (appLinkData.scheme.equals("https") || appLinkData.scheme.equals("http")) {
                val segments = appLinkData.pathSegments
                if (segments.size > 0) {
                    val nextData = segments[0]
                    if (nextData.contains("-")) {
                        val pos = nextData.lastIndexOf("-") + 1
                        if (nextData.length > pos) {
                            val url = nextData.substring(pos, nextData.length)
                            try {
                                // parseInt normalises the id, so "0042" becomes "42"; a value
                                // outside Int range throws and goes to the fallback.
                                postId = Integer.parseInt(url).toString() + ""
                                intent.putExtra("permaid", postId)
                            } catch (e: Exception) {
                                openWebViewFallback(nextData)
                            }

                        }
                    } else {
                        openWebViewFallback(nextData)

                    }
                }
            }
        }

        if (intent.hasExtra("_EXTRA_CATEGORY")) {
            postCategory = intent.extras!!.getString("_EXTRA_CATEGORY")
        }
        if (intent.hasExtra("_EXTRA_CATEGORIES")) {
            val categories =
                intent.extras!!.get("_EXTRA_CATEGORIES") as HashMap<String, String>
        }
        if (intent.hasExtra("_EXTRA_RESTRICT")) {
            restrictPost = intent.extras!!.getBoolean("_EXTRA_RESTRICT")
        }
        if (intent.hasExtra("_CALL_FROM")) {
            callFrom = intent.extras!!.getString("_CALL_FROM")!!
        }
    }

    /**
     * Builds the page address from discussBaseUrl plus the path segment and opens it in
     * NormalWebViewActivity. finish() only marks this activity to close, so the caller's code
     * still runs and the remaining extras are still read.
     */
    private fun openWebViewFallback(path: String) {
        val url = LargeDataHandler.getInstance()!!.discussBaseUrl + "/" + path
        startActivity(
            Intent(this@DiscussPermaLinkActivity, NormalWebViewActivity::class.java)
                .putExtra("web_url", url)
                .putExtra("action_header", "Quaralix")
        )
        finish()
    }

    // Configuration overrides are skipped on API 22 and below.
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        if (Build.VERSION.SDK_INT <= 22) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * super.onBackPressed runs first, and then one of the finish paths below runs as well. If this
     * activity is the task root and was started with a "com.from" extra, HomeActivity is launched
     * so that back lands on the home screen. Any exception still ends in finish().
     */
    override fun onBackPressed() {
        super.onBackPressed()
        try {
            if (!isTaskRoot) {
                if (finishAffinityOnBack)
                    finishAffinity()
                else
                    finish()
            } else {
                val bundle = intent.extras
                if (bundle != null && bundle.containsKey("com.from")) {
                    startActivity(Intent(applicationContext, HomeActivity::class.java))
                    finish()
                } else
                    finish()
            }
        } catch (e: Exception) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
        }
        // Clears the post data held by the LargeDataHandler singleton, so a later screen starts
        // from null instead of this post.
        LargeDataHandler.getInstance()!!.setPermaData(null)
    }

    /**
     * Replaces the activity's intent, so the getIntent() checks in onResume see the new extras. It
     * then resets postId to "0", clears the shared perma data, sets changeCommentPosition to -1
     * and parses the link as initViews does. The author, restrict and private flags, callFrom and
     * "permaid" are not re-read and keep their earlier values.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent != null) {
            hasNewIntent = true
            LargeDataHandler.getInstance()!!.setPermaData(null)
            LargeDataHandler.getInstance()!!.changeCommentPosition = -1
            postId = "0"
            if (intent.hasExtra("_EXTRA_POST_ID"))
                postId = intent.extras!!.getString("_EXTRA_POST_ID")

            // case where we get the discuss perma link
            val appLinkIntent = intent
            val appLinkData = appLinkIntent.data
            if (appLinkData != null) {
                if (appLinkData.scheme.equals("https") || appLinkData.scheme.equals("http")) {
                    val segments = appLinkData.pathSegments
                    if (segments.size > 0) {
                        val nextData = segments[0]
                        if (nextData.contains("-")) {
                            val pos = nextData.lastIndexOf("-") + 1
                            if (nextData.length > pos) {
                                val url = nextData.substring(pos, nextData.length)
                                try {
                                    postId = Integer.parseInt(url).toString() + ""
                                    // When a numeric link arrives while the title reads "Question
                                    // Of The Day", the title is set back to "View Post".
                                    if (((binding as ActivityDiscussPermaLinkBinding).toolbarLayout.toolbarTitle != null) && (((binding as ActivityDiscussPermaLinkBinding).toolbarLayout.toolbarTitle as TextView).text.toString() == "Question Of The Day")) {
                                        ((binding as ActivityDiscussPermaLinkBinding).toolbarLayout.toolbarTitle as TextView).text = "View Post"
                                    }
                                } catch (e: Exception) {
                                    openWebViewFallback(nextData)
                                }
                            }

                        } else {
                            openWebViewFallback(nextData)
                        }
                    }
                }
            }

            if (intent.hasExtra("_EXTRA_CATEGORY"))
                postCategory = intent.extras!!.getString("_EXTRA_CATEGORY")
            if (intent.hasExtra("_EXTRA_CATEGORIES")) {
                val categories =
                    intent.extras!!.get("_EXTRA_CATEGORIES") as HashMap<String, String>
            }
        }
    }

    override fun onResume() {
        super.onResume()
        actionPending = false
        // loginState is 2 only before the first resume, so this branch runs once. A non-empty user
        // token counts as logged in.
        if (loginState == 2) {
            val sessionManager = SessionManager.getInstance()!!
            val context: Context = App.appContext
            val loginValue = SessionManager.getUserToken(context)
            loginState = if (loginValue != null && loginValue.length != 0) {
                1
            } else {
                0
            }

            // The "is_qod" extra takes precedence over callFrom.
            if (intent != null && intent.extras != null && intent.extras!!.containsKey("is_qod")) {
                showQotdFragment()
            } else if (callFrom.equals("homeTabFragment", ignoreCase = true)) {
                val transaction = supportFragmentManager.beginTransaction()
                // shouldRestrict is a static field on DiscussForumFragment, set before the
                // fragment is created and also copied into its arguments.
                DiscussForumFragment.shouldRestrict = restrictPost
                val fragment = DiscussForumFragment()
                val bundle = Bundle()
                bundle.putString("postID", postId)
                bundle.putString("postCategory", postCategory)
                bundle.putBoolean("shouldRestrict", DiscussForumFragment.shouldRestrict)
                bundle.putBoolean("is_perma", true)
                bundle.putBoolean("isPrivatePost", isPrivatePost)
                fragment.feedTag = HomeTabFragment.feedTag
                fragment.arguments = bundle
                transaction.replace(R.id.fragment_container, fragment)
                // commitAllowingStateLoss commits even after the activity's state has been saved;
                // the transaction may then be lost if the activity is restored.
                transaction.commitAllowingStateLoss()
            } else if (!callFrom.equals("zoneFragment", ignoreCase = true) && !callFrom.equals(
                    "searchActivity",
                    ignoreCase = true
                )
            ) {
                val transaction = supportFragmentManager.beginTransaction()
                val fragment = DiscussForumFragment.newInstanceForPost(
                    postId, postCategory,
                    restrictPost, isPrivatePost
                )
                transaction.replace(R.id.fragment_container, fragment)
                transaction.commitAllowingStateLoss()
            }
        } else if (hasNewIntent) {
            hasNewIntent = false
            if (getIntent() != null && getIntent().extras != null && getIntent().extras!!.containsKey("is_qod")) {
                showQotdFragment()
            } else {
                val transaction = supportFragmentManager.beginTransaction()
                val fragment =
                    DiscussForumFragment.newInstanceForPost(postId, postCategory, restrictPost, isPrivatePost)
                transaction.replace(R.id.fragment_container, fragment)
                transaction.commitAllowingStateLoss()
            }
        } else if (loginState == 0) {
            val sessionManager = SessionManager.getInstance()!!
            val context: Context = App.appContext
            val loginValue = SessionManager.getUserToken(context)
            loginState = if (loginValue != null && loginValue.length != 0) {
                1
            } else {
                0
            }
            if (loginState == 1) {
                if (getIntent() != null && getIntent().extras != null && getIntent().extras!!.containsKey(
                        "is_qod"
                    )
                ) {
                    showQotdFragment()
                } else {
                    val transaction = supportFragmentManager.beginTransaction()
                    val fragment = DiscussForumFragment.newInstanceForPost(
                        postId,
                        postCategory,
                        restrictPost,
                        isPrivatePost
                    )
                    transaction.replace(R.id.fragment_container, fragment)
                    transaction.commitAllowingStateLoss()
                }
                finishAffinityOnBack = true
            }
        }
    }

    /**
     * Passes the literal "getqotd" in place of a post id and always false for the private flag.
     */
    private fun showQotdFragment() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment =
            DiscussForumFragment.newInstanceForPost("getqotd", postCategory, restrictPost, false)
        transaction.replace(R.id.fragment_container, fragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * The URL is passed as the "image" extra even when it is null.
     */
    override fun openFullScreenImage(imageURL: String?) {
        startActivity(
            Intent(
                this@DiscussPermaLinkActivity,
                FullScreenImageActivity::class.java
            ).putExtra("image", imageURL)
        )
    }

    /**
     * Hands the comment id, action, pending flag and authorId to DiscussNavigator and stores its
     * result as the new pending flag.
     */
    override fun handleCommentAction(commentId: String?, action: String?) {
        actionPending = DiscussNavigator.handleComment(this, commentId,
            action, actionPending, authorId)
    }

}
