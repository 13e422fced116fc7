/*
 * Shows the saved-notes list and loads its files in the background. initViews sets up a tinted
 * back arrow, a title taken from the com.feed.titles extra or "Saved Notes", and a vertical
 * RecyclerView. setupObservers, and a granted storage permission with code 1001, each reset the
 * views and launch loadNoteFilesCoroutine on the IO dispatcher, keeping its Job in loadJob so
 * onDestroy can cancel it. A refused permission opens a dialog themed by the stored nightmode
 * flag, offering Settings or Retry. The Hilt component manager is created lazily, and its
 * saved-state holder is cleared in onDestroy.
 */
package `in`.quaralix.prep.ui.component.lesson

import app.ui.adapter.NoteListAdapter
import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.config.Constants
import app.lesson.coroutine.loadNoteFilesCoroutine
import androidx.core.app.ActivityCompat
import app.lesson.coroutine.PermissionDialogClickListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.NotesDownloadListBinding
import `in`.quaralix.prep.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import supply.ValueProvider
import android.os.Bundle
import app.ui.injection.ContextListener

@AndroidEntryPoint
class NotesDownloadListActivity : BaseActivity(), ValueProvider {

    /**
     * Set in onCreate only when the application implements ValueProvider; otherwise it stays null,
     * and the ?.clear() in onDestroy does nothing.
     */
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

    /**
     * Registered in the constructor so the listener is in place when super.onCreate makes the
     * context available.
     */
    init {
        addOnContextAvailableListener(ContextListener(this, 24))
    }

