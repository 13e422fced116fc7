/*
 * Runs one piece of posted work chosen by an integer id, acting on a single untyped payload that
 * the chosen branch casts to the type it needs. Many branches make one call on that payload. The
 * longer ones recreate an activity through hidden framework methods, convert and post
 * facebook-core Conversions API events, and report a codeless app indexing session. The private
 * objects and extension members after the class reach facebook-core, material and media3 members
 * that are not public. Most of them look the field or method up again on every access, with no
 * caching. DelayedAction keeps no state of its own. Task 26's queue and task 28's session flags
 * live in library statics that these helpers read and write in place.
 */
package app.activityinject

import app.ui.keyboard.SessionState
import mock.MockFragment

import F1.H1_2
import F1.W_2
import F1.a1_2
import F1.w_2

import G1.r

import app.binding.ImpartusWebBinding as ActivityImpartusWebViewBinding
import app.binding.TermsAndPrivacyBinding as ActivityTermsAndPrivacyBinding
import app.binding.ActivityYoutubeChannelListBinding
import app.binding.ActivityYoutubeVideoListBinding
import app.binding.PagerHostBinding

import app.pager.PagerHost

import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior

import java.util.concurrent.atomic.AtomicBoolean


import androidx.core.app.RecreatorAccess

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View

import com.google.android.material.sidesheet.SideSheetBehavior
import androidx.customview.widget.ViewDragHelper
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import com.google.android.material.textfield.TextInputLayout

import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.onesignalnotififctionhandler.OneSignalNotificationHandleActivity
import `in`.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity
import `in`.quaralix.prep.ui.component.playerview.NormalYoutubePlayerActivity
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.playerview.YoutubeChannelListActivity
import `in`.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity
import `in`.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyActivity

import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.internal.AppEventUtility
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.Utility
import com.facebook.appevents.cloudbridge.AppEventType
import com.facebook.appevents.cloudbridge.AppEventUserAndAppDataField
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformer
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformer.SectionCustomEventFieldMapping
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformer.SectionFieldMapping
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests.CloudBridgeCredentials
import com.facebook.appevents.cloudbridge.ConversionsAPICustomEventField
import com.facebook.appevents.cloudbridge.ConversionsAPIEventName
import com.facebook.appevents.cloudbridge.ConversionsAPISection
import com.facebook.appevents.cloudbridge.ConversionsAPIUserAndAppDataField
import com.facebook.appevents.cloudbridge.CustomEventField
import com.facebook.appevents.cloudbridge.OtherEventConstants

/**
 * Runs one of several posted tasks chosen by taskId, casting payload to the type that branch
 * expects. A payload of any other type throws ClassCastException, and any id outside 0 to 28
 * treats payload as facebook-core's CodelessMatcher.
 */
