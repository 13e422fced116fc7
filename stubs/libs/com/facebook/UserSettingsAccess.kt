package com.facebook

// Access file for facebook-core 16.3.0: UserSettingsManager loads its settings in a private
// initializeIfNotInitialized(), reached reflectively for callers that load them before reading one.
object UserSettingsAccess {
    @JvmStatic
    fun initializeIfNotInitialized() {
        UserSettingsManager::class.java.getDeclaredMethod("initializeIfNotInitialized")
            .also { it.isAccessible = true }
            .invoke(UserSettingsManager.INSTANCE)
    }
}
