package com.facebook.appevents.codeless

// Access file for facebook-core 16.3.0: CodelessManager's session check (the shake listener set in
// onActivityResumed) reads and sets the private isCheckingSession flag and runs the private
// session-check lambda on the SDK executor; both are reached reflectively.
object CodelessAccess {
    private val manager = CodelessManager::class.java

    /** CodelessManager.isCheckingSession: set while an app-indexing session check runs. */
    @JvmStatic
    var isCheckingSession: Boolean
        get() = manager.getDeclaredField("isCheckingSession").also { it.isAccessible = true }.getBoolean(null)
        set(value) {
            manager.getDeclaredField("isCheckingSession").also { it.isAccessible = true }.setBoolean(null, value)
        }

    /** The body of checkCodelessSession's executor task: asks the server for an app-indexing session. */
    @JvmStatic
    fun sessionCheck(applicationId: String): Runnable = Runnable {
        manager.getDeclaredMethod("checkCodelessSession\$lambda-1", String::class.java)
            .also { it.isAccessible = true }
            .invoke(null, applicationId)
    }
}
