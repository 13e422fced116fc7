/*
 * Shows a referral screen in which a placeholder bottom layout stays visible until the view
 * model's result LiveData delivers a successful ReferralCodeModel. That result swaps in the
 * content layout with a title, copy button, web page, subtitle and a horizontal share list.
 * initViews sets the title from an optional extra and, given a "refurl" extra, launches a
 * coroutine that posts the repository's getReferralCode response to result. setupListeners
 * connects result to handleReferralResponse, which passes success data to bindReferralData. The
 * copy button puts copyText on the clipboard and flips its label through the copied flag, which
 * onResume resets; leaving goes through closeScreen, which may open HomeActivity.
 */
package `in`.quaralix.prep.ui.component.referral

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.binding.WebToolbarBinding
import app.ui.injection.ContextListener
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.referral.ReferralCodeModel
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.views.QuaraLixWebView
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import android.content.ClipData
import android.content.ClipboardManager
import adapters.ReferralShareAdapter
import observers.LiveDataObserver
import supply.ValueProvider

class ReferralActivity : BaseActivity(), ValueProvider {
    /**
     * Set in onCreate only when the application is a ValueProvider and stays null otherwise, so
     * onDestroy checks it before clearing.
     */
    var stateHolder: SavedStateHandleHolder? = null

    /**
     * Volatile so the unlocked first check in componentManager() sees a manager written by another
     * thread inside the lock.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null
    /**
     * Stays null until a successful result with non-blank copy text arrives; the action button
     * copies whatever it holds at that moment.
     */
    var copyText: String? = null
    var shareAdapter: ReferralShareAdapter? = null
    var activity: ReferralActivity? = null
    /**
     * Toggled by each action-button press and reset to false in onResume when copyText is
     * non-empty; it only decides which label the button shows after the next press.
     */
    var copied = false
    val componentManagerLock = Any()
    @JvmField
    var injected = false

    companion object {
        const val defaultValue: Int = 0
    }

    init {
        addOnContextAvailableListener(ContextListener(this, 11))
    }

    // lazily creates the component manager with double-checked locking
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                // The second null check under the lock stops two threads that both passed the
                // first check from each creating a manager.
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (application is ValueProvider) {
            val holder = componentManager().getSavedStateHandleHolder()
            stateHolder = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val holder = stateHolder
        if (holder != null) {
            holder.clear()
        }
    }

    override fun getViewModelClass(): Class<*> {
        return ReferralViewModel::class.java
    }