class DelayedAction(val payload: Any?, val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                val activity = payload as OneSignalNotificationHandleActivity
                activity.showMessage(activity.getString(R.string.cancel_call))
            }
            1 -> {
                // keeps the side sheet settling, or settles it on the target state
                val d = payload as D6.e_2
                // c is cleared before the check, so it ends false whichever of the two branches
                // below runs, and also when neither does.
                d.c = false
                val e = d.e as SideSheetBehavior<*>
                val helper = e.i
                // i comes from getViewDragHelper by reflection and may be null. g() is one
                // continueSettling(true) step and is true while the view is still moving; in that
                // case b is called again with the same d.b, so settling continues.
                if (helper != null && helper.g()) {
                    d.b(d.b)
                } else if (e.h == 2) {
                    e.y(d.b)
                }
            }
            2 -> {
                // sends event 1028 for the current event time to the listeners
                val h = payload as E0.h_2
                // e() is read once and used both as the first argument and inside the E0.d_2 built
                // with 13, so both see the same value.
                val e = h.e()
                h.y(e, 1028, E0.d_2(e, 13))
                // Runs only after y has returned, so R's g() never comes before the send above.
                h.R.g()
            }
            3 -> {
                // after five minutes, flags the fragment and restarts the count
                val state = payload as SessionState
                // 5 * 60 * 1000L is 300,000 ms, computed as a Long. The test is >=, so exactly
                // 300,000 ms already counts; below it nothing changes.
                if (state.elapsedMillis >= 5 * 60 * 1000L) {
                    (state.host.fragment as MockFragment).intervalElapsed = true
                    // Counting starts again from zero, so the next flag needs another full 300,000
                    // ms.
                    state.elapsedMillis = 0L
                }
            }
            4 -> {
                (payload as w_2).release()
            }
            5 -> {
                // unbinds the service connection, if any, and clears the pending entries
                val w = payload as W_2
                // m is read into a local so the null check and the unbind use the same value.
                // Setting m to null afterwards means a second run skips unbindService.
                val c = w.m
                if (c != null) {
                    w.d.unbindService(c)
                    w.m = null
                }
                // M is cleared whether or not a connection was bound.
                w.c.M.clear()
            }
            6 -> {
                val a = payload as a1_2
                synchronized(a.M) { }
            }
            7 -> {
                (payload as H1_2).b()
            }
            8 -> {
                // passes every entry of both lists to P9.c_2.x, then empties the second list
                val c = payload as v3.c_2
                // Each cast throws if N or O holds something other than an ArrayList. Each list is
                // locked only while it is walked, N before O.
                synchronized(c.N as ArrayList<*>) {
                    val it = (c.N as ArrayList<*>).iterator()
                    while (it.hasNext()) {
                        P9.c_2.x(it.next())
                    }
                }
                // N is passed on but kept. O is passed on and then cleared under the same lock, so
                // writers that also lock O cannot add an entry between the walk and the clear.
                synchronized(c.O as ArrayList<*>) {
                    val it = (c.O as ArrayList<*>).iterator()
                    while (it.hasNext()) {
                        P9.c_2.x(it.next())
                    }
                    (c.O as ArrayList<*>).clear()
                }
            }
            9 -> {
                (payload as G1.f_2).d(false)
            }
            10 -> {
                (payload as r).o()
            }
            11 -> {
                // recreates the activity; on API 26 and 27 it is relaunched through the activity thread
                val activity = payload as Activity
                // Nothing happens for an activity that is already finishing.
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 the platform recreate() is used directly. Below 28, only 26 and
                    // 27 call the hidden relaunch; other levels, such as 25, register the
                    // callbacks around a plain recreate().
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        val tis = sdk == 26 || sdk == 27
                        // The relaunch path on 26 and 27 needs the relaunch method, and every path here needs
                        // a performStopActivity method; otherwise it drops to the plain recreate at the end.
                        if ((!tis || RecreatorAccess.requestRelaunchActivityMethod() != null) && (RecreatorAccess.performStopActivity3ParamsMethod() != null || RecreatorAccess.performStopActivity2ParamsMethod() != null)) {
                            try {
                                // Either field read returning null throws IllegalStateException.
                                // The outer catch swallows it, and control falls to the plain
                                // recreate at the end.
                                val mDestroyed = RecreatorAccess.tokenField().get(activity) ?: throw IllegalStateException()
                                val mThread = RecreatorAccess.mainThreadField().get(activity) ?: throw IllegalStateException()
                                val application = activity.application
                                val callbacks = RecreatorAccess.newCallbacks(activity)
                                // The callbacks are registered before anything is posted. Their
                                // removal is posted in the finally below, so it is queued even
                                // when the relaunch throws.
                                application.registerActivityLifecycleCallbacks(callbacks)
                                val handler = RecreatorAccess.mainHandler()
                                try {
                                    // markRecreating is posted, not run inline, so it runs as a
                                    // later message on the main looper.
                                    handler.post(RecreatorAccess.markRecreating(callbacks, mDestroyed))
                                    try {
                                        if (tis) {
                                            // mThread is the receiver, followed by the token and
                                            // eight fixed arguments. If they do not match the
                                            // hidden method's parameters, invoke throws, return is
                                            // skipped, and the plain recreate below runs.
                                            RecreatorAccess.requestRelaunchActivityMethod().invoke(
                                                mThread, mDestroyed, null, null, 0, false, null, null,
                                                false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        handler.post(RecreatorAccess.unregister(application, callbacks))
                                    }
                                    // Skips the fallback only when the relaunch or recreate call
                                    // above completed without throwing.
                                    return
                                } catch (ignored: Throwable) { }
                            } catch (ignored: Throwable) { }
                        }
                        // Reached when a hidden method or field is missing, or when any step in
                        // the attempt above threw.
                        activity.recreate()
                    }
                }
            }
            12 -> {
                (payload as H3.g_2).a()
            }
            13 -> {
                (payload as H6.d_2).t(true)
            }
            14 -> {
                // applies and remembers whether the dropdown popup is showing
                val f = payload as H6.i
                // isPopupShowing is read once, so t and m get the same value even if the popup
                // changes between the two calls.
                val c = f.h.isPopupShowing
                f.t(c)
                f.m = c
            }
            // When editText is null, nothing is laid out.
            15 -> {
                (payload as TextInputLayout).editText?.requestLayout()
            }
            16 -> {
                val activity = payload as ImpartusWebViewActivity
                val defaultZero = ImpartusWebViewActivity.DEFAULT_ZERO
                (activity.getBinding() as ActivityImpartusWebViewBinding).animatedView.startAnimation(activity.viewAnimation)
            }
            17 -> {
                val activity = payload as NormalYoutubePlayerActivity
                try {
                    // overlayView is nullable here. An Exception raised while hiding it is
                    // swallowed, so run() returns normally.
                    activity.overlayView?.setVisibility(View.GONE)
                } catch (ignored: Exception) { }
            }
            18 -> {
                val activity = payload as VideoActivity
                // Locks the screen to landscape, letting the sensor pick either landscape
                // direction.
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            19 -> {
                val activity = payload as YoutubeChannelListActivity
                try {
                    (activity.getBinding() as ActivityYoutubeChannelListBinding).overlayView.setVisibility(View.GONE)
                } catch (ignored: Exception) { }
            }
            20 -> {
                val activity = payload as YoutubeVideoListActivity
                // As with the player overlay, an Exception from the binding cast or the hide is
                // swallowed.
                try {
                    (activity.getBinding() as ActivityYoutubeVideoListBinding).overlayView.setVisibility(View.GONE)
                } catch (ignored: Exception) { }
            }
            21 -> {
                // runs once: hands M to N, then removes itself from P's set
                val e = payload as I0.e_2
                // O is set last and checked first, so a repeated run is a no-op. When N is null, M
                // is not handed on, but the entry is still removed and marked done.
                if (!e.O) {
                    e.N?.a(e.M)
                    e.P.Y.remove(e)
                    e.O = true
                }
            }
            22 -> {
                (payload as I0.c_2).a(null)
            }
            23 -> {
                // passes the reason to the event queue flush unless the crash shield has disabled it
                val o = payload as Any
                // Once the crash shield has marked the queue class, the reason is dropped and
                // nothing is flushed.
                if (!CrashShieldHandler.isObjectCrashing(QueueInternals.queue)) {
                    try {
                        // Failures go to the crash shield for the event queue instead of escaping run().
                        QueueInternals.flushAndWait(o)
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, QueueInternals.queue)
                    }
                }
            }
            24 -> {
                (payload as n2.f_2).E()
            }
            25 -> {
                val j = payload as PagerHost
                val x = j.getViewBinding() as PagerHostBinding
                // The target position equals items.size: with 3 items the pager is asked for
                // position 3, one past the last index of items.
                val c = j.items.size
                x.viewPager.setCurrentItem(c)
            }
            26 -> {
                // converts the request's events, queues them and posts the next batch of up to ten to the capi endpoint
                val r = payload as GraphRequest
                // graphPath is split on '/'. Only a path of exactly two parts, such as 'x/y', goes
                // on; a null path or any other count falls to the else at the end.
                val split = r.b?.split("/")
                val level = LoggingBehavior.DEVELOPER_ERRORS
                if (split?.size == 2) {
                    // urlStr is the gateway URL, then '/capi/', the dataset id and '/events'. With
                    // no credentials configured, the task returns before anything is converted or
                    // queued.
                    val urlStr = try {
                        val credential = CapiInternals.credentials
                            ?: throw UninitializedPropertyAccessException("lateinit property credentials has not been initialized")
                        "${credential.b}/capi/${credential.a}/events"
                    } catch (n: UninitializedPropertyAccessException) {
                        FacebookSdk.isLoggingBehaviorEnabled(level)
                        return
                    }
                    val reqData = r.c
                    val level2 = LoggingBehavior.APP_EVENTS
                    // messages stays null when the request has no graph object, when the event is
                    // neither install nor custom, or when the chosen branch has nothing to send.
                    val messages: List<Map<String, Any>>? = if (reqData != null) {
                        // The graph object becomes a mutable map so the request tag can be added
                        // under custom_events. A null tag throws a NullPointerException that
                        // leaves run().
                        val body = Utility.convertJSONObjectToHashMap(reqData).toMutableMap()
                        body["custom_events"] = r.e ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Any")
                        val sb = StringBuilder()
                        for (key in body.keys) {
                            sb.append(key).append(" : ").append(body[key])
                                .append(System.getProperty("line.separator"))
                        }
                        FacebookSdk.isLoggingBehaviorEnabled(level2)
                        val userData = LinkedHashMap<String, Any>()
                        val appData = LinkedHashMap<String, Any>()
                        val customEvents = ArrayList<Map<String, Any>>()
                        val otherData = LinkedHashMap<String, Any>()
                        // The event entry must be a String; when it is missing, this cast throws.
                        val eventName = body["event"] as String
                        // Only MOBILE_APP_INSTALL and CUSTOM_APP_EVENTS select an endpoint. Any
                        // other name maps to OTHER, both blocks below are skipped, and messages
                        // ends null.
                        val endpoint = when (eventName) {
                            "MOBILE_APP_INSTALL" -> AppEventType.MOBILE_APP_INSTALL
                            "CUSTOM_APP_EVENTS" -> AppEventType.CUSTOM
                            else -> AppEventType.OTHER
                        }
                        if (endpoint != AppEventType.OTHER) {
                            for ((key, value) in body) {
                                // Each key is matched against every AppEventUserAndAppDataField
                                // rawValue. A key with no match is treated as either the custom
                                // events string or an OtherEventConstants key, and is otherwise
                                // dropped.
                                val field = AppEventUserAndAppDataField.values().firstOrNull { it.M == key }
                                if (field != null) {
                                    val mapping = CapiInternals.topLevelTransformations[field] as SectionFieldMapping?
                                    if (mapping != null) {
                                        // Section ordinal 0 feeds userData and ordinal 1 feeds
                                        // appData; a field whose mapping has any other ordinal is
                                        // dropped.
                                        when (mapping.a.ordinal) {
                                            0 -> if (field == AppEventUserAndAppDataField.USER_DATA) {
                                                try {
                                                    // The USER_DATA value is itself a JSON object
                                                    // string, so its entries are merged into userData
                                                    // instead of being stored under one key. A parse
                                                    // failure leaves userData unchanged.
                                                    userData.putAll(Utility.convertJSONObjectToHashMap(JSONObject(value as String)))
                                                } catch (e: JSONException) {
                                                    FacebookSdk.isLoggingBehaviorEnabled(level2)
                                                }
                                            } else {
                                                // The value is stored under its target field's
                                                // rawValue, so it is renamed rather than kept under
                                                // the SDK key.
                                                val target = (CapiInternals.topLevelTransformations[field] as SectionFieldMapping?)?.b
                                                if (target != null) {
                                                    userData[target.M] = value
                                                }
                                            }
                                            1 -> {
                                                val target = (CapiInternals.topLevelTransformations[field] as SectionFieldMapping?)?.b
                                                if (target != null) {
                                                    appData[target.M] = value
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    val isCustomEvents = key == "custom_events"
                                    val isString = value is String
                                    // The custom events string is parsed only for the CUSTOM
                                    // endpoint. On an install request, the same key goes through
                                    // the OtherEventConstants check instead.
                                    if (endpoint != AppEventType.CUSTOM || !isCustomEvents || !isString) {
                                        val other = OtherEventConstants.values().firstOrNull { it.M == key }
                                        if (other != null) {
                                            // Kept under its original key, not a renamed one.
                                            otherData[key] = value
                                        }
                                    } else {
                                        val appEvents = value as String
                                        // A JSON error anywhere in the array discards the whole
                                        // list, so one bad event leaves customEvents empty for
                                        // this request.
                                        val parsed: ArrayList<Map<String, Any>>? = try {
                                            val list = ArrayList<Map<String, Any>>()
                                            for (item in Utility.convertJSONArrayToList(JSONArray(appEvents))) {
                                                list.add(Utility.convertJSONObjectToHashMap(JSONObject(item)))
                                            }
                                            list
                                        } catch (e: JSONException) {
                                            FacebookSdk.isLoggingBehaviorEnabled(level2)
                                            null
                                        }
                                        val events: ArrayList<Map<String, Any>>? = if (parsed != null && parsed.isNotEmpty()) {
                                            val converted = ArrayList<Map<String, Any>>()
                                            for (event in parsed) {
                                                val customData = LinkedHashMap<String, Any>()
                                                val eventData = LinkedHashMap<String, Any>()
                                                for (eventKey in event.keys) {
                                                    // Each key of an event is matched to a
                                                    // CustomEventField. A key with no field or no
                                                    // mapping is dropped.
                                                    val param = CustomEventField.values().firstOrNull { it.M == eventKey }
                                                    val eventMapping = CapiInternals.customEventTransformations[param] as SectionCustomEventFieldMapping?
                                                    if (param != null && eventMapping != null) {
                                                        val target = eventMapping.b
                                                        val section = eventMapping.a
                                                        // A mapping with a section reaches customData only
                                                        // when that section is CUSTOM_DATA. A mapping with
                                                        // no section is a top-level event field.
                                                        if (section != null) {
                                                            if (section == ConversionsAPISection.CUSTOM_DATA) {
                                                                val targetKey = target.M
                                                                customData[targetKey] = CapiInternals.transformValue(event[eventKey] as Any, eventKey) as Any
                                                            }
                                                        } else {
                                                            try {
                                                                val targetKey = target.M
                                                                // Only EVENT_NAME and EVENT_TIME are handled at top
                                                                // level. A name listed in
                                                                // standardEventTransformations is replaced by its
                                                                // ConversionsAPIEventName rawValue, or by an empty
                                                                // string when that entry is null.
                                                                if (param == CustomEventField.EVENT_NAME && (event[eventKey] as String?) != null) {
                                                                    var name = event[eventKey] as String
                                                                    val renames = CapiInternals.standardEventTransformations
                                                                    if (renames.containsKey(name)) {
                                                                        val rename = renames[name] as ConversionsAPIEventName?
                                                                        name = if (rename == null) "" else rename.M
                                                                    }
                                                                    eventData[targetKey] = name
                                                                } else if (param == CustomEventField.EVENT_TIME && (event[eventKey] as Int?) != null) {
                                                                    eventData[targetKey] = CapiInternals.transformValue(event[eventKey] as Any, eventKey) as Any
                                                                }
                                                            } catch (e: ClassCastException) {
                                                                Log.getStackTraceString(e)
                                                                FacebookSdk.isLoggingBehaviorEnabled(level2)
                                                            }
                                                        }
                                                    }
                                                }
                                                // custom_data is added only when at least one field
                                                // landed in it, so an event with none has no such
                                                // key.
                                                if (customData.isNotEmpty()) {
                                                    eventData["custom_data"] = customData
                                                }
                                                converted.add(eventData)
                                            }
                                            converted
                                        } else null
                                        if (events != null) {
                                            customEvents.addAll(events)
                                        }
                                    }
                                }
                            }
                        }
                        // Every message shares action_source 'app', user_data, app_data and the
                        // other fields. otherData is added last, so it overwrites any of those
                        // keys with the same name.
                        if (endpoint != AppEventType.OTHER) {
                            val installTimestamp = body["install_timestamp"]
                            val common = LinkedHashMap<String, Any>()
                            common["action_source"] = "app"
                            common["user_data"] = userData
                            common["app_data"] = appData
                            common.putAll(otherData)
                            // Ordinal 0 yields one MobileAppInstall message, and only when
                            // install_timestamp is present. Ordinal 1 yields one message per
                            // converted custom event.
                            when (endpoint.ordinal) {
                                0 -> if (installTimestamp != null) {
                                    val event = LinkedHashMap<String, Any>()
                                    event.putAll(common)
                                    event["event_name"] = "MobileAppInstall"
                                    event["event_time"] = installTimestamp
                                    listOf(event)
                                } else null
                                1 -> if (customEvents.isNotEmpty()) {
                                    val list = ArrayList<Map<String, Any>>()
                                    for (custom in customEvents) {
                                        val event = LinkedHashMap<String, Any>()
                                        event.putAll(common)
                                        // custom is added after common, so an event's own
                                        // event_name, event_time or custom_data replace any same
                                        // key taken from common.
                                        event.putAll(custom)
                                        list.add(event)
                                    }
                                    list
                                } else null
                                else -> null
                            }
                        } else null
                    } else null
                    if (messages != null) {
                        val min = 10
                        // New messages are appended, and the queue is then cut to its newest
                        // 1,000. With 1,004 entries, diff is 4 and the four oldest are dropped; at
                        // 1,000 or fewer, diff is 0.
                        CapiInternals.transformedEvents.addAll(messages)
                        val diff = Math.max(0, CapiInternals.transformedEvents.size - 1_000)
                        if (diff > 0) {
                            // drop returns a new list, so the trimmed list is written back through
                            // the setter into the SDK's static.
                            CapiInternals.transformedEvents = CapiInternals.transformedEvents.drop(diff) as MutableList<Map<String, Any>>
                        }
                        // The batch is the first min(size, 10) entries. With 23 queued, entries 0
                        // to 9 are sent and 13 remain for a later send.
                        val b = Math.min(CapiInternals.transformedEvents.size, min)
                        val realList = CapiInternals.transformedEvents
                        val rangeMin = 0
                        val range = IntRange(rangeMin, b - 1)
                        val sublistCopy: List<Any?> =
                            if (range.isEmpty()) emptyList() else realList.subList(rangeMin, range.last + 1).toList()
                        CapiInternals.transformedEvents.subList(rangeMin, b).clear()
                        val jsonArr = JSONArray(sublistCopy)
                        val params = "data" to jsonArr
                        val credential = CapiInternals.credentials
                            ?: throw UninitializedPropertyAccessException("lateinit property credentials has not been initialized")
                        val accessKey = "accessKey" to credential.c
                        // The body is a JSON object holding the batch under data and the dataset
                        // access key under accessKey.
                        val newParams = mapOf(params, accessKey)
                        val jsonBody = JSONObject(newParams)
                        jsonBody.toString(2)
                        FacebookSdk.isLoggingBehaviorEnabled(level2)
                        val body = jsonBody.toString()
                        val headers = mapOf("Content-Type" to "application/json")
                        // confirm is built around this exact batch, so any status passed to it is
                        // judged against the events just removed from the queue.
                        val confirm = CapiInternals.confirm(sublistCopy)
                        try {
                            val connection = URL(urlStr).openConnection() as HttpURLConnection
                            connection.requestMethod = "POST"
                            for (key in headers.keys) {
                                connection.setRequestProperty(key, headers[key])
                            }
                            // doOutput is true here because the method was just set to POST. It
                            // has to be set before the output stream is opened.
                            connection.doOutput = connection.requestMethod == "POST" || connection.requestMethod == "PUT"
                            // Only the connect timeout is set, to 60,000 ms; reads use the
                            // connection's default.
                            connection.connectTimeout = 60_000
                            val os = BufferedOutputStream(connection.outputStream)
                            val writer = BufferedWriter(OutputStreamWriter(os, "UTF-8"))
                            writer.write(body)
                            writer.flush()
                            writer.close()
                            os.close()
                            val data = StringBuilder().apply {
                                // The response body is read only for a status in
                                // ACCEPTABLE_HTTP_RESPONSE. For any other status, data stays an
                                // empty string and only the code reaches confirm.
                                if (CapiInternals.acceptableHttpResponse.contains(connection.responseCode)) {
                                    BufferedReader(InputStreamReader(connection.inputStream, "UTF-8")).use { reader ->
                                        var line = reader.readLine()
                                        while (line != null) {
                                            append(line)
                                            line = reader.readLine()
                                        }
                                    }
                                }
                            }.toString()
                            connection.responseCode
                            FacebookSdk.isLoggingBehaviorEnabled(level2)
                            confirm.invoke(data, connection.responseCode)
                        } catch (uhe: UnknownHostException) {
                            uhe.toString()
                            FacebookSdk.isLoggingBehaviorEnabled(level2)
                            confirm.invoke(null, 503)
                        } catch (e: IOException) {
                            e.toString()
                            FacebookSdk.isLoggingBehaviorEnabled(level)
                        }
                    }
                } else {
                    // Reached for a null graph path or one that does not split into exactly two
                    // parts; nothing is queued or sent.
                    FacebookSdk.isLoggingBehaviorEnabled(level)
                }
            }
            27 -> {
                (payload as TermsAndPrivacyActivity).getBinding().let {
                    (it as ActivityTermsAndPrivacyBinding).overlayView.visibility = View.GONE
                }
            }
            28 -> {
                // reports the app indexing session and stores whether app indexing is enabled
                val appId = payload as String
                // Once the crash shield has marked CodelessManager, no session is reported, and
                // none of the session state below is touched.
                if (!CrashShieldHandler.isObjectCrashing(CodelessManager::class.java)) {
                    try {
                        val settings = AttributionIdentifiers.getAttributionIdentifiers(FacebookSdk.getApplicationContext())
                        // extinfo is a JSON array in a fixed order: device model, advertiser id,
                        // the string '0', the emulator flag as '1' or '0', then language_country
                        // such as en_US.
                        val deviceInfo = JSONArray()
                        val deviceName = Build.MODEL
                        deviceInfo.put(if (deviceName != null) deviceName else "")
                        // A null identifier object or a missing advertiser id becomes an empty
                        // string, so the array always has five entries.
                        deviceInfo.put(settings?.androidAdvertiserId ?: "")
                        deviceInfo.put("0")
                        deviceInfo.put(if (AppEventUtility.isEmulator()) "1" else "0")
                        // A failure reading the configuration locale, or a null result, falls back
                        // to Locale.getDefault().
                        val locale = try {
                            FacebookSdk.getApplicationContext().resources.configuration.locale
                        } catch (e: Exception) {
                            null
                        } ?: Locale.getDefault()
                        deviceInfo.put(locale.language + "_" + locale.country)
                        val deviceInfoStr = deviceInfo.toString()
                        val eventParams = Bundle()
                        // This read goes through the SDK's session id getter, not the raw field.
                        eventParams.putString("device_session_id", CodelessInternals.deviceSessionId)
                        eventParams.putString("extinfo", deviceInfoStr)
                        // The graph path is the app id followed by /app_indexing_session,
                        // formatted with Locale.US. executeAndWait blocks this thread until the
                        // response arrives.
                        val response = GraphRequest(
                            null,
                            String.format(Locale.US, "%s/app_indexing_session", appId),
                            eventParams,
                            HttpMethod.POST,
                            null
                        ).executeAndWait()
                        // A response with no JSON body, or without the key, counts as disabled.
                        CodelessInternals.isAppIndexingEnabled.set(
                            response.jsonObject?.optBoolean("is_app_indexing_enabled", false) ?: false
                        )
                        // When disabled, the session id field is set to null. When enabled, the
                        // view indexer is scheduled, if one exists.
                        if (!CodelessInternals.isAppIndexingEnabled.get()) {
                            CodelessInternals.deviceSessionId = null
                        } else {
                            val manager = CodelessInternals.viewIndexer
                            manager?.schedule()
                        }
                        // Reset only when every step above succeeded. A throw goes to the crash
                        // shield and leaves isCheckingSession unchanged.
                        CodelessInternals.isCheckingSession = false
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, CodelessManager::class.java)
                    }
                }
            }
            else -> {
                (payload as Any).run { if (!CrashShieldHandler.isObjectCrashing(MatcherInternals.matcher)) {
                    try {
                        // The payload is the receiver of the private matchViews, so it must be a
                        // CodelessMatcher. This branch covers every id not listed above, negatives
                        // included.
                        MatcherInternals.matchViews(this)
                    } catch (th: Throwable) {
                        // Failures go to the crash shield for CodelessMatcher instead of escaping run().
                        CrashShieldHandler.handleThrowable(th, MatcherInternals.matcher)
                    }
                } }
            }
        }
    }
}

