package app.util

import app.home3.SuspendTaskRunner
import either.CallbackBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * A task run off the main thread: [execute] does the work and answers a Left (failure) or Right
 * (value); the two-argument [execute] runs it on the IO dispatcher and hands the answer to
 * [onResult] on the main thread.
 */
abstract class FileUtils {

    abstract suspend fun execute(request: Any?): Any

    fun execute(request: Any?, onResult: (CallbackBuilder) -> Unit) {
        val job = GlobalScope.async(Dispatchers.IO) { SuspendTaskRunner(this@FileUtils, request).run() }
        GlobalScope.launch(Dispatchers.Main) { onResult(job.await() as CallbackBuilder) }
    }
}