    // inflates the layout and fails fast when a required child view is missing
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558475, null, false)
        // id always holds the ID of the view about to be looked up, so when any lookup returns
        // null the code after the nested ifs names exactly that view in the exception.
        var id = 2131361948
        if ((ViewBindings.findChildViewById<AppBarLayout>(view, 2131361948)) != null) {
            id = 2131361979
            val contentLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131361979)
            if (contentLayout != null) {
                id = 2131362387
                val actionButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362387)
                if (actionButton != null) {
                    id = 2131363036
                    val divider = ViewBindings.findChildViewById<View>(view, 2131363036)
                    if (divider != null) {
                        id = 2131363119
                        val bottomLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363119)
                        if (bottomLayout != null) {
                            id = 2131363510
                            // This view, like the other lookups whose result is not stored in a
                            // local, only has to exist and is not handed to WebToolbarBinding.
                            if ((ViewBindings.findChildViewById<RelativeLayout>(view, 2131363510)) != null) {
                                id = 2131363511
                                val titleText = ViewBindings.findChildViewById<TextView>(view, 2131363511)
                                if (titleText != null) {
                                    id = 2131363512
                                    val webView = ViewBindings.findChildViewById<QuaraLixWebView>(view, 2131363512)
                                    if (webView != null) {
                                        id = 2131363514
                                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363514)
                                        if (recyclerView != null) {
                                            id = 2131363515
                                            if ((ViewBindings.findChildViewById<RelativeLayout>(view, 2131363515)) != null) {
                                                id = 2131363516
                                                val subtitleText = ViewBindings.findChildViewById<TextView>(view, 2131363516)
                                                if (subtitleText != null) {
                                                    id = 2131363517
                                                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363517)
                                                    if (toolbar != null) {
                                                        id = 2131363880
                                                        if ((ViewBindings.findChildViewById<LinearLayout>(view, 2131363880)) != null) {
                                                            // Reached only when all thirteen lookups succeed;
                                                            // the root view must be a RelativeLayout or this
                                                            // cast throws.
                                                            return WebToolbarBinding(
                                                                view as RelativeLayout, contentLayout, actionButton, divider,
                                                                bottomLayout, titleText, webView, recyclerView, subtitleText, toolbar
                                                            )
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
        // Example: if the web view is absent, id still holds the web view's ID assigned just
        // before its lookup, and that resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupObservers() {}

    /**
     * This is the only place result is observed in this screen, so the value posted from initViews
     * reaches the views through this connection.
     */
    override fun setupListeners() {
        LiveDataObserver.observe(
            this@ReferralActivity,
            (viewModel as ReferralViewModel).result,
            ::handleReferralResponse
        )
    }

    override fun initViews() {
        // The back arrow is tinted with the primary color using SRC_ATOP, which keeps the icon's
        // shape and replaces its color.
        var drawable = resources.getDrawable(R.drawable.ic_arrow_back)
        drawable.setColorFilter(
            resources.getColor(R.color.colorPrimary),
            PorterDuff.Mode.SRC_ATOP
        )
        (binding as WebToolbarBinding).toolbar.setNavigationIcon(drawable)
        setSupportActionBar((binding as WebToolbarBinding).toolbar)
        enableHomeButton()
        val intent = intent
        val extras = intent?.extras
        // The default referral title is used when there are no extras, no "com.feed.titles" key,
        // or that key maps to null; otherwise its string becomes the title.
        if (intent == null || extras == null || !extras.containsKey("com.feed.titles") || intent.getStringExtra(
                "com.feed.titles"
            ) == null
        ) {
            setTitle(R.string.feed_type_referral)
        } else {
            val title = intent.getStringExtra("com.feed.titles")
            setTitle(title)
        }
        activity = this
        // Share items scroll sideways in a single row. Below, JavaScript is enabled for the web
        // view and the content layout starts hidden behind the bottom layout until
        // bindReferralData swaps the two.
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (binding as WebToolbarBinding).recyclerView.layoutManager = linearLayoutManager
        (binding as WebToolbarBinding).webView.getSettings().setJavaScriptEnabled(true)
        (binding as WebToolbarBinding).contentLayout.visibility = View.GONE
        (binding as WebToolbarBinding).bottomLayout.visibility = View.VISIBLE
        // Without a "refurl" extra no request is started here, so the bottom layout stays shown.
        val b = intent.getExtras()
        if (b != null) {
            val refUrl = b.getString("refurl")
            if (refUrl != null) {
                val model = viewModel as ReferralViewModel
                // The request runs in the view model's scope, so it is cancelled when the view
                // model is cleared rather than with this activity instance, and postValue hands
                // the response to the main thread for the observer.
                model.viewModelScope.launch {
                    model.result.postValue(model.repository.getReferralCode(refUrl))
                }
            }
        }

        (binding as WebToolbarBinding).actionButton.setOnClickListener { handleActionClick() }
        (binding as WebToolbarBinding).toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Returns the component manager's generated component, creating the manager on first use.
     */
    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // closeScreen runs after the base back handling; for a task root started with a "com.from"
        // extra it opens HomeActivity before finishing.
        closeScreen()
    }

    fun closeScreen() {
        try {
            // When other activities sit below this one in the task, finishing returns to them;
            // only a task root gets the home redirect.
            if (!isTaskRoot) {
                finish()
            } else {
                val extras = intent.extras
                if (extras != null && extras.containsKey("com.from")) {
                    val homeIntent = Intent(applicationContext, HomeActivity::class.java)
                    startActivity(homeIntent)
                    finish()
                } else {
                    finish()
                }
            }
        } catch (ex: Exception) {
            // Whatever fails in the branch above, the screen still finishes.
            ex.printStackTrace()
            finish()
        }
    }

    private fun handleActionClick() {
        try {
            // Both branches copy the same copyText and differ only in label and flag. Example: the
            // first press sets copied to true and shows copy_label; the second press restores
            // feed_btn_ref_copy and sets copied back to false.
            if (copied) {
                (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Referral Code", copyText))
                (binding as WebToolbarBinding).actionButton.text = this@ReferralActivity.getString(R.string.feed_btn_ref_copy)
                copied = false
            } else {
                (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Referral Code", copyText))
                copied = true
                (binding as WebToolbarBinding).actionButton.setText(R.string.copy_label)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // When a code is present, returning to the screen sets the label to the fixed "Copy
            // Code" text and clears the flag, so the next press takes the not-yet-copied branch.
            if (copyText != null && copyText != null && copyText!!.length > 0) {
                (binding as WebToolbarBinding).actionButton.text = "Copy Code"
                copied = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleReferralResponse(resource: Resource<ReferralCodeModel?>?) {
        // Null and non-success resources are ignored, so the placeholder bottom layout stays shown
        // for them.
        if (resource == null) return
        if (resource is Resource.Success) {
            resource.data?.let { bindReferralData(it) }
        }
    }

    /**
     * Each field is applied only when it is non-null and non-blank, so a missing part leaves that
     * view's existing text, label or content unchanged.
     */
    fun bindReferralData(model: ReferralCodeModel) {
        (binding as WebToolbarBinding).contentLayout?.visibility = View.VISIBLE
        (binding as WebToolbarBinding).bottomLayout?.visibility = View.GONE
        try {

            // The top and share texts are parsed as HTML: FROM_HTML_MODE_LEGACY on API 24 (N) and
            // later, and the single-argument fromHtml below that.
            val toptext = model.getToptext()
            if (toptext != null && !toptext.isBlank()) {
                (binding as WebToolbarBinding).titleText.text =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(model.getToptext(), Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(model.getToptext())
            }
            val copytext = model.getCopytext()
            if (copytext != null && !copytext.isBlank())
                // copyText is replaced only by non-blank text, so a blank value keeps any code set
                // earlier.
                copyText = model.getCopytext()

            val copybuttontext = model.getCopybuttontext()
            if (copybuttontext != null && !copybuttontext.isBlank())
                (binding as WebToolbarBinding).actionButton.setText(model.getCopybuttontext())

            val url = model.getUrl()
            if (url != null && !url.isBlank()) {
                // A failing loadUrl is caught here so the share text and share list are still
                // bound.
                try {
                    (binding as WebToolbarBinding).webView.loadUrl(model.getUrl()!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val sharetext = model.getSharetext()
            if (sharetext != null && !sharetext.isBlank()) {
                (binding as WebToolbarBinding).subtitleText.text =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(model.getSharetext(), Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(model.getSharetext())
            }
            // The adapter is built and attached only for a non-empty share list; for a null or
            // empty list no adapter is set here.
            if (model.getSharelist() != null && !model.getSharelist()!!.isEmpty()) {
                shareAdapter = ReferralShareAdapter(
                    this@ReferralActivity,
                    this@ReferralActivity,
                    model.getSharelist()
                )
                (binding as WebToolbarBinding).recyclerView.adapter = shareAdapter
            }
        } catch (e: Exception) {
            // Any other exception stops binding at the failing step, while the fields applied
            // before it stay on screen.
            e.printStackTrace()
        }
    }
}