// Task 26 is facebook-core's Conversions API send: the request's graph path (b), graph object (c)
// and tag (e) are read; its enums are read by rawValue (M), its field
// mappings as section (a) and field (b), and the gateway credentials as dataset id (a), gateway
// URL (b) and access key (c).
private val GraphRequest.b: String? get() = graphPath
private val GraphRequest.c: JSONObject? get() = graphObject
private val GraphRequest.e: Any? get() = tag
private val AppEventUserAndAppDataField.M: String get() = rawValue
private val ConversionsAPIUserAndAppDataField.M: String get() = rawValue
private val OtherEventConstants.M: String get() = rawValue
private val CustomEventField.M: String get() = rawValue
private val ConversionsAPICustomEventField.M: String get() = rawValue
private val ConversionsAPIEventName.M: String get() = rawValue
/**
 * section is non-null for top-level mappings but nullable for custom-event mappings, which is why
 * task 26 null-checks it only for custom events.
 */
private val SectionFieldMapping.a: ConversionsAPISection get() = section
private val SectionFieldMapping.b: ConversionsAPIUserAndAppDataField? get() = field
private val SectionCustomEventFieldMapping.a: ConversionsAPISection? get() = section
private val SectionCustomEventFieldMapping.b: ConversionsAPICustomEventField get() = field
private val CloudBridgeCredentials.a: String get() = datasetID
private val CloudBridgeCredentials.b: String get() = cloudBridgeURL
private val CloudBridgeCredentials.c: String get() = accessKey

