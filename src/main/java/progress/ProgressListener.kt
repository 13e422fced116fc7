package progress

/** Lifecycle of a running job. */
interface ProgressListener {
    fun onPause()

    fun onStop()

    fun onDestroy()
}
