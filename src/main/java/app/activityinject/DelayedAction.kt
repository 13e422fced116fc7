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

import H3.t_2
import H3.x_2
import H3.y_2

import I3.o_2

import K3.p_2

import V6.q_2

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View

import com.google.android.gms.internal.ads.Lt
import com.google.android.material.sidesheet.SideSheetBehavior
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

/**
 * Runs one of several posted tasks chosen by taskId, casting payload to the type that branch
 * expects. A payload of any other type throws ClassCastException, and any id outside 0 to 28
 * treats payload as L3.g_2.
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
                // c is cleared before the state check, so it is false whichever branch runs.
                d.c = false
                val e = d.e as SideSheetBehavior<*>
                val helper = e.i
                if (helper != null && helper.g()) {
                    d.b(d.b)
                } else if (e.h == 2) {
                    e.y(d.b)
                }
            }
            2 -> {
                // sends event 1028 for the current event time to the listeners
                val h = payload as E0.h_2
                val e = h.e()
                h.y(e, 1028, E0.d_2(e, 13))
                h.R.g()
            }
            3 -> {
                // after five minutes, flags the fragment and restarts the count
                val state = payload as SessionState
                // 5 * 60 * 1000 = 300,000 ms. Below that, the count is left for the caller to keep
                // growing.
                if (state.elapsedMillis >= 5 * 60 * 1000L) {
                    (state.host.fragment as MockFragment).intervalElapsed = true
                    state.elapsedMillis = 0L
                }
            }
            4 -> {
                (payload as w_2).release()
            }
            5 -> {
                // unbinds the service connection, if any, and clears the pending entries
                val w = payload as W_2
                val c = w.m
                if (c != null) {
                    w.d.unbindService(c)
                    // Nulled after unbinding, so a repeat run skips unbindService.
                    w.m = null
                }
                w.c.M.clear()
            }
            6 -> {
                val a = payload as a1_2
                // The block is empty, so this only waits until any current holder of a.M releases
                // it.
                synchronized(a.M) { }
            }
            7 -> {
                (payload as H1_2).b()
            }
            8 -> {
                // passes every entry of both lists to P9.c_2.x, then empties the second list
                val c = payload as v3.c_2
                // Each list is walked under its own lock. N is only read, while O is also emptied
                // before its lock is released.
                synchronized(c.N as ArrayList<*>) {
                    val it = (c.N as ArrayList<*>).iterator()
                    while (it.hasNext()) {
                        P9.c_2.x(it.next())
                    }
                }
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
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        val tis = sdk == 26 || sdk == 27
                        // The relaunch path on 26 and 27 needs H.j_2.f, and every path here needs
                        // H.j_2.e or H.j_2.d; otherwise it drops to the plain recreate at the end.
                        if ((!tis || H.j_2.f != null) && (H.j_2.e != null || H.j_2.d != null)) {
                            try {
                                // A null field throws here, which the outer catch swallows, so the
                                // activity falls back to recreate() with no callbacks registered.
                                val mDestroyed = H.j_2.c.get(activity) ?: throw IllegalStateException()
                                val mThread = H.j_2.b.get(activity) ?: throw IllegalStateException()
                                val application = activity.application
                                val callbacks = H.i(activity)
                                // The callbacks are registered before the relaunch and handed to
                                // the posted runnables, so they are in place for the events it
                                // triggers.
                                application.registerActivityLifecycleCallbacks(callbacks)
                                val handler = H.j_2.g
                                try {
                                    handler.post(q_2(callbacks, 4, mDestroyed))
                                    try {
                                        if (tis) {
                                            H.j_2.f.invoke(
                                                mThread, mDestroyed, null, null, 0, false, null, null,
                                                false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // Posted from finally, so it is queued whether or not the
                                        // relaunch or recreate throws.
                                        handler.post(Lt(application, 4, callbacks))
                                    }
                                    // Returns only after the relaunch path completes; any
                                    // Throwable along the way falls through to the plain
                                    // recreate() below.
                                    return
                                } catch (ignored: Throwable) { }
                            } catch (ignored: Throwable) { }
                        }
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
                val c = f.h.isPopupShowing
                f.t(c)
                // m holds the value last passed to t, so the two stay in step.
                f.m = c
            }
            15 -> {
                (payload as TextInputLayout).P.requestLayout()
            }
            16 -> {
                val activity = payload as ImpartusWebViewActivity
                activity.videoListPanelForcedAddIndex()
                (activity.getBinding() as ActivityImpartusWebViewBinding).animatedView.startAnimation(activity.viewAnimation)
            }
            17 -> {
                val activity = payload as NormalYoutubePlayerActivity
                try {
                    // Any exception while hiding the overlay is swallowed, so a missing view does
                    // not end the task.
                    activity.overlayView?.setVisibility(View.GONE)
                } catch (ignored: Exception) { }
            }
            18 -> {
                val activity = payload as VideoActivity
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
                try {
                    (activity.getBinding() as ActivityYoutubeVideoListBinding).overlayView.setVisibility(View.GONE)
                } catch (ignored: Exception) { }
            }
            21 -> {
                // runs once: hands M to N, then removes itself from P's set
                val e = payload as I0.e_2
                // O makes this one-shot; a second run does nothing.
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
                // passes the reason to I3.i.d unless a4.a_2 has disabled that class
                val o = payload as o_2
                if (!a4.a_2.b(I3.i::class.java)) {
                    try {
                        // Failures go to a4.a_2.a for I3.i instead of escaping run().
                        I3.i.d(o)
                    } catch (th: Throwable) {
                        a4.a_2.a(I3.i::class.java, th)
                    }
                }
            }
            24 -> {
                (payload as n2.f_2).E()
            }
            25 -> {
                val j = payload as PagerHost
                val x = j.getViewBinding() as PagerHostBinding
                val c = j.items.size
                x.viewPager.setCurrentItem(c)
            }
            26 -> {
                // converts the request's events, queues them and posts the next batch of up to ten to the capi endpoint
                val r = payload as t_2
                // r.b must split on "/" into exactly two parts, e.g. "123/activities"; any other
                // shape, or null, is logged at DEVELOPER_ERRORS and nothing is sent.
                val split = r.b?.split("/")
                val level = y_2.DEVELOPER_ERRORS
                if (split?.size == 2) {
                    // Builds "<b>/capi/<a>/events" from the stored credential; without a
                    // credential it logs and returns before anything is queued.
                    val urlStr = try {
                        val credential = K3.k_2.c
                            ?: throw UninitializedPropertyAccessException("lateinit property credentials has not been initialized")
                        "${credential.b}/capi/${credential.a}/events"
                    } catch (n: UninitializedPropertyAccessException) {
                        H3.l_2.g(level)
                        return
                    }
                    val reqData = r.c
                    val level2 = y_2.APP_EVENTS
                    val messages: List<Map<String, Any>>? = if (reqData != null) {
                        val body = V3.x_2.p(reqData).toMutableMap()
                        // A null r.e throws here instead of leaving custom_events out.
                        body["custom_events"] = r.e ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Any")
                        val sb = StringBuilder()
                        for (key in body.keys) {
                            sb.append(key).append(" : ").append(body[key])
                                .append(System.getProperty("line.separator"))
                        }
                        H3.l_2.g(level2)
                        val userData = LinkedHashMap<String, Any>()
                        val appData = LinkedHashMap<String, Any>()
                        val customEvents = ArrayList<Map<String, Any>>()
                        val otherData = LinkedHashMap<String, Any>()
                        val eventName = body["event"] as String
                        // Only install and custom app events produce messages; any other event
                        // name yields OTHER, and messages ends up null.
                        val endpoint = when (eventName) {
                            "MOBILE_APP_INSTALL" -> K3.a_2.MOBILE_APP_INSTALL
                            "CUSTOM_APP_EVENTS" -> K3.a_2.CUSTOM
                            else -> K3.a_2.OTHER
                        }
                        if (endpoint != K3.a_2.OTHER) {
                            for ((key, value) in body) {
                                // Keys are matched against the M value of each K3.b_2 entry, and
                                // the first match wins.
                                val field = K3.b_2.values().firstOrNull { it.M == key }
                                if (field != null) {
                                    val mapping = K3.h_2.a[field] as K3.f_2?
                                    if (mapping != null) {
                                        when (mapping.a.ordinal) {
                                            // Ordinal 0 fills user_data. The USER_DATA key carries
                                            // a JSON string that is merged in whole, and a parse
                                            // failure is logged and that key skipped.
                                            0 -> if (field == K3.b_2.USER_DATA) {
                                                try {
                                                    userData.putAll(V3.x_2.p(JSONObject(value as String)))
                                                } catch (e: JSONException) {
                                                    H3.l_2.g(level2)
                                                }
                                            } else {
                                                val target = (K3.h_2.a[field] as K3.f_2?)?.b
                                                if (target != null) {
                                                    userData[target.M] = value
                                                }
                                            }
                                            // Ordinal 1 fills app_data under the target's M name.
                                            1 -> {
                                                val target = (K3.h_2.a[field] as K3.f_2?)?.b
                                                if (target != null) {
                                                    appData[target.M] = value
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    val isCustomEvents = key == "custom_events"
                                    val isString = value is String
                                    // An unmatched key goes to the top level only if it names a
                                    // K3.d_2 entry. The custom_events string is parsed only for
                                    // the CUSTOM endpoint.
                                    if (endpoint != K3.a_2.CUSTOM || !isCustomEvents || !isString) {
                                        val other = K3.d_2.values().firstOrNull { it.M == key }
                                        if (other != null) {
                                            otherData[key] = value
                                        }
                                    } else {
                                        val appEvents = value as String
                                        val parsed: ArrayList<Map<String, Any>>? = try {
                                            val list = ArrayList<Map<String, Any>>()
                                            for (item in V3.x_2.o(JSONArray(appEvents))) {
                                                list.add(V3.x_2.p(JSONObject(item)))
                                            }
                                            list
                                        } catch (e: JSONException) {
                                            H3.l_2.g(level2)
                                            null
                                        }
                                        // An unparseable or empty array adds no custom events, so
                                        // a CUSTOM request then yields no messages.
                                        val events: ArrayList<Map<String, Any>>? = if (parsed != null && parsed.isNotEmpty()) {
                                            val converted = ArrayList<Map<String, Any>>()
                                            for (event in parsed) {
                                                val customData = LinkedHashMap<String, Any>()
                                                val eventData = LinkedHashMap<String, Any>()
                                                for (eventKey in event.keys) {
                                                    val param = p_2.values().firstOrNull { it.M == eventKey }
                                                    val eventMapping = K3.h_2.b[param] as K3.e_2?
                                                    if (param != null && eventMapping != null) {
                                                        val target = eventMapping.b
                                                        val section = eventMapping.a
                                                        // Fields with a section are kept only when it is
                                                        // CUSTOM_DATA; fields without a section supply the
                                                        // event name and time.
                                                        if (section != null) {
                                                            if (section == K3.n_2.CUSTOM_DATA) {
                                                                val targetKey = target.M
                                                                customData[targetKey] = K3.h_2.a(event[eventKey] as Any, eventKey) as Any
                                                            }
                                                        } else {
                                                            try {
                                                                val targetKey = target.M
                                                                // The casts throw ClassCastException when the value
                                                                // has another type, e.g. a time sent as a String.
                                                                // The exception is logged and that field skipped.
                                                                if (param == p_2.EVENT_NAME && (event[eventKey] as String?) != null) {
                                                                    var name = event[eventKey] as String
                                                                    val renames = K3.h_2.c
                                                                    // A renamed event takes the mapped M name; a key
                                                                    // mapped to null yields an empty name.
                                                                    if (renames.containsKey(name)) {
                                                                        val rename = renames[name] as K3.m_2?
                                                                        name = if (rename == null) "" else rename.M
                                                                    }
                                                                    eventData[targetKey] = name
                                                                } else if (param == p_2.EVENT_TIME && (event[eventKey] as Int?) != null) {
                                                                    eventData[targetKey] = K3.h_2.a(event[eventKey] as Any, eventKey) as Any
                                                                }
                                                            } catch (e: ClassCastException) {
                                                                H5.e_2.y(e)
                                                                H3.l_2.g(level2)
                                                            }
                                                        }
                                                    }
                                                }
                                                // custom_data is added only when at least one field
                                                // landed in it.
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
                        if (endpoint != K3.a_2.OTHER) {
                            val installTimestamp = body["install_timestamp"]
                            val common = LinkedHashMap<String, Any>()
                            // Every message carries these common fields; otherData comes after, so
                            // a key in it replaces a common value.
                            common["action_source"] = "app"
                            common["user_data"] = userData
                            common["app_data"] = appData
                            common.putAll(otherData)
                            when (endpoint.ordinal) {
                                // An install produces a single message, and only when
                                // install_timestamp is present.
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
                                        // The event's own fields are put after the common ones, so
                                        // they win on a clashing key.
                                        event.putAll(common)
                                        event.putAll(custom)
                                        list.add(event)
                                    }
                                    list
                                } else null
                                else -> null
                            }
                        } else null
                    } else null
                    // The queue is capped at 1,000 entries by dropping the oldest. For example,
                    // 995 queued plus 10 new gives 1,005, so the first 5 are dropped.
                    if (messages != null) {
                        val min = 10
                        K3.k_2.b().addAll(messages)
                        val diff = Math.max(0, K3.k_2.b().size - 1_000)
                        if (diff > 0) {
                            K3.k_2.d = K3.k_2.b().drop(diff) as MutableList<Map<String, Any>>
                        }
                        // Each run sends at most 10 queued entries, taken from the front. With 4
                        // queued, the batch is 4 and the queue ends empty.
                        val b = Math.min(K3.k_2.b().size, min)
                        val realList = K3.k_2.b()
                        val rangeMin = 0
                        val range = IntRange(rangeMin, b - 1)
                        // The batch is copied before the clear below, because subList is a view
                        // and clearing it would also empty the batch.
                        val sublistCopy: List<Any?> =
                            if (range.isEmpty()) emptyList() else realList.subList(rangeMin, range.last + 1).toList()
                        // Sent entries leave the queue before the request. An IOException other
                        // than UnknownHostException skips confirm entirely, and nothing here puts
                        // the batch back.
                        K3.k_2.b().subList(rangeMin, b).clear()
                        val jsonArr = JSONArray(sublistCopy)
                        val params = "data" to jsonArr
                        // Unlike the first credential lookup, this throw is not caught in this
                        // branch and propagates out of run().
                        val credential = K3.k_2.c
                            ?: throw UninitializedPropertyAccessException("lateinit property credentials has not been initialized")
                        val accessKey = "accessKey" to credential.c
                        val newParams = mapOf(params, accessKey)
                        val jsonBody = JSONObject(newParams)
                        jsonBody.toString(2)
                        H3.l_2.g(level2)
                        val body = jsonBody.toString()
                        val headers = mapOf("Content-Type" to "application/json")
                        val confirm = K3.j_2(sublistCopy, 0)
                        try {
                            val connection = URL(urlStr).openConnection() as HttpURLConnection
                            connection.requestMethod = "POST"
                            for (key in headers.keys) {
                                connection.setRequestProperty(key, headers[key])
                            }
                            // True here, since the method was just set to POST.
                            connection.doOutput = connection.requestMethod == "POST" || connection.requestMethod == "PUT"
                            // 60,000 ms is one minute.
                            connection.connectTimeout = 60_000
                            val os = BufferedOutputStream(connection.outputStream)
                            val writer = BufferedWriter(OutputStreamWriter(os, "UTF-8"))
                            writer.write(body)
                            writer.flush()
                            writer.close()
                            os.close()
                            val data = StringBuilder().apply {
                                // The response body is read only for status codes listed in
                                // K3.k_2.a; for any other code, confirm receives an empty string.
                                if (K3.k_2.a.contains(connection.responseCode)) {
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
                            H3.l_2.g(level2)
                            confirm.invoke(data, connection.responseCode)
                        } catch (uhe: UnknownHostException) {
                            uhe.toString()
                            H3.l_2.g(level2)
                            // An unreachable host is reported to confirm as status 503 with no
                            // body.
                            confirm.invoke(null, 503)
                        } catch (e: IOException) {
                            e.toString()
                            H3.l_2.g(level)
                        }
                    }
                } else {
                    H3.l_2.g(level)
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
                if (!a4.a_2.b(L3.d_2::class.java)) {
                    try {
                        val settings = H5.e_2.n(H3.l_2.a())
                        val deviceInfo = JSONArray()
                        val deviceName = Build.MODEL
                        // A null model is sent as an empty string, keeping the array at five
                        // entries: model, settings value, "0", the Q3.e_2 flag and locale.
                        deviceInfo.put(if (deviceName != null) deviceName else "")
                        deviceInfo.put(settings?.a() ?: "")
                        deviceInfo.put("0")
                        deviceInfo.put(if (Q3.e_2.c()) "1" else "0")
                        // Any failure reading the configuration, or a null locale, falls back to
                        // Locale.getDefault().
                        val locale = try {
                            H3.l_2.a().resources.configuration.locale
                        } catch (e: Exception) {
                            null
                        } ?: Locale.getDefault()
                        // Produces a tag such as "en_US"; a locale with no country gives "en_".
                        deviceInfo.put(locale.language + "_" + locale.country)
                        val deviceInfoStr = deviceInfo.toString()
                        val eventParams = Bundle()
                        eventParams.putString("device_session_id", L3.d_2.a())
                        eventParams.putString("extinfo", deviceInfoStr)
                        val response = t_2(
                            null,
                            String.format(Locale.US, "%s/app_indexing_session", appId),
                            eventParams,
                            x_2.POST,
                            null
                        ).c()
                        L3.d_2.g.set(
                            response.b?.optBoolean("is_app_indexing_enabled", false) ?: false
                        )
                        if (!L3.d_2.g.get()) {
                            L3.d_2.e = null
                        } else {
                            val manager = L3.d_2.d
                            manager?.c()
                        }
                        // Reached only when the request and update above succeed, since any
                        // Throwable skips to the catch.
                        L3.d_2.h = false
                    } catch (th: Throwable) {
                        a4.a_2.a(L3.d_2::class.java, th)
                    }
                }
            }
            else -> {
                (payload as L3.g_2).run { if (!a4.a_2.b(L3.g_2::class.java)) {
                    try {
                        b()
                    } catch (th: Throwable) {
                        // Failures go to a4.a_2.a for L3.g_2 instead of escaping run().
                        a4.a_2.a(L3.g_2::class.java, th)
                    }
                } }
            }
        }
    }
}