/** The members of the Conversions API transformer that facebook-core keeps internal or private. */
private object CapiInternals {
    /**
     * Plain class literals. Each member below looks its field or method up from them again on
     * every access.
     */
    private val transformer = AppEventsConversionsAPITransformer::class.java
    private val requests = AppEventsConversionsAPITransformerWebRequests::class.java

    /**
     * getDeclaredField finds only fields declared on owner itself; callers read them as statics
     * with get(null). A missing field throws NoSuchFieldException, which is not caught on task
     * 26's path.
     */
    private fun staticField(owner: Class<*>, name: String) =
        owner.getDeclaredField(name).apply { isAccessible = true }

    val topLevelTransformations: Map<*, *>
        get() = staticField(transformer, "topLevelTransformations").get(null) as Map<*, *>

    val customEventTransformations: Map<*, *>
        get() = staticField(transformer, "customEventTransformations").get(null) as Map<*, *>

    val standardEventTransformations: Map<*, *>
        get() = staticField(transformer, "standardEventTransformations").get(null) as Map<*, *>

    /** The value of a custom event field as the gateway wants it (e.g. a time in seconds). */
    fun transformValue(value: Any, field: String): Any? =
        transformer.getDeclaredMethod("transformValue\$facebook_core_release", String::class.java, Any::class.java)
            .invoke(null, field, value)

