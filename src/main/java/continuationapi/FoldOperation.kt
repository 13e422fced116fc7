package continuationapi

import kotlin.coroutines.CoroutineContext

/** Fold steps over coroutine contexts. */
object FoldOperation {
    /** Adds each folded element to the accumulated context, replacing an element with the same key. */
    @JvmField
    val PLUS: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { acc, element -> acc + element }
}
