package `in`.quaralix.prep.ui.component.implicitintent

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.binding.DeeplinkLayoutBinding
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.ui.injection.ContextListener
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import supply.ValueProvider

class ImplicitIntentHandlerActivity : BaseActivity(), ValueProvider {
    var activityState: SavedStateHandleHolder? = null

    @Volatile
    var activityComponentManager: ActivityComponentManager? = null

    /**
     * Set once a link has been handed off; it is saved in onSaveInstanceState so a recreated
     * activity finishes instead of opening the link again.
     */
    var alreadyCame = false

    val componentManagerLock = Any()

    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(ContextListener(this, 22))
    }

    /**
     * Double-checked creation under componentManagerLock; the volatile field makes the first,
     * unlocked read see a fully assigned manager.
     */
    fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    fun onCreateWithInjection(savedInstanceState: Bundle?) {
        // Called from onCreate so the base creation runs before the saved flag is restored.
        super.onCreate(savedInstanceState)
        if (application is ValueProvider) {
            val state = componentManager().getSavedStateHandleHolder()
            activityState = state
            if (state.isInvalid()) {
                state.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun createBinding(): ViewBinding {
        return DeeplinkLayoutBinding.inflate(
            layoutInflater, null, false
        )
    }

    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
    }

    override fun initViews() {
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishOrNavigateHome()
    }

    /**
     * When another activity sits below this one, finish simply returns to it. As task root with
     * extras, such as a launch from a notification, HomeActivity is started first so the user
     * stays in the app. Any exception still ends in finish.
     */
    fun finishOrNavigateHome() {
        try {
            if (!isTaskRoot) {
                finish()
            } else {
                if (intent.extras != null) {
                    val intent2 = Intent(applicationContext, HomeActivity::class.java)
                    startActivity(intent2)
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

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateWithInjection(savedInstanceState)

        // The containsKey check leaves alreadyCame false on a first launch, where the key has
        // never been written.
        if (savedInstanceState != null && savedInstanceState.containsKey("isAlreadyCame")) {
            alreadyCame = savedInstanceState.getBoolean("isAlreadyCame")
            if (alreadyCame) {
                finishOrNavigateHome()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val state = activityState
        if (state != null) {
            state.clear()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isAlreadyCame", alreadyCame)
    }

    override fun onResume() {
        super.onResume()

        // A return to this activity after the link was opened only exits.
        if (alreadyCame) {
            finishOrNavigateHome()
        } else {
            if (intent.extras != null && intent.extras!!.containsKey("com.url.one_signal")) {
                try {
                    val uri =
                        Uri.parse(intent.extras!!.getString("com.url.one_signal"))
                    val intent1 = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent1)
                } catch (e: Exception) {
                    e.printStackTrace()
                    finishOrNavigateHome()
                }
                // Set whether or not the launch succeeded, so the next resume exits rather than
                // trying again.
                alreadyCame = true
            } else if (intent.extras != null && intent.extras!!.containsKey(
                    "com.external.one_signal"
                )
            ) {
                try {
                    var url = intent.extras!!.getString("com.external.one_signal")
                    // The !! throws when the extra's value is null; the outer catch then exits
                    // through finishOrNavigateHome.
                    if (url!!.startsWith("fb://")) {
                        val fbIntent = Intent(Intent.ACTION_VIEW)
                        fbIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        var url1 =
                            intent.extras!!.getString("com.external.one_signal")
                        val mContext = applicationContext
                        try {
                            url1 = url1!!.replace("fb://", "")
                            val applicationInfo =
                                mContext.packageManager.getPackageInfo("com.facebook.katana", 0)
                            if (applicationInfo.versionCode >= 3002850) {
                                url1 = "fb://facewebmodal/f?href=$url1"
                            }
                        } catch (ignored: PackageManager.NameNotFoundException) {
                        }
                        fbIntent.data = Uri.parse(url1)
                        startActivity(fbIntent)
                    } else {
                        val externalIntent = Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                intent.extras!!.getString("com.external.one_signal")
                            )
                        )
                        externalIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // Finds the activity that would handle the link by default; a null result
                        // makes the !! below throw, which is caught and leads to an exit.
                        val resolveInfo = packageManager.resolveActivity(
                            externalIntent,
                            PackageManager.MATCH_DEFAULT_ONLY
                        )
                        // Avoid reopening this app: hand the link to the default browser instead
                        if (resolveInfo!!.activityInfo.packageName == packageName) {
                            val browserIntent =
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://"))
                            val resolveInfoBrowser = packageManager.resolveActivity(
                                browserIntent,
                                PackageManager.MATCH_DEFAULT_ONLY
                            )
                            externalIntent.setComponent(
                                ComponentName(
                                    resolveInfoBrowser!!.activityInfo.applicationInfo.packageName,
                                    resolveInfoBrowser.activityInfo.name
                                )
                            )
                        }
                        startActivity(externalIntent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    finishOrNavigateHome()
                }
                // Reached after either a success or a caught failure, the same as in the first
                // branch.
                alreadyCame = true
            }
        }
    }
}
