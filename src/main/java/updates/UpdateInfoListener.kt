package updates

/** Told by the app-update check when Play reports an update; the argument is its version code. */
fun interface UpdateInfoListener {
    fun onUpdateAvailable(availableVersionCode: Int)
}
