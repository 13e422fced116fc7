package jobs

/**
 * A coroutine scope's job as KeyboardUtils.startCoroutineUninterceptedOrReturn drives it: it is
 * handed the block's result once, and answers with the job's state after that completion (a
 * waiting-for-children marker while child jobs still run).
 */
abstract class ScopedJob {
    abstract fun completeOnce(result: Any?): Any?
}
