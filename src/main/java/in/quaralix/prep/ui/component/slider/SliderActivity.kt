/*
 * Runs the onboarding pager and walks the user through runtime permission prompts. setupObservers
 * connects OnboardingAdapter and the circle indicator to the pager, then starts the chain:
 * notifications first on API 33 and up, otherwise straight to coarse location. Permission and
 * activity results push the chain on through rationale or settings dialogs themed by the
 * "nightmode" preference. The component-manager, SavedStateHandleHolder and factory members link
 * the activity to Hilt, with the holder kept from onCreate until onDestroy clears it.
 */
package `in`.quaralix.prep.ui.component.slider

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.binding.OnboardingBinding
import app.config.PermissionDialogClickListener
import app.discuss.DialogClickHandler
import app.ui.injection.ContextListener
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import me.relex.circleindicator.CircleIndicator3
import sliderpager.OnboardingAdapter
import sliderui.DontShowAgainListener
import sliderui.PagerButtonListener
import supply.ValueProvider
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

class SliderActivity : BaseActivity(), ValueProvider {

    /**
     * Set in onCreate only when the application implements ValueProvider; otherwise it stays null,
     * which the safe calls allow for.
     */
    var activityState: SavedStateHandleHolder? = null
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    val componentLock = Any()
    /**
     * Creates the manager lazily with double-checked locking. The volatile unlocked check skips
     * the lock once the field is set, and the check inside the lock stops two threads that both
     * saw null from building two. The !! holds because nothing here resets the field.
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
     * Registered in the constructor, so the listener is in place before the activity's context
     * becomes available.
     */
    init {
        addOnContextAvailableListener(ContextListener(this, 26))
    }

    val permissionRequestCode = 1
    val locationRequestCode = 123
    /**
     * onActivityResult asks for location again when a result with this code returns, whatever its
     * result code.
     */
    val settingsRequestCode = 168
    val notificationRequestCode = 101


    /**
     * Shows a two-button alert themed by the "nightmode" flag in "LoginPref". The positive button
     * gets PermissionDialogClickListener carrying openSettings, and "Don't show again" gets
     * DontShowAgainListener.
     */
    fun showPermissionDialog(
        activity: AppCompatActivity,
        openSettings: Boolean,
        message: String?,
        positiveBtn: String?
    ) {
        val userDetailsPref: SharedPreferences? =
            activity.getSharedPreferences("LoginPref", MODE_PRIVATE)
        val editor: SharedPreferences.Editor? = userDetailsPref?.edit()
        // The comparison with true turns a missing preferences object or key into false, so the
        // day theme is the default.
        val nightMode: Boolean = userDetailsPref?.getBoolean("nightmode", false) == true
        val builder =
            if (!nightMode) AlertDialogBuilder(activity, 2132017548) else
                AlertDialogBuilder(activity, 2132017549)
        builder.setTitle("Permissions Required")
        builder.setMessage(message)
        builder.setPositiveButton(positiveBtn, PermissionDialogClickListener(openSettings, this, 1))

        builder.setNegativeButton("Don't show again", DontShowAgainListener(activity, this))
        // The dialog is not cancellable, so back or an outside tap cannot dismiss it and one of
        // the two buttons must be chosen.
        builder.setCancelable(false)

        val alertDialog = builder.create()
        alertDialog.show()
    }


