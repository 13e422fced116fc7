/*
 * Records which objects have failed, holding them weakly so an entry drops out once its object is
 * garbage-collected. Nothing is recorded until enabled is set true. While auto-logging of app
 * events is on in the Facebook SDK, the throwable also goes to the SDK's exception analyzer and is
 * saved as a CrashShield instrument record. isTracked and isCrashing then report whether an object
 * was recorded.
 */
package app.crashreport

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {

    /**
     * The set is backed by a WeakHashMap, so lookups use equals and hashCode, and the set does not
     * keep tracked objects alive.
     */
    private val trackedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    var enabled = false

    fun reportCrash(
        source: Any,
        t: Throwable?
    ) {

        // When reporting is disabled the source is not tracked either, so isTracked stays false
        // for it.
        if (!enabled) return

        trackedObjects.add(source)

        if (FacebookSdk.getAutoLogAppEventsEnabled()) {

            ExceptionAnalyzer.execute(t)

            InstrumentData.Builder.build(
                t,
                InstrumentData.Type.CrashShield
            ).save()

        }

    }

    fun isTracked(obj: Any): Boolean {
        return trackedObjects.contains(obj)
    }

    /** Same as isTracked, under the name the merged callbacks use. */
    fun isCrashing(obj: Any): Boolean = isTracked(obj)

    /** Same as reportCrash, under the name the merged callbacks use. */
    fun handle(source: Any, t: Throwable?) = reportCrash(source, t)

}
