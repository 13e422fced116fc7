package app.chat2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launch form of [LoadMessagesCoroutine]: the chat's collection of app events, started with its views. */
class InitialLoadCoroutine(val fragment: CommunityChatFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(LoadMessagesCoroutine(fragment)) { scope.invoke() }
    }
}
