/*
 * Sends analytics events to Firebase Analytics and, for purchases, also to a Facebook event
 * logger. Each log method builds a Bundle of string parameters from its arguments and passes it to
 * FirebaseAnalytics.logEvent under a fixed or caller-given event name. Every method catches its
 * own exceptions, so a null context, a missing JSON field or an SDK error ends that call without
 * reaching the caller. Only logItemEvent and the Firebase part of logPurchase print the stack
 * trace. The short wrappers at the end forward to these methods under other names.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.config.Constants
import com.google.firebase.analytics.FirebaseAnalytics
import `in`.quaralix.prep.App
import java.math.BigDecimal
import java.util.Currency
import org.json.JSONObject
import app.logging.LoggingGate
import coroutineutil.FbEventLogger
import app.crashreport.CrashReporter
import com.facebook.FacebookSdk

/**
 * As a Kotlin object, every call goes to one shared EventTracker; only logContentEvent and
 * getInstance2 are also static for Java callers.
 */
object EventTracker {
    /**
     * getInstance returns holder.instance, not the instance field declared below.
     */
    @JvmField
    val holder: PreferenceStoreHolder = PreferenceStoreHolder()

    @JvmField
    var instance: EventTracker? = null

    @Synchronized
    fun getInstance(): EventTracker {
        return holder.instance
    }

