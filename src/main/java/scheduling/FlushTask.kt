package scheduling

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler

/**
 * Stand-in for the transport runtime's work initializer internals: the event store whose active
 * contexts are scheduled, and the scheduler they go to (app.edge.CallbackDispatcher kind 8).
 */
class FlushTask(val store: Any?, val scheduler: WorkScheduler) {
    /** The runtime's SynchronizationGuard, which runs the scheduling
     *  (app.tasks2.DelayedRunnable kind 7). */
    @JvmField var taskExecutor: Any? = null
}
