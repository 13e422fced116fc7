package coroutinecore

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The outlined form of `scope.launch { ... }` (launch with its default arguments): [scope] is a
 * CoroutineScope, or a dispatcher/context to run in; [context] adds to it when given; [start] is
 * the CoroutineStart ordinal (0, default); [mask] marks the defaulted arguments and is not read.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: Any, context: CoroutineContext? = null, start: Int = 0, block: suspend CoroutineScope.() -> Unit, mask: Int = 0): Job {
        val target = scope as? CoroutineScope ?: CoroutineScope(scope as CoroutineContext)
        return target.launch(context ?: EmptyCoroutineContext, CoroutineStart.values()[start], block)
    }

    /** The state ScopedJob.completeOnce answers while the job's child jobs are still running. */
    @JvmField
    val WAITING_CHILDREN = Any()

    /** A completed job state as the value it carries (the states here carry their value as is). */
    @JvmStatic
    fun unbox(state: Any?): Any? = state
}
