/*
 * Builds and drives the home screen. It inflates and binds its layout by hand, asks the
 * HomeViewModel for the home payload, and turns the answer into drawer menu rows, a bottom tab bar
 * with one fragment per tab, offer banners or a pop-up, and a wallet countdown. Requests start in
 * setupListeners through view-model and lifecycle coroutines, and answers come back as Resource
 * values through the LiveData observers registered in setupObservers, which pass them to the
 * handle* methods. The loaded HomeModel is kept in the LargeDataHandler singleton, which later
 * checks tell apart a first load from a reload, while the TimerManager singleton owns the wallet
 * countdown and reports back through onTimerTick and onTimerStatus. Flags in SharedPreferences
 * ("LoginPref", "updater", "pref.rule.base") carry state across launches, and fields such as
 * hideStatus, pendingTab and recreatedTab carry it between methods.
 */
package `in`.quaralix.prep.ui.component.home

import app.currentaffairs.DispatchingClickListener
import app.core.AnalyticsTracker as CleverTapHelper
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.events.AppDispatchers
import app.notifications.NotificationRouter
import `in`.quaralix.prep.data.eventbus.Navigater
import org.json.JSONObject
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.offers.OfferBannerAdapter
import app.dispatch.HiltInjectedActivity
import cachex.CacheX
import app.home3.HomeDataTask
import app.cache.CacheKeyValue
import cachex.CacheXException
import clicks.TabClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.ldoublem.loadingviewlib.view.LVBlock
import countdown.TimerManager
import app.home.tab.HomeTabFragment as HomeFragment
import app.binding.ActivityHomeBinding
import discussion.DialogCancelListener
import discussion.DiscussFragment
import display.DisplayUtils
import drawer.MenuAdapter
import ui.edge2.EdgeFragment
import org.greenrobot.eventbus.EventBus
import observers.LiveDataObserver
import helper.AppConstant
import helper.AppStateHelper
import helper.AppStateHolder
import helper.CloseClickListener
import app.config.DialogHelper
import helper.QuizDialogListener
import helper.RatingDialogListener
import helper.UpdateDialogListener
import helper.UpgradeClickListener
import app.home.PagerAnimationListener
import app.home.CacheFetchTask
import app.home.PrefsKeyRemover
import app.home.DialogDismissListener
import app.home.DialogActionListener as ExitClickListener
import app.home.CacheCallbackRegistrar
import app.home.HomeClickListener
import app.home.HomeDataLoader
import app.home.homeLaunchCoroutine
import app.home.LoadBannerTask
import app.home.LoadFeedTask
import app.home.LoadHomeDataTask
import app.home.LoadMenuTask
import app.home.LoadNotificationsTask
import app.home.LoadSettingsTask
import app.home.LoadTabSwitchTask
import app.home.reloadHomeDataCoroutine
import homeui.HomeLocationCallback
import app.home.installReferralCoroutine
import homeui.LastLocationHandler
import app.home.HomeMenuClickListener
import app.home.RequestPlaystoreRatingTask
import app.home.GoogleSignOutCallback
import app.home.timeInfoCoroutine
import app.home.UserNameUpdater
import app.home.zeroTimeInfoCoroutine
import app.home.walletVisibilityCoroutine
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.dto.currentaffairs.QuizOnDateModel
import `in`.quaralix.prep.data.dto.home.ForceUpdateModel
import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.data.dto.home.LocationDataModel
import `in`.quaralix.prep.data.dto.home.MenuItemModel
import `in`.quaralix.prep.data.dto.home.OfferBannerItem
import `in`.quaralix.prep.data.dto.home.PopUpModel
import `in`.quaralix.prep.data.dto.home.WalletInfo
import `in`.quaralix.prep.data.eventbus.ReloadHomeData
import `in`.quaralix.prep.data.eventbus.TimeInfo
import `in`.quaralix.prep.data.eventbus.WalletVisibility
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager
import `in`.quaralix.prep.ui.component.appupdate.UpdateActivity
import `in`.quaralix.prep.ui.component.category.CategoryActivity
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import `in`.quaralix.prep.ui.component.discuss.FullScreenImageActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.views.animation.Techniques
import `in`.quaralix.prep.views.animation.YoYo
import inappupdate.UpdateManagerFactory
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.text.StringCharacterIterator
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mock.MockFragment as LessonFragment
import listeners.ImagePreviewListener
import listeners.LocationSuccessListener
import listeners.UpdateFailureListener
import me.angeldevil.autoscrollviewpager.AutoScrollViewPager
import me.relex.circleindicator.CircleIndicator
import menu.MenuActionListener
import navigation.MenuNavigator
import app.ui2.ZonePagerAdapter as HomePagerAdapter
import app.ui.UpgradeFragment as PaymentsFragment
import app.ui.ZoneFragment as ZoneTabsFragment
import popup.PopupDismissListener
import app.datepicker.RecyclerItemTouchListener as RecyclerItemClickListener
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.home.HomeModelResponse
import `in`.quaralix.prep.data.dto.home.LocationDataModelResponse
import `in`.quaralix.prep.data.dto.home.WalletInfoResponse
import `in`.quaralix.prep.data.dto.home.ForceUpdateModelResponse
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsQuestOnDateModelResponse
import retry.RetryClickListener
import review.ReviewHelper
import runnables.HomeModelRunnable
import shared.ContentHomeBinding
import tortera.TorteRaFragment
import tabs.HomeTabAdapter
import tasks.HideWalletRunnable
import timer.TimerListener
import app.analytics.EventTracker as FirebaseHelper
import updateinfo.UpdateInfoListener
import app.preset.UpdateDownloadListener
import app.util.CommonUtils
import androidx.viewbinding.ViewBindings
import wallet.WalletBinding
import app.zone.ZoneFragment
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog

/**
 * The activity implements many callback interfaces, so menus, dialogs, the rating flow, the wallet
 * countdown, the image viewer and the Google API clients can report straight back to it. Several
 * of those callbacks are empty and simply drop the event. The base class supplies binding and
 * viewModel, which homeBinding and homeViewModel cast to their concrete types.
 */
