/*
 * Shows a web-style page for a "url" intent extra by placing TorteRaFragment in the R.id.content
 * container, with the toolbar title taken from the "heading" extra. The screen finishes when no
 * usable url arrives. Beside the screen logic it lazily builds an ActivityComponentManager under a
 * lock and, when the application is a ValueProvider, keeps the manager's SavedStateHandleHolder
 * from onCreate until onDestroy clears it. Closing goes through closeActivity, which sends a
 * task-root launch carrying "com.from" on to HomeActivity.
 */
package `in`.quaralix.prep.ui.component.tortera

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.WindowManager
import app.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import tortera.TorteRaBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity
import tortera.TorteRaFragment
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import supply.ValueProvider
import app.ui.injection.ContextListener

@AndroidEntryPoint
class TorteRaActivity : BaseActivity(), ValueProvider {

    /**
     * Set in onCreate only when the application is a ValueProvider, so it stays null otherwise;
     * cleared in onDestroy.
     */
    var activityState: SavedStateHandleHolder? = null
    /**
     * Volatile so a thread that skips the lock in getComponentManager still sees a fully built
     * manager.
     */
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    val componentLock = Any()
    /**
     * Double-checked locking: the outer check avoids the lock once the manager exists, and the
     * inner check stops two threads that both saw null from each creating one.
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

    /**
     * Registered in the constructor so the listener is in place before a context becomes
     * available, which happens before onCreate.
     */
    init {
        addOnContextAvailableListener(ContextListener(this, 18))
    }

    /**
     * Wraps the base factory with Hilt's activity factory, so view models created for this screen
     * go through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Safe call because the holder is never set when the application is not a ValueProvider.
        activityState?.clear()
    }

    /** This screen's binding and view model with their own types (the base keeps them untyped). */
    val screenBinding: TorteRaBinding get() = binding as TorteRaBinding


    /**
     * Stays empty unless setupListeners reads a "url" extra; a blank value makes the screen
     * finish.
     */
    private var url = ""

    override fun getViewModelClass(): Class<*> {
        return TorteRaViewModel::class.java
    }

    override fun createBinding(): TorteRaBinding {
        return TorteRaBinding.inflate(layoutInflater)
    }

    /**
     * The status bar is made transparent and the gradient is set as the window background before
     * super.onCreate builds the view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val drawable = resources.getDrawable(R.drawable.gradient_status_bar)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(drawable)
        super.onCreate(savedInstanceState)
        if (getApplication() is ValueProvider) {
            val componentTracker = getComponentManager().getSavedStateHandleHolder()
            activityState = componentTracker
            // The default view model creation extras are handed to the holder only when it reports
            // itself invalid.
            if (componentTracker.isInvalid) {
                activityState?.setExtras(this.defaultViewModelCreationExtras)
            }
        }
    }

    override fun setupListeners() {
        if(intent!=null && intent.extras!=null) {
            intent.extras?.getString("heading")?.let {
                screenBinding.titleText.text = it
            }
        }
        if(intent!=null && intent.extras!=null) {
            intent.extras?.getString("url")?.let {
                url = it
                // commitAllowingStateLoss lets the swap run even after state was saved, at the
                // cost that the transaction can be lost if the activity is restored.
                supportFragmentManager.beginTransaction().replace(R.id.content, TorteRaFragment().apply {
                    arguments = Bundle().apply {
                        putString("url", url)
                    }
                }, null).commitAllowingStateLoss()
            }
        }

        // Covers a missing "url" extra and an empty or whitespace one; nothing would load, so the
        // screen closes.
        if(url.isBlank()) {
            finish()
        }

    }

    override fun setupObservers() {

    }

    override fun initViews() {
        var drawable = resources.getDrawable(R.drawable.baseline_arrow_back_24);
        drawable.setColorFilter(resources.getColor(R.color.white_color), PorterDuff.Mode.SRC_ATOP)
        screenBinding.toolbar.navigationIcon = drawable

        // Fixed title text; setupListeners also writes titleText when a "heading" extra is
        // present.
        screenBinding.titleText.text = "Skill Vertex"
        screenBinding.toolbar.setNavigationOnClickListener { view ->
            closeActivity()
        }
        setSupportActionBar(screenBinding.toolbar)
        enableHomeButton()

    }

    override fun onBackPressed() {
        super.onBackPressed()
        closeActivity()
    }

    /**
     * A screen that is not the task root just finishes and reveals what is below it. A task root
     * launched with "com.from" opens HomeActivity first, so the user does not leave the app. Any
     * exception still ends in finish.
     */
    fun closeActivity() {
        try {
            if (!isTaskRoot) {
                finish()
            } else {
                if (intent != null && intent.extras != null && intent.extras!!.containsKey("com.from")) {
                    val intent = Intent(this, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }
}
