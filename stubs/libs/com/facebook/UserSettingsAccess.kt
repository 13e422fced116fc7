package com.facebook

// Access file for facebook-core 16.3.0: UserSettingsManager is internal to the SDK; its class (for
// the crash-shield checks) and its private initializeIfNotInitialized() are reached by name.
object UserSettingsAccess {
    @JvmField
    val managerClass: Class<*> = Class.forName("com.facebook.UserSettingsManager")

    @JvmStatic
    fun initializeIfNotInitialized() {
        managerClass.getDeclaredMethod("initializeIfNotInitialized")
            .also { it.isAccessible = true }
            .invoke(managerClass.getField("INSTANCE").get(null))
    }
}
