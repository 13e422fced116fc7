/*
 * Shows a picked attachment as a preview (an image copied from a content URI, or a PDF icon) next
 * to a text field and an emoji grid, and hands the typed text back to the caller as an activity
 * result. The Hilt members at the top lazily build one component manager and register injection
 * before onCreate restores the saved-state holder. setupObservers reads the launching intent's
 * extras into fields, picks the preview branch from them and wires the views. finishWithResult
 * packs the text and PDF flag into RESULT_OK or returns RESULT_CANCELED, and onDestroy deletes the
 * cache copy made for an image preview.
 */
package `in`.quaralix.prep.ui.component.edge

import app.adapters.ViewTouchListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySearchModeBinding
import app.edge.CommunityClickListener
import app.edge.CommunityInputCallback
import app.ui.listener.FocusChangeHandler
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.remote.EnumMappers
import java.io.File
import app.prep.markers.ActionDispatcher
import ui.analysis.summary.AiMentorAdapter
import androidx.activity.addCallback
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import supply.ValueProvider
import app.injection.ActivityInjector

@AndroidEntryPoint
class CommunityAttachmentActivity : BaseActivity(), ValueProvider {

    var activityState: SavedStateHandleHolder? = null
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    val componentLock = Any()
    /**
     * Double-checked locking: the volatile field is first read without the lock, then checked
     * again inside componentLock, so threads racing on first use still create a single manager.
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
     * Registering in init puts the listener in place before the context becomes available, so it
     * runs ahead of onCreate.
     */
    init {
        addOnContextAvailableListener(ActivityInjector(this, 2))
    }

    /**
     * Wraps the base factory with Hilt's activity factory so that view models obtained through
     * this activity can receive injection.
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
        // The holder is fetched only when the application is a ValueProvider; otherwise
        // activityState stays null and the null-safe call in onDestroy does nothing.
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
        // previewFile is set only on the image branch, so nothing is deleted for PDF requests or
        // when no uri arrived.
        previewFile?.delete()
    }

    /** This screen's binding and view model with their own types (the base keeps them untyped). */
    val screenBinding: ActivitySearchModeBinding get() = binding as ActivitySearchModeBinding
    val screenModel: EdgeViewModel get() = viewModel as EdgeViewModel


    var uri: String = ""
    var userText: String = ""
    var filename: String = ""
    var extension: String = ""
    var isPdfRequest: Boolean = false
    private var previewFile: File? = null
    /**
     * Passed to the grid adapter below as its items, in this order.
     */
    val emojis = arrayOf("\uD83D\uDE42",
            "\uD83D\uDE04",
            "\uD83D\uDE09",
            "\uD83D\uDE22",
            "\uD83D\uDE2E",
            "\uD83D\uDE15",
            "\uD83D\uDE20",
            "\uD83D\uDE1E",
            "\uD83D\uDE0E",
            "\uD83D\uDE1B",
            "\uD83D\uDE36",
            "\uD83D\uDE10",
            "\uD83D\uDC4D",
            "\uD83D\uDC4E",
            "\uD83C\uDFC6",
            "\uD83D\uDC40",
            "\uD83D\uDE31")

    override fun createBinding(): ActivitySearchModeBinding = ActivitySearchModeBinding.inflate(layoutInflater)

    override fun getViewModelClass() = EdgeViewModel::class.java