    /**
     * Wraps the superclass factory in Hilt's activity factory as its delegate, so Hilt-built view
     * models receive their injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == settingsRequestCode) {
            requestLocationPermission()
        }

    }

    /**
     * After the base onCreate, and only when the application is a ValueProvider, takes the holder
     * from the component manager. If the holder reports itself invalid, it is seeded with this
     * activity's default view-model creation extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(getApplication() is ValueProvider) {

            val componentTracker = getComponentManager().getSavedStateHandleHolder()
            activityState = componentTracker

            if(componentTracker.isInvalid) {
                activityState?.setExtras(this.defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityState?.clear()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            for (permission in permissions) {

                // Rationale is checked first for each permission. True means the user declined
                // earlier without blocking future prompts, so a RE-TRY / I'M SURE dialog is shown.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this@SliderActivity, permission)) {

                    val userDetailsPref: SharedPreferences? =
                        getSharedPreferences("LoginPref", MODE_PRIVATE)
                    val editor: SharedPreferences.Editor? = userDetailsPref?.edit()
                    val nightMode: Boolean = userDetailsPref?.getBoolean("nightmode", false) == true
                    val builder =
                        if (!nightMode) AlertDialogBuilder(this, 2132017548) else
                            AlertDialogBuilder(this, 2132017549)
                    builder.setTitle("Permissions Required")
                    builder.setMessage("Without this permission the app is unable to send you new test updates and other features. Are you sure to deny this permission?")
                    builder.setPositiveButton("RE-TRY", DialogClickHandler(this@SliderActivity,5))

                    builder.setNegativeButton("I'M SURE",DontShowAgainListener(this@SliderActivity,this@SliderActivity))
                    builder.setCancelable(false)

                    val alertDialog = builder.create()
                    alertDialog.show()

                } else if (ContextCompat.checkSelfPermission(
                        this@SliderActivity,
                        permission
                    ) == PackageManager.PERMISSION_GRANTED
                ) {

                    // An already granted permission moves straight on to the location request.
                    requestLocationPermission()
                } else {

                    // This branch is reached when the permission is denied and no rationale is
                    // due, which covers a permanent denial.
                    val userDetailsPref: SharedPreferences? =
                        getSharedPreferences("LoginPref", MODE_PRIVATE)
                    val editor: SharedPreferences.Editor? = userDetailsPref?.edit()
                    val cameraDeniedPermission: Int = userDetailsPref?.getInt("PhoneDeniedPermission", 0) ?: 0


                    // The settings dialog shows at most once. The first time, the stored value is
                    // the default 0, so it is set to -1 and written synchronously with commit;
                    // later passes find -1 and show nothing.
                    if (cameraDeniedPermission != -1) {

                        val editor: SharedPreferences.Editor? =
                            getSharedPreferences("LoginPref", MODE_PRIVATE).edit()
                        editor!!.putInt("PhoneDeniedPermission", -1)
                        editor!!.commit()


                        // access denied forcefully
                        showPermissionDialog(
                            this@SliderActivity,
                            true,
                            "You have forcefully denied some of the required permissions for the app. If you want to enable it please open settings, go to permissions and allow them.",
                            "Settings"
                        )

                    }
                }
            }
        } else if (requestCode == notificationRequestCode) {
            // Every permission in a notification result leads to the location request on API 23
            // and up, whether notifications were granted or not.
            for (permission in permissions) {
                when {
                    android.os.Build.VERSION.SDK_INT > 22 -> {

                        requestLocationPermission()
                    }
                }
            }
        } else if (requestCode == locationRequestCode) {
            // grantResults can be empty when the request is interrupted, so it is checked before
            // index 0 is read.
            if (grantResults.isNotEmpty()) {
                val locationPermissionGranted = grantResults[0]

            }
        }
    }




    /**
     * Inflates the layout with no parent and looks up each required child in a fixed order:
     * divider, frame, prevBtn, btnNext, indicator, pager. The first missing one ends the chain,
     * and because id holds the last ID tried, the exception names that view.
     */
    override fun createBinding(): ViewBinding {
        val layoutInflater: LayoutInflater = getLayoutInflater()
        val rootView: View = layoutInflater.inflate(2131558484, null, false)

        var id: Int = R.id.divider

        val divider = ViewBindings.findChildViewById<View>(rootView, id)
        if (divider != null) {

            id = R.id.frame
            val frame = ViewBindings.findChildViewById<RelativeLayout>(rootView, id)
            if (frame != null) {

                id = R.id.prevBtn
                val prevBtn = ViewBindings.findChildViewById<Button>(rootView, id)
                if (prevBtn != null) {

                    id = R.id.btnNext
                    val btnNext = ViewBindings.findChildViewById<Button>(rootView, id)
                    if (btnNext != null) {

                        id = R.id.indicator
                        val indicator = ViewBindings.findChildViewById<CircleIndicator3>(rootView, id)
                        if (indicator != null) {

                            id = R.id.pager
                            val pager = ViewBindings.findChildViewById<ViewPager2>(rootView, id)
                            if (pager != null) {

                                return OnboardingBinding(
                                    rootView as RelativeLayout,
                                    divider,
                                    prevBtn,
                                    btnNext,
                                    indicator,
                                    pager
                                )
                            }
                        }
                    }
                }
            }
        }

        // For example, if btnNext is absent, id still holds R.id.btnNext and the message carries
        // its resource name.
        val missingId: String = rootView.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun getViewModelClass(): Class<*> = LoginViewModel::class.java

    override fun setupObservers() {

        val viewBinding: OnboardingBinding = binding as OnboardingBinding
        val adapter = OnboardingAdapter(this)
        viewBinding.pager.adapter = adapter
        // The indicator is attached after the adapter is set, so it has pages to count when it
        // connects to the pager.
        viewBinding.indicator.setViewPager(viewBinding.pager)
        // On API 33+ the notification permission is asked first, and location follows from its
        // result, or at once if it is already granted; older devices (23 to 32) go straight to
        // location.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    listOf(Manifest.permission.POST_NOTIFICATIONS).toTypedArray(),
                    notificationRequestCode
                )
            } else {
                requestLocationPermission()
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // API 22 and below ask for nothing, since permissions are granted at install there.
            requestLocationPermission()
        }



        viewBinding.prevButton.setOnClickListener(PagerButtonListener(this,0))
        viewBinding.nextButton.setOnClickListener(PagerButtonListener(this,1))
    }

    override fun setupListeners() {}

    override fun initViews() {
        /**
         * edge to edge stuff
         */

        val window: Window = getWindow()
        // FLAG_TRANSLUCENT_STATUS lets content draw under a translucent status bar. Passing it as
        // both value and mask changes only that bit.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
       }

    /**
     * Hilt reaches the component through here, and getComponentManager creates the manager on
     * first use.
     */
    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }


    /**
     * Asks for coarse location on API 23+ only when it is not granted and no rationale is due, so
     * a user owed a rationale is not asked here. The answer returns under locationRequestCode.
     */
    fun requestLocationPermission() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission( this@SliderActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(this@SliderActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                ActivityCompat.requestPermissions(
                    this@SliderActivity,
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                    locationRequestCode
                )
            }
        }
    }

}