    /** The gateway credentials; null until the SDK has been configured with them. */
    val credentials: CloudBridgeCredentials?
        get() = staticField(requests, "credentials").get(null) as CloudBridgeCredentials?

    /** The queue of transformed events waiting to be sent. */
    @Suppress("UNCHECKED_CAST")
    var transformedEvents: MutableList<Map<String, Any>>
        get() = staticField(requests, "transformedEvents").get(null) as MutableList<Map<String, Any>>?
            ?: ArrayList<Map<String, Any>>().also { transformedEvents = it }
        set(value) {
            // Replaces the SDK's list object instead of changing it in place.
            staticField(requests, "transformedEvents").set(null, value)
        }

    /** The HTTP statuses whose response body is read. */
    val acceptableHttpResponse: Set<*>
        get() = staticField(requests, "ACCEPTABLE_HTTP_RESPONSE").get(null) as Set<*>

    /** The SDK's own completion for a sent batch: it re-queues the batch on a retryable status. */
    @Suppress("UNCHECKED_CAST")
    fun confirm(events: List<Any?>): (String?, Int?) -> Unit =
        Class.forName("com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests\$transformGraphRequestAndSendToCAPIGEndPoint\$1\$1")
            .getDeclaredConstructor(List::class.java).apply { isAccessible = true }
            .newInstance(events) as (String?, Int?) -> Unit
}

