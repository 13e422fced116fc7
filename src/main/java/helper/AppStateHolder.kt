package helper

import `in`.quaralix.prep.App

/** Build information of the installed app. */
object AppStateHolder {
    @JvmStatic
    val shared: AppStateHolder
        get() = this

    /** The installed version name ("" when it can't be read). */
    fun getBuildInfo(): String = try {
        val context = App.appContext
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}
