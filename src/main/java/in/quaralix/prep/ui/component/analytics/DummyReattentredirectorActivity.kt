/*
 * Forwards the launching intent's exam name, source, answer-visibility flag and summary URL to
 * SummaryAnalyticsActivity in a new task, then finishes itself. The rest is Hilt wiring: a lazily
 * built component manager supplies the generated component and the view-model factory, and the
 * saved-state holder taken in onCreate is cleared in onDestroy.
 */
package `in`.quaralix.prep.ui.component.analytics

import android.content.Intent
import app.base.BaseActivity
import app.config.Constants
import dagger.hilt.android.AndroidEntryPoint
import `in`.quaralix.prep.databinding.ActivityMainDummyBinding
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import supply.ValueProvider
import android.os.Bundle
import app.ui.injection.ContextListener

@AndroidEntryPoint
class DummyReattentredirectorActivity : BaseActivity(), ValueProvider {

    var activityState: SavedStateHandleHolder? = null
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    val componentLock = Any()
    /**
     * Double-checked locking: the volatile field is read without the lock, then checked again
     * under componentLock, so racing threads create only one manager.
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
        addOnContextAvailableListener(ContextListener(this, 12))
    }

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
        // The saved-state holder is fetched only when the application is itself a ValueProvider.
        // Otherwise activityState stays null and the clear in onDestroy is skipped.
        if (getApplication() is ValueProvider) {
            val componentTracker = getComponentManager().getSavedStateHandleHolder()
            activityState = componentTracker
            // When the holder reports invalid, it is given this activity's default view-model
            // creation extras.
            if (componentTracker.isInvalid) {
                activityState?.setExtras(this.defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityState?.clear()
    }

    private val vb: ActivityMainDummyBinding
        get() = binding as ActivityMainDummyBinding
    private val vm: AnalyticsViewModel
        get() = viewModel as AnalyticsViewModel


    override fun createBinding(): ActivityMainDummyBinding = ActivityMainDummyBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<AnalyticsViewModel> = AnalyticsViewModel::class.java

    override fun setupObservers() {

        // Missing extras pass through unchanged: absent strings are forwarded as null, and an
        // absent ansVisible flag as false.
        val exam=intent.getStringExtra("exam_name")
        val from=intent.getStringExtra("com.from")
        val ansVisible= intent.getBooleanExtra(Constants.ansVisible,false)
        val summerUrl=intent.getStringExtra("summerUrl")
        // This local intent shadows the activity's own intent, so all extras must be read above
        // this line.
        val intent = Intent(applicationContext, SummaryAnalyticsActivity::class.java)
        intent.putExtra("com.from", from)
        intent.putExtra("exam_name", exam)
        intent.putExtra(Constants.ansVisible,ansVisible)
        intent.putExtra("summerUrl",summerUrl)
        intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        // Finishing removes this activity from the back stack, so pressing back does not return to
        // it.
        finish()
    }

    override fun setupListeners() {

    }

}