class HomeActivity :
    HiltInjectedActivity(29),
    MenuActionListener,
    RatingDialogListener,
    QuizDialogListener,
    GoogleApiClient.OnConnectionFailedListener,
    GoogleApiClient.ConnectionCallbacks,
    ImagePreviewListener,
    TimerListener,
    UpdateDialogListener, app.config.TestNavigationListener {
    /**
     * These cached wallet views are assigned in initViews from homeBinding.wallet. As lateinit
     * properties, they throw if read before initViews has run.
     */
    lateinit var walletLayout: LinearLayout
    lateinit var walletAmountView: TextView
    lateinit var walletTimeView: TextView
    /**
     * Created in setupTabs over tabIcons. Whenever it is not null, selectTab writes the chosen
     * index into it and refreshes it.
     */
    var tabAdapter: HomeTabAdapter? = null
    /**
     * Holds the value MenuNavigator.handleAction returned for the previous menu action, which is
     * passed back into the next call. onResume resets it to false.
     */
    var isMenuActionRunning = false
    /** True while a swipe refresh is loading (set by HomeRefreshHandler). */
    @JvmField
    var pendingAction = false
    /**
     * Maps a tab name to its pair of icon names, in insertion order. A key's position among the
     * keys is the tab's index in both the pager and the tab bar, so handleNavigationIntent turns a
     * name into an index with indexOf, and setupTabs uses the size as the grid span count. After
     * setupTabs it always holds at least the first home tab.
     */
    val tabIcons = LinkedHashMap<String, List<String>>()
    /**
     * Holds the fragment for each tab under the same key as tabIcons. setupTabs clears and refills
     * both maps together, and this one is handed to the pager adapter.
     */
    val tabFragments = LinkedHashMap<String?, Fragment?>()
    var pagerAdapter: HomePagerAdapter? = null
    /**
     * The drawer adapter, built in initViews over menuItems. handleHomeModel refills that same
     * list in place and then notifies this adapter.
     */
    var menuAdapter: MenuAdapter? = null
    /**
     * The backing list of menuAdapter. It is cleared and refilled from getStaticMenuList, never
     * replaced, so the adapter keeps the same instance it was built over.
     */
    val menuItems = ArrayList<MenuItemModel>()
    /**
     * Built in setupListeners with enableAutoManage, so its connection follows the activity
     * lifecycle. onLogout reads it inside a try block, so even if it was never assigned, the
     * logout still ends at the login screen.
     */
    lateinit var mGoogleApiClient: GoogleApiClient
    /**
     * Starts blank and is computed once from AppStateHelper.getHideStatus, in handleHomeModel or
     * handleWalletInfo, whichever runs first. The value "false" lets timer ticks reach the wallet
     * view. "true" hides the wallet and schedules its hide. Any non-blank value other than "true"
     * lets handleHomeModel offer the pop-up.
     */
    var hideStatus = ""
    /**
     * A tab index waiting to be shown, where -1 means none. selectTab prefers it over its argument
     * and sets it back to -1 before returning; handleNavigationIntent does the same when it reads
     * a navigation extra.
     */
    var pendingTab = -1
    /**
     * Cleared in onPause and set again in onResume. While it is false, timer ticks and wallet
     * changes are also pushed through EventBus and the tick, wallet and zero-time coroutines, not
     * only written to this screen's views.
     */
    var isActive = true
    /**
     * A one-shot request to reload home data: onResume clears it and calls fetchHomeData(false).
     */
    var reloadOnResume = false
    /**
     * When true, handleHomeModel skips the offer pop-up for that model. It is set back to false
     * after each full home model is applied.
     */
    var isPopupShown = false
    /**
     * A tab index restored from the "recreatedtab" key of the saved state. When non-zero, it
     * overrides both pendingTab and selectTab's argument. handleForceUpdate and the player-id,
     * location, quiz and wallet handlers reset it to 0 after they run.
     */
    @JvmField
    var recreatedTab = 0
    val quizTitle = ""
    /**
     * When true, a centred pop-up first resets the home pager's bottom padding to 0. showPopup
     * then sets it back to false.
     */
    var hasPopupPadding = false
    var isBannerVisible = false
    /**
     * Created in setupListeners only while the "location" login preference is not "1", so it can
     * stay null. onStart connects it, onStop disconnects it, and handleLocationData disconnects it
     * once a location answer has been stored.
     */
    var locationApiClient: GoogleApiClient? = null
    /**
     * Assigned in onConnected once location permission is granted. onStop and handleLocationData
     * stop its updates using the same locationCallback.
     */
    var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * The request code onRequestPermissionsResult matches before it records a notification
     * refusal.
     */
    val notificationPermissionCode = 101
    /** Request code of the settings screens opened for a permission the user turned off. */
    val locationRequestCode = 102
    /**
     * Set by scheduleWalletHide when it posts the hide. While it is non-null, no further hide is
     * scheduled, so at most one is pending for this activity instance.
     */
    var hideHandler: Handler? = null
    /**
     * The tab bar's current touch listener, kept so setupTabs can remove it before adding a new
     * one. Without this, each call would leave one more listener attached to the same
     * RecyclerView.
     */
    private var tabTouchListener: RecyclerItemClickListener? = null
    /**
     * A single callback instance shared by requestLocationUpdates and both removeLocationUpdates
     * calls. Removal only matches the exact object that was registered.
     */
    val locationCallback = HomeLocationCallback(this)
    val refreshHours = 168

    init {
        LinkedHashMap<Any, Any>()
    }

    companion object {
        const val DEFAULT_TAB = 0

        /**
         * Formats a byte count in binary units with one decimal place. Absolute values below 1024
         * come back as "<bytes> B". Long.MIN_VALUE has no positive counterpart, so absB stays at
         * Long.MIN_VALUE and that input also takes the plain-bytes branch. Any exception yields an
         * empty string after its stack trace is printed.
         */
        @JvmStatic
        fun formatFileSize(context: HomeActivity, bytes: Long): String {
            var absB = Long.MIN_VALUE
            return try {
                if (bytes != Long.MIN_VALUE) absB = Math.abs(bytes)
                if (absB < 1024L) {
                    "$bytes B"
                } else {
                    // The iterator starts on 'K', and each next() moves one prefix up (M, G, T, P,
                    // E), so the number of loop passes picks the unit letter.
                    val ci = StringCharacterIterator("KMGTPE")
                    var value = absB
                    var i = 40
                    // Each pass shifts value right by 10 bits (dividing by 1024) and compares
                    // against a threshold 10 bits lower, allowing at most five steps past KiB. For
                    // 1536 no pass runs, and the format prints 1536 / 1024.0 as "1.5 KiB". For
                    // 3145728 one pass leaves value at 3072 and the iterator on 'M', giving "3.0
                    // MiB".
                    while (i >= 0 && absB > 0xfffccccccccccccL shr i) {
                        value = value shr 10
                        ci.next()
                        i -= 10
                    }
                    // The signum multiplication restores the sign, so -1536 prints "-1.5 KiB".
                    // String.format uses the default locale here, so the decimal separator follows
                    // the device settings.
                    String.format("%.1f %ciB", value * java.lang.Long.signum(bytes) / 1024.0, ci.current())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Builds the full drawer list in this order: a header row (menu_type 3, user icon), the
         * server's items when the list is non-null and non-empty, a fixed "Saved Videos" row whose
         * action maps download_offline_videos to "1", then the rows parsed from
         * AppConstant.menuJson. Two server items and three JSON rows give 1 + 2 + 1 + 3 = 7
         * entries. Passing null still yields the header, the saved-videos row and the JSON rows.
         */
        @JvmStatic
        fun getStaticMenuList(list: List<MenuItemModel>?): ArrayList<MenuItemModel> {
            val imgheader = MenuItemModel()
            imgheader.menu_name = "Header"
            imgheader.menu_type = 3
            imgheader.menu_icon = "ic_nav_user_icon"
            val menuItemModels = ArrayList<MenuItemModel>()
            menuItemModels.add(imgheader)

            if (!list.isNullOrEmpty()) {
                menuItemModels.addAll(list)
            }

            val downloadVideos = MenuItemModel()
            downloadVideos.menu_name = "Saved Videos"
            downloadVideos.menu_icon = "ic_nav_test"
            downloadVideos.action = mapOf("download_offline_videos" to "1")
            menuItemModels.add(downloadVideos)

            val menulist = AppConstant.menuJson
            val gson = Gson()
            // A parse failure prints its stack trace and adds no rows, so the drawer still gets
            // the header and the fixed row.
            val list1: List<MenuItemModel> = try {
                @Suppress("UNCHECKED_CAST")
                gson.fromJson<Any>(menulist, HomeActivityGetStaticMenuListMenuListTypeClosure().type) as List<MenuItemModel>
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            menuItemModels.addAll(list1)

            return menuItemModels
        }
    }

    /**
     * The isActive parameter shadows the activity's field of the same name, so only the caller's
     * flag decides whether the current-affairs list opens. The url argument is not passed on; the
     * started activity always receives the same fixed list URL and title, in a new task.
     */
    override fun onCurrentAffairsClick(url: String?, isActive: Boolean) {
        if (isActive) {
            startActivity(
                Intent(applicationContext, CurrentAffairsActivity::class.java)
                    .putExtra("com.from", "onesignal")
                    .putExtra("url", "https://discuss.exam-prep.example/cgi/AndroidApi/newslist.cgi")
                    .putExtra("Title", "Current Affairs")
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    override fun onConnectionFailed(p0: ConnectionResult) {
    }

    /**
     * Sends the feedback text through RequestPlaystoreRatingTask in viewModelScope, and only when
     * feedback is non-null. The rating argument itself is not sent from here.
     */
    override fun onRatingSubmitted(rating: String, feedback: String?) {
        if (feedback != null) {
            val model = homeViewModel
            model.viewModelScope.launch { RequestPlaystoreRatingTask(model, "https://u1.exam-prep.example/exams/log/playstore.cgi", feedback).run() }
        }
    }

    /**
     * Opens the full-screen viewer with the tapped URL under the "image" extra; a null url is
     * passed through as it is.
     */
    override fun onImageClick(url: String?) {
        startActivity(Intent(this, FullScreenImageActivity::class.java).putExtra("image", url))
    }

    override fun onDialogClose() {
    }

    /**
     * The previous running flag goes into MenuNavigator.handleAction, and whatever it returns
     * replaces the field.
     */
    override fun onMenuAction(action: String?, title: String?) {
        isMenuActionRunning = MenuNavigator.handleAction(this, action, title, isMenuActionRunning, "0")
    }

    override fun onPageChanged(position: Int) {
    }

    /**
     * Below API 23, the override configuration is dropped without calling super, so only API 23
     * and above apply it.
     */
    override fun applyOverrideConfiguration(newconfig: Configuration?) {
        if (Build.VERSION.SDK_INT < 23) {
            return
        }
        super.applyOverrideConfiguration(newconfig)
    }

    override fun onRateLater() {
    }

    /**
     * Status 5 from the countdown hides the wallet row, blanks its time and turns off
     * shouldShowTimer in LargeDataHandler. Every other status is ignored here, including the 4
     * that handleWalletInfo sends to the timer's listener when it cancels a countdown.
     */
    override fun onTimerStatus(status: Int) {
        if (status == 5) {
            (homeBinding.wallet?.walletLayout as LinearLayout?)?.visibility = View.GONE
            (homeBinding.wallet?.walletTimeTextView as TextView?)?.text = ""
            LargeDataHandler.getInstance()?.shouldShowTimer = false
        }
    }

    /**
     * Ticks update the wallet time only while hideStatus is exactly "false". While the activity is
     * paused, a non-null tick is also handed to timeInfoCoroutine and posted as a TimeInfo event.
     * If the update throws, the wallet row is hidden and shouldShowTimer is turned off, the same
     * cleanup as status 5.
     */
    override fun onTimerTick(time: String?) {
        if (hideStatus.equals("false")) {
            try {
                (homeBinding.wallet?.walletTimeTextView as TextView?)?.text = time
                if (!isActive && time != null) {
                    GlobalScope.launch { timeInfoCoroutine(time) }
                    EventBus.getDefault()?.post(TimeInfo(time))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                (homeBinding.wallet?.walletLayout as LinearLayout?)?.visibility = View.GONE
                (homeBinding.wallet?.walletTimeTextView as TextView?)?.text = ""
                LargeDataHandler.getInstance()?.shouldShowTimer = false
            }
        }
    }

    /**
     * Switches to the tab named by the "com.home.nav.push" extra. The name is looked up among the
     * tabIcons keys in order, so with tabs [Home, Tests, Discuss] the value "Tests" gives index 1;
     * an unknown name gives -1 and nothing changes. The switch happens only when isFromOnChnage is
     * true, which onNewIntent passes once a home model exists. Any non-empty value clears
     * pendingTab.
     */
    fun handleNavigationIntent(intent: Intent?, isFromOnChnage: Boolean) {
        if (intent == null) return
        try {
            val bundle = intent.extras
            if (bundle != null) {
                bundle.toString()
                if (bundle.containsKey("com.home.nav.push")) {
                    val value: String? = bundle.getString("com.home.nav.push")
                    if (value != null && value.length != 0) {
                        val from: String? = bundle.getString("com.home.nav.push")
                        pendingTab = -1
                        val keyValue = tabIcons.keys.toMutableList().indexOf(from)
                        if (keyValue != -1 && isFromOnChnage)
                            selectTab(keyValue)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCancel() {
    }

    override fun onRatingLater() {
    }

    /**
     * Signs the user out in this order: remove the cached home entry, report a logout event with
     * the stored email, reset or clear the rating rules, clear the push-registration, PDF and
     * login preferences, switch to light mode, sign out of Google if connected, open LoginActivity
     * and finish, then clear LargeDataHandler and all notifications. Most steps sit in their own
     * try block, so a failure there does not stop the later ones.
     */
    override fun onLogout() {
        try {
            val model = homeViewModel
            val key = homeViewModel.homeKey
            // Starts PrefsKeyRemover with the view model's homeKey as a coroutine in
            // viewModelScope. Any exception while starting it is ignored.
            model.viewModelScope.launch { PrefsKeyRemover(key)() }
        } catch (e: Exception) {
        }
        try {
            val eventValues = HashMap<String, Any>()
            val preferences: SharedPreferences = applicationContext.getSharedPreferences("LoginPref", 0)
            val keyValue: String = preferences.getString("email", "")!!
            eventValues["email"] = keyValue
            eventValues["logout"] = true
            // The logout event is pushed only when the analytics tracker instance exists.
            if (CleverTapHelper.instance != null) {
                CleverTapHelper.pushEvent("Logout Status", eventValues)
            }
        } catch (e: Exception) {
        }

        val spec1: SharedPreferences = applicationContext.getSharedPreferences("pref.rule.base", 0)
        // Unless the spec-date key holds the marker "pref.app.never.date", the whole rating-rule
        // file is cleared. When it does hold that marker, the key is overwritten, the rating
        // interval is set to five days after today in yyyy/MM/dd form, and the app-open counter is
        // reset to 0.
        if (spec1.getString("pref.app.spec.date", "") != "pref.app.never.date") {
            applicationContext.getSharedPreferences("pref.rule.base", 0)
                .edit().clear().commit()
        } else {
            val cal: Calendar = Calendar.getInstance()
            cal.time = Date()
            cal.add(Calendar.DATE, 5)
            val ruleId = applicationContext.getSharedPreferences("pref.rule.base", 0).edit()
            ruleId.putString("pref.app.spec.date", "pref.app.spec.date")
            ruleId.putString("pref.rule.rating.intervel", SimpleDateFormat("yyyy/MM/dd").format(cal.time))
            ruleId.putInt("pref.app.open", 0)
            ruleId.commit()
        }

        applicationContext.getSharedPreferences("RegisterGcm", 0).edit().clear().commit()
        applicationContext.getSharedPreferences("in.pdf.quaralix", 0).edit().clear().commit()

        val editor: SharedPreferences.Editor = applicationContext.getSharedPreferences("LoginPref", 0).edit()
        // The night-mode flag is written false and is then wiped along with the rest of the login
        // preferences a few lines below. AppCompatDelegate.setDefaultNightMode applies light mode
        // to every activity of the process at once.
        editor.putBoolean("nightmode", false)
        editor.commit()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        applicationContext.getSharedPreferences("LoginPref", 0).edit().clear().commit()
        if (FirebaseHelper.getInstance() != null) {
            FirebaseHelper.logContentEvent(this, "LogOut", "Button Click", "log_out")
        }
        try {
            // Both the normal path and the catch path open LoginActivity and finish, so the user
            // leaves home even when the Google client was never assigned or the sign-out call
            // throws. GoogleSignOutCallback receives the sign-out result.
            val googleApiClient = mGoogleApiClient
            if (googleApiClient.isConnected) {
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(GoogleSignOutCallback(this))
            }
            startActivity(Intent(applicationContext, LoginActivity::class.java))
            finish()
        } catch (e1: Exception) {
            e1.printStackTrace()
            startActivity(Intent(applicationContext, LoginActivity::class.java))
            finish()
        }
        try {
            LargeDataHandler.getInstance()?.clearInstance()
        } catch (e: Exception) {
        }
        try {
            // "notification" is the system service name for NotificationManager, so cancelAll
            // removes every notification this app has shown.
            val clearNotificationManager = applicationContext.getSystemService("notification")
                as NotificationManager
            clearNotificationManager.cancelAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRatingNever() {
    }

    /**
     * Chooses what HomeDataLoader loads in viewModelScope. When the launching intent carries a
     * "courseId" extra, it loads that id with the flag true; otherwise it loads the fixed course
     * "Banking" with false. isRefresh is passed through unchanged.
     */
    fun fetchHomeData(isRefresh: Boolean) {
        val intent = intent
        if (intent != null) {
            val extras = intent.extras
            if (extras != null && extras.containsKey("courseId")) {
                val courseId = getIntent()?.extras?.getString("courseId")
                val model = homeViewModel
                model.viewModelScope.launch { HomeDataLoader(isRefresh, model, courseId!!, true)() }
                return
            }
        }
        val model = homeViewModel
        model.viewModelScope.launch { HomeDataLoader(isRefresh, model, "Banking", false)() }
    }

    /**
     * Ends a load. It hides the progress bar, asks the view model for wallet info when the stored
     * home model has a wallet URL, and shows the retry layout when no home model is stored, then
     * hides the full-screen loader. Any exception is ignored.
     */
    fun finishHomeLoading() {
        try {
            (homeBinding.content.progressBar as ProgressBar?)?.visibility = View.GONE
            if (LargeDataHandler.getInstance()?.homeModel != null) {
                val walletUrl = LargeDataHandler.getInstance()?.homeModel?.walletUrl
                if (walletUrl != null) {
                    val url = LargeDataHandler.getInstance()?.homeModel?.walletUrl
                    homeViewModel.fetchWalletInfo(url!!)
                }
                if (LargeDataHandler.getInstance()?.homeModel == null) {
                    (homeBinding.content.retryLayout as LinearLayout?)?.visibility = View.VISIBLE
                }
            } else {
                (homeBinding.content.retryLayout as LinearLayout?)?.visibility = View.VISIBLE
            }
            showLoader(false)
        } catch (e: Exception) {
        }
    }

    /**
     * The fallback after a failed network load. With no home model in memory, CacheFetchTask is
     * started with homeKey in viewModelScope; with one already present, only the loaders are
     * hidden.
     */
    fun loadCachedHome() {
        if (LargeDataHandler.getInstance()?.homeModel == null) {
            val model = homeViewModel
            val key = homeViewModel.homeKey
            model.viewModelScope.launch { CacheFetchTask(model, key)() }
        } else {
            showLoader(false)
            (homeBinding.content.progressBar as ProgressBar?)?.visibility = View.GONE
        }
    }

    /**
     * Opens CategoryActivity only when the network is connected; otherwise it shows a toast.
     * defaultcat true adds "isdefault" = "0". handleHomeModel takes that path when the
     * default-course status is 0 and a course list is present, then finishes home.
     */
    fun openCategory(defaultcat: Boolean) {
        if (CommonUtils.isNetworkConnected(this)) {
            val intent = Intent(this, CategoryActivity::class.java)
            if (defaultcat) intent.putExtra("isdefault", "0")
            startActivity(intent)
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Places an offer according to popUpModel.locationInfo, compared case-insensitively. "center"
     * shows a dialog, while "top" and "bottom" fill the matching auto-scrolling banner. Both
     * banner layouts are hidden first, so any other or null location leaves no banner showing.
     * Each branch removes the other pager's adapter, so only one placement stays active.
     */
    fun showPopup(popupModel: PopUpModel) {
        try {
            homeBinding.topBannerLayout.visibility = View.GONE
            homeBinding.bottomBannerLayout.visibility = View.GONE
            var timeout: String? = null

            // For the centre placement, any pager padding is dropped, the dialog is shown, and
            // then both banner adapters are removed.
            if (popupModel.locationInfo?.lowercase(Locale.ROOT) == "center") {
                if (hasPopupPadding) {
                    val vp = homeBinding.content.viewPager as ViewPager2
                    setPagerBottomPadding(vp, 0)
                }
                hasPopupPadding = false
                showPopupDialog(popupModel)
                if (homeBinding.bottomBannerPager?.adapter != null) {
                    homeBinding.bottomBannerPager?.adapter = null
                }
                if (homeBinding.topBannerPager?.adapter != null) {
                    val bannerTop = homeBinding.topBannerPager ?: return
                    bannerTop.adapter = null
                }
                return
            }

            if (popupModel.locationInfo?.lowercase(Locale.ROOT) == "top") {
                if (homeBinding.bottomBannerPager?.adapter != null) {
                    homeBinding.bottomBannerPager?.adapter = null
                }
                try {
                    timeout = popupModel.offerBannerItems?.get(0)?.timeout
                    timeout!!.toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val offersBannerItemsList: List<OfferBannerItem>? = popupModel.offerBannerItems
                // A null item list leaves the top layout hidden. The pager auto-scrolls every 3000
                // ms with a scroll factor of 5.0. The layout was hidden at the top of this method,
                // so the fade-in runs each time an item list is present. PagerAnimationListener
                // gets 0 here and 1 for the bottom banner.
                if (offersBannerItemsList != null) {
                    val bannerTop = homeBinding.topBannerPager
                    bannerTop.adapter = OfferBannerAdapter(applicationContext, offersBannerItemsList)
                    homeBinding.topIndicator.setViewPager(homeBinding.topBannerPager)
                    homeBinding.topBannerPager.setScrollFactor(5.0)
                    homeBinding.topBannerPager.startAutoScroll(3000)
                    homeBinding.topBannerPager.setInterval(3000)
                    if (homeBinding.topBannerLayout.visibility != View.VISIBLE) {
                        homeBinding.topBannerLayout.visibility = View.VISIBLE
                        YoYo.with(Techniques.FadeIn)
                            .duration(500L)
                            .withListener(PagerAnimationListener(this, 0))
                            .playOn(homeBinding.topBannerLayout)
                        return
                    }
                }
                return
            }

            // The bottom placement repeats the top branch on the bottom pager and indicator, with
            // a slide-up animation instead of a fade.
            if (popupModel.locationInfo?.lowercase(Locale.ROOT) == "bottom") {
                if (homeBinding.topBannerPager.adapter != null) {
                    homeBinding.topBannerPager.adapter = null
                }
                try {
                    timeout = popupModel.offerBannerItems?.get(0)?.timeout
                    timeout!!.toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val offersBannerItemsList: List<OfferBannerItem>? = popupModel.offerBannerItems
                if (offersBannerItemsList != null) {
                    homeBinding.bottomBannerPager.adapter = OfferBannerAdapter(applicationContext, offersBannerItemsList)
                    homeBinding.bottomIndicator.setViewPager(homeBinding.bottomBannerPager)
                    homeBinding.bottomBannerPager.setScrollFactor(5.0)
                    homeBinding.bottomBannerPager.startAutoScroll(3000)
                    homeBinding.bottomBannerPager.setInterval(3000)
                    if (homeBinding.bottomBannerLayout.visibility != View.VISIBLE) {
                        homeBinding.bottomBannerLayout.visibility = View.VISIBLE
                        YoYo.with(Techniques.SlideInUp)
                            .duration(500L)
                            .withListener(PagerAnimationListener(this, 1))
                            .playOn(homeBinding.bottomBannerLayout)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTabSelected(tabPosition: Int) {
    }

    /**
     * Works out the page to show: a non-zero recreatedTab beats pendingTab, which beats the
     * argument. For p = 2 with pendingTab = -1 and recreatedTab = 1, the pager shows page 1. It
     * then lays out the main layout, shows the bottom tab bar only when there are at least two
     * tabs, jumps the pager without animation and marks the tab adapter's selection. Both steps
     * catch their own exceptions, so pendingTab is always cleared at the end.
     */
    fun selectTab(p: Int) {
        var position = p
        if (pendingTab != -1) position = pendingTab
        if (recreatedTab != 0) position = recreatedTab
        try {
            // The layout params are MATCH_PARENT wide and WRAP_CONTENT high, placed below a fixed
            // view in the RelativeLayout. The 58 dp bottom margin applies only when the tab bar is
            // shown; otherwise all margins are 0.
            val params1 = RelativeLayout.LayoutParams(-1, -2)
            params1.addRule(RelativeLayout.BELOW, 2131361994)
            homeBinding.mainLayout.orientation = LinearLayout.VERTICAL
            if (tabIcons.size <= 1) params1.setMargins(0, 0, 0, 0)
            else params1.bottomMargin = DisplayUtils.dpToPx(this, 58f)
            homeBinding.mainLayout.layoutParams = params1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (tabIcons.size <= 1) {
                homeBinding.bottomTabLayout.visibility = View.GONE
            } else {
                homeBinding.bottomTabLayout.visibility = View.VISIBLE
            }
            (homeBinding.content.viewPager as ViewPager2).setCurrentItem(position, false)
            val adapter = tabAdapter
            if (adapter != null) {
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        pendingTab = -1
    }

    /**
     * Schedules the wallet hide relative to the "loadTime" stamp that setupListeners writes, not
     * relative to this call. With hidetime 60 and a stamp taken 20 s ago, the delay is 60000 -
     * 20000 = 40000 ms; once that time has passed, nothing is scheduled. hidetime * 1000 is Int
     * arithmetic, exact up to 2147483 seconds. With no stamp stored, lastLoadTime is 0, the
     * elapsed time is the whole current time in milliseconds, and nothing is scheduled.
     */
    fun scheduleWalletHide(hidetime: Int) {
        try {
            if (hideHandler == null) {
                val loadTime = System.currentTimeMillis()
                val tabSharePrefrenceupdater = applicationContext.getSharedPreferences("updater", 0)
                val lastLoadTime = tabSharePrefrenceupdater.getLong("loadTime", 0L)
                val newHideTime = hidetime * 1000 - (loadTime - lastLoadTime)
                if (newHideTime > 0L) {
                    val handler = Handler()
                    hideHandler = handler
                    handler.postDelayed(HideWalletRunnable(this, 21), newHideTime)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Converts a padding in dp to pixels using the screen density, truncating the result. With
     * density 2.75, a padding of 10 gives 27.5, stored as 27 px at the bottom.
     */
    fun setPagerBottomPadding(vp: ViewPager2, padding: Int) {
        val d = resources.displayMetrics.density
        val dp = (padding * d).toInt()
        vp.setPadding(0, 0, 0, dp)
    }

    /**
     * Rebuilds both tab maps from the home model, then the pager and the bottom tab bar. The first
     * tab is always a HomeFragment: when hometabdataicons has more than two entries, it is named
     * by entry [2] with icons [0] and [1]; otherwise it is "Home" with default icons. Each
     * hometabdata entry then adds a tab unless its name is already taken or its url is blank, so
     * the first entry with a given name wins.
     */
    fun setupTabs(homeModel: HomeModel) {
        tabIcons.clear()
        tabFragments.clear()
        if (!homeModel.hometabdataicons.isNullOrEmpty()) {
            if (homeModel.hometabdataicons!!.size > 2) {
                tabIcons[homeModel.hometabdataicons!![2]] = listOf(
                    homeModel.hometabdataicons!![0],
                    homeModel.hometabdataicons!![1]
                )
                tabFragments[homeModel.hometabdataicons!![2]] = HomeFragment()
            } else {
                tabIcons["Home"] = listOf("ic_home_new_filled", "ic_home_png_line")
                tabFragments["Home"] = HomeFragment()
            }
        } else {
            tabIcons["Home"] = listOf("ic_home_new_filled", "ic_home_png_line")
            tabFragments["Home"] = HomeFragment()
        }

        try {
            if (!homeModel.hometabdata.isNullOrEmpty()) {
                for (j in 0 until homeModel.hometabdata!!.size) {
                    val tabmodel = homeModel.hometabdata!![j]

                    if (!tabIcons.containsKey(tabmodel.tabname) && !tabmodel.url.isBlank()) {
                        // Both the icons and the fragment are created inside this check, so an
                        // entry with a null or empty tabimages list produces no tab at all. With
                        // two or more images, those become the icons; with exactly one, the icons
                        // come from tabtype, and unknown types fall back to the test icons.
                        if (!tabmodel.tabimages.isNullOrEmpty()) {
                            if (tabmodel.tabimages != null && tabmodel.tabimages!!.size > 1) {
                                tabIcons[tabmodel.tabname] = tabmodel.tabimages!!
                            } else {
                                val tabtype = tabmodel.tabtype
                                tabIcons[tabmodel.tabname] = if (tabtype.equals("test", ignoreCase = true)) {
                                    listOf("ic_tests_new_filled", "ic_tests_png_line")
                                } else if (tabtype.equals("lesson", ignoreCase = true)) {
                                    listOf("ic_tests_new_filled", "ic_tests_png_line")
                                } else if (tabtype.equals("discuss", ignoreCase = true)) {
                                    listOf("ic_discuss_new_filled", "ic_discuss_png_line")
                                } else if (tabtype.equals("edge", ignoreCase = true)) {
                                    listOf("ic_strip_video_sel", "ic_strip_video")
                                } else if (tabtype.equals("tortera", ignoreCase = true)) {
                                    listOf("ic_skill_school_fiiled", "ic_skill_school")
                                } else if (tabtype.equals("payments", ignoreCase = true)) {
                                    listOf("ic_dynamic_filled", "ic_dynamic_line")
                                } else if (tabtype.equals("zonewithtabs", ignoreCase = true)) {
                                    listOf("ic_dynamic_filled", "ic_dynamic_line")
                                } else {
                                    listOf("ic_tests_new_filled", "ic_tests_png_line")
                                }
                            }

                            // The fragment is picked by tabtype, case-insensitively. test and
                            // unknown types get a ZoneFragment with the url as zone_url and a zone
                            // key of "TestZone" or "Homezone-" plus the tab name. lesson gets a
                            // LessonFragment with type 2. discuss gets a DiscussFragment after its
                            // static isStandalone is switched off. edge, tortera, payments and
                            // zonewithtabs get EdgeFragment, TorteRaFragment, PaymentsFragment and
                            // ZoneTabsFragment, each with the url under its own argument key.
                            if (tabmodel.tabtype.equals("test", ignoreCase = true)) {
                                val testFragment = ZoneFragment()
                                val bundleObject = Bundle()
                                val value: String = tabmodel.url
                                bundleObject.putString("zone_url", value)
                                val zonekey = "TestZone"
                                bundleObject.putString("zoneKey", zonekey)
                                testFragment.setArguments(bundleObject)
                                tabFragments[tabmodel.tabname] = testFragment
                            } else if (tabmodel.tabtype.equals("lesson", ignoreCase = true)) {
                                val learnFragment = LessonFragment()
                                val bundleObject = Bundle()
                                bundleObject.putInt("type", 2)
                                learnFragment.setArguments(bundleObject)
                                tabFragments[tabmodel.tabname] = learnFragment
                            } else if (tabmodel.tabtype.equals("discuss", ignoreCase = true)) {
                                DiscussFragment.isStandalone = false
                                val discussFragment = DiscussFragment()
                                tabFragments[tabmodel.tabname] = discussFragment
                            } else if (tabmodel.tabtype.equals("edge", ignoreCase = true)) {
                                val url: String = tabmodel.url
                                val myOBFragment = EdgeFragment()
                                val bundleObject = Bundle()
                                if (url.isBlank()) {
                                    bundleObject.putString("url", "")
                                } else {
                                    bundleObject.putString("url", url)
                                }
                                myOBFragment.setArguments(bundleObject)
                                tabFragments[tabmodel.tabname] = myOBFragment
                            } else if (tabmodel.tabtype.equals("tortera", ignoreCase = true)) {
                                val myOBFragment2 = TorteRaFragment()
                                val bundleObject = Bundle()
                                bundleObject.putString("url", tabmodel.url)
                                myOBFragment2.setArguments(bundleObject)
                                tabFragments[tabmodel.tabname] = myOBFragment2
                            } else if (tabmodel.tabtype.equals("payments", ignoreCase = true)) {
                                val prototypeCt = PaymentsFragment()
                                val bundleObject = Bundle()
                                bundleObject.putString("plan.type", tabmodel.url)
                                bundleObject.putString("spec_name", tabmodel.tabname)
                                prototypeCt.setArguments(bundleObject)
                                tabFragments[tabmodel.tabname] = prototypeCt
                            } else if (tabmodel.tabtype.equals("zonewithtabs", ignoreCase = true)) {
                                val zonedTabsCt = ZoneTabsFragment()
                                val bundleObject = Bundle()
                                bundleObject.putString("zone_url", tabmodel.url)
                                bundleObject.putString("zonename", tabmodel.tabname)
                                zonedTabsCt.setArguments(bundleObject)
                                tabFragments[tabmodel.tabname] = zonedTabsCt
                            } else {
                                val zonekey = "Homezone-" + tabmodel.tabname
                                val dynamicFragment = ZoneFragment()
                                val bundleObject = Bundle()
                                bundleObject.putString("zone_url", tabmodel.url)
                                bundleObject.putString("zoneKey", zonekey)
                                dynamicFragment.setArguments(bundleObject)
                                tabFragments[tabmodel.tabname] = dynamicFragment
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (tabIcons.keys.toMutableList().size > 1) {
            val ch = ArrayList<String?>(tabIcons.keys)
            pagerAdapter = HomePagerAdapter(tabFragments, ch, this)
        } else {
            pagerAdapter = HomePagerAdapter(tabFragments, ArrayList<String?>(tabIcons.keys), this)
        }
        // The pager keeps one page alive on each side and ignores swipes, so pages change only
        // from code. It jumps to 0 first, then selectTab moves it to the model's startValue,
        // subject to recreatedTab and pendingTab.
        val vp = homeBinding.content.viewPager as ViewPager2
        vp.offscreenPageLimit = 1
        vp.isUserInputEnabled = false
        vp.adapter = pagerAdapter
        val adapter = vp.adapter
        if (adapter == null || adapter.itemCount != 0)
            vp.setCurrentItem(0, false)
        selectTab(homeModel.startValue)
        homeBinding.tabRecyclerView.setHasFixedSize(true)
        // The span count equals the number of tabs, so all tabs share one row of the vertical
        // grid. The first tab guarantees a span count of at least 1.
        homeBinding.tabRecyclerView.layoutManager = GridLayoutManager(this, tabIcons.size, 1, false)
        val recyclerViewWrapper = RecyclerItemClickListener(
            this,
            homeBinding.tabRecyclerView,
            TabClickListener(this, 14)
        )
        tabTouchListener?.let { homeBinding.tabRecyclerView.removeOnItemTouchListener(it) }
        homeBinding.tabRecyclerView.addOnItemTouchListener(recyclerViewWrapper)
        tabTouchListener = recyclerViewWrapper

        if (homeModel.store != null) {
            homeModel.store?.name
            tabAdapter = HomeTabAdapter(this, tabIcons)
        } else {
            tabAdapter = HomeTabAdapter(this, tabIcons)
        }
        homeBinding.tabRecyclerView.adapter = tabAdapter
    }

    /**
     * When ReviewHelper says a review prompt is due, the exit dialog is shown, unless the rating
     * rules hold the "pref.app.never.date" marker, in which case the activity closes. Otherwise,
     * back closes the activity except on pager page 3 or 4, where it returns to the first tab
     * instead. selectTab still prefers a non-zero recreatedTab over 0.
     */
    override fun onBackPressed() {
        if (ReviewHelper(applicationContext).shouldShowReview(applicationContext, false)) {
            val spec = applicationContext.getSharedPreferences("pref.rule.base", 0)
            if (spec.getString("pref.app.spec.date", "") != "pref.app.never.date") {
                DialogHelper.getInstance()?.showExitDialog(this, false, this)
            } else {
                super.onBackPressed()
            }
        } else if ((homeBinding.content.viewPager as ViewPager2).currentItem != 3 &&
            (homeBinding.content.viewPager as ViewPager2).currentItem != 4
        ) {
            super.onBackPressed()
        } else {
            pendingTab = -1
            selectTab(0)
        }
    }

    /**
     * The window background and transparent status bar are set before super.onCreate runs. The
     * background drawable differs between API 29 and above and older levels. The saved tab index
     * comes back from the key that onSaveInstanceState writes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val drawable: Drawable
        if (Build.VERSION.SDK_INT >= 29) {
            drawable = resources.getDrawable(2131231158)
        } else {
            drawable = resources.getDrawable(2131231156)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(drawable)
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && savedInstanceState.containsKey("recreatedtab")) {
            recreatedTab = savedInstanceState.getInt("recreatedtab")
        }
    }

    /**
     * After super.onDestroy, each listed view-model LiveData is reset to null, so the view model
     * no longer holds those answers; cacheLiveData is not in the list. The activity also
     * unregisters from EventBus and clears the home data held by LargeDataHandler, with each step
     * catching its own exception.
     */
    override fun onDestroy() {
        super.onDestroy()
        val model = homeViewModel
        model.bannerLiveData.value = null
        model.menuLiveData.value = null
        model.homeLiveData.value = null
        model.locationLiveData.value = null
        model.walletLiveData.value = null
        model.quizLiveData.value = null
        model.offerLiveData.value = null
        model.playerIdLiveData.value = null
        model.forceUpdateLiveData.value = null
        model.popupLiveData.value = null
        model.notificationLiveData.value = null
        try {
            EventBus.getDefault()?.unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            LargeDataHandler.getInstance()?.clearHome()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tabs can be switched only once a home model exists. Before the first load, the extra is only
     * read and pendingTab cleared.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (LargeDataHandler.getInstance()?.homeModel == null) {
            handleNavigationIntent(intent, false)
        } else {
            handleNavigationIntent(intent, true)
        }
    }

    /**
     * Marks the screen inactive, so timer and wallet updates are also broadcast while it is not in
     * the foreground.
     */
    override fun onPause() {
        super.onPause()
        isActive = false
    }

    /**
     * For the notification request code, each refused permission is recorded as notifications
     * disabled in the login preferences. A permission counts as refused when the system would show
     * a rationale, which means it was denied before, or when it is simply not granted (0 is
     * PERMISSION_GRANTED). grantResults is not read, and other request codes are ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == notificationPermissionCode) {
            for (permission in permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    Toast.makeText(
                        applicationContext,
                        "All Notifications Are Disabled",
                        Toast.LENGTH_LONG
                    ).show()
                    val editor = applicationContext.getSharedPreferences("LoginPref", 0).edit()
                    editor.putBoolean("in.notifcation.olioveboard.notifcation_disabled", true)
                    editor.commit()
                } else if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                    val editor = applicationContext.getSharedPreferences("LoginPref", 0).edit()
                    editor.putBoolean("in.notifcation.olioveboard.notifcation_disabled", true)
                    editor.commit()
                }
            }
        }
    }

    /**
     * Resets the menu-action flag, marks the screen active and registers with EventBus on every
     * resume. Only onDestroy unregisters, so later resumes hit an already-registered subscriber,
     * and the exception EventBus throws for that is ignored. A pending reloadOnResume triggers one
     * non-refresh load.
     */
    override fun onResume() {
        super.onResume()
        isMenuActionRunning = false
        if (!isActive) {
            isActive = true
        }
        try {
            EventBus.getDefault()?.register(this)
        } catch (e: Exception) {
        }
        if (reloadOnResume) {
            reloadOnResume = false
            fetchHomeData(false)
        }
    }

    /**
     * outState is cleared after super has filled it, so the view and fragment state the framework
     * saved is dropped. Only "recreatedtab" survives, and only when it is non-zero; with
     * recreatedTab at 0 the bundle stays empty and onCreate restores nothing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
        try {
            if (recreatedTab != 0) {
                outState.putInt("recreatedtab", recreatedTab)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Connects the location client only while the stored "location" flag is not "1". If
     * setupListeners skipped creating it, the client is null and nothing happens.
     */
    override fun onStart() {
        super.onStart()
        val pref = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        if (pref.getString("location", "") != "1") {
            locationApiClient?.connect()
        }
    }

    /**
     * Stops location updates and disconnects on every stop. onStart reconnects, and onConnected
     * then requests updates again.
     */
    override fun onStop() {
        super.onStop()
        try {
            fusedLocationClient?.removeLocationUpdates(locationCallback)
            locationApiClient?.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A hand-written view binding. It inflates the home layout and checks each required view by
     * id, one after another. missingId always names the view being looked up, so the first absent
     * one ends the lookup block and the exception at the end reports its resource name. Some views
     * are checked but not kept, yet they must still exist. The content include is checked
     * separately with its own id tracker, and the wallet include goes through WalletBinding.bind.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558449, null, false)
        var missingId = 2131361994
        run lookup@{
            val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, 2131361994) ?: return@lookup
            missingId = 2131362002
            ViewBindings.findChildViewById<TextView>(view, 2131362002) ?: return@lookup
            missingId = 2131362020
            ViewBindings.findChildViewById<ImageView>(view, 2131362020) ?: return@lookup
            missingId = 2131362174
            val bottomBannerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362174)
                ?: return@lookup
            missingId = 2131362177
            val bottomBannerPager = ViewBindings.findChildViewById<AutoScrollViewPager>(view, 2131362177)
                ?: return@lookup
            missingId = 2131362338
            ViewBindings.findChildViewById<RelativeLayout>(view, 2131362338) ?: return@lookup
            missingId = 2131362339
            ViewBindings.findChildViewById<RelativeLayout>(view, 2131362339) ?: return@lookup
            missingId = 2131362340
            ViewBindings.findChildViewById<ImageView>(view, 2131362340) ?: return@lookup
            missingId = 2131362534
            val drawerLayout = ViewBindings.findChildViewById<DrawerLayout>(view, 2131362534) ?: return@lookup
            missingId = 2131362589
            val categoryLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362589) ?: return@lookup
            missingId = 2131362657
            ViewBindings.findChildViewById<RelativeLayout>(view, 2131362657) ?: return@lookup
            missingId = 2131362770
            ViewBindings.findChildViewById<TabLayout>(view, 2131362770) ?: return@lookup
            missingId = 2131362824
            val bottomIndicator = ViewBindings.findChildViewById<CircleIndicator>(view, 2131362824)
                ?: return@lookup
            missingId = 2131362825
            val topIndicator = ViewBindings.findChildViewById<CircleIndicator>(view, 2131362825)
                ?: return@lookup
            missingId = 2131362851
            val contentView = ViewBindings.findChildViewById<View>(view, 2131362851) ?: return@lookup

            // Every view inside the content include is required. The first missing one makes this
            // block return null, and the elvis operator throws with that view's name from
            // contentMissingId.
            var contentMissingId = 2131362281
            val content = run content@{
                val menuImageView = ViewBindings.findChildViewById<AppCompatImageView>(contentView, 2131362281)
                    ?: return@content null
                val contentRoot = contentView as RelativeLayout
                contentMissingId = 2131363452
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(contentView, 2131363452)
                    ?: return@content null
                contentMissingId = 2131364185
                val retryLayout = ViewBindings.findChildViewById<LinearLayout>(contentView, 2131364185)
                    ?: return@content null
                contentMissingId = 2131364510
                val updateButton = ViewBindings.findChildViewById<AppCompatButton>(contentView, 2131364510)
                    ?: return@content null
                contentMissingId = 2131364511
                val updateLayout = ViewBindings.findChildViewById<RelativeLayout>(contentView, 2131364511)
                    ?: return@content null
                contentMissingId = 2131364512
                val updateTextView = ViewBindings.findChildViewById<AppCompatTextView>(contentView, 2131364512)
                    ?: return@content null
                contentMissingId = 2131364577
                val viewPager = ViewBindings.findChildViewById<ViewPager2>(contentView, 2131364577)
                    ?: return@content null
                ContentHomeBinding(
                    contentRoot, menuImageView, progressBar, retryLayout,
                    updateButton, updateLayout, updateTextView, viewPager, 2
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(contentMissingId)
            )

            missingId = 2131362860
            val loaderLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362860) ?: return@lookup
            missingId = 2131362920
            val headerImageView = ViewBindings.findChildViewById<ImageView>(view, 2131362920) ?: return@lookup
            missingId = 2131363070
            val mainLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363070) ?: return@lookup
            missingId = 2131363131
            val loaderView = ViewBindings.findChildViewById<LVBlock>(view, 2131363131) ?: return@lookup
            missingId = 2131363241
            val menuRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363241) ?: return@lookup
            missingId = 2131363250
            ViewBindings.findChildViewById<RelativeLayout>(view, 2131363250) ?: return@lookup
            missingId = 2131363286
            val notificationLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363286)
                ?: return@lookup
            missingId = 2131363521
            ViewBindings.findChildViewById<ImageView>(view, 2131363521) ?: return@lookup
            missingId = 2131363522
            ViewBindings.findChildViewById<RelativeLayout>(view, 2131363522) ?: return@lookup
            missingId = 2131363708
            ViewBindings.findChildViewById<RelativeLayout>(view, 2131363708) ?: return@lookup
            missingId = 2131363755
            val tabRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363755) ?: return@lookup
            missingId = 2131364025
            val bottomTabLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131364025)
                ?: return@lookup
            missingId = 2131364074
            val userNameTextView = ViewBindings.findChildViewById<TextView>(view, 2131364074) ?: return@lookup
            missingId = 2131364143
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131364143) ?: return@lookup
            missingId = 2131364159
            val topBannerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131364159)
                ?: return@lookup
            missingId = 2131364161
            val topBannerPager = ViewBindings.findChildViewById<AutoScrollViewPager>(view, 2131364161)
                ?: return@lookup
            missingId = 2131364605
            val walletView = ViewBindings.findChildViewById<View>(view, 2131364605) ?: return@lookup
            val wallet = WalletBinding.bind(walletView)
            // Reached only when every lookup succeeded. The root is cast to RelativeLayout, so the
            // inflated layout's root must be one.
            return ActivityHomeBinding(
                view as RelativeLayout,
                appBar,
                bottomBannerLayout,
                bottomBannerPager,
                drawerLayout,
                categoryLayout,
                bottomIndicator,
                topIndicator,
                content,
                loaderLayout,
                headerImageView,
                mainLayout,
                loaderView,
                menuRecyclerView,
                notificationLayout,
                tabRecyclerView,
                bottomTabLayout,
                userNameTextView,
                toolbar,
                topBannerLayout,
                topBannerPager,
                wallet
            )
        }
        // Reached only through an early return from the lookup block.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Shows a non-cancelable error dialog, themed for night or day mode from the login preference.
     * Retry hands control to RetryClickListener and Exit to the exit listener.
     * handleHomeDataResponse calls it when a failed load still has the full-screen loader up. Any
     * error while building the dialog is printed and swallowed.
     */
    fun showRetryDialog(context: HomeActivity) {
        try {
            val pref = context.getSharedPreferences("LoginPref", 0)
            val dailog: AppCompatAlertDialog.Builder = if (!pref.getBoolean("nightmode", false)) {
                AppCompatAlertDialog.Builder(context, 2132017548)
            } else {
                AppCompatAlertDialog.Builder(context, 2132017549)
            }
            dailog.setTitle("Error")
            dailog.setCancelable(false)
            dailog.setMessage("Loading Failed. Click to Retry")
            dailog.setPositiveButton("Retry", RetryClickListener(this, 4))
            dailog.setNegativeButton("Exit", ExitClickListener(context, 0))
            dailog.setOnCancelListener(DialogCancelListener(1))
            val dialog = dailog.create()
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the centred offer pop-up. A close icon dismisses it, tapping the image dispatches the
     * pop-up model through DispatchingClickListener, and dismissal by any route reaches
     * PopupDismissListener. Glide loads the image with 20 px rounded corners and a night- or
     * day-mode error image. Back and outside touches cancel the dialog.
     */
    fun showPopupDialog(popupModel: PopUpModel) {
        val dialogBuilder = AlertDialog.Builder(this, 2132017478).create()
        try {
            val window = dialogBuilder.window
            window?.setWindowAnimations(2132018421)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var imgView: AppCompatImageView? = null
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(2131558839, null)
        if (dialogView != null) {
            imgView = dialogView.findViewById(2131362953)
        }
        dialogBuilder.setOnDismissListener(PopupDismissListener(this, 2))

        dialogView?.findViewById<AppCompatImageView>(2131362904)
            ?.setOnClickListener(DialogDismissListener(dialogBuilder, 1))
        imgView?.setOnClickListener(DispatchingClickListener(dialogBuilder, 23, popupModel))
        if (imgView != null) {
            val pref = getSharedPreferences("LoginPref", 0)
            if (pref.getBoolean("nightmode", false)) {
                Glide.with(this).load(popupModel.image).error(2131231329)
                    .apply(RequestOptions().transform(RoundedCorners(20)))
                    .into(imgView)
            } else {
                Glide.with(this).load(popupModel.image).error(2131231328)
                    .apply(RequestOptions().transform(RoundedCorners(20)))
                    .into(imgView)
            }
        }
        dialogBuilder.setView(dialogView)
        dialogBuilder.setCanceledOnTouchOutside(true)
        dialogBuilder.setCancelable(true)
        dialogBuilder.show()
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    /**
     * Casts the base binding on every read, so a binding of another type would throw
     * ClassCastException.
     */
    val homeBinding: ActivityHomeBinding
        get() = binding as ActivityHomeBinding

    /**
     * The same cast for the view model; getViewModelClass returns the matching class.
     */
    val homeViewModel: HomeViewModel
        get() = viewModel as HomeViewModel

    /**
     * The full-screen loader and the drawer layout are shown alternately. While loading, the
     * drawer is hidden and the block animation is stopped and restarted from the beginning.
     */
    fun showLoader(show: Boolean) {
        if (show) {
            homeBinding.loaderLayout.visibility = View.VISIBLE
            val loader = homeBinding.loaderView
            loader.stopAnim()
            loader.startAnim(500)
            homeBinding.drawerLayout.visibility = View.GONE
        } else {
            homeBinding.loaderLayout.visibility = View.GONE
            homeBinding.loaderView.stopAnim()
            homeBinding.drawerLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Reads forceUpdateKey. "false" in any case does nothing. "true" shows a blocking dialog with
     * Exit and Upgrade. Any other non-null value is shown as a number of days, so "7" shows "You
     * needs to upgrade app in 7 days" with Continue and Upgrade. A null key shows nothing. Dialogs
     * appear only while DialogHelper has an instance, and recreatedTab is reset to 0 in every
     * case.
     */
    fun handleForceUpdate(loginModel: ForceUpdateModel) {
        val forceUpdateKey = loginModel.forceUpdateKey
        if (forceUpdateKey == null || !forceUpdateKey.equals("false", ignoreCase = true)) {
            val forceUpdateKey1 = loginModel.forceUpdateKey
            if (forceUpdateKey1 != null && forceUpdateKey1.equals("true", ignoreCase = true)) {
                if (DialogHelper.getInstance() != null) {
                    val builder = AlertDialog.Builder(this, 3)
                    builder.setTitle("updrade")
                    builder.setMessage("Looks like you are running an old version. Upgrade to get a faster and smoother experience on our latest app")
                        .setCancelable(false)
                        .setNeutralButton("Exit", CloseClickListener(1))
                        .setPositiveButton("Upgrade", UpgradeClickListener(this, 1))
                    builder.create().show()
                }
            } else {
                val forceUpdateKey2 = loginModel.forceUpdateKey
                if (forceUpdateKey2 != null && DialogHelper.getInstance() != null) {
                    val messageDinned = "You needs to upgrade app in $forceUpdateKey2 days"
                    val builder = AlertDialog.Builder(this, 3)
                    builder.setTitle("UPGRADE!!")
                    builder.setMessage(messageDinned)
                        .setCancelable(false)
                        .setNeutralButton("Continue", CloseClickListener(0))
                        .setPositiveButton("Upgrade", UpgradeClickListener(this, 0))
                    builder.create().show()
                }
            }
        }
        recreatedTab = 0
    }

    /**
     * Runs the start-up sequence in this order: per-version stamps, profile push, loader, Google
     * sign-in client, the first home load, screen-view logging, click listeners, the open counter,
     * the location client, and finally the background loading tasks.
     */
    override fun setupListeners() {
        AppStateHelper.getInstance()
        val context = applicationContext
        try {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences("updater", 0)
            val lastVoersion = sharedPreferences.getString("last_version", "")
            val version = AppStateHolder.shared
            version.getBuildInfo()
            // When the stored last_version differs from the constant written below, the hide flag
            // is set, loadTime is stamped with the current time and the version is stored, so this
            // block runs once per stored version. scheduleWalletHide measures its delay from that
            // loadTime. The three keys are written with three separate commits.
            if (lastVoersion != "15.0.0.2") {
                val editor1: SharedPreferences.Editor = context.getSharedPreferences("updater", 0).edit()
                editor1.putBoolean("hide", true)
                editor1.commit()
                val editor2: SharedPreferences.Editor = context.getSharedPreferences("updater", 0).edit()
                editor2.putLong("loadTime", System.currentTimeMillis())
                editor2.commit()
                val editor3: SharedPreferences.Editor = context.getSharedPreferences("updater", 0).edit()
                version.getBuildInfo()
                editor3.putString("last_version", "15.0.0.2")
                editor3.commit()
            }
        } catch (e: Exception) {
        }

        val appContext = App.appContext
        val providedContext = App.getAppContext()
        // The analytics user profile is pushed on each run of this method while the related
        // login-preference flag is still false and the tracker instance exists.
        if (!providedContext.getSharedPreferences("LoginPref", 0).getBoolean("pref.clevertap", false) &&
            CleverTapHelper.instance != null
        ) {
            CleverTapHelper.pushUserProfile()
        }

        homeBinding.notificationLayout.setOnClickListener(HomeClickListener(this, 6))
        // The loader's shadow colour follows the night-mode preference. The animation is restarted
        // here, and showLoader then decides whether the loader stays visible.
        homeBinding.loaderView.setViewColor(Color.parseColor("#70B9F3"))
        val pref = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        if (!pref.getBoolean("nightmode", false)) {
            homeBinding.loaderView.setShadowColor(Color.parseColor("#EDF3F8"))
        } else {
            homeBinding.loaderView.setShadowColor(Color.parseColor("#323232"))
        }
        val loader = homeBinding.loaderView
        loader.stopAnim()
        loader.startAnim(500)
        // When "pref.defaultcat" is "1", the full-screen loader is hidden at once; otherwise it
        // covers the drawer until a load ends.
        if (getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getString("pref.defaultcat", "") == "1") {
            showLoader(false)
        } else {
            showLoader(true)
        }

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        // enableAutoManage ties the sign-in client's connect and disconnect to this activity and
        // sends unresolved connection failures to onConnectionFailed, which ignores them.
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .enableAutoManage(this, this)
            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
            .build()

        // The category entry stays invisible until handleHomeModel decides whether to show it.
        homeBinding.categoryLayout.visibility = View.INVISIBLE
        fetchHomeData(false)
        if (FirebaseHelper.getInstance() != null) {
            FirebaseHelper.logScreenView(this, applicationContext, "HomePage", "view_page", null)
        }

        homeBinding.headerImageView.setOnClickListener(HomeClickListener(this, 7))
        homeBinding.menuRecyclerView.addOnItemTouchListener(
            RecyclerItemClickListener(this, homeBinding.menuRecyclerView, HomeMenuClickListener(this))
        )
        (homeBinding.wallet.walletLayout as LinearLayout).setOnClickListener(HomeClickListener(this, 1))
        val loginPref = applicationContext.getSharedPreferences("LoginPref", 0)
        // Refreshes the stored timestamp while the previous one is less than a day old
        if (loginPref.getLong("lastUpdateTime", 0L) + 86400000L > System.currentTimeMillis()) {
            val collabTime = System.currentTimeMillis()
            val editor: SharedPreferences.Editor = applicationContext.getSharedPreferences("LoginPref", 0).edit()
            editor.putLong("lastUpdateTime", collabTime)
            editor.commit()
        }
        val spec1: SharedPreferences = applicationContext.getSharedPreferences("pref.rule.base", 0)
        val edit1: SharedPreferences.Editor = spec1.edit()
        // The app-open counter in the rating rules goes up by one on every run; onLogout can reset
        // it to 0.
        edit1.putInt("pref.app.open", spec1.getInt("pref.app.open", 0) + 1)
        edit1.commit()
        (homeBinding.content.retryLayout as LinearLayout).setOnClickListener(HomeClickListener(this, 2))
        try {
            val prefs = applicationContext.getSharedPreferences("LoginPref", 0)
            if (prefs.getString("location", "") != "1") {
                // The location client is built only while the "location" flag is not "1".
                // handleLocationData stores the server's answer in that flag.
                locationApiClient = GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build()
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        // Each loader is launched in lifecycleScope, so all of them are cancelled when the
        // activity is destroyed. They are launched one after another without waiting on each
        // other, so their completion order is not fixed.
        lifecycleScope.launch { homeLaunchCoroutine() }
        lifecycleScope.launch { LoadHomeDataTask(this@HomeActivity).run() }
        lifecycleScope.launch { LoadMenuTask(this@HomeActivity).run() }
        lifecycleScope.launch { LoadBannerTask(this@HomeActivity).run() }
        lifecycleScope.launch { LoadNotificationsTask(this@HomeActivity).run() }
        lifecycleScope.launch { LoadTabSwitchTask(this@HomeActivity).run() }
        lifecycleScope.launch { LoadFeedTask(this@HomeActivity).run() }
        lifecycleScope.launch { LoadSettingsTask(this@HomeActivity).run() }
    }

    /**
     * Shows the progress bar and posts HomeModelRunnable, built with this activity and the model,
     * 100 ms later on the current thread's looper. If posting throws, the load ends through
     * finishHomeLoading instead.
     */
    fun renderHomeModel(homeModel: HomeModel) {
        try {
            (homeBinding.content.progressBar as ProgressBar?)?.visibility = View.VISIBLE
            Handler().postDelayed(HomeModelRunnable(this, 29, homeModel), 100L)
        } catch (e1: Exception) {
            finishHomeLoading()
        }
    }

    override fun onAfterCreate(savedInstanceState: Bundle?) {
    }

    /**
     * Applies one home model. It mirrors server settings into preferences, may hand over to the
     * update screen, sets up in-app updates and the drawer menu, then branches on
     * defaultCourseStatus. Status 1 builds the full home screen. Status 0 only stores the model
     * and, when a course list is present, opens the category chooser and finishes. Any other value
     * does neither. Every path except the forced update ends by saving the three string settings.
     */
    fun handleHomeModel(homeModel: HomeModel) {
        val obvPrm = homeModel.pdfRender
        val pref = applicationContext.getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE)
        // Each PDF setting is written only when it differs from the stored value, which defaults
        // to 0.
        if (obvPrm != pref.getInt("pdf.opener.pref", 0)) {
            val editor: SharedPreferences.Editor =
                applicationContext.getSharedPreferences("in.pdf.quaralix", 0).edit()
            editor.putInt("pdf.opener.pref", homeModel.pdfRender)
            editor.commit()
        }

        val obvEditIbd = homeModel.pdfEditMode
        val prefEdit = applicationContext.getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE)
        if (obvEditIbd != prefEdit.getInt("pdf.opener.pref.edit", 0)) {
            val editor: SharedPreferences.Editor =
                applicationContext.getSharedPreferences("in.pdf.quaralix", 0).edit()
            editor.putInt("pdf.opener.pref.edit", homeModel.pdfEditMode)
            editor.commit()
        }
        val obvEditMupdf = homeModel.enableMuPdf
        val prefEditMupdf = applicationContext.getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE)
        if (obvEditMupdf != prefEditMupdf.getInt("pdf.opener.mupdf", 0)) {
            val editor: SharedPreferences.Editor =
                applicationContext.getSharedPreferences("in.pdf.quaralix", 0).edit()
            editor.putInt("pdf.opener.mupdf", homeModel.enableMuPdf)
            editor.commit()
        }
        // Stores the payment prototype ids joined by commas, so ["a", "b"] becomes "a,b". A null
        // or empty list stores an empty string.
        if (homeModel.paymentProtoTypeList != null) {
            if (!homeModel.paymentProtoTypeList!!.isEmpty()) {
                val prototypeList = homeModel.paymentProtoTypeList!!.joinToString(",")
                val editor: SharedPreferences.Editor =
                    applicationContext.getSharedPreferences("LoginPref", 0).edit()
                editor.putString("payment_prototype_ob", prototypeList)
                editor.commit()
            } else {
                val editor: SharedPreferences.Editor =
                    applicationContext.getSharedPreferences("LoginPref", 0).edit()
                editor.putString("payment_prototype_ob", "")
                editor.commit()
            }
        } else {
            val editor: SharedPreferences.Editor =
                applicationContext.getSharedPreferences("LoginPref", 0).edit()
            editor.putString("payment_prototype_ob", "")
            editor.commit()
        }
        // forceUpdate 1 opens UpdateActivity, finishes home and returns before anything else is
        // applied.
        if (homeModel.forceUpdate == 1) {
            startActivity(Intent(applicationContext, UpdateActivity::class.java))
            finish()
            return
        }
        if (homeModel.inappupdate == 1) {
            try {
                // managerRef is a shared reference cell: the update button's
                // DispatchingClickListener receives the cell rather than the manager, and the
                // manager is placed in its element. The update-info task reports to
                // UpdateInfoListener or UpdateFailureListener on the main thread, and
                // UpdateDownloadListener becomes the manager's install-state listener. Any failure
                // is printed, and home setup continues.
                val managerRef = kotlin.jvm.internal.Ref.ObjectRef<QuaralixUpdateManager?>()
                val appUpdateManager = UpdateManagerFactory.create(this, this)
                managerRef.element = appUpdateManager
                val updateCallback = ReviewHelper(this, 15)
                val appUpdateInfo = appUpdateManager.appUpdateManager.appUpdateInfo
                appUpdateInfo.addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD,
                    UpdateInfoListener(appUpdateManager, 20, updateCallback)
                )
                appUpdateInfo.addOnFailureListener(TaskExecutors.MAIN_THREAD, UpdateFailureListener(1))
                (homeBinding.content.updateButton as AppCompatButton)
                    .setOnClickListener(DispatchingClickListener(managerRef, 21, this))
                val installListener = UpdateDownloadListener(appUpdateManager)
                managerRef.element?.installStateListener = installListener
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The drawer list is replaced only when the server sent menu items; otherwise the static
        // list from initViews stays in place.
        if (!homeModel.menuItems.isNullOrEmpty()) {
            menuItems.clear()
            menuItems.addAll(getStaticMenuList(homeModel.menuItems))
            menuAdapter?.notifyDataSetChanged()
        }
        try {
            if (homeModel.referral != null) {
                val id = homeModel.referral!![1]
            }
            if (homeModel.referral != null) {
                val subcatPageUrl = homeModel.referral!![0]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // A missing or blank display name clears the header name rather than keeping an older
            // one.
            val dispname = homeModel.dispname
            if (dispname != null && !dispname.isBlank()) {
                homeBinding.userNameTextView.text = homeModel.dispname
            } else {
                homeBinding.userNameTextView.text = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The category entry is hidden when AppConstant.settingsAppId contains one particular
        // package name, and shown otherwise.
        if (AppConstant.settingsAppId.contains("in.quaralix.jaiib")) {
            homeBinding.categoryLayout.visibility = View.GONE
        } else {
            homeBinding.categoryLayout.visibility = View.VISIBLE
        }
        val defaultCourseStatus = homeModel.defaultCourseStatus
        if (defaultCourseStatus != 0) {
            if (defaultCourseStatus == 1) {
                val appContext = applicationContext
                // Decides the notification-prompt strip. It can appear only on API 33 and above
                // while POST_NOTIFICATIONS is not granted; otherwise it is hidden. The stored date
                // is parsed as yyyy/MM/dd, which is midnight of that day. Before that moment the
                // strip stays hidden; otherwise a new date three days ahead is stored and the
                // strip is shown. A missing date, or one of four characters or fewer, is handled
                // like an expired one.
                if (Build.VERSION.SDK_INT >= 33 &&
                    ContextCompat.checkSelfPermission(appContext, "android.permission.POST_NOTIFICATIONS") != 0
                ) {
                    val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd")
                    val calendar = Calendar.getInstance()
                    if (appContext.getSharedPreferences("LoginPref", 0)
                            .getString("in.notifcation.olioveboard.date", "")!!.length > 4
                    ) {
                        val edit = appContext.getSharedPreferences("pref.rule.base", 0).edit()
                        val currentDate = Date()
                        val dateToday = simpleDateFormat.parse(
                            appContext.getSharedPreferences("LoginPref", 0).getString("in.notifcation.olioveboard.date", "")!!
                        )
                        val sdf = SimpleDateFormat("yyyy-mm-dd hh:mm:ss")
                        val time = if (currentDate.after(dateToday)) {
                            "after"
                        } else if (currentDate.before(dateToday)) {
                            "before"
                        } else if (currentDate == dateToday) {
                            "equal"
                        } else {
                            "error"
                        }
                        if (time == "before") {
                            homeBinding.notificationLayout.visibility = View.GONE
                        } else {
                            calendar.time = Date()
                            calendar.add(Calendar.DATE, 3)
                            val date = simpleDateFormat.format(calendar.time)
                            val editor: SharedPreferences.Editor =
                                appContext.getSharedPreferences("LoginPref", 0).edit()
                            editor.putString("in.notifcation.olioveboard.date", date)
                            editor.commit()
                            homeBinding.notificationLayout.visibility = View.VISIBLE
                        }
                    } else {
                        calendar.time = Date()
                        calendar.add(Calendar.DATE, 3)
                        val date = simpleDateFormat.format(calendar.time)
                        val editor: SharedPreferences.Editor =
                            appContext.getSharedPreferences("LoginPref", 0).edit()
                        editor.putString("in.notifcation.olioveboard.date", date)
                        editor.commit()
                        homeBinding.notificationLayout.visibility = View.VISIBLE
                    }
                } else {
                    homeBinding.notificationLayout.visibility = View.GONE
                }

                val homeTabList = homeModel.homeTabList
                if (homeTabList != null) {
                    try {
                        val llhomeType = ArrayList<HomeTabModel>()
                        for (hometabModel in homeTabList) {
                            // Live-class sections ("edge" and "upcomingedge", matched exactly) get
                            // their items and heading copied into their live-class list. The list
                            // is rebuilt in the same order and written back to the model.
                            if (hometabModel.type.equals("edge") || hometabModel.type.equals("upcomingedge")) {
                                val itemList = hometabModel.itemList
                                if (itemList != null) {
                                    hometabModel.setLiveClassList(itemList, hometabModel.heading)
                                }
                            }
                            llhomeType.add(hometabModel)
                        }
                        homeModel.homeTabList = llhomeType
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The model is marked as not coming from the cache and is handed, with homeKey, to
                // a HomeDataTask on the CacheX worker queue, with CacheCallbackRegistrar holding
                // the view model. Without a CacheX instance, the CacheXException is printed and
                // setup goes on.
                val homeKey = homeViewModel.homeKey
                homeViewModel.isFromCache = false
                try {
                    val app = CacheX.instance ?: throw CacheXException(0)
                    HomeDataTask(app.components!!.workerQueue, app.components!!.prefsStore)
                        .execute(CacheKeyValue(homeKey, homeModel), CacheCallbackRegistrar(homeViewModel, 1))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // hideStatus is computed from the model's hideTime only while it is still blank,
                // that is, unless handleWalletInfo or an earlier model already set it.
                if (hideStatus.isBlank()) {
                    hideStatus = AppStateHelper.getInstance()!!.getHideStatus(homeModel.hideTime, applicationContext)
                }

                // Both branches store the model, refresh the URLs in LargeDataHandler and rebuild
                // the tabs. Only when no model was stored before are ReloadHomeData posted and
                // reloadHomeDataCoroutine launched. In that same case, the install referrer is
                // sent when the "installreefboo" flag is false and the stored referrer is longer
                // than two characters.
                if (LargeDataHandler.getInstance()?.homeModel != null) {
                    LargeDataHandler.getInstance()?.homeModel = homeModel
                    LargeDataHandler.getInstance()?.setHomeUrls(homeModel)
                    setupTabs(homeModel)
                } else {
                    LargeDataHandler.getInstance()?.homeModel = homeModel
                    LargeDataHandler.getInstance()?.setHomeUrls(homeModel)
                    setupTabs(homeModel)
                    GlobalScope.launch { reloadHomeDataCoroutine() }
                    EventBus.getDefault().post(ReloadHomeData())
                    val installPrefs = applicationContext.getSharedPreferences("Installconstant", Context.MODE_PRIVATE)
                    if (!installPrefs.getBoolean("installreefboo", false)) {
                        val referrerPrefs =
                            applicationContext.getSharedPreferences("Installconstant", Context.MODE_PRIVATE)
                        if (referrerPrefs.getString("installreef", "")!!.length > 2) {
                            val installViewModel = homeViewModel
                            val url = applicationContext.getSharedPreferences("Installconstant", Context.MODE_PRIVATE)
                                .getString("installreef", "")!!
                            installViewModel.viewModelScope.launch { installViewModel.installReferralCoroutine(url) }
                        }
                    }
                }
                homeBinding.categoryLayout.setOnClickListener(HomeClickListener(this, 5))

                // The pop-up is offered only when hideStatus is non-blank and not "true", and
                // isPopupShown is false. Once "popup_last_time" is stored, the pop-up waits
                // timeoutInfo seconds after it: last shown at time T with timeoutInfo "3600", it
                // returns only after T + 3600000 ms. When hideStatus is blank or "true", the
                // wallet hide is scheduled instead.
                if (!hideStatus.isBlank() && hideStatus != "true") {
                    if (homeModel.popUpModel != null && !isPopupShown) {
                        val lastPopupTime = applicationContext.getSharedPreferences("LoginPref", 0)
                            .getLong("popup_last_time", 0L)
                        if (lastPopupTime != 0L) {
                            val timeoutInfo = homeModel.popUpModel?.timeoutInfo
                            val showAfter = lastPopupTime + Integer.parseInt(timeoutInfo!!) * 1000L
                            if (Date().after(Date(showAfter))) {
                                homeModel.popUpModel?.let { showPopup(it) }
                            }
                        } else {
                            homeModel.popUpModel?.let { showPopup(it) }
                        }
                    }
                } else {
                    scheduleWalletHide(homeModel.hideTime)
                }

                isPopupShown = false
                try {
                    // A non-blank wallet URL triggers a wallet-info request through the view
                    // model.
                    val walletUrl = homeModel.walletUrl
                    if (walletUrl != null && !walletUrl.isBlank()) {
                        homeModel.walletUrl?.let { homeViewModel.fetchWalletInfo(it) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // With default-course status 0, the model is stored without building tabs. With a
            // course list present, the user is sent to pick a course with isdefault "0", and home
            // finishes.
            LargeDataHandler.getInstance()?.homeModel = homeModel
            LargeDataHandler.getInstance()?.setHomeUrls(homeModel)
            if (homeModel.coursesList != null) {
                openCategory(true)
                finish()
            }
        }

        // Each of the three string settings is saved only when non-empty, so an empty value keeps
        // the previously stored one.
        if (homeModel.obv!!.length > 0) {
            val editor: SharedPreferences.Editor = applicationContext.getSharedPreferences("LoginPref", 0).edit()
            editor.putString("obv.ob.dw", homeModel.obv)
            editor.commit()
        }

        if (homeModel.obText!!.length > 0) {
            val editor: SharedPreferences.Editor = applicationContext.getSharedPreferences("LoginPref", 0).edit()
            editor.putString("obtext.ob.dw", homeModel.obText)
            editor.commit()
        }
        if (homeModel.obBasev!!.length > 0) {
            val editor: SharedPreferences.Editor = applicationContext.getSharedPreferences("LoginPref", 0).edit()
            editor.putString("base.ob.dw", homeModel.obBasev)
            editor.commit()
        }
    }

    override fun onConnectionSuspended(status: Int) {
    }

    /**
     * Connects each view-model LiveData to its handler through LiveDataObserver, with this
     * activity as the lifecycle owner.
     */
    override fun setupObservers() {
        LiveDataObserver.observe(
            this,
            homeViewModel.homeLiveData,
            ::handleHomeDataResponse
        )
        LiveDataObserver.observe(
            this,
            homeViewModel.locationLiveData,
            ::handleLocationResponse
        )
        LiveDataObserver.observe(
            this,
            homeViewModel.walletLiveData,
            ::handleWalletPlanInfoResponse
        )
        LiveDataObserver.observe(
            this,
            homeViewModel.playerIdLiveData,
            ::handlePlayerIdResponse
        )
        LiveDataObserver.observe(
            this,
            homeViewModel.forceUpdateLiveData,
            ::handleForceUpdateResponse
        )
        LiveDataObserver.observe(
            this,
            homeViewModel.quizLiveData,
            ::handleQuizTestResponse
        )
        LiveDataObserver.observe(
            this,
            homeViewModel.cacheLiveData,
            ::handleCacheResponse
        )
        // A tapped offer banner or pop-up image publishes its action (a Navigater); Home routes it while shown.
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the activity drops below STARTED and
            // restarts it on the next start, so nothing is collected while it is stopped. Events
            // that are not a Navigater are ignored.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                AppDispatchers.events.collect { if (it is Navigater) NotificationRouter().routeNotification(this@HomeActivity, JSONObject(it.json)) }
            }
        }
    }

    // Answers of the home calls, observed in setupObservers.
    fun handleHomeDataResponse(value: Any?) {
        // Nothing happens while the activity is finishing. Loading shows the progress bar unless
        // pendingAction is set. Success renders the model, clears pendingAction and hides both
        // loaders. DataError falls back to the cache and, if the full-screen loader is still
        // visible, replaces it with the retry dialog.
        val resource = value as Resource<HomeModelResponse?>

        try {
            if (!isFinishing) {
                when (resource) {
                    is Resource.LoadingInstance -> if (!pendingAction) {
                        homeBinding.content.progressBar.setVisibility(View.VISIBLE)
                    }
                    is Resource.Success -> {
                        resource.data?.homeModelResponse?.let {
                            renderHomeModel(it)
                        }

                        pendingAction = false
                        homeBinding.content.progressBar.setVisibility(View.GONE)
                        showLoader(false)
                    }
                    is Resource.DataError -> {
                        try {
                            if (!isFinishing) {
                                loadCachedHome()
                            }
                            if (homeBinding.loaderLayout.visibility == View.VISIBLE) {
                                showLoader(false)
                                showRetryDialog(this)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleLocationResponse(value: Any?) {
        // Only a successful answer carrying a location model is acted on; loading and error states
        // are ignored.
        val locationDataModelResponseResource = value as Resource<LocationDataModelResponse?>

        try {
            if (!isFinishing) {
                when (locationDataModelResponseResource) {
                    is Resource.Loading -> {
                    }
                    is Resource.Success -> {
                        locationDataModelResponseResource.data?.locationDataModel?.let {
                            handleLocationData(it)
                        }
                    }
                    is Resource.DataError -> {
                    }

                    else -> {
                    }
                }
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }
    }

    fun handleWalletPlanInfoResponse(value: Any?) {
        // A successful answer carrying wallet info goes to handleWalletInfo. The error code of a
        // failed call is read but not acted on.
        val walletResource = value as Resource<WalletInfoResponse?>
        try {
            if (!isFinishing) {
                when (walletResource) {
                    is Resource.Loading -> {
                    }
                    is Resource.Success -> {
                        walletResource.data?.walletInfoResponse?.let {
                            handleWalletInfo(it)
                        }
                    }
                    is Resource.DataError -> {
                        val errorCode = walletResource.errorCode
                    }
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handlePlayerIdResponse(value: Any?) {
        // Every outcome is ignored, except that recreatedTab is reset to 0 afterwards, even while
        // finishing.
        val resource = value as Resource<*>
        try {
            if (!isFinishing) {
                when (resource) {
                    is Resource.Success -> {
                    }
                    is Resource.DataError -> {
                    }
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        recreatedTab = 0
    }

    fun handleForceUpdateResponse(value: Any?) {
        // A successful answer goes to handleForceUpdate. While the activity is finishing, only the
        // progress dialog is dismissed.
        val resource = value as Resource<ForceUpdateModelResponse?>
        try {
            if (!isFinishing) {
                when (resource) {
                    is Resource.Success -> {
                        resource.data?.forceUpdateModel?.let {
                            handleForceUpdate(it)
                        }
                    }
                    is Resource.DataError -> {
                    }
                    else -> {
                    }
                }
            } else {
                dismissDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleQuizTestResponse(value: Any?) {
        // Loading opens a "Please wait..." dialog. Errors, other states, a finishing activity and
        // exceptions all dismiss it. Success calls handleQuizData and does not dismiss the dialog
        // here.
        val resource = value as Resource<CurrentAffairsQuestOnDateModelResponse?>
        try {
            if (!isFinishing) {
                when (resource) {
                    is Resource.Loading -> {
                        showLoadingDialog("Please wait...")
                    }
                    is Resource.Success -> {
                        resource.data?.currentAffairsTestResponse?.let {
                            handleQuizData(it)
                        }
                    }
                    is Resource.DataError -> {
                        dismissDialog()
                    }
                    else -> dismissDialog()
                }
            } else {
                dismissDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dismissDialog()
        }
    }

    fun handleCacheResponse(value: Any?) {
        // Handles answers on cacheLiveData. A cached model is rendered the same way as a network
        // one. An error or any other state dismisses the dialog and ends the load through
        // finishHomeLoading, which shows the retry layout when no model is stored.
        val resource = value as Resource<HomeModel?>
        try {
            if (!isFinishing) {
                when (resource) {
                    is Resource.Loading -> {
                    }
                    is Resource.Success -> {
                        dismissDialog()
                        resource.data?.let {
                            renderHomeModel(it)
                        }
                    }
                    is Resource.DataError -> {
                        dismissDialog()
                        finishHomeLoading()
                    }
                    else -> {
                        dismissDialog()
                        finishHomeLoading()
                    }
                }
            } else {
                dismissDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dismissDialog()
        }
    }

    fun handleLocationData(location: LocationDataModel) {
        // Stores the server's location flag; "1" makes onStart and setupListeners leave the
        // location client alone from then on. It then disconnects the client and stops updates for
        // this session.
        val locationAuth: String = location.locationAuth
        val editor = applicationContext.getSharedPreferences("LoginPref", 0).edit()
        editor.putString("location", locationAuth)
        editor.commit()
        try {
            val client = locationApiClient
            if (client != null && client.isConnected) {
                client.disconnect()
            }
            fusedLocationClient?.removeLocationUpdates(locationCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        recreatedTab = 0
    }

    fun handleQuizData(quizOnDateModel: QuizOnDateModel) {
        try {
            // Test status 0 stores the quiz in LargeDataHandler and shows the quiz dialog when
            // DialogHelper has an instance. Any other status opens the current-affairs list, with
            // the same extras as onCurrentAffairsClick but without FLAG_ACTIVITY_NEW_TASK.
            if (quizOnDateModel.getTestStatus() == 0) {
                LargeDataHandler.getInstance()?.setQuizQuestionAnswerInfo(quizOnDateModel)
                if (DialogHelper.getInstance() != null) {
                    DialogHelper.showQuizDialog(this, quizTitle, quizOnDateModel, this)
                }
            } else {
                startActivity(
                    Intent(applicationContext, CurrentAffairsActivity::class.java)
                        .putExtra("com.from", "onesignal")
                        .putExtra("url", "https://discuss.exam-prep.example/cgi/AndroidApi/newslist.cgi")
                        .putExtra("Title", "Current Affairs")
                )
            }
            recreatedTab = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initViews() {
        // Caches the wallet views and sets the toolbar as the action bar. The drawer starts with
        // the static menu, so it has rows before any server data arrives. handleNavigationIntent
        // runs with false here because the tabs do not exist yet.
        walletLayout = homeBinding.wallet.walletLayout as LinearLayout
        walletAmountView = homeBinding.wallet.walletAmountTextView as TextView
        walletTimeView = homeBinding.wallet.walletTimeTextView as TextView
        setSupportActionBar(homeBinding.toolbar)
        (homeBinding.wallet.walletTitleTextView as TextView).text = ""
        (homeBinding.content.menuImageView as AppCompatImageView).setOnClickListener(HomeClickListener(this, 0))
        walletAmountView.setTextColor(resources.getColor(2131099779))
        handleNavigationIntent(intent, false)
        val drawerElevation = resources.getDimensionPixelSize(2131165435)

        homeBinding.menuRecyclerView.layoutManager = LinearLayoutManager(this)
        menuItems.addAll(getStaticMenuList(null))
        menuAdapter = MenuAdapter(this, menuItems, 14)
        homeBinding.menuRecyclerView.adapter = menuAdapter

        homeBinding.topBannerLayout.visibility = View.GONE
        homeBinding.bottomBannerLayout.visibility = View.GONE

        // For app ids containing one particular package name, the wallet title gets white text and
        // a string resource, and the header image is hidden further down.
        if (AppConstant.walletAppId.contains("in.quaralix.jaiib")) {
            (homeBinding.wallet.walletTitleTextView as TextView).setTextColor(Color.WHITE)
            (homeBinding.wallet.walletTitleTextView as TextView).text = resources.getString(2131951674)
        }
        homeBinding.toolbar.setNavigationIcon(2131231403)
        // The toolbar and app bar get one background on API 29 and above and another below it.
        if (Build.VERSION.SDK_INT >= 29) {
            homeBinding.toolbar.setBackgroundResource(2131231159)
            homeBinding.appBar.setBackgroundResource(2131231159)
        } else {
            homeBinding.toolbar.setBackgroundResource(2131231156)
            homeBinding.appBar.setBackgroundResource(2131231156)
        }
        homeBinding.toolbar.setNavigationOnClickListener(HomeClickListener(this, 3))
        if (AppConstant.headerAppId.contains("in.quaralix.jaiib")) {
            homeBinding.headerImageView.visibility = View.GONE
        }
    }

    /**
     * Applies a wallet answer. Nothing about the wallet changes unless walletOfferUrl is present.
     * With a positive expiry and a balance that is present and not "0", the balance and icon are
     * shown, the values are saved in LargeDataHandler, and any running countdown is replaced by
     * one lasting walletExpireTime. Otherwise the countdown is cancelled and the wallet hidden. In
     * every case recreatedTab is reset at the end.
     */
    fun handleWalletInfo(walletInfo: WalletInfo) {
        try {
            if (hideStatus.isBlank()) {
                hideStatus = AppStateHelper.getInstance()
                    ?.getHideStatus(walletInfo.hideTime, applicationContext)
                    .toString()
            }

            // A null walletOfferUrl leaves the wallet row and the countdown as they were.
            val walletOfferUrl = walletInfo.walletOfferUrl
            if (walletOfferUrl != null) {
                LargeDataHandler.getInstance()?.walletUrl = walletOfferUrl
                val walletExpireTime = walletInfo.walletExpireTime
                val walletBalance = walletInfo.walletBalance
                // A balance of "0", a missing balance or an expiry of 0 all take the else branch
                // below and hide the wallet.
                if (walletExpireTime > 0L && walletInfo.walletBalance != null &&
                    walletBalance != null && walletBalance != "0"
                ) {
                    val walletBalanceText = "" + walletInfo.walletBalance
                    (homeBinding.wallet?.walletAmountTextView as TextView?)?.text = walletBalanceText
                    (homeBinding.wallet?.walletLayout as LinearLayout?)?.visibility = View.VISIBLE
                    Glide.with(this)
                        .load(walletInfo.walletImageUrl)
                        .placeholder(2131231596)
                        .into(homeBinding.wallet.walletImageView as ImageView)
                    LargeDataHandler.getInstance()?.shouldShowTimer = true
                    LargeDataHandler.getInstance()?.amount = walletBalanceText
                    LargeDataHandler.getInstance()?.walletIcon = walletInfo.walletImageUrl
                    LargeDataHandler.getInstance()?.walletUrl = walletOfferUrl
                    // Cancel the running countdown before starting a new one
                    try {
                        // The old timer is stopped, its remaining time zeroed and its listener
                        // sent status 4 before the new timer is configured, so the previous
                        // countdown ends before the new one is created.
                        val timerManager = TimerManager.getInstance()
                        if (timerManager != null) {
                            timerManager.isRunning = false
                            val countDownTimer = timerManager.countDownTimer as CountDownTimer?
                            if (countDownTimer != null) {
                                countDownTimer.cancel()
                                timerManager.remainingMillis = 0L
                                (timerManager.listener as TimerListener?)?.onTimerStatus(4)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The new countdown lasts walletExpireTime and reports to this activity as its
                    // TimerListener.
                    val timerManager = TimerManager.getInstance()
                    if (timerManager != null) {
                        timerManager.duration = walletInfo.walletExpireTime
                        timerManager.listener = this
                        timerManager.createTimer()
                    }

                    // If start throws, the wallet row is hidden and shouldShowTimer turned off,
                    // while the amount and icon saved above remain in LargeDataHandler.
                    try {
                        TimerManager.getInstance()?.start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LargeDataHandler.getInstance()?.shouldShowTimer = false
                        (homeBinding.wallet?.walletLayout as LinearLayout?)?.visibility = View.GONE
                        (homeBinding.wallet?.walletAmountTextView as TextView?)?.text = ""
                    }
                    // With hideStatus "true", the wallet starts hidden even though the countdown
                    // runs, and its hide is scheduled.
                    if (hideStatus == "true") {
                        (homeBinding.wallet?.walletLayout as LinearLayout?)?.visibility = View.GONE
                        scheduleWalletHide(walletInfo.hideTime)
                    }

                    // While paused, a time text longer than two characters is handed to
                    // walletVisibilityCoroutine and posted, together with the amount, as a
                    // WalletVisibility event.
                    if (!isActive) {
                        val timeLength: Int? =
                            (homeBinding.wallet?.walletTimeTextView as TextView?)?.text?.toString()?.length
                        if (timeLength!! > 2) {
                            GlobalScope.launch { walletVisibilityCoroutine() }
                            val bus = EventBus.getDefault()
                            if (bus != null) {
                                val timeText = (homeBinding.wallet?.walletTimeTextView as TextView?)?.text?.toString()
                                val amountText = (homeBinding.wallet?.walletAmountTextView as TextView?)?.text?.toString()
                                bus.post(WalletVisibility(timeText!!, amountText!!))
                            }
                        }
                    }
                } else {
                    // Stopping here also zeroes the timer and reports status 4 to its listener.
                    // While paused, a TimeInfo of "00:00:00" is posted after the wallet is hidden.
                    val timerManager = TimerManager.getInstance()
                    if (timerManager != null) {
                        timerManager.isRunning = false
                        val countDownTimer = timerManager.countDownTimer as CountDownTimer?
                        if (countDownTimer != null) {
                            countDownTimer.cancel()
                            timerManager.remainingMillis = 0L
                            (timerManager.listener as TimerListener?)?.onTimerStatus(4)
                        }
                    }
                    LargeDataHandler.getInstance()?.shouldShowTimer = false
                    (homeBinding.wallet?.walletLayout as LinearLayout?)?.visibility = View.GONE
                    (homeBinding.wallet?.walletTimeTextView as TextView?)?.text = ""
                    if (!isActive) {
                        GlobalScope.launch { zeroTimeInfoCoroutine() }
                        EventBus.getDefault()?.post(TimeInfo("00:00:00"))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val pref = applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            // The user name is posted on every wallet answer while the usernamePushedToServer flag
            // is false, and nothing in this class sets that flag. A blank or missing name is sent
            // as "Unknown".
            if (!pref.getBoolean("usernamePushedToServer", false)) {
                val userName = applicationContext.getSharedPreferences("LoginPref", 0).getString("name", "")
                val url = "https://www.exam-prep.example/android/addun.cgi"
                if (userName != null && !userName.isBlank()) {
                    val model = homeViewModel
                    val name = applicationContext.getSharedPreferences("LoginPref", 0).getString("name", "")!!
                    model.viewModelScope.launch { UserNameUpdater(model, url, name)() }
                } else {
                    val model = homeViewModel
                    model.viewModelScope.launch { UserNameUpdater(model, url, "Unknown")() }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        recreatedTab = 0
    }

    /**
     * Without ACCESS_COARSE_LOCATION granted (0 is PERMISSION_GRANTED), the method returns without
     * requesting any location.
     */
    override fun onConnected(bundle: Bundle?) {
        try {
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                return
            }
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                return
            }
        } catch (e: Exception) {
            return
        }
        try {
            // Requests updates at priority 102 every 3600000 ms (one hour), waiting for an
            // accurate fix first, delivered on the main looper to locationCallback. The last known
            // location goes to LastLocationHandler through a success listener bound to this
            // activity, which the Tasks API removes when the activity stops. Exceptions are
            // ignored.
            val request = LocationRequest.Builder(102, 3600000L).setWaitForAccurateLocation(true).build()
            val client = LocationServices.getFusedLocationProviderClient(this)
            fusedLocationClient = client
            client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
            fusedLocationClient?.lastLocation
                ?.addOnSuccessListener(this, LocationSuccessListener(LastLocationHandler(this, 0), 1))
        } catch (e: Exception) {
        }
    }

    override fun dismiss() {
    }

    // The drawer's "Log Out" confirmation: its "Yes" button reports onDismissed (see
    // DialogButtonListener), which logs out; "No" and the other outcomes leave the user signed in.
    override fun onDismissed() {
        onLogout()
    }

    override fun onPositionChanged(position: Int) {}

    override fun onConfirm() {}

    override fun onCancelled() {}
}
