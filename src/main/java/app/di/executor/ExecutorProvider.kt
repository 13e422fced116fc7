/*
 * Wraps one of four qualified Executor instances, looked up from the binding passed to create, in
 * a CoroutineExecutor. Each shared instance in the companion fixes a kind, and create maps that
 * kind to a qualifier: 0 Blocking, 1 Background, 2 Lightweight.
 */
package app.di.executor

import app.tasks.ItemBinding
import b7.BackgroundQualifier
import b7.BlockingQualifier
import b7.LightweightQualifier
import b7.LiteQualifier
import c7.Qualified
import c7.SlotInitializer
import coroutinecore.CoroutineExecutor
import java.util.concurrent.Executor

class ExecutorProvider(
    val kind: Int
) : SlotInitializer {

    companion object {

        val FIRST_EXECUTOR = ExecutorProvider(0)
        val SECOND_EXECUTOR = ExecutorProvider(1)
        val THIRD_EXECUTOR = ExecutorProvider(2)
        val FOURTH_EXECUTOR = ExecutorProvider(3)

    }

    /**
     * Any kind outside 0 to 2, negatives included, falls through to the Lite executor. The cast
     * throws if the looked-up object is not an Executor.
     */
    override fun create(binding: ItemBinding): Any {
        return when (kind) {
            0 -> CoroutineExecutor(binding.get(Qualified(BlockingQualifier::class.java, Executor::class.java)) as Executor)
            1 -> CoroutineExecutor(binding.get(Qualified(BackgroundQualifier::class.java, Executor::class.java)) as Executor)
            2 -> CoroutineExecutor(binding.get(Qualified(LightweightQualifier::class.java, Executor::class.java)) as Executor)
            else -> CoroutineExecutor(binding.get(Qualified(LiteQualifier::class.java, Executor::class.java)) as Executor)
        }
    }
}
