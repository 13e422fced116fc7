/*
 * Gathers many callback implementations in one class: the integer type, fixed at construction,
 * picks which branch a shared callback method runs, and payload holds the object that branch casts
 * and acts on. A caller must build the instance with the kind and payload that the later callback
 * expects, or that branch's cast fails. The callbacks cover several jobs: list-row clicks that
 * open lesson, video, test, summary and word-list screens; Retrofit responses that complete a
 * future or resume a coroutine; toolbar menu events; window-inset layout for an action-mode bar; a
 * one-event subtitle; and CleverTap bitmap requests. Other methods read preference state for the
 * rating prompt, the new-user prompt and the update banner.
 */
package app.edge2

import app.analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.itemClickListener
import androidx.appcompat.widget.menuBuilderCallback
import androidx.appcompat.widget.menuHostHelper
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor
import org.bouncycastle.asn1.ASN1InputStream
import app.binding.ActivityHomeBinding as HomeBinding
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.DecoderResult
import com.google.zxing.DecodeHintType
import com.google.zxing.qrcode.decoder.Decoder
import androidx.media3.common.util.Assertions
import clicks.ViewClickHandler
import cms.ContentDefaults
import org.bouncycastle.cms.CMSException as ContentParseException
import org.bouncycastle.cms.CMSProcessableByteArray
import androidx.core.content.ContextCompat
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.internal.ads.DA
import com.google.firebase.messaging.k_2
import app.config.Constants as AppConstants
import app.config.DialogHelper
import app.datepicker.OnItemViewListener as OnItemClickListener
import compat.CompatDelegate
import compat.ToolbarBarController
import configtags.ProductConfigTags
import org.bouncycastle.asn1.cms.ContentInfo
import contentinfo.SignedPayload
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder
import app.notifications.NotificationRouter as ActionHandler
import futures.FutureCompat
import com.google.zxing.common.reedsolomon.GenericGF
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback as ResponseCallback
import com.clevertap.android.sdk.bitmap.IBitmapDownloadRequestHandler
import com.clevertap.android.sdk.bitmap.BitmapDownloadRequest
import `in`.quaralix.prep.data.dto.mock.PreRollDataModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.alvenix.WordListDetailActivity
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.webview.WebActivity
import com.google.gson.Gson
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import measurement.MeasurementService
import measurement.NetworkRequestHandler
import measurement.NetworkResultCallback
import measurement.ToolbarMenuListener
import androidx.appcompat.view.menu.MenuBuilder.Callback as MenuCallback
import androidx.appcompat.view.menu.MenuBuilder
import app.quavenor.EdgeMockNotesFragment
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name as SimpleName
import org.json.JSONObject
import params.ContentParams
import okhttp3.internal.connection.RealConnectionPool
import prefs.PrefStore
import com.google.zxing.qrcode.decoder.Mode
import com.clevertap.android.sdk.network.DownloadedBitmap
import signing.ContentFactory
import androidx.media3.extractor.text.Subtitle
import androidx.media3.common.text.Cue
import com.google.zxing.qrcode.decoder.Version.ECBlocks
import retrofit2.HttpException as HttpStatusException
import com.clevertap.android.sdk.network.DownloadedBitmap.Status as IconLoading
import com.clevertap.android.sdk.Utils
import com.clevertap.android.sdk.Logger
import okhttp3.internal.concurrent.TaskRunner
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.OnSuccessListener
import toolbarmenu.ToolbarItemClickAdapter
import app.edge.fragment.LessonNotesFragment
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import visitors.ArrayVisitorAdapter
import widgets.FitWindowsApi29
import widgets.FitWindowsHelper
import fragments.WordListFragment
import java.io.IOException
import java.lang.reflect.Method
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation

