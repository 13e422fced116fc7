/*
 * Runs a QR-only camera scanner. setupObservers checks the camera permission, and a grant, whether
 * already held or just given, leads to startScanner, which builds the CodeScanner once, configures
 * it and starts the preview. A denial shows a themed dialog that can retry the request, open the
 * app settings page, or close the screen. onResume restarts an existing scanner and onPause
 * releases it, and both share the scanning and flashOn flags and the handler's resetRunnable.
 */
package `in`.quaralix.prep.ui.component.QRScanner

import app.dispatch.ClickListener2
import app.binding.QrScannerBinding
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.edge.CallbackDispatcher
import app.qrscan.handlers.QRScanClickListener
import app.tasks2.DelayedRunnable
import com.google.zxing.BarcodeFormat
import dagger.hilt.android.AndroidEntryPoint
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.ScanMode
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import supply.ValueProvider
import android.os.Bundle
import app.injection.ActivityInjector

/**
 * QR Scanner Activity with camera permission handling, scan control
 * and flash toggling.
 */
@AndroidEntryPoint
class QRScannerActivity : BaseActivity(), ValueProvider {

    /**
     * Set in onCreate from the component manager, and only when the application is a
     * ValueProvider; otherwise it stays null.
     */
    var activityState: SavedStateHandleHolder? = null
    /**
     * Volatile so that the unlocked null check in getComponentManager sees a manager written by
     * another thread.
     */
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    val componentLock = Any()
    /**
     * Builds the manager on first use with double-checked locking: the outer check skips the lock
     * once the manager is set, and the inner check stops two threads that both saw null from each
     * creating a manager.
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
        // Registered in the constructor, so the injector runs when the activity's context first
        // becomes available during creation.
        addOnContextAvailableListener(ActivityInjector(this, 29))
    }

    /**
     * Hilt's activity factory wraps the superclass default factory, so view models requested
     * through this activity go through it first.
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


    lateinit var codeScanner: CodeScanner
    var animator: ObjectAnimator? = null
    var scanning = false
    var flashOn = false

    /**
     * 101 is passed with each camera request and matched against requestCode in
     * onRequestPermissionsResult, so results of other requests are ignored there.
     */
    private val cameraPermissionRequestCode = 101
    /** The request code of the camera permission and of the settings page opened for it. */
    val CAMERA_PERMISSION_REQUEST_CODE: Int
        get() = cameraPermissionRequestCode

    // Scanning control
    val handler = Handler(Looper.getMainLooper())
    private val scanDelayMillis = 2000L // 2 seconds
    /**
     * Returns the screen to its ready state: it shows the action button and replaces the listener
     * set in setupObservers with one that calls startScanner again.
     */
    val resetRunnable = Runnable {
        scanning = false
        qrBinding.messageText.text = "QR Code Scanner Ready"
        qrBinding.actionButton.text = "Done"
        qrBinding.actionButton.visibility = View.VISIBLE
        qrBinding.actionButton.setOnClickListener { startScanner() }
    }