    /**
     * A null itemName returns before Firebase is touched; a null context or eventName throws at !!
     * and is swallowed, so nothing is logged. When contentType is non-null, it is stored under
     * both content_type and item_id. Example: itemName "Quiz" and contentType "math" give
     * {item_name=Quiz, content_type=math, item_id=math}.
     */
    @JvmStatic
    fun logContentEvent(context: Context?, itemName: String?, contentType: String?, eventName: String?) {
        try {
            if (itemName == null) {
                return
            }
            val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            firebaseAnalytics.appInstanceId
            val bundle: Bundle = Bundle()
            bundle.putString("item_name", itemName)
            if (contentType != null) {
                bundle.putString("content_type", contentType)
                bundle.putString("item_id", contentType)
            }
            firebaseAnalytics.logEvent(eventName!!, bundle)
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Unlike logContentEvent, this has no early return, puts item_name and content_type even when
     * they are null, and prints the stack trace on failure.
     */
    fun logItemEvent(context: Context?, itemName: String?, contentType: String?, eventName: String?) {
        try {
            val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            firebaseAnalytics.appInstanceId
            val bundle: Bundle = Bundle()
            bundle.putString("item_name", itemName)
            bundle.putString("content_type", contentType)
            FirebaseAnalytics.getInstance(context).logEvent(eventName!!, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs the event test_screen_rec with item_name set to screenName; content_type and item_id
     * are added only when they are non-null.
     */
    fun logScreenView(
        activity: Activity?,
        context: Context?,
        screenName: String?,
        contentType: String?,
        itemId: String?,
    ) {
        try {
            val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            // This runs before the bundle is built, so a null activity throws here and neither the
            // screen nor the event is recorded. screenName serves as both the screen name and the
            // class override.
            firebaseAnalytics.setCurrentScreen(activity!!, screenName, screenName)
            firebaseAnalytics.appInstanceId
            val bundle: Bundle = Bundle()
            bundle.putString("item_name", screenName)
            if (contentType != null) {
                bundle.putString("content_type", contentType)
            }
            if (itemId != null) {
                bundle.putString("item_id", itemId)
            }
            firebaseAnalytics.logEvent("test_screen_rec", bundle)
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Logs select_content with item_name and content_type, storing nulls as given;
     * logSelectContentWithId also adds item_id.
     */
    fun logSelectContent(context: Context?, itemName: String?, contentType: String?) {
        try {
            FirebaseAnalytics.getInstance(context!!).appInstanceId
            val bundle: Bundle = Bundle()
            bundle.putString("item_name", itemName)
            bundle.putString("content_type", contentType)
            FirebaseAnalytics.getInstance(context).logEvent("select_content", bundle)
        } catch (e: Exception) {
            // ignore
        }
    }

    fun logSelectContentWithId(
        context: Context?,
        itemName: String?,
        contentType: String?,
        itemId: String?,
    ) {
        try {
            FirebaseAnalytics.getInstance(context!!).appInstanceId
            val bundle: Bundle = Bundle()
            bundle.putString("item_name", itemName)
            bundle.putString("content_type", contentType)
            bundle.putString("item_id", itemId)
            FirebaseAnalytics.getInstance(context).logEvent("select_content", bundle)
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Logs NewUser_FirstTest and then campaign_details with identical parameters: fixed campaign,
     * source and medium, plus method taken from the email_type entry in LoginPref, or an empty
     * string when that entry is unset. If the first logEvent throws, the second event is never
     * sent.
     */
    fun logCampaignSignup(context: Context?) {
        try {
            val bundle: Bundle = Bundle()
            bundle.putString("campaign", "NewUser_FirstTest")
            bundle.putString("source", "ANDROID_APP")
            val emailTypes: Array<String> = Constants.values
            context!!.getSharedPreferences("LoginPref", 0).edit()
            bundle.putString("method", context.getSharedPreferences("LoginPref", 0).getString("email_type", ""))
            bundle.putString("medium", "email")
            FirebaseAnalytics.getInstance(context).logEvent("NewUser_FirstTest", bundle)
            val detailsBundle: Bundle = Bundle()
            detailsBundle.putString("campaign", "NewUser_FirstTest")
            detailsBundle.putString("source", "ANDROID_APP")
            context.getSharedPreferences("LoginPref", 0).edit()
            detailsBundle.putString("method", context.getSharedPreferences("LoginPref", 0).getString("email_type", ""))
            detailsBundle.putString("medium", "email")
            FirebaseAnalytics.getInstance(context).logEvent("campaign_details", detailsBundle)
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * With skipItemId true, item_id is left out of the bundle entirely instead of being stored as
     * null.
     */
    fun logLoginEvent(context: Context?, contentType: String?, itemId: String?, skipItemId: Boolean) {
        try {
            FirebaseAnalytics.getInstance(context!!).appInstanceId
            val bundle: Bundle = Bundle()
            bundle.putString("item_name", "Login Screen")
            bundle.putString("content_type", contentType)
            if (!skipItemId) {
                bundle.putString("item_id", itemId)
            }
            FirebaseAnalytics.getInstance(context).logEvent("login", bundle)
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Reports one purchase in three independent try blocks: a Firebase purchase event, the
     * fb_content string, and a Facebook purchase. Each block rereads its fields from purchase, so
     * a failure in one block does not stop the next.
     */
    fun logPurchase(context: Context?, purchase: JSONObject) {
        try {
            FirebaseAnalytics.getInstance(context!!).appInstanceId
            val bundle: Bundle = Bundle()
            bundle.putString("currency", purchase.getString("currency"))
            bundle.putString("transaction_id", purchase.getString("transaction_id"))
            // If value does not parse, NumberFormatException is caught below, so item_id and
            // item_name are never put and no Firebase purchase is sent.
            val value: Double = purchase.getString("value").toDouble()
            bundle.putDouble("value", value)
            bundle.putString("item_id", purchase.getString("item_id"))
            bundle.putString("item_name", purchase.getString("item_name"))
            FirebaseAnalytics.getInstance(context).logEvent("purchase", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This stays null when any field is missing or value does not parse, and fb_content is
        // then left out of the Facebook params.
        var fbContent: String? = null
        try {
            val transactionId: String = purchase.getString("transaction_id")
            val itemId: String = purchase.getString("item_id")
            val itemName: String = purchase.getString("item_name")
            val currency: String = purchase.getString("currency")
            val value: Double = purchase.getString("value").toDouble()
            // Example: t1, i1, Pro, INR and value "99" give
            // [{"transaction_id":"t1"},{"item_id":"i1"},{"item_name":"Pro"},{"currency":"INR"},{"value":99.0}],
            // because the Double prints with a decimal.
            fbContent = "[{\"transaction_id\":\"$transactionId\"},{\"item_id\":\"$itemId\"},{\"item_name\":\"$itemName\"},{\"currency\":\"$currency\"},{\"value\":$value}]"
        } catch (e: Exception) {
            // ignore
        }
        try {
            val appContext: Context? = App.appContext
            val applicationContext: Context = FacebookSdk.getApplicationContext()
            val logger: FbEventLogger = FbEventLogger(applicationContext, null as String?)
            val params: Bundle = Bundle()
            params.putString("fb_content_id", purchase.getString("item_id"))
            params.putString("fb_content_type", purchase.getString("item_name"))
            if (fbContent != null) {
                params.putString("fb_content", fbContent)
            }
            // Currency.getInstance throws for a code that is not ISO 4217, and the outer catch
            // then ends the block without logging.
            val amount: BigDecimal = BigDecimal.valueOf(purchase.getString("value").toDouble())
            val currency: Currency = Currency.getInstance(purchase.getString("currency"))
            // The Facebook purchase is sent only when isTracked returns false. Any Throwable from
            // LoggingGate.check or logPurchase goes to CrashReporter.reportCrash rather than to
            // the outer catch.
            if (!CrashReporter.isTracked(logger)) {
                try {
                    LoggingGate.check()
                    logger.logPurchase(amount, currency, params, false)
                } catch (throwable: Throwable) {
                    CrashReporter.reportCrash(logger, throwable)
                }
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Sends the same bundle twice, as sign_up and as REGISTRATION_V154; if the first logEvent
     * throws, the second is skipped.
     */
    fun logSignUp(context: Context?, itemName: String?, contentType: String?, itemId: String?) {
        try {
            FirebaseAnalytics.getInstance(context!!).appInstanceId
            val bundle: Bundle = Bundle()
            bundle.putString("item_name", itemName)
            bundle.putString("content_type", contentType)
            bundle.putString("item_id", itemId)
            FirebaseAnalytics.getInstance(context).logEvent("sign_up", bundle)
            FirebaseAnalytics.getInstance(context).logEvent("REGISTRATION_V154", bundle)
        } catch (e: Exception) {
            // ignore
        }
    }

    // The same helpers under the names other callers use.
    fun factory(): EventTracker = getInstance()

    @JvmStatic
    fun getInstance2(): EventTracker = getInstance()

    /**
     * Behaves exactly like logContentEvent, including its early return on a null itemName.
     */
    fun logPageEvent(context: Context?, itemName: String?, contentType: String?, eventName: String?) =
        logContentEvent(context, itemName, contentType, eventName)

    fun logEvent(context: Context?, itemName: String?, contentType: String?, eventName: String?) =
        logContentEvent(context, itemName, contentType, eventName)

    /**
     * This three-argument overload goes to logSelectContent, so it always logs select_content
     * instead of a caller-given event name.
     */
    fun logEvent(context: Context?, itemName: String?, contentType: String?) =
        logSelectContent(context, itemName, contentType)

    fun contentEvent(context: Context?, itemName: String?, contentType: String?) =
        logSelectContent(context, itemName, contentType)

    fun trackScreen(activity: Activity?, context: Context?, screenName: String?, contentType: String?, itemId: String?) =
        logScreenView(activity, context, screenName, contentType, itemId)
}