/** The codeless manager's session state (task 28), which facebook-core keeps private or internal. */
private object CodelessInternals {
    /**
     * Every field here is static, so get and set pass null as the receiver.
     */
    private val manager = CodelessManager::class.java

    private fun staticField(name: String) = manager.getDeclaredField(name).apply { isAccessible = true }

    /** The current session id, created on first read as the SDK does. */
    var deviceSessionId: String?
        get() = manager.getDeclaredMethod("getCurrentDeviceSessionID\$facebook_core_release").invoke(null) as String?
        set(value) {
            staticField("deviceSessionID").set(null, value)
        }

    /**
     * The SDK's own AtomicBoolean is returned, so task 28's set and get act on the shared instance
     * and not on a copy.
     */
    val isAppIndexingEnabled: AtomicBoolean
        get() = staticField("isAppIndexingEnabled").get(null) as AtomicBoolean

    val viewIndexer: ViewIndexer?
        get() = staticField("viewIndexer").get(null) as ViewIndexer?

    var isCheckingSession: Boolean
        get() = staticField("isCheckingSession").getBoolean(null)
        set(value) {
            staticField("isCheckingSession").setBoolean(null, value)
        }
}

/** facebook-core's internal app event queue (task 23): the queue class and its flush for a reason. */
private object QueueInternals {
    /**
     * Resolved once, when the object is first touched; a missing class makes that first use fail.
     */
    val queue: Class<*> = Class.forName("com.facebook.appevents.AppEventQueue")

