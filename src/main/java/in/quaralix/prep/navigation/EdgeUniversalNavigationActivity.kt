/*
 * Hosts an EdgeFragment for a URL passed in the launching intent, under a toolbar titled from
 * another extra. onCreate styles the window and then calls setupAfterCreate, which runs the
 * superclass onCreate. When the application is a ValueProvider, setupAfterCreate also binds a
 * SavedStateHandleHolder from the lazily built ActivityComponentManager. createBinding inflates
 * the layout and fails fast with the missing view's name, setupObservers places the fragment or
 * finishes the activity, and initViews sets up the toolbar. The component manager is created once
 * under double-checked locking and also serves provideValue, and the holder it supplies is cleared
 * in onDestroy.
 */
package `in`.quaralix.prep.navigation

import app.activityinject.ActivityInjector
import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.binding.ToolbarTextBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.internal.managers.ActivityComponentManager
import ui.edge2.EdgeFragment
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import app.currentaffairs.ClickHandler
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import supply.ValueProvider
import androidx.core.content.ContextCompat
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import android.view.View
import androidx.viewbinding.ViewBindings

class EdgeUniversalNavigationActivity() : BaseActivity(), ValueProvider {



    var activityState : SavedStateHandleHolder? = null

    /**
     * Volatile so that the unlocked first check in getComponentManager sees a manager published by
     * another thread.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    val componentLock = Object()

    var injected = false



    init {
        // Registered during construction so that the listener is in place before the context
        // becomes available.
        addOnContextAvailableListener(ActivityInjector(this, 26))
    }

    fun setupAfterCreate(savedInstanceState: Bundle?){
        // The superclass onCreate runs here, after the window setup in onCreate, so that the setup
        // comes first.
        super.onCreate(savedInstanceState)
        // Without a ValueProvider application, activityState stays null and onDestroy skips
        // clearing it.
        if (application is ValueProvider) {
            val registry: SavedStateHandleHolder = getComponentManager().savedStateHandleHolder
            activityState = registry
            // Creation extras are supplied only when the holder reports itself invalid.
            if (registry.isInvalid)
                registry.setExtras(defaultViewModelCreationExtras)
        }
    }


    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        val window = window
        val drawable = ContextCompat.getDrawable(this, R.drawable.action_bar_background)
        // The window flags, the transparent status bar and the background drawable are all applied
        // before setupAfterCreate runs the superclass onCreate.
        window.addFlags(-0x80000000)
        window.setStatusBarColor(getResources().getColor(android.R.color.transparent))
        window.setBackgroundDrawable(drawable)
        setupAfterCreate(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Read once into a local so that the null check and the clear act on the same value.
        val state = activityState
        if (state != null)
            state.clear()
    }

    override fun createBinding(): ToolbarTextBinding {
        // Inflated without a parent. The root must be a RelativeLayout, as the cast below
        // requires.
        val view = getLayoutInflater().inflate(R.layout.actvity_edge_navigation,null,false)
        // id holds the view being looked up, reported if it is missing
        var id: Int
        // Views are checked in the order anchor_layout, frameEdgeContainer, main_content,
        // scrollable, toolbar, toolbarTitle, and id names the one being looked up, so the first
        // missing view decides the message. For example, with the toolbar present but toolbarTitle
        // missing, id is R.id.toolbarTitle when the throw is reached.
        id = R.id.anchor_layout
        val appBarLayout = ViewBindings.findChildViewById<View>(view, R.id.anchor_layout) as AppBarLayout?
        if (appBarLayout != null) {
            id = R.id.frameEdgeContainer
            val frameLayout = ViewBindings.findChildViewById<View>(view, R.id.frameEdgeContainer) as FrameLayout?
            if (frameLayout != null) {
                id = R.id.main_content
                // main_content and the tab layout must exist but are not stored in the binding.
                val relativeLayout = ViewBindings.findChildViewById<View>(view, R.id.main_content) as RelativeLayout?
                if (relativeLayout != null) {
                    val relativeLayout2 = view as RelativeLayout
                    id = R.id.scrollable
                    val tabLayout = ViewBindings.findChildViewById<View>(view, R.id.scrollable) as TabLayout?
                    if (tabLayout != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            id = R.id.toolbarTitle
                            val appCompatTextView = ViewBindings.findChildViewById<View>(view, R.id.toolbarTitle) as AppCompatTextView?
                            if (appCompatTextView != null) {
                                // Reached only when all six views were found. The binding keeps
                                // the root, the frame container, the toolbar and the title view.
                                return ToolbarTextBinding(relativeLayout2, frameLayout, toolbar, appCompatTextView)
                            }
                        } else {
                            // Each branch sets id to the R.id constant of the view that was not
                            // found, and the error message is built from that value.
                            id = R.id.toolbar
                        }
                    } else {
                        id = R.id.scrollable
                    }
                }
            } else {
                id = R.id.frameEdgeContainer
            }
        } else {
            id = R.id.anchor_layout
        }
        // getResourceName gives the full package:id/name form of the missing view.
        throw NullPointerException(
            "Missing required view with ID: " +
                    view.resources.getResourceName(id)
        )
    }

    override fun getViewModelClass(): Class<*> {
        return HomeViewModel::class.java
    }

    override fun setupObservers() {
        // Needs a non-null, non-blank url extra. A whitespace-only value counts as blank, and in
        // that case the activity finishes instead.
        if (getIntent().getExtras() != null && getIntent().getExtras()!!
                .containsKey("url") && !(getIntent().getExtras()?.getString("url")!!).isBlank()
        ) {

            val fm: FragmentManager = getSupportFragmentManager()
            val ft: FragmentTransaction = fm.beginTransaction()

            val url = getIntent().getExtras()?.getString("url")!!
            val fragment = EdgeFragment()
            val bundle = Bundle()
            if(url.isBlank()) {
                bundle.putString("url","")
            } else {
                bundle.putString("url",url)
            }
            fragment.arguments = bundle
            // replace drops anything already in frameEdgeContainer, so the container holds one
            // EdgeFragment under this tag.
            ft.replace(R.id.frameEdgeContainer, fragment, "com.tags.assertfragment")
            // Commits even if state has already been saved, accepting that the transaction may be
            // lost on restore.
            ft.commitAllowingStateLoss()


        } else {
            finish()
        }
    }

    override fun setupListeners() {
    }

    override fun initViews() {
        val upArrow: Drawable = getResources().getDrawable(R.drawable.ic_arrow_back)
        // SRC_ATOP tints the arrow's opaque pixels with the header text color.
        upArrow.setColorFilter(getResources().getColor(R.color.edge_text_color_header), PorterDuff.Mode.SRC_ATOP)
        (binding as ToolbarTextBinding).toolbar.setNavigationIcon(upArrow)
        setSupportActionBar((binding as ToolbarTextBinding).toolbar)

        // The extra title is used only when it is present and non-null; otherwise the toolbar
        // reads Courses.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras()!!.containsKey("com.feed.titles") && getIntent().getStringExtra("com.feed.titles") != null) {
            (binding as ToolbarTextBinding).titleText.setText(getIntent().getStringExtra("com.feed.titles")!!)
        } else {
            (binding as ToolbarTextBinding).titleText.setText("Courses")
        }



        enableHomeButton()
        (binding as ToolbarTextBinding).toolbar.setNavigationOnClickListener(ClickHandler(this, 16))
    }

    override fun provideValue(): Any {
        // Returns the generated component from the shared component manager, creating the manager
        // on first use.
        return getComponentManager().generatedComponent()
    }

    fun getComponentManager(): ActivityComponentManager {
        // Double-checked locking: once the manager is set, the fast path skips the lock. The
        // second check inside the lock keeps two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this as Activity)
                }
            }
        }

        return componentManager!!
    }

    companion object {
        const val defaultValue = 0
    }
}
