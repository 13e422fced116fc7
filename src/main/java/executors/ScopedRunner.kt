package executors

/** A slot held while one task runs; [release] frees it for the next task. */
interface ScopedRunner {
    fun release()
}
