/*
 * Runs a suspend lambda as a labeled state machine. invoke builds a fresh instance through create
 * and runs invokeSuspend on it. At label 0 it makes a RatingState and posts it through
 * AppDispatchers.post. If the post suspends, the coroutine resumes at label 1, where any failure
 * in the result is rethrown. Any other label throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.currentaffairs

import app.events.AppDispatchers
import app.events.RatingState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Posts a [RatingState] event through [AppDispatchers].
 */
class PrepareDataContinuation(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PrepareDataContinuation(2, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as PrepareDataContinuation).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val r = RatingState()
                // The label moves to 1 before posting, so a resume after suspension reaches the
                // second branch and does not post again.
                label = 1
                if (AppDispatchers.post(r, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> {
                result.getOrThrow()
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}
