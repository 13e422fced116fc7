/*
 * Acts as a routing screen rather than a displayed one: it reads an int "version" extra and
 * decides where to send the user. A code of 7 or more opens the app's store page, first through
 * the store app's URL handler, then a generic market intent, and finally a web URL if launching
 * fails. The activity then finishes and returns early. A missing or lower code falls through to
 * the task-root check, which opens HomeActivity when nothing sits below this screen and otherwise
 * just finishes. The Hilt component manager, saved state holder and view model factory are wired
 * by hand.
 */
package `in`.quaralix.prep.ui.component.appupdate

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import app.base.BaseActivity
import app.binding.UpdateBinding as ActivityUpdateBinding
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import supply.ValueProvider
import android.os.Bundle
import app.ui.injection.ContextListener

@AndroidEntryPoint
class PlayStoreUpdateActivity : BaseActivity(), ValueProvider {

    var activityState: SavedStateHandleHolder? = null
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    val componentLock = Any()
    /**
     * Double-checked locking: the manager is built once under componentLock, and the volatile
     * field makes it visible to other threads.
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
        // Registered in the constructor so the listener exists before context availability is
        // dispatched during super.onCreate.
        addOnContextAvailableListener(ContextListener(this, 16))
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
        // The holder exists only when the application implements ValueProvider; otherwise
        // activityState stays null and onDestroy skips the clear.
        if (getApplication() is ValueProvider) {
            val componentTracker = getComponentManager().getSavedStateHandleHolder()
            activityState = componentTracker
            if (componentTracker.isInvalid) {
                activityState?.setExtras(this.defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityState?.clear()
    }


    override fun createBinding(): ViewBinding {
        return ActivityUpdateBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<UpdateViewModel> {
        return UpdateViewModel::class.java
    }

    override fun setupObservers() {
        // Send the user to the store when the passed version code is newer than 6
        if (intent != null) {
            val b = intent.extras
            if (b != null) {
                // getInt returns 0 when "version" is absent, so a missing code never triggers the
                // redirect.
                val currentCode = b.getInt("version")
                // Worked values: 7 passes through the first test. For 6, neither 6 > 6 nor 6 - 1
                // == 6 holds, so it goes to the task-root handling below.
                if (currentCode > 6 || currentCode - 1 == 6) {
                    val url = getString(R.string.play_store_url)
                    try {
                        var playStoreIntent = packageManager.getLaunchIntentForPackage("com.android.vending")
                        if (playStoreIntent != null) {
                            playStoreIntent.setComponent(
                                ComponentName(
                                    "com.android.vending",
                                    "com.google.android.finsky.activities.LaunchUrlHandlerActivity"
                                )
                            )
                            playStoreIntent.setData(Uri.parse("market://details?id=$packageName"))
                        } else {
                            // Without the store app, a plain ACTION_VIEW market URI lets any app
                            // that handles it open the page.
                            playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                        }
                        startActivity(playStoreIntent)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        // If starting either store intent throws, the fallback is a browser view
                        // of the play_store_url string with the package name appended.
                        val webPlayStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url + packageName))
                        startActivity(webPlayStoreIntent)
                    }
                    // Finishes after the store intent so this screen does not remain on the back
                    // stack, but execution still continues to the checks below.
                    finish()
                }
            }
        }

        // If normal start happens
        if (intent != null) {
            val b = intent.extras
            if (b != null) {
                val currentCode = b.getInt("version")
                // This holds for a code of 7 or more, matching the store redirect above, so those
                // codes skip the task-root handling after the store has been opened.
                if (currentCode > 6) {
                    return
                }
            }
        }
        // When nothing sits below this screen, HomeActivity is opened so finishing does not close
        // the app outright.
        if (isTaskRoot) {
            val intent1 = Intent(this, HomeActivity::class.java)
            startActivity(intent1)
            finish()
        } else {
            finish()
        }
    }

    override fun setupListeners() {
    }
}
