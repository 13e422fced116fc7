/*
 * Shows word list entries in a view pager backed by PracticePagerAdapter in "word_detail" mode,
 * opening at the page given by the "position" extra. Alongside the screen logic, the activity
 * wires its own Hilt plumbing. An ActivityComponentManager is created lazily and serves
 * generatedComponent. A SavedStateHandleHolder is prepared in onCreate and cleared in onDestroy.
 * The default view model factory is wrapped by Hilt's factory. Both the back press and the toolbar
 * arrow go through returnToHome.
 */
package `in`.quaralix.prep.ui.component.alvenix

import android.content.Intent
import android.graphics.PorterDuff
import app.base.BaseActivity
import app.binding.ToolbarViewPagerBinding
import dagger.hilt.android.AndroidEntryPoint
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity
import pager.PracticePagerAdapter
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import supply.ValueProvider
import android.os.Bundle
import app.ui.injection.ContextListener

@AndroidEntryPoint
class WordListDetailActivity : BaseActivity(), ValueProvider {

    var activityState: SavedStateHandleHolder? = null
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    val componentLock = Any()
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
        // Registered in the constructor so the listener is already in place when the activity
        // dispatches context availability during super.onCreate.
        addOnContextAvailableListener(ContextListener(this, 21))
    }

    /**
     * Wraps the activity's own factory so view models requested here are created through the Hilt
     * component.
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
        // The holder is set up only when the application implements ValueProvider; otherwise
        // activityState stays null and onDestroy skips the clear.
        if (getApplication() is ValueProvider) {
            val componentTracker = getComponentManager().getSavedStateHandleHolder()
            activityState = componentTracker
            // An invalid holder is given this activity's default view model creation extras.
            if (componentTracker.isInvalid) {
                activityState?.setExtras(this.defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityState?.clear()
    }

    /** This screen's binding and view model with their own types (the base keeps them untyped). */
    val screenBinding: ToolbarViewPagerBinding get() = binding as ToolbarViewPagerBinding
    val screenModel: AlveNixViewModel get() = viewModel as AlveNixViewModel

  override fun initViews() {
    val b = resources.getDrawable(R.drawable.ic_left_arrow_white)
    b.setColorFilter(resources.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP)
    screenBinding.toolbar.navigationIcon = b
    setSupportActionBar(screenBinding.toolbar)
    enableHomeButton()
    val ab = supportActionBar
    ab?.setTitle(getString(R.string.word_list))
    if (ab != null) ab.setDisplayHomeAsUpEnabled(true)

    screenBinding.toolbar.setNavigationOnClickListener {
      returnToHome()
    }
  }

  override fun createBinding(): ToolbarViewPagerBinding {
    return ToolbarViewPagerBinding.inflate(layoutInflater)
  }

  override fun getViewModelClass(): Class<AlveNixViewModel> {
    return AlveNixViewModel::class.java
  }

  override fun setupObservers() {
    // The pager adapter works through this activity's supportFragmentManager.
    val pagerAdapter = PracticePagerAdapter(supportFragmentManager, "word_detail")
    screenBinding.pager.adapter = pagerAdapter
    // The !! throws if the activity was started without extras; with extras but no "position" key,
    // getInt returns 0 and the first page shows.
    screenBinding.pager.currentItem = intent.extras!!.getInt("position")
  }

  override fun setupListeners() {

  }

  override fun onBackPressed() {
    super.onBackPressed()
    returnToHome()
  }

  /**
   * If not the task root, it just finishes. At the task root with a "com.from" extra, it starts
   * HomeActivity before finishing. Any other case, or any exception, simply finishes.
   */
  fun returnToHome() {
    try {
      if (!isTaskRoot) {
        finish()
      } else {
        val extra = intent.extras
        if (extra != null && extra.containsKey("com.from")) {
          startActivity(Intent(applicationContext, HomeActivity::class.java))
          finish()
        } else {
          finish()
        }
      }
    } catch (e: Exception) {
      finish()
    }
  }

}