/**
 * Shared callback holder; [type] selects which behaviour a callback runs and [payload] is its target.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "UNUSED_VARIABLE", "unused")
class NetworkUtils : OnItemClickListener, NetworkResultCallback, IBitmapDownloadRequestHandler, OnSuccessListener<Any?>, OnApplyWindowInsetsListener,
    MenuCallback, AnnotationArgumentVisitor, ResponseCallback<Any?>, Subtitle, ViewClickHandler {
    /**
     * Selects the branch in methods that switch on it: 7 in onSuccess, 0, 4 and 9 in onItemView,
     * 11 in the menu callbacks, 23 in the Retrofit callbacks, with another branch for every other
     * value. Every constructor sets it once and it never changes.
     */
    val type: Int
    /**
     * Target of the selected behaviour; each branch casts it to the type it needs (HomeActivity,
     * DA, CompletableFuture, Continuation and others), so a mismatched payload throws at that
     * cast.
     */
    var payload: Any? = null

    /**
     * Sets only the kind; the Boolean is ignored and payload stays null, so any branch that casts
     * payload to a non-null type fails on this instance.
     */
    constructor(kind: Int, z: Boolean) {
        this.type = kind
    }

    /**
     * General form that stores any target with the kind that will interpret it; the two must agree
     * for the later cast to succeed.
     */
    constructor(target: Any?, kind: Int) {
        type = kind
        payload = target
    }

    /**
     * Parses the bytes as an ASN.1 ContentInfo, reads its content through SignedPayload and stores
     * what ContentFactory builds from it, with the kind fixed at 5. Every decoding failure
     * surfaces as the aliased CMSException, so callers handle one exception type.
     */
    @Throws(ContentParseException::class)
    constructor(bytes: ByteArray) {
        type = 5
        val flags = ContentDefaults.flags
        // readObject reads only the first ASN.1 object from the bytes; anything after it is not
        // examined.
        val input = ASN1InputStream(bytes)
        // An empty stream makes readObject return null, getInstance then yields null and the "No
        // content found." exception follows; I/O, cast and argument errors during decoding are
        // wrapped with the original exception as cause.
        val info = try {
            ContentInfo.getInstance(input.readObject()) ?: throw ContentParseException("No content found.")
        } catch (e: IOException) {
            throw ContentParseException("IOException reading content.", e)
        } catch (e: ClassCastException) {
            throw ContentParseException("Malformed content.", e)
        } catch (e: IllegalArgumentException) {
            throw ContentParseException("Malformed content.", e)
        }
        try {
            val structure = SignedPayload.getInstance(info.content)
            val header = structure.header
            val identifier = structure.identifier
            val body = structure.body
            val algorithm = body.algorithm
            // The raw body bytes are wrapped as CMS processable content and passed to
            // ContentFactory along with the body parameters, the identifier and the body
            // algorithm.
            val data = CMSProcessableByteArray(body.data.bytes)
            payload = ContentFactory.create(identifier, algorithm, ContentParams(14, body.parameters, data, false))
        } catch (e: ClassCastException) {
            throw ContentParseException("Malformed content.", e)
        } catch (e: IllegalArgumentException) {
            throw ContentParseException("Malformed content.", e)
        }
    }

    /**
     * Kind 16 builds a DA from the context and the "pref.rule.base" name; shouldShowRating and
     * shouldPromptNewUser cast payload to DA, so they need an instance made this way.
     */
    constructor(context: Context) {
        type = 16
        payload = DA(context, "pref.rule.base")
    }

    /**
     * Kind 13 holds a ConcurrentHashMap and kind 17 a RealConnectionPool. Every other kind holds a
     * ReedSolomonDecoder over the QR field; kind 7 is built with a TaskCompletionSource that its success completes.
     */
    constructor(kind: Int) {
        type = kind
        when (kind) {
            13 -> {
                payload = ConcurrentHashMap<Any?, Any?>()
                AtomicInteger(0)
            }

            17 -> {
                val unit = TimeUnit.MINUTES
                // OkHttp pool arguments: at most 5 idle connections are kept, each evicted after 5
                // idle minutes, with cleanup scheduled on TaskRunner.INSTANCE.
                val pool = RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, unit)
                payload = pool
            }

            else -> payload = ReedSolomonDecoder(GenericGF.QR_CODE_FIELD_256)
        }
    }

    private fun onActionClick(view: View) {}

    private fun onDismissClick(view: View) {}

    private fun onRetryClick(view: View) {}

    private fun onCloseClick(view: View) {}

    /** Shows the in-app update banner at most once every few days when a newer version is available. */
    fun showUpdateBannerIfDue(availableVersion: Int) {
        // Payload must be HomeActivity; otherwise the cast throws before any preference is read.
        val activity = payload as HomeActivity
        val applicationContext = activity.applicationContext
        val keys = AppConstants.KEYS
        val sharedPreferences = applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        sharedPreferences.edit()
        // A stored value above 1 is treated as the time of the last showing. The default 0 means
        // the banner was never shown, and only the version check in the else branch applies.
        if (sharedPreferences.getLong("currentinappupdate", 0L) > 1L) {
            val time = Date().time
            val sharedPreferences1 = activity.applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            sharedPreferences1.edit()
            val lastShown = sharedPreferences1.getLong("currentinappupdate", 0L)
            // Integer division by 86400000 (milliseconds per day) truncates to whole days. Last
            // shown 3.5 days ago gives 3, which is above 2 and shows the banner; 2.9 days gives 2
            // and does not. The available version must also exceed 53.
            if (((time - Date(lastShown).time) / 86400000).toInt() > 2 && availableVersion > 53) {
                ((activity.getBinding() as HomeBinding).updateBanner.container as RelativeLayout).visibility = 0
                // The current time is stored only after showing, so the next call measures its gap
                // from this moment; commit writes synchronously.
                val editor2 = activity.applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
                editor2.putLong("currentinappupdate", System.currentTimeMillis())
                editor2.commit()
            }
        } else if (availableVersion > 53) {
            ((activity.getBinding() as HomeBinding).updateBanner.container as RelativeLayout).visibility = 0
            // On a first showing there is no gap check, only the version threshold; the stored
            // timestamp then starts the interval.
            val editor1 = activity.applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
            editor1.putLong("currentinappupdate", System.currentTimeMillis())
            editor1.commit()
        }
    }

    /**
     * Decides whether to show the rating prompt, using a stored check day kept five days ahead;
     * firstCheck selects the path for the first evaluation. Returns false at once when the
     * "pref.app.spec.date" value read through PrefStore equals "pref.app.never.date". Payload must
     * be the kind-16 DA.
     */
    fun shouldShowRating(context: Context, firstCheck: Boolean): Boolean {
        if (PrefStore.getString(0, context, "pref.rule.base", "pref.app.spec.date", "") == "pref.app.never.date") {
            return false
        }
        // Stored days carry no time part, so a parsed value is midnight at the start of that day.
        // Date() holds the current time, so on the stored day itself compareDates already reports
        // "after".
        val format: DateFormat = SimpleDateFormat("yyyy/MM/dd")
        val prefs = payload as DA
        try {
            if (firstCheck) {
                // When prefs.i gives no text for the interval key, five days from now is passed to
                // prefs.b and the prompt is allowed.
                if (prefs.i("pref.rule.rating.intervel") == "") {
                    val instance = Calendar.getInstance()
                    instance.time = Date()
                    // Calendar field 5 is Calendar.DATE, so the stored value is the calendar day
                    // five days after today.
                    instance.add(5, 5)
                    prefs.b("pref.rule.rating.intervel", format.format(instance.time))
                    return true
                }
                // s affects the result only when the spec-date value equals its own key name. In
                // that case the "pref.app.open" counter is reset to 0 and the prompt shows only if
                // the stored day has passed.
                val s = compareDates(Date(), format.parse(prefs.i("pref.rule.rating.intervel")))
                if (prefs.i("pref.app.spec.date") == "pref.app.spec.date") {
                    // prefs.O is cast to a SharedPreferences editor, and commit writes the reset
                    // counter synchronously.
                    val editor = prefs.O as SharedPreferences.Editor
                    editor.putInt("pref.app.open", 0)
                    editor.commit()
                    if (s == "after") {
                        return true
                    }
                    return false
                }
                // Without that marker, the first check always allows the prompt.
                return true
            }
            // Any stored day text longer than 2 characters is compared. Shorter or missing values
            // fall to the final else, which starts a new five-day interval.
            if (prefs.i("pref.rule.rating.intervel").length > 2) {
                val s = compareDates(Date(), format.parse(prefs.i("pref.rule.rating.intervel")))
                // When the interval has elapsed, it is always rescheduled five days out. Then
                // either the spec-date marker is cleared and the counter reset (the method returns
                // false), or, without the marker, the prompt is allowed only if the open counter
                // has reached 3, which resets it.
                if (s == "after") {
                    val instance = Calendar.getInstance()
                    instance.time = Date()
                    instance.add(5, 5)
                    prefs.b("pref.rule.rating.intervel", format.format(instance.time))
                    if (prefs.i("pref.app.spec.date") == "pref.app.spec.date") {
                        prefs.b("pref.app.spec.date", "")
                        val editor = prefs.O as SharedPreferences.Editor
                        editor.putInt("pref.app.open", 0)
                        editor.commit()
                    } else if ((prefs.N as SharedPreferences).getInt("pref.app.open", 0) >= 3) {
                        val editor = prefs.O as SharedPreferences.Editor
                        editor.putInt("pref.app.open", 0)
                        editor.commit()
                        return true
                    }
                } else if (s != "same" && s != "before") {
                    val instance = Calendar.getInstance()
                    instance.time = Date()
                    instance.add(5, 5)
                    prefs.b("pref.rule.rating.intervel", format.format(instance.time))
                } else if ((prefs.N as SharedPreferences).getInt("pref.app.open", 0) > 3) {
                    val editor = prefs.O as SharedPreferences.Editor
                    editor.putInt("pref.app.open", 0)
                    editor.commit()
                    return prefs.i("pref.app.spec.date") != "pref.app.spec.date"
                }
            } else {
                // A missing or too-short interval value starts a new five-day interval; with
                // firstCheck false this path returns false.
                val instance = Calendar.getInstance()
                instance.time = Date()
                instance.add(5, 5)
                prefs.b("pref.rule.rating.intervel", format.format(instance.time))
                if (firstCheck) {
                    return true
                }
            }
        } catch (e: ParseException) {
            // A stored day that SimpleDateFormat cannot parse is printed and yields false; the
            // value is not rewritten, so later calls that parse it fail the same way.
            e.printStackTrace()
        }
        return false
    }

    /**
     * True only when no override tag is set and the platform allows DEBUG-level logging (level 3)
     * for the logger's tag; a non-empty override tag always gives false. Payload must be
     * MeasurementService.
     */
    fun isDebugLoggable(): Boolean {
        val service = payload as MeasurementService
        if (TextUtils.isEmpty(service.overrideTag)) {
            val logger = service.logger
            // The logger is passed to checkInitialized before its tag is read.
            MeasurementService.checkInitialized(logger)
            if (Log.isLoggable(logger.getLogTag(), 3)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns true once, for a user whose "new_user" flag is 1 and whose day stored under
     * "pref.rule.new.user" is still ahead of now. The flag is cleared on that path and also once
     * the day has passed, so later calls return false. Any exception, such as an unparseable day,
     * is swallowed and yields false with the flag left set.
     */
    fun shouldPromptNewUser(): Boolean {
        val prefs = payload as DA
        val format: DateFormat = SimpleDateFormat("yyyy/MM/dd")
        try {
            // Any flag value other than exactly 1, including the default 0 when the key is absent,
            // returns false without touching preferences.
            if ((prefs.N as SharedPreferences).getInt("new_user", 0) == 1) {
                val s = compareDates(Date(), format.parse(prefs.i("pref.rule.new.user")))
                // "before" means now precedes the stored day; compareDates gives "equal" only when
                // the two instants match to the millisecond.
                if (s == "before" || s == "equal") {
                    val editor = prefs.O as SharedPreferences.Editor
                    editor.putInt("new_user", 0)
                    editor.commit()
                    return true
                }
                if (s == "after") {
                    val editor = prefs.O as SharedPreferences.Editor
                    editor.putInt("new_user", 0)
                    editor.commit()
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * This subtitle has one event, at time 0: any time before 0 points at index 0, and any later
     * time gets -1, meaning there is no further event.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        return if (timeUs < 0L) 0 else -1
    }

    /**
     * Kind 7 completes the payload TaskCompletionSource with null; trySetResult leaves an already
     * completed task as it is instead of throwing. Any other kind casts result to Boolean and logs
     * a product-config write success or failure through the CleverTap Logger under the config's
     * log tag.
     */
    override fun onSuccess(result: Any?) {
        when (type) {
            7 -> {
                (payload as TaskCompletionSource<Any?>).trySetResult(null)
            }

            else -> {
                // result must be a Boolean here; any other value, or null, makes the cast throw.
                val success = result as Boolean
                val request = payload as k_2
                if (success) {
                    (request.O as CleverTapInstanceConfig).logger
                    ProductConfigTags.logTag(request.O as CleverTapInstanceConfig)
                    // request.Q is cast to a nullable map and concatenated, so a null value prints
                    // as "null" in the success message.
                    val message = "Product Config settings: writing Success " + (request.Q as Map<*, *>?)
                    Logger.v(ProductConfigTags.logTag(request.O as CleverTapInstanceConfig), message)
                } else {
                    (request.O as CleverTapInstanceConfig).logger
                    ProductConfigTags.logTag(request.O as CleverTapInstanceConfig)
                    Logger.v(ProductConfigTags.logTag(request.O as CleverTapInstanceConfig), "Product Config settings: writing Failed")
                }
            }
        }
    }

    /**
     * Only index 0 exists; checkArgument throws IllegalArgumentException for any other index.
     */
    override fun getEventTime(index: Int): Long {
        Assertions.checkArgument(index == 0)
        return 0L
    }

    override fun visitEnd() {}

    /**
     * Handles a list-row click. Each branch first maps the adapter position onto its data list by
     * skipping header rows. Rows are lists whose columns hold a type code, a name and a URL, at
     * column positions that differ per kind.
     */
    override fun onItemView(position: Int, view: View) {
        var index = position
        when (type) {
            // Kind 0 (LessonNotesFragment): with a non-blank section title, position 0 is the
            // title header and is ignored, and later positions shift down by one. For example,
            // with a title set, position 3 reads lessonItems[2].
            0 -> {
                val fragment = payload as LessonNotesFragment
                val title = fragment.sectionTitle
                if (title == null || title.isBlank() || index != 0) {
                    val title2 = fragment.sectionTitle
                    if (title2 != null && !title2.isBlank()) {
                        index--
                    }
                    val list = fragment.lessonItems
                    // Column 2 holds the type code, compared case-insensitively: AV and CO open
                    // content, UP shows the upgrade dialog, and any other code, CS included, does
                    // nothing.
                    if (!"AV".equals((list[index] as List<*>)[2] as String?, true)
                        && !"CO".equals((list[index] as List<*>)[2] as String?, true)
                    ) {
                        if ("UP".equals((list[index] as List<*>)[2] as String?, true)) {
                            // The upgrade dialog is shown only when DialogHelper has an instance.
                            if (DialogHelper.getInstance() != null) {
                                DialogHelper.showUpgradeDialog(fragment, fragment)
                            }
                        } else {
                            "CS".equals((list[index] as List<*>)[2] as String?, true)
                        }
                    } else {
                        // Offline, no screen opens and the view model posts error
                        // -1.
                        val systemService = fragment.requireContext().getSystemService("connectivity")
                        val activeNetworkInfo = (systemService as ConnectivityManager).activeNetworkInfo
                        // activeNetworkInfo is null when there is no network; both null and
                        // disconnected take the offline branch below.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                            if (EventTracker.getInstance() != null) {
                                // The event name is "click_" plus the row's column 0 title.
                                // Logging is skipped when EventTracker has no instance, but
                                // navigation still proceeds.
                                EventTracker.logContentEvent(
                                    fragment.context, "click_" + ((list[index] as List<*>)[0] as String?),
                                    "click_text_lesson", "user_lesson_view_events"
                                )
                            }
                            // Rows with more than four columns carry a routing object in column 4.
                            // Gson serializes it as a LinkedHashMap, the JSON is rebuilt as a
                            // JSONObject, and the notification router gets it instead of the web
                            // view opening.
                            if ((list[index] as List<*>).size > 4) {
                                try {
                                    val json = Gson().toJson((list[index] as List<*>)[4], LinkedHashMap::class.java)
                                    val handler = ActionHandler()
                                    val jsonObject = JSONObject(json)
                                    handler.routeNotification(fragment.requireActivity(), jsonObject)
                                } catch (e: Exception) {
                                    // Routing failures, such as a column 4 value Gson cannot
                                    // serialize or JSON that JSONObject rejects, are recorded in
                                    // Crashlytics and do not fall back to the web view.
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                    e.printStackTrace()
                                }
                            } else {
                                // Rows with four or fewer columns open LessonWebViewActivity with
                                // the fragment's "cname" argument (null without arguments), the
                                // URL from column 3 and the title from column 0.
                                val intent = Intent(fragment.requireContext(), LessonWebViewActivity::class.java)
                                val bundle: BaseBundle? = fragment.arguments
                                fragment.startActivity(
                                    intent.putExtra("main_type", bundle?.getString("cname"))
                                        .putExtra("url", (list[index] as List<*>)[3] as String?)
                                        .putExtra("nameOfOtherText", (list[index] as List<*>)[0] as String?)
                                )
                            }
                        } else {
                            (fragment.getViewModel() as EdgeViewModel).postError(-1)
                        }
                    }
                }
            }

            // Kind 4 uses the same title-header offset as kind 0, but the type code is in column
            // 0, the name in column 1 and the video URL in column 4. AV or CO opens VideoActivity
            // with no connectivity check.
            4 -> {
                val fragment = payload as EdgeMockNotesFragment
                val title = fragment.sectionTitle
                if (title == null || title.isBlank() || index != 0) {
                    val title2 = fragment.sectionTitle
                    if (title2 != null && !title2.isBlank()) {
                        index--
                    }
                    val list = fragment.lessonItems
                    if (!"AV".equals((list[index] as List<*>)[0] as String?, true)
                        && !"CO".equals((list[index] as List<*>)[0] as String?, true)
                    ) {
                        if ("UP".equals((list[index] as List<*>)[0] as String?, true)) {
                            if (DialogHelper.getInstance() != null) {
                                DialogHelper.showUpgradeDialog(fragment, fragment)
                            }
                        } else {
                            "CS".equals((list[index] as List<*>)[0] as String?, true)
                        }
                    } else {
                        if (EventTracker.getInstance() != null) {
                            EventTracker.logContentEvent(
                                fragment.requireContext(), "click_" + ((list[index] as List<*>)[1] as String?),
                                "click_video_lesson", "user_lesson_view_events"
                            )
                        }
                        fragment.startActivity(
                            Intent(fragment.context, VideoActivity::class.java)
                                .putExtra("url", (list[index] as List<*>)[4] as String?)
                        )
                    }
                }
            }

            // Kind 9 branches on contentMode: 1.0 is a test list with header and trailing rows,
            // 2.0 a lesson list, 3.0 a resource list handed to openResource. contentMode is a
            // Double compared exactly, so any other value does nothing.
            9 -> {
                val fragment = payload as EdgeMockNotesFragment
                val contentMode = fragment.contentMode
                val tracker = EventTracker
                if (contentMode == 1.0) {
                    // Skip header and footer rows, then map the adapter position onto the test list.
                    val topItems = fragment.topItems
                    // The header count is the number of these that are present: a non-blank
                    // sectionTitle, a non-empty featuredItems and a non-empty pinnedItems, so 0 to
                    // 3. Trailing rows start at testItems.size plus that count: one exists when
                    // topItems is non-empty, and another follows when footerType is neither -100
                    // nor 0. Clicks on header or trailing rows return; the rest subtract the
                    // header count.
                    if (topItems != null && !topItems.isEmpty()) {
                        val featuredItems = fragment.featuredItems
                        if (featuredItems == null || featuredItems.isEmpty()) {
                            val pinnedItems = fragment.pinnedItems
                            if (pinnedItems != null && !pinnedItems.isEmpty()) {
                                val title = fragment.sectionTitle
                                if (title != null && !title.isBlank()) {
                                    val footerType = fragment.footerType
                                    if (if (footerType != -100 && footerType != 0)
                                            index == fragment.testItems.size + 3 || index == fragment.testItems.size + 2 || index == 1 || index == 0
                                        else index == fragment.testItems.size + 2 || index == 1 || index == 0
                                    ) {
                                        return
                                    }
                                    // Example: title set, pinned non-empty, featured empty, 10
                                    // tests, footer on. Rows 0 and 1 are headers, rows 12 and 13
                                    // are trailing, and position 5 becomes test index 3.
                                    index -= 2
                                } else {
                                    val footerType = fragment.footerType
                                    if (if (footerType != -100 && footerType != 0)
                                            index == fragment.testItems.size + 2 || index == fragment.testItems.size + 1 || index == 0
                                        else index == fragment.testItems.size + 1 || index == 0
                                    ) {
                                        return
                                    }
                                    index--
                                }
                            } else {
                                val title = fragment.sectionTitle
                                if (title != null && !title.isBlank()) {
                                    val footerType = fragment.footerType
                                    if (if (footerType != -100 && footerType != 0)
                                            index == fragment.testItems.size + 2 || index == fragment.testItems.size + 1 || index == 0
                                        else index == fragment.testItems.size + 1 || index == 0
                                    ) {
                                        return
                                    }
                                    index--
                                } else {
                                    val footerType = fragment.footerType
                                    // With no headers, only trailing rows at testItems.size (and
                                    // at size + 1 with a footer) are ignored, and the position is
                                    // used as the test index unchanged.
                                    if (if (footerType != -100 && footerType != 0)
                                            index == fragment.testItems.size + 1 || index == fragment.testItems.size
                                        else index == fragment.testItems.size
                                    ) {
                                        return
                                    }
                                }
                            }
                        } else {
                            val pinnedItems = fragment.pinnedItems
                            if (pinnedItems == null || pinnedItems.isEmpty()) {
                                val title = fragment.sectionTitle
                                if (title != null && !title.isBlank()) {
                                    val footerType = fragment.footerType
                                    if (if (footerType != -100 && footerType != 0)
                                            index == fragment.testItems.size + 3 || index == fragment.testItems.size + 2 || index == 1 || index == 0
                                        else index == fragment.testItems.size + 2 || index == 1 || index == 0
                                    ) {
                                        return
                                    }
                                    index -= 2
                                } else {
                                    val footerType = fragment.footerType
                                    if (if (footerType != -100 && footerType != 0)
                                            index == fragment.testItems.size + 2 || index == fragment.testItems.size + 1 || index == 0
                                        else index == fragment.testItems.size + 1 || index == 0
                                    ) {
                                        return
                                    }
                                    index--
                                }
                            } else {
                                val title = fragment.sectionTitle
                                if (title == null || title.isBlank()) {
                                    val footerType = fragment.footerType
                                    if (if (footerType != -100 && footerType != 0)
                                            index == fragment.testItems.size + 3 || index == fragment.testItems.size + 2 || index == 1 || index == 0
                                        else index == fragment.testItems.size + 2 || index == 1 || index == 0
                                    ) {
                                        return
                                    }
                                    index -= 2
                                } else {
                                    val footerType = fragment.footerType
                                    // With all three headers, positions 0 to 2 are skipped. With
                                    // 10 tests and a footer, rows 13 and 14 are trailing, and
                                    // position 4 maps to test index 1.
                                    if (if (footerType != -100 && footerType != 0)
                                            index == fragment.testItems.size + 4 || index == fragment.testItems.size + 3 || index == 2 || index == 1 || index == 0
                                        else index == fragment.testItems.size + 3 || index == 2 || index == 1 || index == 0
                                    ) {
                                        return
                                    }
                                    index -= 3
                                }
                            }
                        }
                    } else {
                        // Without topItems there is no fixed trailing row; only a footer adds one,
                        // at testItems.size plus the header count, and without a footer only
                        // headers are filtered.
                        val featuredItems = fragment.featuredItems
                        if (featuredItems == null || featuredItems.isEmpty()) {
                            val pinnedItems = fragment.pinnedItems
                            if (pinnedItems != null && !pinnedItems.isEmpty()) {
                                val title = fragment.sectionTitle
                                if (title != null && !title.isBlank()) {
                                    val footerType = fragment.footerType
                                    if (if (footerType != -100 && footerType != 0)
                                            index == fragment.testItems.size + 2 || index == 1 || index == 0
                                        else index == 0 || index == 1
                                    ) {
                                        return
                                    }
                                    index -= 2
                                } else {
                                    val footerType = fragment.footerType
                                    if (if (footerType != -100 && footerType != 0)
                                            index == fragment.testItems.size + 1 || index == 0
                                        else index == 0
                                    ) {
                                        return
                                    }
                                    index--
                                }
                            } else {
                                val title = fragment.sectionTitle
                                if (title != null && !title.isBlank()) {
                                    val footerType = fragment.footerType
                                    if (if (footerType != -100 && footerType != 0)
                                            index == fragment.testItems.size + 1 || index == 0
                                        else index == 0
                                    ) {
                                        return
                                    }
                                    index--
                                } else {
                                    val footerType = fragment.footerType
                                    // With no headers and no topItems, only a footer row at
                                    // testItems.size is skipped.
                                    if (footerType != -100 && footerType != 0 && index == fragment.testItems.size) {
                                        return
                                    }
                                }
                            }
                        } else {
                            val pinnedItems = fragment.pinnedItems
                            if (pinnedItems == null || pinnedItems.isEmpty()) {
                                val title = fragment.sectionTitle
                                if (title != null && !title.isBlank()) {
                                    val footerType = fragment.footerType
                                    if (if (footerType != -100 && footerType != 0)
                                            index == fragment.testItems.size + 2 || index == 1 || index == 0
                                        else index == 0 || index == 1
                                    ) {
                                        return
                                    }
                                    index -= 2
                                } else {
                                    val footerType = fragment.footerType
                                    if (if (footerType != -100 && footerType != 0)
                                            index == fragment.testItems.size + 1 || index == 0
                                        else index == 0
                                    ) {
                                        return
                                    }
                                    index--
                                }
                            } else {
                                val title = fragment.sectionTitle
                                if (title == null || title.isBlank()) {
                                    val footerType = fragment.footerType
                                    if (if (footerType != -100 && footerType != 0)
                                            index == fragment.testItems.size + 2 || index == 1 || index == 0
                                        else index == 0 || index == 1
                                    ) {
                                        return
                                    }
                                    index -= 2
                                } else {
                                    val footerType = fragment.footerType
                                    if (if (footerType != -100 && footerType != 0)
                                            index == fragment.testItems.size + 3 || index == 2 || index == 1 || index == 0
                                        else index == 0 || index == 1 || index == 2
                                    ) {
                                        return
                                    }
                                    index -= 3
                                }
                            }
                        }
                    }
                    // Test rows vary in length: the type code sits second to last (typeIndex) and
                    // the URL last, while column 0 or 1 may also hold a code or a name depending
                    // on the row.
                    val list = fragment.testItems
                    val size = (list[index] as List<*>).size
                    val item = list[index] as List<*>
                    val typeIndex = size - 2
                    // AV at typeIndex with accessState 0 opens the last-column URL in WebActivity
                    // with a forced reload and column 0 as the header. The next branch accepts AV
                    // in column 0 instead and uses column 1 as the header.
                    if ("AV".equals(item[typeIndex] as String?, true) && fragment.accessState == 0) {
                        fragment.startActivity(
                            Intent(fragment.requireContext(), WebActivity::class.java)
                                .putExtra("web_url", (list[index] as List<*>)[size - 1] as String?)
                                .putExtra("ForceReload", true)
                                .putExtra("action_header", (list[index] as List<*>)[0] as String?)
                        )
                    } else {
                        // A null row gives a null code, which never equals AV, so it falls through
                        // to the type checks below.
                        val list2 = list[index] as List<*>?
                        if ("AV".equals(if (list2 != null) list2[0] as String? else null, true) && fragment.accessState == 0) {
                            fragment.startActivity(
                                Intent(fragment.requireContext(), WebActivity::class.java)
                                    .putExtra("web_url", (list[index] as List<*>)[size - 1] as String?)
                                    .putExtra("ForceReload", true)
                                    .putExtra("action_header", (list[index] as List<*>)[1] as String?)
                            )
                        } else {
                            // CO in column 0 or at typeIndex takes the summary path at the bottom,
                            // UP in either place shows the upgrade dialog, and CS does nothing.
                            // Any other row starts a test.
                            val isCourse = "CO".equals((list[index] as List<*>)[0] as String?, true)
                            val summaryItems = fragment.summaryItems
                            val preRollItems = fragment.preRollItems
                            if (!isCourse && !"CO".equals((list[index] as List<*>)[typeIndex] as String?, true)) {
                                if (!"UP".equals((list[index] as List<*>)[0] as String?, true)
                                    && !"UP".equals((list[index] as List<*>)[typeIndex] as String?, true)
                                ) {
                                    if (!"CS".equals((list[index] as List<*>)[0] as String?, true)
                                        && !"CS".equals((list[index] as List<*>)[typeIndex] as String?, true)
                                    ) {
                                        val companion = LargeDataHandler.Companion
                                        val instance = companion.getInstance()
                                        // If LargeDataHandler reports a running exam, the mapped
                                        // index is stored in pendingPosition and a Yes/No
                                        // confirmation is shown instead of navigating.
                                        if (instance != null && instance.examRunning) {
                                            fragment.pendingPosition = index
                                            if (DialogHelper.getInstance() != null) {
                                                DialogHelper.showConfirmDialog(
                                                    fragment.requireContext(), fragment, "Alert",
                                                    "You are currently attending a test this action will clear the current test \n Are you sure to continue ?",
                                                    "Yes", "No"
                                                )
                                            }
                                        } else {
                                            val systemService = fragment.requireActivity().getSystemService("connectivity")
                                            val activeNetworkInfo = (systemService as ConnectivityManager).activeNetworkInfo
                                            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                                                if (size > 0) {
                                                    val bundle: Bundle? = fragment.arguments
                                                    // The isMockTest argument chooses both where the
                                                    // exam name is read (column 1 for mock tests, column
                                                    // 0 otherwise) and which analytics event is logged;
                                                    // the URL is always the last column.
                                                    if (bundle != null && bundle.getBoolean("isMockTest")) {
                                                        fragment.examName = (list[index] as List<*>)[1] as String?
                                                        if (tracker.getInstance() != null) {
                                                            EventTracker.logContentEvent(
                                                                fragment.context, "click_" + fragment.examName,
                                                                "mock_test_section_click", "user_testlist_view_events"
                                                            )
                                                        }
                                                    } else {
                                                        fragment.examName = (list[index] as List<*>)[0] as String?
                                                        if (tracker.getInstance() != null) {
                                                            EventTracker.logContentEvent(
                                                                fragment.context, "click_" + fragment.examName,
                                                                "other_test_section_click", "user_testlist_view_events"
                                                            )
                                                        }
                                                    }
                                                    fragment.examUrl = (list[index] as List<*>)[size - 1] as String?
                                                    try {
                                                        // A pre-roll screen is used only when preRollItems
                                                        // and summaryItems have the same length and the
                                                        // pre-roll entry at this index has a non-empty type.
                                                        // That entry is also stored on LargeDataHandler's
                                                        // preRollDataModel1 before PreRollActivity starts.
                                                        // Otherwise TestLoaderActivity starts directly. An
                                                        // out-of-range index or failed cast here is caught
                                                        // and only printed.
                                                        if (preRollItems.size == summaryItems.size
                                                            && (preRollItems[index] as PreRollDataModel).type.length > 0
                                                        ) {
                                                            val instance1 = companion.getInstance()
                                                            if (instance1 != null) {
                                                                instance1.preRollDataModel1 = preRollItems[index] as PreRollDataModel
                                                            }
                                                            fragment.startActivity(
                                                                Intent(fragment.context, PreRollActivity::class.java)
                                                                    .putExtra("from_screen", "QuaveNorMockNotesFragment")
                                                                    .putExtra("navigation_type", "test")
                                                                    .putExtra("com.bundle.exam.name", fragment.examName)
                                                                    .putExtra(AppConstants.EXTRA_TEST_URL, fragment.examUrl)
                                                                    .putExtra(AppConstants.EXTRA_LAUNCH_FLAG, true)
                                                            )
                                                        } else {
                                                            val intent = Intent(fragment.requireActivity(), TestLoaderActivity::class.java)
                                                            intent.putExtra("com.bundle.exam.name", fragment.examName)
                                                            intent.putExtra(AppConstants.EXTRA_TEST_URL, fragment.examUrl)
                                                            intent.putExtra(AppConstants.EXTRA_LAUNCH_FLAG, true)
                                                            fragment.requireActivity().startActivity(intent)
                                                        }
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                }
                                            } else {
                                                (fragment.getViewModel() as EdgeViewModel).postError(-1)
                                            }
                                        }
                                    }
                                } else {
                                    // Upgrade-dialog exceptions on this path are printed and not
                                    // propagated.
                                    try {
                                        if (DialogHelper.getInstance() != null) {
                                            DialogHelper.showUpgradeDialog(fragment, fragment)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                val systemService = fragment.requireActivity().getSystemService("connectivity")
                                val activeNetworkInfo = (systemService as ConnectivityManager).activeNetworkInfo
                                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                                    // Summary rows follow the same pre-roll rule. exam_name is
                                    // summaryItems column 1, cast to a non-null String, so a null
                                    // there throws. The summary URL is read from summaryItems at
                                    // size - 1, where size is the clicked test row's column count.
                                    if (preRollItems.size == summaryItems.size
                                        && (preRollItems[index] as PreRollDataModel).type.length > 0
                                    ) {
                                        val instance = LargeDataHandler.Companion.getInstance()
                                        if (instance != null) {
                                            instance.preRollDataModel1 = preRollItems[index] as PreRollDataModel
                                        }
                                        fragment.startActivity(
                                            Intent(fragment.context, PreRollActivity::class.java)
                                                .putExtra("from_screen", "QuaveNorMockNotesFragment")
                                                .putExtra("navigation_type", "summary").putExtra("event_name", "A")
                                                .putExtra("exam_name", ((summaryItems[index] as List<*>)[1] as String).toString())
                                                .putExtra("summerUrl", (summaryItems[index] as List<*>)[size - 1] as String?)
                                        )
                                    } else {
                                        fragment.startActivity(
                                            Intent(fragment.requireContext(), SummaryAnalyticsActivity::class.java)
                                                .putExtra("event_name", "A")
                                                .putExtra("exam_name", ((summaryItems[index] as List<*>)[1] as String).toString())
                                                .putExtra("summerUrl", (summaryItems[index] as List<*>)[size - 1] as String?)
                                        )
                                    }
                                } else {
                                    (fragment.getViewModel() as EdgeViewModel).postError(-1)
                                }
                            }
                        }
                    }
                } else if (contentMode == 2.0) {
                    // In the lesson list, the title offset and columns match kind 0: code in
                    // column 2, URL in 3, title in 0. UP rows do nothing here, and there is no
                    // column 4 routing.
                    val title = fragment.sectionTitle
                    if (title == null || title.isBlank() || index != 0) {
                        val title2 = fragment.sectionTitle
                        if (title2 != null && !title2.isBlank()) {
                            index--
                        }
                        val lessonItems = fragment.lessonItems
                        if (!"AV".equals((lessonItems[index] as List<*>)[2] as String?, true)
                            && !"CO".equals((lessonItems[index] as List<*>)[2] as String?, true)
                        ) {
                            "CS".equals((lessonItems[index] as List<*>)[2] as String?, true)
                        } else {
                            val systemService = fragment.requireContext().getSystemService("connectivity")
                            val activeNetworkInfo = (systemService as ConnectivityManager).activeNetworkInfo
                            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                                if (tracker.getInstance() != null) {
                                    EventTracker.logContentEvent(
                                        fragment.context, "click_" + ((lessonItems[index] as List<*>)[0] as String?),
                                        "click_text_lesson", "user_lesson_view_events"
                                    )
                                }
                                val intent = Intent(fragment.requireContext(), LessonWebViewActivity::class.java)
                                val bundle: BaseBundle? = fragment.arguments
                                fragment.startActivity(
                                    intent.putExtra("main_type", bundle?.getString("cname"))
                                        .putExtra("url", (lessonItems[index] as List<*>)[3] as String?)
                                        .putExtra("nameOfOtherText", (lessonItems[index] as List<*>)[0] as String?)
                                )
                            } else {
                                (fragment.getViewModel() as EdgeViewModel).postError(-1)
                            }
                        }
                    }
                } else if (contentMode == 3.0) {
                    // In the resource list, only position 0 is ignored, and only when a title is
                    // shown; openResource then receives the position minus one, so position 4
                    // becomes 3.
                    val title = fragment.sectionTitle
                    if (title == null || title.isBlank() || index != 0) {
                        val title2 = fragment.sectionTitle
                        EdgeMockNotesFragment.openResource(fragment, if (title2 != null && !title2.isBlank()) index - 1 else index)
                    }
                }
            }

            else -> {
                // Any other kind (WordListFragment) logs a view event named from column 0 of the
                // clicked word list. It then looks that name up in LargeDataHandler's
                // assertBaseModel to find the position passed to WordListDetailActivity.
                val tracker = EventTracker.getInstance()
                var listIndex = 0
                val fragment = payload as WordListFragment
                if (tracker != null) {
                    EventTracker.logItemEvent(
                        fragment.requireContext(), fragment.getString(2131952277),
                        "view_page_" + ((fragment.wordLists[index] as ArrayList<*>)[0] as String?),
                        "click_word_list"
                    )
                }
                val intent = Intent(fragment.context, WordListDetailActivity::class.java)
                val name = (fragment.wordLists[index] as ArrayList<*>)[0] as String?
                if (LargeDataHandler.getInstance()!!.assertBaseModel != null) {
                    // Finds the first row whose element 0, as a string, equals the clicked name.
                    // Empty rows are skipped because their inner loop never runs, and with no
                    // match the detail screen opens at position 0. For example, rows ["Verbs", …]
                    // and ["Nouns", …] with name "Nouns" give 1.
                    outer@ for (i in 0 until LargeDataHandler.getInstance()!!.assertBaseModel!!.size) {
                        for (j in 0 until (LargeDataHandler.getInstance()!!.assertBaseModel!![i] as ArrayList<*>).size) {
                            if (name!! == (LargeDataHandler.getInstance()!!.assertBaseModel!![i] as ArrayList<*>)[0].toString()) {
                                listIndex = i
                                break@outer
                            }
                        }
                    }
                }
                fragment.startActivity(intent.putExtra("position", listIndex))
            }
        }
    }

    /**
     * From time 0 onward the cues are the payload list, and before that they are empty; with the
     * event methods this is a subtitle showing one constant set of cues. Payload must be a
     * List<Cue>.
     */
    override fun getCues(timeUs: Long): List<Cue> {
        return if (timeUs >= 0L) payload as List<Cue> else Collections.emptyList()
    }

    /**
     * Resolves a CleverTap bitmap request, delegating the download to the payload handler.
     */
    override fun handleRequest(request: BitmapDownloadRequest): DownloadedBitmap {
        val loadingState = IconLoading.NO_IMAGE
        val url = request.bitmapPath
        val useFallback = request.fallbackToAppIcon
        val context = request.context
        // A null or blank URL never reaches the delegate; it resolves an empty DownloadedBitmap
        // instead.
        if (url != null && !url.isBlank()) {
            // The prefix check is case-sensitive and accepts "https" too; any other non-blank
            // path, such as "logo.png", gets a fixed static icon host path prepended before the
            // download.
            if (!url.startsWith("http", false)) {
                request.bitmapPath = "http://static.wizrocket.com/android/ico//" + url
            }
            // The payload handler returns a DownloadedBitmap, which, like the empty result below,
            // passes through CleverTap's fallback-icon check with the request's fallbackToAppIcon
            // flag.
            return Utils.getDownloadedBitmapPostFallbackIconCheck(useFallback, context, (payload as IBitmapDownloadRequestHandler).handleRequest(request))
        }
        // The empty result has a null first argument, NO_IMAGE status and -1.
        return Utils.getDownloadedBitmapPostFallbackIconCheck(useFallback, context, DownloadedBitmap(null, loadingState, -1L, null))
    }

    /**
     * Kind 11 declines every item. Other kinds treat payload as an ActionMenuView. If it has an
     * item-click listener, the item goes first to the toolbar's menu host helper, then to the
     * toolbar's click listener, whose action bar window callback receives it with feature id 0.
     * Returns true if either consumed it, and false when no listener is set.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        when (type) {
            11 -> return false
            else -> {
                val listener = (payload as ActionMenuView).itemClickListener
                var handled = false
                if (listener != null) {
                    val toolbar = (listener as ToolbarMenuListener).toolbar as Toolbar
                    val selected: Boolean
                    if (toolbar.menuHostHelper.onMenuItemSelected(item)) {
                        selected = true
                    } else {
                        val clickListener = toolbar.itemClickListener
                        selected = if (clickListener != null) {
                            ((clickListener as ToolbarItemClickAdapter).actionBar as ToolbarBarController)
                                .windowCallback.onMenuItemSelected(0, item)
                        } else {
                            false
                        }
                    }
                    if (selected) {
                        handled = true
                    }
                }
                return handled
            }
        }
    }

    override fun visitEnum(name: SimpleName?, enumClassId: ClassId, enumEntryName: SimpleName) {}

    /**
     * Exactly one event time, which getEventTime(0) reports as 0.
     */
    override fun getEventTimeCount(): Int {
        return 1
    }

    /**
     * Scalar annotation arguments are ignored; this visitor acts only on the array named "b".
     */
    override fun visit(name: SimpleName?, value: Any?) {}

    /**
     * Lays out the action-mode bar and a status-bar guard view under the top system inset, and
     * decides whether that inset is consumed. Payload must be CompatDelegate, whose
     * actionModeView, subDecor, statusGuard and temporary rects are read and changed here.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val originalTop = insets.systemWindowInsetTop
        val delegate = payload as CompatDelegate
        var newTop = insets.systemWindowInsetTop
        val actionModeView = delegate.actionModeView
        val showGuard: Boolean
        // Without an action-mode view that uses margin layout params, nothing moves, and any
        // existing guard is hidden at the end.
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.actionModeView.layoutParams as ViewGroup.MarginLayoutParams
            var needsLayout = true
            // Only a shown action-mode view is placed below the inset; a hidden one has a non-zero
            // top margin reset to 0.
            if (delegate.actionModeView.isShown) {
                // Both rects are created together on first use and reused on later inset passes.
                if (delegate.tempRect1 == null) {
                    delegate.tempRect1 = Rect()
                    delegate.tempRect2 = Rect()
                }
                val rect = delegate.tempRect1
                val rect2 = delegate.tempRect2
                // rect starts as the raw system-window insets and is passed, with rect2, to the
                // helper for subDecor; its top, left and right afterwards become the bar's
                // margins.
                rect.set(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
                val subDecor = delegate.subDecor
                if (Build.VERSION.SDK_INT >= 29) {
                    val initialized = FitWindowsHelper.initialized
                    FitWindowsApi29.computeSystemWindowInsets(subDecor, rect, rect2)
                } else {
                    // Older platforms only expose computeFitSystemWindows through reflection.
                    if (!FitWindowsHelper.initialized) {
                        // initialized is set before the lookup, so a missing method is probed only
                        // once and a failed lookup is never retried.
                        FitWindowsHelper.initialized = true
                        try {
                            FitWindowsHelper.computeFitSystemWindowsMethod = View::class.java
                                .getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                            if (!FitWindowsHelper.computeFitSystemWindowsMethod.isAccessible) {
                                FitWindowsHelper.computeFitSystemWindowsMethod.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                        }
                    }
                    val method: Method? = FitWindowsHelper.computeFitSystemWindowsMethod
                    if (method != null) {
                        try {
                            // Any reflective failure is ignored, leaving rect as it was before the
                            // call.
                            method.invoke(subDecor, rect, rect2)
                        } catch (e: Exception) {
                        }
                    }
                }
                val top = rect.top
                val left = rect.left
                val right = rect.right
                // The guard's side margins come from subDecor's root window insets, or 0 when
                // those are not available, such as before the view is attached.
                val rootInsets = ViewCompat.getRootWindowInsets(delegate.subDecor)
                val guardLeft = if (rootInsets == null) 0 else rootInsets.systemWindowInsetLeft
                val guardRight = if (rootInsets == null) 0 else rootInsets.systemWindowInsetRight
                val marginsChanged: Boolean
                // marginsChanged records whether the bar's margins had to move; it later decides
                // whether layoutParams are reassigned to trigger a new layout pass.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left
                    && layoutParams.rightMargin == right
                ) {
                    marginsChanged = false
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    marginsChanged = true
                }
                val context = delegate.context
                // A positive top with no guard yet creates one: full width (-1), as tall as the
                // bar's top margin, top-left gravity (51 is TOP|LEFT), added at the end of
                // subDecor and GONE (8) until the final visibility step. An existing guard is
                // resized only when its height or side margins differ.
                if (top > 0 && delegate.statusGuard == null) {
                    val guard = View(context)
                    delegate.statusGuard = guard
                    guard.visibility = 8
                    val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                    params.leftMargin = guardLeft
                    params.rightMargin = guardRight
                    delegate.subDecor.addView(delegate.statusGuard, -1, params)
                } else {
                    val guard = delegate.statusGuard
                    if (guard != null) {
                        val guardParams = guard.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = layoutParams.topMargin
                        if (height != topMargin || guardParams.leftMargin != guardLeft || guardParams.rightMargin != guardRight) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = guardLeft
                            guardParams.rightMargin = guardRight
                            delegate.statusGuard.layoutParams = guardParams
                        }
                    }
                }
                val guard = delegate.statusGuard
                var hasGuard = true
                if (guard == null) {
                    hasGuard = false
                }
                // The guard's colour follows the light-status-bar flag (0x2000) of the window's
                // system UI visibility, picking one of two colour resources. It is applied only
                // while the guard is not VISIBLE, which includes a guard just created as GONE.
                if (hasGuard && guard.visibility != 0) {
                    val statusGuard = delegate.statusGuard
                    statusGuard.setBackgroundColor(
                        if ((statusGuard.windowSystemUiVisibility and 0x2000) != 0)
                            ContextCompat.getColor(context, 2131099654)
                        else ContextCompat.getColor(context, 2131099653)
                    )
                }
                // When action mode does not overlay the content and a guard exists, the top inset
                // is consumed: newTop 0 makes the insets be replaced below. Example: a 63-pixel
                // top inset that the helper leaves unchanged gives the bar topMargin 63 and a
                // 63-pixel guard, and children see top 0.
                if (!delegate.overlayActionMode && hasGuard) {
                    newTop = 0
                }
                showGuard = hasGuard
                needsLayout = marginsChanged
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                showGuard = false
            } else {
                showGuard = false
                needsLayout = false
            }
            if (needsLayout) {
                delegate.actionModeView.layoutParams = layoutParams
            }
        } else {
            showGuard = false
        }
        // The guard ends VISIBLE (0) only when the bar is shown and a guard exists; otherwise it
        // is GONE (8).
        val statusGuard = delegate.statusGuard
        if (statusGuard != null) {
            statusGuard.visibility = if (!showGuard) 8 else 0
        }
        // The insets are copied with the new top only when it differs, then dispatched through
        // ViewCompat's default handling for this view.
        return ViewCompat.onApplyWindowInsets(
            view,
            if (originalTop != newTop) insets.replaceSystemWindowInsets(insets.systemWindowInsetLeft, newTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom) else insets
        )
    }

    /**
     * Forwards every network result unchanged to the payload NetworkRequestHandler; there is no
     * kind check, so payload must be that type.
     */
    override fun onResult(name: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<Any?, Any?>?) {
        (payload as NetworkRequestHandler).handleResult(name, status, error, body, headers)
    }

    /**
     * Kind 23 completes the payload CompletableFuture through FutureCompat, and other kinds resume
     * the payload Continuation. Retrofit's isSuccessful means an HTTP code from 200 to 299, whose
     * body, possibly null, becomes the value. Any other code becomes an HttpException holding the
     * whole response, so a 404 fails the future or throws at the suspension point.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (type) {
            23 -> {
                if (response.isSuccessful) {
                    FutureCompat.complete(payload as CompletableFuture<Any?>, response.body())
                } else {
                    FutureCompat.completeWithError(payload as CompletableFuture<Any?>, HttpStatusException(response))
                }
            }

            else -> {
                val success = response.isSuccessful
                val continuation = payload as Continuation<Any?>
                if (success) {
                    continuation.resumeWith(Result.success(response.body()))
                } else {
                    continuation.resumeWith(Result.failure(HttpStatusException(response)))
                }
            }
        }
    }

    /**
     * For kind 11, an open overflow menu is reported as the panel closing; otherwise the panel is
     * reported as opened only when onPreparePanel with feature 0 returns true. 108 is passed as
     * the feature id in both calls. Other kinds forward to the ActionMenuView's
     * menuBuilderCallback when one is set.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        when (type) {
            11 -> {
                val actionBar = payload as ToolbarBarController
                val overflowShowing = actionBar.decorToolbar.toolbar.isOverflowMenuShowing()
                val callback = actionBar.windowCallback
                if (overflowShowing) {
                    callback.onPanelClosed(108, menu)
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu)
                }
            }

            else -> {
                val callback = (payload as ActionMenuView).menuBuilderCallback
                if (callback != null) {
                    callback.onMenuModeChange(menu)
                }
            }
        }
    }

    /** Decodes the matrix, retrying once with the mirrored image before giving up (zxing's QR Decoder). */
    fun decodeMatrix(matrix: BitMatrix, hints: Map<DecodeHintType, *>?): DecoderResult = Decoder().decode(matrix, hints)

    override fun visitClassLiteral(name: SimpleName?, value: ClassLiteralValue) {}

    /**
     * Only an array argument named "b" is visited, through an ArrayVisitorAdapter built from this
     * instance and 2. Any other name, including null, returns null, which tells the caller to skip
     * that array.
     */
    override fun visitArray(name: SimpleName?): AnnotationArrayArgumentVisitor? {
        if ("b" == name?.asString()) {
            return ArrayVisitorAdapter(this, 2)
        }
        return null
    }


    /**
     * Failures with no HTTP response at all take this path: kind 23 completes the future
     * exceptionally, and other kinds resume the continuation with the throwable, so a suspended
     * caller sees it thrown.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (type) {
            23 -> FutureCompat.completeExceptionally(payload as CompletableFuture<Any?>, t)
            else -> {
                val failure = Result.failure<Any?>(t)
                (payload as Continuation<Any?>).resumeWith(failure)
            }
        }
    }

    /**
     * Nested annotation arguments are not visited; returning null tells the reader to skip them.
     */
    override fun visitAnnotation(name: SimpleName?, classId: ClassId): AnnotationArgumentVisitor? {
        return null
    }

    override fun onViewClick(view: View) {
        val kind = type
    }

    companion object {
        /**
         * Orders date relative to other to the millisecond: "after" if date is later, "before" if
         * earlier, "equal" if the instants match, and "error" only when none of these holds.
         * Callers compare the result with string literals, so changing a returned word changes
         * their branches. Now against a stored day's midnight gives "after" at any time on that
         * day.
         */
        @JvmStatic
        fun compareDates(date: Date, other: Date): String {
            SimpleDateFormat("yyyy-mm-dd hh:mm:ss")
            if (date.after(other)) {
                return "after"
            }
            if (date.before(other)) {
                return "before"
            }
            if (date == other) {
                return "equal"
            }
            return "error"
        }
    }
}
