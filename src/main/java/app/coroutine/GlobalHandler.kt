/*
 * Acts as a coroutine exception handler whose context-element behaviour is handed to the shared
 * HandlerHolder.instance. Lookups, key, plus and minusKey all go through that holder via
 * CommonUtils, and fold passes the holder, not this object, to the operation.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.util.CommonUtils

class GlobalHandler : CoroutineExceptionHandler {
    val handler: HandlerHolder = HandlerHolder.instance

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return CommonUtils.getElementIfKeyMatches(handler, key)
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(initial, handler)
    }

    /**
     * Any GlobalHandler or HandlerHolder counts as equal. hashCode below returns the shared
     * holder's hash, so objects that compare equal also hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is GlobalHandler || other is HandlerHolder
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only acquires and releases the shared lock.
        synchronized(HandlerHolder.lock) {

        }
    }

    override val key: CoroutineContext.Key<*>
        get() {
            return handler.key
        }

    override fun hashCode(): Int {
        return HandlerHolder.instance.hashCode()
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return CommonUtils.plusContext(handler, context)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return CommonUtils.minusKey(handler, key)
    }
}