    /**
     * Passes the framework's default factory to Hilt's activity factory, and ViewModelProvider
     * uses the result for this activity.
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
        if (getApplication() is ValueProvider) {
            val componentTracker = getComponentManager().getSavedStateHandleHolder()
            activityState = componentTracker
            // When the holder reports isInvalid, it gets this activity's default view-model
            // creation extras.
            if (componentTracker.isInvalid) {
                activityState?.setExtras(this.defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a load started by setupObservers or by a granted permission. Cancellation only
        // takes effect where loadNoteFilesCoroutine suspends or checks for it.
        loadJob?.cancel()
        activityState?.clear()
    }


    override fun getViewModelClass(): Class<LessonWebviewViewModel> = LessonWebviewViewModel::class.java

    override fun createBinding(): ViewBinding {
        return NotesDownloadListBinding.inflate(layoutInflater)
    }

    companion object {
        private const val STORAGE_PERMISSION_CODE = 1001
    }

    /**
     * notes starts empty. adapter is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    var notes: List<Any?> = ArrayList()
    lateinit var adapter: NoteListAdapter
    private var loadJob: Job? = null

    override fun setupObservers() {
        // Shows the spinner and list and hides the error view before loading. The catch only
        // covers failures while setting views or launching, because an exception inside the
        // launched coroutine is not thrown back here.
        try {
            (binding as NotesDownloadListBinding).progressBar.visibility = View.VISIBLE
            (binding as NotesDownloadListBinding).recyclerView.visibility = View.VISIBLE
            (binding as NotesDownloadListBinding).errorLayout.visibility = View.GONE
            // Passes this activity to loadNoteFilesCoroutine, run on the IO dispatcher.
            loadJob = CoroutineScope(Dispatchers.IO).launch { loadNoteFilesCoroutine(this@NotesDownloadListActivity) }
        } catch (e: Exception) {
            e.printStackTrace()
            (binding as NotesDownloadListBinding).progressBar.visibility = View.GONE
            (binding as NotesDownloadListBinding).recyclerView.visibility = View.GONE
            (binding as NotesDownloadListBinding).errorLayout.visibility = View.VISIBLE
        }
    }

    override fun setupListeners() {
    }

    override fun initViews() {
        // Draw back button
        val upArrow = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
        // SRC_ATOP paints colorAccent over the arrow's opaque pixels and keeps its shape.
        upArrow.setColorFilter(resources.getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
        (binding as NotesDownloadListBinding).toolbar.navigationIcon = upArrow



        setSupportActionBar((binding as NotesDownloadListBinding).toolbar)
        enableHomeButton()
        try {
            // Uses the com.feed.titles extra as the title when it is present.
            if (intent != null && intent.extras != null) {
                val title = intent.extras!!.getString("com.feed.titles")
                if (title != null)
                    (binding as NotesDownloadListBinding).titleText.text = title
            }
            // Falls back to "Saved Notes" both when there are no extras and when the extra is
            // missing, so every path that does not throw sets a title.
            if ((intent != null) && (intent.extras != null)) {
                if (intent?.extras?.getString("com.feed.titles") == null) {
                    (binding as NotesDownloadListBinding).titleText.text = "Saved Notes"
                }
            } else {
                (binding as NotesDownloadListBinding).titleText.text = "Saved Notes"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        (binding as NotesDownloadListBinding).toolbar.setNavigationOnClickListener { view: View -> onBackPressed() }
        (binding as NotesDownloadListBinding).recyclerView.setHasFixedSize(true)
        // A default LinearLayoutManager lays the items out as one vertical list.
        val layoutManager = LinearLayoutManager(this)

        (binding as NotesDownloadListBinding).recyclerView.layoutManager = layoutManager
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Below API 23 the result is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == Companion.STORAGE_PERMISSION_CODE) {
                // Only the first result is checked. An empty grantResults, which an interrupted
                // request gives, goes to the denied dialog.
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // WRITE_EXTERNAL_STORAGE is checked again, so a grant for some other first
                    // permission does not start a load.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        try {
                            (binding as NotesDownloadListBinding).progressBar.visibility = View.VISIBLE
                            (binding as NotesDownloadListBinding).recyclerView.visibility = View.VISIBLE
                            (binding as NotesDownloadListBinding).errorLayout.visibility = View.GONE
                            // Repeats setupObservers' view reset and load.
                            loadJob = CoroutineScope(Dispatchers.IO).launch { loadNoteFilesCoroutine(this@NotesDownloadListActivity) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            (binding as NotesDownloadListBinding).progressBar.visibility = View.GONE
                            (binding as NotesDownloadListBinding).recyclerView.visibility = View.GONE
                            (binding as NotesDownloadListBinding).errorLayout.visibility = View.VISIBLE
                        }
                    }
                } else {
                    val permissionModules = Constants.requiredPermissions
                    val preferences = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor = preferences.edit()
                    // The nightmode flag in the LoginPref preferences picks the dialog theme, and
                    // it is light when the flag is unset.
                    val isNightMode = preferences.getBoolean("nightmode", false)
                    val builder = if (isNightMode) AlertDialog.Builder(this, R.style.AlertDialogThemeDark) else AlertDialog.Builder(this, R.style.AlertDialogThemeLight)
                    builder.setTitle("Access Denied")
                    // When no rationale would be shown after a denial, the positive button is
                    // labelled Settings and uses listener argument 0. Otherwise it is labelled
                    // Retry and uses argument 1.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        builder.setMessage("Storage permission is required for Notes. Please enable storage permissions in settings page.")
                        builder.setPositiveButton("Settings", PermissionDialogClickListener(this@NotesDownloadListActivity, 0))
                    } else {
                        builder.setMessage("Storage permission is required for Notes. Click on retry to grant access.")
                        builder.setPositiveButton("Retry", PermissionDialogClickListener(this@NotesDownloadListActivity, 1))
                    }
                    // Cancel uses argument 2. Dismissing the dialog with back or an outside tap
                    // fires the cancel listener, which finishes the activity.
                    builder.setNegativeButton("Cancel", PermissionDialogClickListener(this, 2))
                    builder.setOnCancelListener { dialog -> finish() }
                    builder.show()
                }
            }
        }
    }

}
