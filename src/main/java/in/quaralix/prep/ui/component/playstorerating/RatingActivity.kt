/*
 * Hosts the rating prompt. setupObservers asks DialogHelper to show the prompt, with this activity
 * as the DialogActions receiver, and submitFeedback and dismiss close the screen with a fade. When
 * feedback text is given, a RatingLogJob launched in RatingViewModel's scope sends it. The
 * ViewModel's responseLiveData drives a loading dialog and closes the screen on an error. A lazily
 * created component manager, a saved-state holder and a context-available injector connect the
 * activity to Hilt's activity component, and the holder is cleared again in onDestroy.
 */
package `in`.quaralix.prep.ui.component.playstorerating

import android.content.Intent
import android.widget.LinearLayout

import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch

import app.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.config.DialogActions
import app.config.DialogHelper
import observers.LiveDataObserver
import ratinglog.RatingLogJob
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playstorerating.PlaystoreRatingResponse

import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import supply.ValueProvider
import android.os.Bundle
import app.injection.ActivityInjector

@AndroidEntryPoint
class RatingActivity :
    ValueProvider,
    BaseActivity(),
    DialogActions
{

    // Saved-state holder taken from the component manager in onCreate. It stays null when the
    // application is not a ValueProvider, and onDestroy clears it when it is set.
    var activityState: SavedStateHandleHolder? = null
    // Created on first use by getComponentManager. It is volatile so the unlocked first check sees
    // a manager that another thread published under componentLock.
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    val componentLock = Any()
    // Double-checked locking: the outer null check skips the lock once a manager exists, and the
    // inner check under componentLock stops two racing threads from each creating one, so every
    // caller gets the same instance.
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
        // Registered in the constructor so the injector runs when the activity's context first
        // becomes available, at the start of onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 22))
    }

    // Returns Hilt's activity factory built around the default factory, so any ViewModelProvider
    // using this activity's default factory goes through Hilt.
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
        // The saved-state holder is fetched only when the application implements ValueProvider;
        // otherwise activityState stays null.
        if (getApplication() is ValueProvider) {
            val componentTracker = getComponentManager().getSavedStateHandleHolder()
            activityState = componentTracker
            // An invalid holder is given this activity's default ViewModel creation extras.
            if (componentTracker.isInvalid) {
                activityState?.setExtras(this.defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; the ?. call skips clearing when onCreate never set the
        // holder.
        activityState?.clear()
    }


    // Every branch, including the catch, ends with finish(); the branches differ only in whether
    // HomeActivity is started first.
    override fun onBackPressed() {
        super.onBackPressed()
        try {
            if (!isTaskRoot) {
                finish()
            } else {
                val extras = intent.extras
                // Worked case: as task root with a "com.from" extra, back starts HomeActivity and
                // then closes this screen, so the task goes on with the home screen. Without that
                // key the task ends here.
                if (extras != null && extras.containsKey("com.from")) {
                    startActivity(Intent(applicationContext, HomeActivity::class.java))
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

    // Inflates ad_container_large without a parent. Its root must be a LinearLayout or the cast
    // throws ClassCastException, and the returned binding simply hands that view back as its root.
    override fun createBinding(): ViewBinding {
        val rootView = layoutInflater.inflate(R.layout.ad_container_large, null, false)
            ?: throw NullPointerException("rootView")
        val root = rootView as LinearLayout
        return ViewBinding { root }
    }


    override fun getViewModelClass(): Class<RatingViewModel> {
        return RatingViewModel::class.java
    }

    override fun initViews() {

    }

    override fun setupObservers() {
        // getInstance may return null, and then the ?. call shows no prompt. The prompt receives
        // this activity both as its context and as its DialogActions receiver.
        val dialog = DialogHelper.getInstance()
        dialog?.showRatingPrompt(this, true,this)

    }

    override fun setupListeners() {
        // Forwards each response to handleRatingResponse
        LiveDataObserver.observe(
            this,
            (viewModel as RatingViewModel).responseLiveData,
            ::handleRatingResponse
        )
    }

    /** Answer of the rating feedback call; an error closes the screen. */
    fun handleRatingResponse(value: Any?) {
        // value must be a Resource. This cast is made before the try block, so a value of another
        // type is not caught by it.
        val rss = value as Resource<PlaystoreRatingResponse>

        try {
            // Responses that arrive after the screen has started finishing are dropped, so no
            // dialog is shown on a closing activity.
            if (!isFinishing) {
                // Loading shows a dialog with the loading string, Success only dismisses it,
                // DataError dismisses it and closes the screen, and any other state is ignored.
                when (rss) {
                    is Resource.Loading -> {
                        val loading = applicationContext.getString(R.string.loading)
                        showLoadingDialog(loading)
                    }
                    is Resource.Success -> {
                        dismissDialog()
                        if (rss.data?.ratingResponse != null) {

                        }
                    }
                    is Resource.DataError -> {

                        dismissDialog()

                        finish()
                    }
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The rating dialog offers no page choice.
    override fun onAction(pageName: String?, type: String?) {}

    // Feedback is logged only when it is non-null, and an empty string still counts as given. In
    // both cases the screen then closes with a fade.
    override fun submitFeedback(rating: String, feedback: String?) {
        if (!isFinishing) {
            if (feedback != null) {
                val model = viewModel as RatingViewModel
                // Launched in the ViewModel's scope rather than the activity's, so the job is not
                // tied to this activity's lifecycle, but it is cancelled once the ViewModel is
                // cleared.
                model.viewModelScope.launch(
                    block = RatingLogJob(model, "https://u1.learning.example/exams/log/playstore.cgi", feedback, null)
                )
            }
            finish()
            // Called right after finish so the closing animation uses the fade pair instead of the
            // default transition.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun dismiss() {
        // The finishing check stops a second dismiss or submit from finishing again and
        // re-applying the transition.
        if (!isFinishing) {
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }
}