    override fun setupObservers() {
        // Each string extra replaces its empty default only when the key is present; isPdfRequest
        // becomes false when the bundle exists but lacks the key.
        intent?.extras?.getString("uri")?.let { uri = it }
        intent?.extras?.getString("user_text")?.let { userText = it }
        intent?.extras?.getString("filename")?.let { filename = it }
        intent?.extras?.getString("extension")?.let { extension = it }
        intent?.extras?.let { isPdfRequest = it.getBoolean("is_pdf_request") }

        screenBinding.chipRow.setOnClickListener(CommunityClickListener(this, 0))
        screenBinding.backIcon.setOnClickListener(CommunityClickListener(this, 1))

        // A PDF request shows the empty panel and hides the image preview; any other request does
        // the reverse.
        if (isPdfRequest) {
            screenBinding.emptyPanel.visibility = View.VISIBLE
            screenBinding.previewImage.visibility = View.GONE
        } else {
            screenBinding.emptyPanel.visibility = View.GONE
            screenBinding.previewImage.visibility = View.VISIBLE
        }

        // The panel shows the filename only when both filename and extension are non-empty.
        if (!filename.isNullOrEmpty() && !extension.isNullOrEmpty()) {
            screenBinding.emptyText.text = filename
        }
        if (!userText.isNullOrEmpty()) {
            screenBinding.searchInput.setText(userText)
        }

        // The PDF drawable is looked up by name, taking the night variant when the "nightmode"
        // flag in "LoginPref" is true; getIdentifier yields 0 when no drawable has that name.
        if (isPdfRequest) {
            val requestBuilder = Glide.with(applicationContext).load(
                if (EnumMappers.getPrefBoolean(
                        applicationContext,
                        "LoginPref",
                        Context.MODE_PRIVATE,
                        "nightmode",
                        false
                    )
                ) applicationContext.resources
                    .getIdentifier("pdf_large_night", "drawable", applicationContext.packageName)
                else applicationContext.resources
                    .getIdentifier("pdf_large", "drawable", applicationContext.packageName)
            )
            val sharedPreferences = applicationContext.getSharedPreferences(
                "LoginPref",
                Context.MODE_PRIVATE
            )
            sharedPreferences.edit()
            // The placeholder follows the same "nightmode" flag as the drawable choice above.
            requestBuilder.placeholder(
                if (sharedPreferences.getBoolean("nightmode", false)) R.drawable.image_placeholder_night
                else R.drawable.image_placeholder_day
            ).into(screenBinding.filterIcon)
        } else if (!uri.isNullOrEmpty()) {
            val contentResolver = applicationContext.contentResolver
            // When openInputStream returns null, the input?.let below skips the copy and the cache
            // file stays empty.
            val inputStream = contentResolver.openInputStream(Uri.parse(uri))
            // Naming the cache file by the current millisecond gives each pick its own file; it is
            // deleted when this screen is destroyed.
            val file = File(applicationContext.cacheDir, System.currentTimeMillis().toString())
            previewFile = file

            // Copy the picked content into a cache file for Glide to load
            inputStream.use { input ->
                file.outputStream().use { output ->
                    input?.let { it.copyTo(output) }
                }
            }

            // Glide loads the cache copy rather than the content URI, with the placeholder chosen
            // by the same night flag as the PDF branch.
            val glide = Glide.with(applicationContext)
            glide.load(file).placeholder(if (EnumMappers.getPrefBoolean(
                    applicationContext,
                    "LoginPref",
                    Context.MODE_PRIVATE,
                    "nightmode",
                    false
                )
            ) R.drawable.image_placeholder_night else R.drawable.image_placeholder_day).into(screenBinding.previewImage)
        } else {
            // error
            finishWithResult(false)
        }

        // This wiring also runs after finishWithResult(false) on the error branch, because
        // finish() does not return from this method.
        screenBinding.searchInput.onFocusChangeListener = FocusChangeHandler(this, 2)
        screenBinding.searchInput.setOnTouchListener(ViewTouchListener(this, 3))
        screenBinding.clearIcon.setOnClickListener(CommunityClickListener(this, 2))
        // Lays the emoji items out four per row.
        screenBinding.list.setLayoutManager(androidx.recyclerview.widget.GridLayoutManager(this, 4))
        screenBinding.list.setAdapter(AiMentorAdapter(emojis, CommunityInputCallback(this, 0)))
        onBackPressedDispatcher.addCallback(this, true, CommunityInputCallback(this, 1))
    }

    override fun setupListeners() {

    }

    override fun initViews() {
        enableHomeButton()
        onBackPressedDispatcher.addCallback(this, ActionDispatcher(this, 2))
    }

    /**
     * For true, the result carries the field's current text under "user_text" and the PDF flag
     * under "is_pdf_request"; for false, an intent with no extras goes back as RESULT_CANCELED. In
     * both cases the screen then finishes.
     */
    fun finishWithResult(result: Boolean) {
        val returnIntent = Intent()
        if (result) {
            val bundle = Bundle()
            bundle.putString("user_text", screenBinding.searchInput.text.toString())
            bundle.putBoolean("is_pdf_request", isPdfRequest)
            returnIntent.putExtras(bundle)
            setResult(Activity.RESULT_OK, returnIntent)
        } else {
            setResult(Activity.RESULT_CANCELED, returnIntent)
        }
        finish()
    }
}
