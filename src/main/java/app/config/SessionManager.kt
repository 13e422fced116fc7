package app.config

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.provider.Settings
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import `in`.quaralix.prep.data.remote.EnumMappers
import `in`.quaralix.prep.ui.component.login.LoginActivity
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class SessionManager {
    companion object {
        /** The session singleton, created on first use by [UpdaterPrefs.getDelegate]. */
        @JvmField
        var instance: SessionManager? = null

        @JvmField
        val defaultHelper: UpdaterPrefs = UpdaterPrefs()

        @JvmStatic
        fun getInstance(): SessionManager = defaultHelper.delegate

        /** The holder that creates the session singleton on first use. */
        @JvmStatic
        fun getUpdater(): UpdaterPrefs = defaultHelper

        /** The "uauth" cookie value of the signed-in user (see getAuthCookie). */
        fun getAuthToken(mContext: Context): String = getAuthCookie(mContext)

        @JvmStatic
        fun applyTypeface(vg: ViewGroup, context: Context) {
            // A NullPointerException stops the walk silently, and views visited before it keep the
            // new typeface. Other exceptions still propagate.
            try {
                // Nested ViewGroups are handled by recursion, and each recursive call loads the
                // font from assets again.
                val tf = Typeface.createFromAsset(context.assets, "fonts/SF-UI-Display_Heavy_Cyrillic.otf")
                for (i in 0 until vg.childCount) {
                    val v = vg.getChildAt(i)
                    if (v is TextView) {
                        v.typeface = tf
                    } else if (v is ViewGroup) {
                        SessionManager.applyTypeface(v, context)
                    }
                }
            } catch (e: NullPointerException) {
            }
        }

        @JvmStatic
        fun getAuthCookie(mContext: Context): String {
            val sharedPreferences = mContext.getSharedPreferences("LoginPref", 0)
            sharedPreferences.edit()
            // Tokens of five characters or fewer are returned exactly as stored. Longer tokens get
            // the device id appended as a second cookie pair.
            return if (sharedPreferences.getString("token", "")!!.length <= 5) {
                mContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getString("token", "")!!
            } else {
                val token = mContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getString("token", "")!!
                // The raw android id is sent, falling back to "no_id" when it is missing or empty
                var deviceId = "no_id"
                try {
                    // A null from Settings fails the non-null assignment, and the catch below
                    // turns it into "no_id".
                    val androidId: String = Settings.Secure.getString(mContext.contentResolver, "android_id")
                    if (androidId.length > 0) {
                        deviceId = androidId
                    }
                } catch (e: Exception) {
                }
                "$token; rauth=$deviceId"
            }
        }

        /** True when the active network can reach the internet. */
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean = viewutil.ViewFinder.isNetworkAvailable(context)

        @JvmStatic
        fun getDeviceId(mContext: Context): String {
            // A null or unreadable android id gives "no_id". If hashing fails, the raw id is
            // returned instead of the hash.
            return try {
                val androidId: String = Settings.Secure.getString(mContext.contentResolver, "android_id")
                try {
                    md5Hex(androidId, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    androidId
                }
            } catch (e: Exception) {
                "no_id"
            }
        }

        @JvmStatic
        fun prepare(mContext: Context) {}

        /**
         * Returns 32 lowercase hex characters, two for each of the 16 digest bytes. The salt is
         * appended only when addSalt is true.
         */
        @Throws(NoSuchAlgorithmException::class)
        @JvmStatic
        fun md5Hex(email: String, addSalt: Boolean): String {
            var input: String = email
            if (addSalt) {
                input = email + "SALT_PLACEHOLDER"
            }
            var messageDigest = MessageDigest.getInstance("MD5")
            messageDigest.update(input.toByteArray())
            val digestBytes = messageDigest.digest()
            var stringBuffer = StringBuffer()
            var len: Int = digestBytes.size
            for (i in 0 until len) {
                val byteValue = digestBytes[i]
                var hexString = Integer.toString(byteValue + 256, 16).substring(1)
                stringBuffer.append(hexString)
            }
            stringBuffer = StringBuffer()
            var len2: Int = digestBytes.size
            for (index in 0 until len2) {
                // Masking with 255 maps a negative byte into 0..255, so -1 becomes "ff". A value
                // below 16 gives one digit, such as 10 giving "a", which gets padded to "0a".
                var hexString2 = Integer.toHexString(digestBytes[index].toInt() and 255)
                if (hexString2.length == 1) {
                    stringBuffer.append('0')
                }
                stringBuffer.append(hexString2)
            }
            return stringBuffer.toString()
        }

        @JvmStatic
        fun isLoggedIn(context: Context): Boolean = EnumMappers.getPrefBoolean(context, "LoginPref", 0, "IsLoggedIn", false)

        @JvmStatic
        fun logoutToLogin(context: AppCompatActivity) {
            // The affinity's activities are finished before the login screen starts, with
            // "com.auth.error" set to true.
            context.finishAffinity()
            context.startActivity(Intent(context, LoginActivity::class.java).putExtra("com.auth.error", true))
        }

        @JvmStatic
        fun timeToSeconds(time: String): String {
            // Expects "h:m:s" with at least three parts; fewer parts or a non-numeric part throws,
            // and extra parts are ignored. For example, "01:02:03" gives 3600 + 120 + 3 = "3723".
            val parts = Regex(":").split(time, 0).toTypedArray()
            val seconds = Integer.parseInt(parts[2])
            val minuteSeconds = Integer.parseInt(parts[1]) * 60 + seconds
            return Integer.toString(Integer.parseInt(parts[0]) * 3600 + minuteSeconds)
        }
        /** The stored login token, or null when none is stored. */
        @JvmStatic
        val token: String?
            get() = storedString(provider.AppContextProvider.get(), "token")

        /** The key sent with a submitted form: the auth cookie of the session. */
        @JvmStatic
        fun getSessionKey(context: Context): String? = if (storedString(context, "token") != null) getAuthCookie(context) else null

        /** The user's login token for API calls, or null when logged out. */
        @JvmStatic
        fun getUserToken(context: Context): String? = storedString(context, "token")

        /** The timer text "HH:mm:ss" as seconds, the form a resumed test reads its time left in (ltime). */
        @JvmStatic
        fun toJsonValue(value: String?): String? =
            value?.trim()?.split(":")?.fold(0L) { seconds, part -> seconds * 60 + (part.trim().toLongOrNull() ?: 0) }?.toString()

        /** Cookie value for "uauth=": the stored user token, or null. */
        @JvmStatic
        fun buildCookie(userData: String?): String? = userData

        /** A server that no longer accepts the session: clear it and go to the login screen. */
        @JvmStatic
        fun handleUnauthenticated(activity: AppCompatActivity) {
            getInstance().logout(activity)
        }

        internal fun storedString(context: Context, key: String): String? =
            context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getString(key, null)?.takeIf { it.isNotEmpty() }
    }

    /** The signed-in account record (stored email or token); null when logged out. */
    val adminInfo: String?
        get() = (this as SessionManager?).user

    /** Clears the stored login and returns to the login screen. */
    fun logout(activity: AppCompatActivity) {
        activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit().clear().apply()
        logoutToLogin(activity)
    }

    /** The value of the uauth cookie for web views: the same as [getAuthCookie]. */
    fun getAuthToken(context: Context): String = getAuthCookie(context)
}

/** The signed-in user (stored email), or null when there is no session or no one is logged in. */
val SessionManager?.user: String?
    get() = if (this != null && SessionManager.isLoggedIn(provider.AppContextProvider.get()))
        SessionManager.storedString(provider.AppContextProvider.get(), "email") ?: SessionManager.storedString(provider.AppContextProvider.get(), "token")
    else null
