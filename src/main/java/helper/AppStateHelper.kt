package helper

import android.content.Context

/**
 * Wallet visibility rule: "true" (hide the wallet after its hide time) while the "updater" prefs
 * carry the hide flag set on the first start of this version and the server gave a hide time.
 */
class AppStateHelper private constructor() {

    fun getHideStatus(hideTime: Int, context: Context): String {
        val hide = context.getSharedPreferences("updater", 0).getBoolean("hide", false)
        return if (hide && hideTime > 0) "true" else "false"
    }

    companion object {
        private val helper = AppStateHelper()

        @JvmStatic
        fun getInstance(): AppStateHelper? = helper
    }
}