    // -----------------------------------------------------------
    // Permission handling
    // -----------------------------------------------------------
    fun checkCameraPermission() {
        // Below API 23 the camera permission is granted at install time, so the scanner starts
        // without a runtime request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
            ) {
                startScanner()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    cameraPermissionRequestCode
                )
            }
        } else {
            startScanner()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == cameraPermissionRequestCode &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        ) {
            // An empty result array, as when the request is interrupted, falls into the denial
            // branch just like an explicit refusal.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The permission is checked again, so startScanner only runs while the camera is
                // granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    startScanner()
                }
            } else {
                val sharedPreferences: SharedPreferences = getSharedPreferences("LoginPref", MODE_PRIVATE)
                sharedPreferences.edit()
                val darkMode = sharedPreferences.getBoolean("nightmode", false)

                // The dialog theme follows the nightmode flag in the LoginPref preferences; a
                // missing flag counts as false and picks the light theme.
                val builder = if (darkMode)
                    AlertDialog.Builder(this, R.style.DarkAlertDialogTheme)
                else
                    AlertDialog.Builder(this, R.style.LightAlertDialogTheme)

                builder.setTitle("Camera Access Denied")
                // If a rationale may be shown, the dialog offers Retry, which shows the system prompt again.
                // Otherwise it sends the user to the app settings page, since the prompt cannot be
                // asked for again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    builder.setMessage("Camera permission is required. Click on retry to grant access.")
                    builder.setPositiveButton("Retry") { _, _ ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(Manifest.permission.CAMERA),
                                cameraPermissionRequestCode
                            )
                        }
                    }
                } else {
                    builder.setMessage("Camera permission is required. Please enable camera permissions in settings page.")
                    builder.setPositiveButton("Settings") { _, _ ->
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivity(intent)
                        // The screen closes right after the settings page opens; no result from
                        // that page is awaited.
                        finish()
                    }
                }
                builder.setNegativeButton("Cancel") { _, _ -> finish() }
                // Dismissing the dialog by a back press or an outside tap also closes the screen,
                // the same as Cancel.
                builder.setOnCancelListener { finish() }
                builder.show()
            }
        }
    }

    // -----------------------------------------------------------
    // Scanner setup
    // -----------------------------------------------------------
    fun startScanner() {
        // While scanning, the scanner view and corner icons are shown and the message and action
        // button are hidden; resetRunnable shows the action button again.
        qrBinding.topRightImage.visibility = View.VISIBLE
        qrBinding.scannerView.visibility = View.VISIBLE
        qrBinding.actionButton.text = "Done"
        qrBinding.bottomLeftImage.visibility = View.VISIBLE
        qrBinding.messageText.visibility = View.INVISIBLE
        qrBinding.actionButton.visibility = View.INVISIBLE

        // The CodeScanner is created only once and then reused; later calls only reconfigure it
        // and restart its preview.
        if (!::codeScanner.isInitialized) {

            codeScanner = CodeScanner(this, qrBinding.scannerView)
        }

        codeScanner.apply {
            camera = CodeScanner.CAMERA_BACK
            formats = listOf(BarcodeFormat.QR_CODE)
            autoFocusMode = AutoFocusMode.SAFE
            // In SINGLE mode the scanner stops decoding after its first result until the preview
            // is started again.
            scanMode = ScanMode.SINGLE
            isAutoFocusEnabled = true
            isFlashEnabled = false

            // Decode results and errors both go to the same dispatcher type with the same
            // argument.
            decodeCallback = CallbackDispatcher(this@QRScannerActivity, 28)
            errorCallback = CallbackDispatcher(this@QRScannerActivity, 28)

            startPreview()
        }

        // Posted to the scanner view, so it runs later on the UI thread rather than inside this
        // call.
        qrBinding.scannerView.post(DelayedRunnable(this@QRScannerActivity, 20))
    }

    fun setFlash(on: Boolean) {
        // Before the scanner exists the call returns early and leaves flashOn and the icon
        // unchanged.
        if (!::codeScanner.isInitialized) return
        flashOn = on
        codeScanner.isFlashEnabled = flashOn
        qrBinding.topRightImage.setImageResource(if (flashOn) R.drawable.ic_flash_on else R.drawable.ic_flash_off)
    }

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    override fun createBinding(): ViewBinding = QrScannerBinding.inflate(layoutInflater)

    /**
     * Casts the binding produced by createBinding, so it is only usable after the base class has
     * stored that binding.
     */
    val qrBinding: QrScannerBinding
        get() = binding as QrScannerBinding

    override fun setupObservers() {
        // The permission check starts here, so the first scanner start comes from setup; onResume
        // only restarts a scanner that already exists.
        checkCameraPermission()
        qrBinding.actionButton.setOnClickListener(ClickListener2(12))
        qrBinding.bottomRightImage.setOnClickListener(QRScanClickListener(this@QRScannerActivity, 0))
        qrBinding.topRightImage.setOnClickListener(QRScanClickListener(this@QRScannerActivity, 1))
        qrBinding.bottomLeftImage.setOnClickListener(QRScanClickListener(this@QRScannerActivity, 2))
    }

    override fun setupListeners() {}

    override fun initViews() {
        qrBinding.topLeftImage.setOnClickListener(QRScanClickListener(this@QRScannerActivity, 3))
    }

    override fun onResume() {
        super.onResume()

        // Before the first grant no scanner exists, so resuming does nothing here.
        if (::codeScanner.isInitialized) {

            // Restart scanner preview
            startScanner()
            codeScanner.startPreview()

            // Reset UI state
            qrBinding.actionButton.visibility = View.INVISIBLE
            qrBinding.bottomLeftImage.visibility = View.VISIBLE
            qrBinding.topRightImage.visibility = View.VISIBLE
            qrBinding.bottomRightImage.visibility = View.GONE

            scanning = true
            // resetRunnable runs on the main looper after onResume returns, so it sets scanning
            // back to false and shows the Done button again.
            handler.post(resetRunnable)

            // Force flash off on resume
            setFlash(false)

            // Post the same delayed task as startScanner()
            qrBinding.scannerView.post(
                DelayedRunnable(
                    this@QRScannerActivity,
                    20
                )
            )
        }
    }


    override fun onPause() {
        if (::codeScanner.isInitialized) {
            // The camera is released before super.onPause, and pending resetRunnable posts are
            // removed so they cannot change the UI while paused.
            codeScanner.releaseResources()
            scanning = false
            handler.removeCallbacks(resetRunnable)

            // Reset flash
            setFlash(false)
        }

        super.onPause()
        animator?.cancel()
        qrBinding.scanLine.clearAnimation()
    }

    companion object {
        /** Read by ClickListener2 to load this screen's class ahead of its start. */
        @JvmField
        var defaultFlags = 0
        const val defaultFlag = 0
    }
}
