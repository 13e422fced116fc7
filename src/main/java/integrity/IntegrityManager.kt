package integrity

import com.facebook.appevents.integrity.IntegrityManager as SdkIntegrityManager

/** Integrity filtering of event parameters; initialize turns on the SDK's integrity check. */
object IntegrityManager {
    @Volatile
    var enabled = false

    fun initialize() {
        if (enabled) SdkIntegrityManager.enable()
    }
}
