package app.instrument

import com.facebook.internal.instrument.ExceptionAnalyzer

/** Exception analysis of crash reports; enabling it turns on the SDK's analyzer. */
object CrashAnalysis {
    @JvmStatic
    var enabled = false
        set(value) {
            field = value
            if (value) ExceptionAnalyzer.enable()
        }
}
