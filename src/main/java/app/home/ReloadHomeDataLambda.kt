package app.home

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine block HomeActivity's first home load launches (app.dispatch2.DispatchTask, home
 * branch): runs reloadHomeDataCoroutine, which posts ReloadHomeData. [arity] and [completion] are
 * the lambda's arity and its (null) continuation as the caller passes them.
 */
class ReloadHomeDataCoroutine(val arity: Int, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        reloadHomeDataCoroutine()
    }
}
