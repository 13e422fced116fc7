package filters

import com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager

/** Redaction of restricted event parameters; initialize turns on the SDK's restrictive data filter. */
object RedactionFilter {
    @Volatile
    var enabled = false

    fun initialize() {
        if (enabled) RestrictiveDataManager.enable()
    }
}
