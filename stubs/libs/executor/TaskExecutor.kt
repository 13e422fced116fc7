// Access class: datatransport's SynchronizationGuard, running a critical section.
package executor

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

class TaskExecutor(private val guard: SynchronizationGuard) {
    fun <T> execute(section: SynchronizationGuard.CriticalSection<T>): T = guard.runCriticalSection(section)
}
