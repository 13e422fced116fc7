/*
 * Displays an update prompt: an image loaded with Glide and a button that opens this app's store
 * page. The button tries the store app's URL handler first, then a generic market intent, and
 * falls back to a web URL when launching throws. The activity does not finish itself, so the user
 * returns here after visiting the store. The Hilt component manager, saved state holder and view
 * model factory are wired by hand, the same way as in the other update screen.
 */
package `in`.quaralix.prep.ui.component.appupdate

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import app.base.BaseActivity
import app.binding.UpdateBinding
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import `in`.quaralix.prep.R
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import supply.ValueProvider
import android.os.Bundle
import app.ui.injection.ContextListener

@AndroidEntryPoint
class UpdateActivity : BaseActivity(), ValueProvider {

    var activityState: SavedStateHandleHolder? = null
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    val componentLock = Any()
    /**
     * Double-checked locking creates the component manager once; the volatile field publishes it
     * to other threads.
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
        // Registered in the constructor so the listener is in place before context availability is
        // dispatched during super.onCreate.
        addOnContextAvailableListener(ContextListener(this, 17))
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
        // The holder is prepared only when the application implements ValueProvider; otherwise
        // onDestroy's clear is skipped.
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
    return UpdateBinding.inflate(layoutInflater)
  }

  val updateBinding: UpdateBinding
    get() = binding as UpdateBinding

  override fun getViewModelClass(): Class<UpdateViewModel> {
    return UpdateViewModel::class.java
  }

  override fun setupObservers() {
    // bg_courses is shown while the update image loads.
    Glide.with(this).load(R.drawable.update).placeholder(R.drawable.bg_courses).into(updateBinding.image)
    updateBinding.button.setOnClickListener {
      val url = "http://play.google.com/store/apps/details?id="
      try {
        var playStoreIntent = packageManager.getLaunchIntentForPackage("com.android.vending")
        if (playStoreIntent != null) {
          playStoreIntent.component = ComponentName(
            "com.android.vending",
            "com.google.android.finsky.activities.LaunchUrlHandlerActivity"
          )
          playStoreIntent.data = Uri.parse("market://details?id=$packageName")
        } else {
          playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        }
        startActivity(playStoreIntent)
      } catch (ex: Exception) {
        ex.printStackTrace()
        // The fallback is reached only when startActivity above throws, and it appends the package
        // name to the fixed http details prefix.
        val webPlayStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url + packageName))
        startActivity(webPlayStoreIntent)
      }
    }
  }

  override fun setupListeners() {
  }
}
