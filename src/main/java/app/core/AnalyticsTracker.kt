/*
 * Sends analytics events and user profile data to CleverTap and InternalAppEventsLogger through
 * static companion methods that read App.appContext and the "LoginPref" shared preferences.
 * processPushPayload serializes an incoming payload to JSON and, depending on which keys it has,
 * logs a purchase, launches analyticsSyncCoroutine, or replays an embedded event through
 * pushEvent. pushUserProfile builds a profile map, logs the user in to CleverTap, marks
 * "pref.clevertap" when online and finishes with a "Logout Status" event through pushEvent.
 * pushEvent converts its map with toBundle for InternalAppEventsLogger. The companion itself holds
 * no state.
 */
package app.core

import android.content.Context
import android.os.Bundle
import app.analytics.EventTracker
import app.config.Constants
import com.facebook.appevents.InternalAppEventsLogger
import app.util.CommonUtils
import com.clevertap.android.sdk.CleverTapAPI
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.moshiFactories.MyKotlinJsonAdapterFactory
import `in`.quaralix.prep.data.remote.moshiFactories.MyStandardJsonAdapters
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Static entry points that send events and profile data to CleverTap and InternalAppEventsLogger. Every method
 * catches its own exceptions, so callers never see a failure.
 */
class AnalyticsTracker {
    companion object {
        /** The companion itself: callers check it before sending. */
        @JvmStatic
        val instance: Companion
            get() = this

        /**
         * Adds "Platform"="App" to the caller's own map. If the default CleverTap instance is
         * null, the !! throws into the outer catch, and that also skips the
         * InternalAppEventsLogger send.
         */
        @JvmStatic
        fun pushEvent(eventName: String, eventProperties: MutableMap<String, Any>) {

            try{
                // CleverTap is skipped when Constants.lawAppIds contains this id, but InternalAppEventsLogger
                // still receives the event.
                if(!Constants.lawAppIds.contains("in.quaralix.jaiib")){
                    eventProperties["Platform"] = "App"
                    CleverTapAPI.getDefaultInstance(App.appContext)!!.pushEvent(eventName, eventProperties)
                }

                // The logger has its own try, so its failure only prints a trace after the
                // CleverTap push has already gone out.
                try {
                    val eventLogger = InternalAppEventsLogger(App.appContext, null)
                    // Setting the key again changes nothing when the CleverTap branch ran, but it
                    // is the only place it is set when that branch is skipped.
                    eventProperties["Platform"] = "App"
                    eventLogger.logEvent(eventName, toBundle(eventProperties))
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }catch(e:Exception){
                e.printStackTrace()
            }

        }

        /**
         * Any failure, including a null body or one that does not serialize to a JSON object, is
         * swallowed and nothing is sent.
         */
        @JvmStatic
        fun processPushPayload(messageBody: Any?) {
            try{
                val moshi = Moshi.Builder()
                    .add(MyKotlinJsonAdapterFactory())
                    .add(MyStandardJsonAdapters.FACTORY)
                    .build()

                val adaptermap = moshi.adapter<Any>(Any::class.java, Util.NO_ANNOTATIONS, null)
                // JSONObject accepts only object text, so a body that serializes to "null" or to
                // an array throws here.
                val ctEventJson =  JSONObject(adaptermap.toJson(messageBody))

                // Errors inside this block are swallowed locally, so the auth and ctinfo checks
                // below still run.
                if(ctEventJson.has("firebasedata")){
                    try {
                        val iapObj = ctEventJson.getJSONObject("firebasedata")
                        if (EventTracker.getInstance() != null) {
                            EventTracker.logPurchase(
                                App.appContext,
                                iapObj
                            )
                        }
                    }catch (error:Exception){

                    }

                }

                // getString coerces its value, so both a numeric 0 and the string "0" match.
                // Because of the else-if, ctinfo is ignored whenever this branch is taken.
                if(ctEventJson.has("auth") && ctEventJson.getString("auth").toString()=="0"){

                    // Fire-and-forget: the launch is not tied to any lifecycle, and this method
                    // returns before the event is published.
                    GlobalScope.launch {
                        analyticsSyncCoroutine()
                    }

                }
                else if(ctEventJson.has("ctinfo")){

                    val moshi = Moshi.Builder()
                        .add(MyKotlinJsonAdapterFactory())
                        .add(MyStandardJsonAdapters.FACTORY)
                        .build()

                    // The "ctinfo" value is itself JSON text, so it is parsed a second time into a
                    // map. A null or non-object result throws at the !! or at the unchecked cast.
                    val adapter = moshi.adapter(Map::class.java)
                    val ctEventJsonText =  adapter.fromJson(ctEventJson.getString("ctinfo"))!! as MutableMap<String, Any>
                    // A missing or non-string "Event Name" throws, dropping the whole payload
                    // silently. For example, {"Event Name":"Quiz Done","score":5} becomes
                    // pushEvent("Quiz Done", {score=5}), because the name key is removed first.
                    var eventName = ctEventJsonText["Event Name"] as String
                    ctEventJsonText.remove("Event Name")
                    pushEvent(eventName,ctEventJsonText)

                }

            }
            catch (error:Exception){

            }
        }

        /**
         * Picks the Bundle setter by each value's runtime type. For example, {count=3, tags=[a,
         * b]} gives putInt("count", 3) and putString("tags", "[a, b]"), because the fallback
         * branch stores toString() of any other type.
         */
        @JvmStatic
        fun toBundle(map: Map<String,Any>): Bundle {
            val bundle = Bundle()
            map.entries.forEach {
                val key = it.key
                when(val value = it.value){
                    is Boolean -> bundle.putBoolean(key,value)
                    is Int -> bundle.putInt(key,value)
                    is Long -> bundle.putLong(key,value)
                    is Float -> bundle.putFloat(key,value)
                    is Double -> bundle.putDouble(key,value)
                    is String -> bundle.putString(key,value)
                    else -> bundle.putString(key,value.toString())
                }
            }
            return bundle
        }

        /**
         * Nothing is sent when Constants.lawAppIds contains the id, and every failure is
         * swallowed.
         */
        @JvmStatic
        fun pushUserProfile(){
            try{
                if(!Constants.lawAppIds.contains("in.quaralix.jaiib")){
                    val userProperties = HashMap<String, Any>()
                    var sharedPreferencesLogin = App.appContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferencesLogin.edit()

                    // Name uses the stored name only when it is longer than 4 characters: "abcde"
                    // is used, while "abcd" falls back to the email. Missing keys read as "".
                    if(sharedPreferencesLogin.getString("name","").toString().length>4){
                        val  sharedPreferencesLogin = App.appContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferencesLogin.edit()
                        var name = sharedPreferencesLogin.getString("name","").toString()
                        userProperties["Name"] = name
                    }
                    else{
                        val  sharedPreferencesLogin = App.appContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferencesLogin.edit()
                        var email = sharedPreferencesLogin.getString("email","").toString()
                        userProperties["Name"] = email
                    }

                    sharedPreferencesLogin = App.appContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferencesLogin.edit()
                    // Email is always set, and is "" when nothing is stored.
                    var email = sharedPreferencesLogin.getString("email","").toString()
                    userProperties["Email"] = email

                    sharedPreferencesLogin = App.appContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferencesLogin.edit()
                    // Phone is added only for values longer than 4 characters, and gets a "+91"
                    // prefix.
                    if(sharedPreferencesLogin.getString("phoneno_type","").toString().length>4){
                        val  sharedPreferencesLogin = App.appContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferencesLogin.edit()
                        var phoneNo = sharedPreferencesLogin.getString("phoneno_type","").toString()
                        userProperties["Phone"] = "+91"+phoneNo
                    }


                    // All four channel flags are set to true on every call.
                    userProperties["MSG-email"] = true // Enable email notifications
                    userProperties["MSG-push"] = true // Enable push notifications
                    userProperties["MSG-sms"] = true // Enable SMS notifications
                    userProperties["MSG-whatsapp"] = true // Enable WhatsApp notifications

                    // If there is no default instance, the !! throws, so the preference write and
                    // the Logout Status event below are both skipped.
                    CleverTapAPI.getDefaultInstance(App.appContext)!!.onUserLogin(userProperties)

                    // The flag is only ever set to true here, and commit writes it synchronously.
                    // When offline it keeps its earlier value.
                    if(CommonUtils.isNetworkConnected(App.appContext)){
                        sharedPreferencesLogin = App.appContext.getSharedPreferences("LoginPref",
                            Context.MODE_PRIVATE
                        )
                        val preferencesEditor = sharedPreferencesLogin.edit()
                        preferencesEditor.putBoolean("pref.clevertap", true)
                        preferencesEditor.commit()
                    }


                    val eventProperties = HashMap<String, Any>()


                    sharedPreferencesLogin = App.appContext.getSharedPreferences("LoginPref",
                        Context.MODE_PRIVATE
                    )
                    sharedPreferencesLogin.edit()
                    email = sharedPreferencesLogin.getString("email","").toString()
                    eventProperties["email"] = email

                    eventProperties["logout"] = false

                    // This goes through pushEvent, which adds Platform and repeats the lawAppIds
                    // check before sending to both sinks.
                    pushEvent("Logout Status",eventProperties)

                }
            }catch (error:Exception){

            }

        }

        /**
         * The threshold here is a length over 1, not over 4, and no "+91" prefix is added. For
         * example, "98" is pushed as-is through pushProfile rather than onUserLogin.
         */
        @JvmStatic
        fun pushPhoneNumber(){
            try{
                if(!Constants.lawAppIds.contains("in.quaralix.jaiib")){
                    var sharedPreferencesLogin = App.appContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferencesLogin.edit()

                    if(sharedPreferencesLogin.getString("phoneno_type","").toString().length>1){
                        val profileObject = HashMap<String, Any>()
                        val  sharedPreferencesLogin = App.appContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferencesLogin.edit()
                        var phoneNo = sharedPreferencesLogin.getString("phoneno_type","").toString()
                        profileObject["Phone"] = phoneNo
                        CleverTapAPI.getDefaultInstance(App.appContext)!!.pushProfile(profileObject)
                    }
                }
            } catch(error:Exception){

            }
        }
    }
}