    fun flushAndWait(reason: Any) {
        // getMethod finds only public methods, so flushAndWait must be public. The FlushReason
        // class is looked up again on every call.
        queue.getMethod("flushAndWait", Class.forName("com.facebook.appevents.FlushReason")).invoke(null, reason)
    }
}

/** facebook-core's internal codeless matcher and its private view matching (the else branch). */
private object MatcherInternals {
    val matcher: Class<*> = Class.forName("com.facebook.appevents.codeless.CodelessMatcher")

    fun matchViews(target: Any) {
        // Invoked with no arguments on target, which must be an instance of the matcher class.
        matcher.getDeclaredMethod("matchViews").apply { isAccessible = true }.invoke(target)
    }
}

// The Impartus page's hide timer fades out its back button.
private val ActivityImpartusWebViewBinding.animatedView get() = backButton
private val ImpartusWebViewActivity.viewAnimation get() = fadeOutAnimation

// Task 1 is material's SideSheetBehavior settle step: its drag helper (i) and internal state setter
// (y) are package-private there; h is its state, g() one settle step of the drag helper.
private val SideSheetBehavior<*>.i: ViewDragHelper?
    get() = SideSheetBehavior::class.java.getDeclaredMethod("getViewDragHelper")
        .apply { isAccessible = true }.invoke(this) as ViewDragHelper?
private fun ViewDragHelper.g(): Boolean = continueSettling(true)
private val SideSheetBehavior<*>.h: Int get() = state
private fun SideSheetBehavior<*>.y(state: Int) {
    // The lookup uses the primitive int parameter type, which matches setStateInternal(int); a
    // boxed Integer type would not.
    SideSheetBehavior::class.java.getDeclaredMethod("setStateInternal", Int::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(this, state)
}

// Task 2 releases the analytics collector's listener set; task 21 releases a DRM session for its
// event dispatcher.
private fun ListenerSet<*>.g() = release()
private fun DrmSession.a(eventDispatcher: DrmSessionEventListener.EventDispatcher?) = release(eventDispatcher)
