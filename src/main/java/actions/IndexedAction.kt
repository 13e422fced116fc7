package actions

import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.google.common.base.Function

/**
 * Merged callback; kind picks the role. 19, 20 and 21 answer a feature check and turn on the crash,
 * error and ANR reports when the feature is on. Kind 5 maps each track group to itself.
 */
class IndexedAction(val kind: Int) : FeatureManager.Callback, Function<Any?, Any?> {
    override fun onCompleted(enabled: Boolean) {
        if (!enabled) return
        when (kind) {
            19 -> CrashHandler.enable()
            20 -> ErrorReportHandler.enable()
            21 -> ANRHandler.enable()
        }
    }

    override fun apply(input: Any?): Any? = input
}
