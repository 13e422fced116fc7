package app.crashreport

import config.FeatureFlags
import instrument.CrashRecords
import instrument.ErrorAnalyzer
import report.ErrorSource
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {

    /**
     * Backed by a WeakHashMap, so tracking a source never keeps it alive; entries vanish once the
     * source is otherwise unreachable.
     */
    private val trackedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    private var enabled = false

    fun reportCrash(
        source: Any,
        t: Throwable?
    ) {

        // While disabled nothing is tracked, so isTracked stays false for every object.
        if (!enabled) return

        trackedObjects.add(source)

        if (FeatureFlags.isCrashLoggingEnabled()) {

            ErrorAnalyzer.analyze(t)

            CrashRecords.build(
                t,
                ErrorSource.CrashShield
            ).save()

        }

    }

    fun isTracked(obj: Any): Boolean {
        return trackedObjects.contains(obj)
    }

}
