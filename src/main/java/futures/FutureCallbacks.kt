package futures

import java.util.concurrent.CompletableFuture

/** Completion of a CompletableFuture from a Retrofit callback (the call adapter's response callback). */
object FutureCallbacks {
    @JvmStatic
    fun complete(future: CompletableFuture<Any>, value: Any): Boolean = future.complete(value)

    @JvmStatic
    fun fail(future: CompletableFuture<Any>, error: Throwable): Boolean = future.completeExceptionally(error)
}
