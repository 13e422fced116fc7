package helper

import android.content.Context

/**
 * Wallet visibility rule (UpdaterPrefs.checkHidden): "true" while the hide flag set on the first
 * start of this version stands and hideTime seconds have not passed since that start.
 */
class AppStateHelper private constructor() {

    fun getHideStatus(hideTime: Int, context: Context): String = app.config.UpdaterPrefs.checkHidden(hideTime, context)

    companion object {
        private val helper = AppStateHelper()

        @JvmStatic
        fun getInstance(): AppStateHelper? = helper
    }
}
