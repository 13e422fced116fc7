/*
 * Shows a static about screen on top of BaseActivity. createBinding inflates the layout, checks
 * each required view and returns an ActivityAboutBinding. setupListeners and initViews then cast
 * `binding` back to that type to attach click handlers and to tint and install the toolbar, so
 * both rely on the binding already being set. componentManager lazily builds one
 * ActivityComponentManager under a lock. onCreate takes a SavedStateHandleHolder from that manager
 * only when the application implements ComponentManager, and onDestroy clears it.
 */
package `in`.quaralix.prep.ui.component.about

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import supply.ValueProvider as ComponentManager
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.binding.ActivityAboutBinding
import dispatch.ClickListener
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.ui.injection.ContextListener
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import about.ui.AboutClickListener
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

class AboutActivity : BaseActivity(), ComponentManager {

    /**
     * Assigned in onCreate and left null when the application is not a ComponentManager, which is
     * why onDestroy clears it through a safe call.
     */
    @JvmField
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Volatile so that the unlocked first check in componentManager sees a fully assigned
     * reference written by another thread.
     */
    @Volatile
    @JvmField
    var activityComponentManager: ActivityComponentManager? = null

    /**
     * Monitor guarding the second null check and the assignment in componentManager.
     */
    @JvmField
    val componentManagerLock = Any()

    @JvmField
    var injected = false

    init {
        // Registered in the initializer so the listener is in place before onCreate, where
        // context-available callbacks are dispatched.
        addOnContextAvailableListener(ContextListener(this, 3))
    }

    /**
     * Passes the factory that the superclass would return through DefaultViewModelFactories, so
     * view models requested from this activity go through the activity factory it builds.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is ComponentManager) {
            val holder = componentManager().getSavedStateHandleHolder()
            savedStateHandleHolder = holder
            // Extras are written only when the holder reports itself invalid, so a holder that is
            // already valid keeps what it has.
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    /**
     * The base class is given HomeViewModel as this screen's view model type.
     */
    override fun getViewModelClass(): Class<*> = HomeViewModel::class.java

    // Inflates the layout and binds the required views; throws if one of them is missing
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558428, null, false)
        // `id` always holds the ID of the lookup in progress. For example, if the toolbar is found
        // but the app bar is not, `id` still holds the app bar's ID when the block exits, and the
        // exception names that resource.
        var id = 2131361841
        run {
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131361841) ?: return@run
            id = 2131361950
            // Views whose result is discarded are only checked for presence and are not passed
            // into the binding.
            ViewBindings.findChildViewById<AppBarLayout>(view, 2131361950) ?: return@run
            id = 2131362215
            val cancelButton = ViewBindings.findChildViewById<Button>(view, 2131362215) ?: return@run
            id = 2131362220
            val okButton = ViewBindings.findChildViewById<Button>(view, 2131362220) ?: return@run
            id = 2131363567
            ViewBindings.findChildViewById<RelativeLayout>(view, 2131363567) ?: return@run
            id = 2131364220
            ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364220) ?: return@run
            id = 2131364221
            ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364221) ?: return@run
            id = 2131364222
            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364222) ?: return@run
            id = 2131364223
            ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364223) ?: return@run
            id = 2131364229
            ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364229) ?: return@run
            id = 2131364464
            ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364464) ?: return@run
            id = 2131364466
            ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364466) ?: return@run
            id = 2131364467
            ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364467) ?: return@run
            id = 2131364468
            val infoText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364468) ?: return@run
            id = 2131364469
            val captionText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364469) ?: return@run
            id = 2131364471
            ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364471) ?: return@run
            id = 2131364472
            ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364472) ?: return@run
            id = 2131364540
            val dividerTop = ViewBindings.findChildViewById<View>(view, 2131364540) ?: return@run
            id = 2131364541
            val dividerBottom = ViewBindings.findChildViewById<View>(view, 2131364541) ?: return@run
            // Reached only when every lookup succeeded; the inflated root must be a ScrollView, or
            // the cast throws.
            return ActivityAboutBinding(
                view as ScrollView, toolbar, cancelButton, okButton,
                titleText, infoText, captionText, dividerTop, dividerBottom
            )
        }
        // Reached only through a `return@run`, and getResourceName turns the failing numeric ID
        // into a readable resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The three text views each get an AboutClickListener with a different second argument, while
     * OK and Cancel share the same ClickListener(13) setting.
     */
    override fun setupListeners() {
        (binding as ActivityAboutBinding).infoText.setOnClickListener(AboutClickListener(this, 1))
        (binding as ActivityAboutBinding).captionText.setOnClickListener(AboutClickListener(this, 2))
        (binding as ActivityAboutBinding).titleText.setOnClickListener(AboutClickListener(this, 3))
        (binding as ActivityAboutBinding).okButton.setOnClickListener(ClickListener(13))
        (binding as ActivityAboutBinding).cancelButton.setOnClickListener(ClickListener(13))
    }

    override fun setupObservers() {
    }

    override fun initViews() {
        // Toolbar Icon Color
        val back = resources.getDrawable(R.drawable.ic_action_arrow_back)
        // SRC_ATOP paints black only where the arrow drawable is opaque, so the icon keeps its
        // shape.
        back.setColorFilter(resources.getColor(R.color.colorBlack), PorterDuff.Mode.SRC_ATOP)

        (binding as ActivityAboutBinding).toolbar.navigationIcon = back
        // The toolbar must become the support action bar before setTitle and enableHomeButton, so
        // that both act on it.
        setSupportActionBar((binding as ActivityAboutBinding).toolbar)
        applicationContext as App
        setTitle(R.string.header_about)
        enableHomeButton()
        (binding as ActivityAboutBinding).toolbar.setNavigationOnClickListener(AboutClickListener(this, 0))
    }

    /**
     * Delegates to the single lazily created manager.
     */
    override fun generatedComponent(): Any = componentManager().generatedComponent()

    // Lazily creates the component manager with double-checked locking
    fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                // The second check stops two threads that both passed the first check from each
                // constructing a manager.
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        // The `!!` cannot fail here because the block above assigns the field whenever it was
        // null.
        return activityComponentManager!!
    }

    companion object {
        /** Read by ClickListener2 to load this screen's class ahead of its start. */
        @JvmField
        var defaultFlags = 0
        @JvmField
        val STATE_DEFAULT = 0
    }
}
