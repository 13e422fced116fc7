// Access class: ProcessLifecycleOwner's counters and registry (private there), read by its delayed
// pause/stop dispatch (app.tasks2.DelayedRunnable kind 15).
package androidx.lifecycle

class I_2 : LifecycleOwner {
    /** Started activities. */
    @JvmField var M = 0
    /** Resumed activities. */
    @JvmField var N = 0
    /** ON_PAUSE was sent. */
    @JvmField var O = true
    /** ON_STOP was sent. */
    @JvmField var P = true
    @JvmField val R = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = R
}
