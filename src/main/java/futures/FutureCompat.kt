package futures

import java.util.concurrent.CompletableFuture

/** Outlined CompletableFuture completions (R8 API outlines). */
object FutureCompat {
    @JvmStatic
    fun complete(future: CompletableFuture<Any?>, value: Any?): Boolean = future.complete(value)

    @JvmStatic
    fun completeWithError(future: CompletableFuture<Any?>, error: Throwable): Boolean = future.completeExceptionally(error)

    @JvmStatic
    fun completeExceptionally(future: CompletableFuture<Any?>, error: Throwable): Boolean = future.completeExceptionally(error)
}
